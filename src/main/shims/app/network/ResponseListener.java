package app.network;

/** Shim: a shrunk name of Volley's Response.Listener<String>; implementors write onResponse(String). */
public interface ResponseListener extends z0.j_2 {
    void onResponse(String response);

    @Override
    default void b(String response) {
        onResponse(response);
    }
}
