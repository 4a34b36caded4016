package app.net;

import com.android.volley.VolleyError;

/** Shim: a shrunk name of VolleyError, made only by the listener shims from the error Volley delivers. */
public class ApiError extends VolleyError {
    public ApiError(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
    }

    public static ApiError of(VolleyError error) {
        return error instanceof ApiError ? (ApiError) error : new ApiError(error);
    }

    @Override
    public String getMessage() {
        return getCause().getMessage();
    }
}
