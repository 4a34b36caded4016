package z0;

import com.android.volley.Response;

/**
 * Shim: Volley's Response.Listener<String> under its shrunk name; b() is the shrunk onResponse().
 * It extends the raw Listener and bridges onResponse(Object) itself, because several app classes
 * implement the generic network.ResponseListener raw, which erases the String bridge.
 */
@SuppressWarnings("rawtypes")
public interface j_2 extends Response.Listener {
    void b(String response);

    @Override
    default void onResponse(Object response) {
        b((String) response);
    }
}
