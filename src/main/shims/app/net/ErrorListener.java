package app.net;

/** Shim: a shrunk name of Volley's Response.ErrorListener; implementors write onErrorResponse(ApiError). */
public interface ErrorListener extends z0.i_2 {
    void onErrorResponse(ApiError error);

    @Override
    default void g(z0.k_2 error) {
        onErrorResponse(ApiError.of(error));
    }
}
