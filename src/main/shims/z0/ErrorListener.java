package z0;

/** Shim: a shrunk name of Volley's Response.ErrorListener; implementors write onRequestError(ApiError). */
public interface ErrorListener extends z0.i_2 {
    void onRequestError(ApiError error);

    @Override
    default void g(z0.k_2 error) {
        onRequestError(ApiError.of(error));
    }
}
