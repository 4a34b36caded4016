package app.requests;

import com.android.volley.Response;

/** Shim: another shrunk name of Volley's StringRequest (POST), one link of the chain under A0.ApiRequest. */
public class ApiRequest extends A0.h_2 {
    public ApiRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
