package app.request;

import com.android.volley.Response;

/** Shim: another shrunk name of Volley's StringRequest (POST), one link of the chain under A0.ApiRequest. */
public class Request extends app.net.ApiRequest {
    public Request(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
