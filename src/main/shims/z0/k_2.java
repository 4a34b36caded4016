package z0;

import com.android.volley.VolleyError;

/** Shim: a shrunk name of VolleyError, made only by the listener shims from the error Volley delivers. */
public class k_2 extends VolleyError {
    public k_2(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
    }

    public static k_2 of(VolleyError error) {
        return error instanceof k_2 ? (k_2) error : new k_2(error);
    }

    @Override
    public String getMessage() {
        return getCause().getMessage();
    }
}
