package z0;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Shim: Volley's Response.ErrorListener under its shrunk name; g() is the shrunk onErrorResponse(). */
public interface i_2 extends Response.ErrorListener {
    void g(k_2 error);

    @Override
    default void onErrorResponse(VolleyError error) {
        g(k_2.of(error));
    }
}
