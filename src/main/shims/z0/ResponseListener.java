package z0;

/** Shim: a shrunk name of Volley's Response.Listener<String>; implementors write onDataLoaded(String). */
public interface ResponseListener extends z0.j_2 {
    void onDataLoaded(String response);

    @Override
    default void b(String response) {
        onDataLoaded(response);
    }
}
