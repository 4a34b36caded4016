package app.requests;

/**
 * Shim: a shrunk name of Volley's Response.Listener<String>; implementors write handleResponse().
 * Below app.net.ResponseListener because the same objects go to SessionRequest.
 */
public interface ResponseListener extends app.net.ResponseListener {
    void handleResponse(String response);

    @Override
    default void onResponse(String response) {
        handleResponse(response);
    }
}
