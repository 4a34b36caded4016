package app.retry;

import com.android.volley.DefaultRetryPolicy;

/** Shim: a shrunk name of Volley's DefaultRetryPolicy; R8 dropped the constant backoff multiplier. */
public class TimeoutPolicy extends DefaultRetryPolicy {
    public TimeoutPolicy(int initialTimeoutMs, int maxNumRetries) {
        super(initialTimeoutMs, maxNumRetries, DEFAULT_BACKOFF_MULT);
    }
}
