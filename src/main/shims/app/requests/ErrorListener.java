package app.requests;

/**
 * Shim: a shrunk name of Volley's Response.ErrorListener; implementors write onError(ApiError).
 * Below z0.ErrorListener and app.net.ErrorListener because the same objects go to ParamsRequest3
 * and SessionRequest.
 */
public interface ErrorListener extends z0.ErrorListener, app.net.ErrorListener {
    void onError(ApiError error);

    @Override
    default void g(z0.k_2 error) {
        onError(ApiError.of(error));
    }

    @Override
    default void onRequestError(z0.ApiError error) {
        onError(ApiError.of(error));
    }

    @Override
    default void onErrorResponse(app.net.ApiError error) {
        onError(ApiError.of(error));
    }
}
