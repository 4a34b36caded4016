package app.network;

/**
 * Shim: a shrunk name of Volley's Response.ErrorListener. Its implementors write either
 * onErrorResponse(ApiError) or onError(ApiError); each default hands on to the other.
 */
public interface ErrorListener extends z0.i_2 {
    default void onErrorResponse(ApiError error) {
        onError(error);
    }

    default void onError(ApiError error) {
        onErrorResponse(error);
    }

    @Override
    default void g(z0.k_2 error) {
        onErrorResponse(ApiError.of(error));
    }
}
