package retry;

import com.android.volley.DefaultRetryPolicy;

/** Shim: a shrunk name of Volley's DefaultRetryPolicy; R8 dropped the constant backoff multiplier. */
public class RetryPolicy extends DefaultRetryPolicy {
    public RetryPolicy(int initialTimeoutMs, int maxNumRetries) {
        super(initialTimeoutMs, maxNumRetries, DEFAULT_BACKOFF_MULT);
    }
}
