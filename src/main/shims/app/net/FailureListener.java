package app.net;

/** Shim: a shrunk name of Volley's Response.ErrorListener; implementors write onError(ApiError). */
public interface FailureListener extends z0.i_2 {
    void onError(ApiError error);

    @Override
    default void g(z0.k_2 error) {
        onError(ApiError.of(error));
    }
}
