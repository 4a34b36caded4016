package A0;

import com.android.volley.Response;

/** Shim: another shrunk name of Volley's StringRequest (POST), one link of the chain under A0.ApiRequest. */
public class h_2 extends request.ApiRequest {
    public h_2(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
