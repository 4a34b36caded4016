package http;

import com.android.volley.DefaultRetryPolicy;

/** Shim: a shrunk name of Volley's DefaultRetryPolicy; R8 dropped the constant backoff multiplier. */
public class RetrySettings extends DefaultRetryPolicy {
    public RetrySettings(int initialTimeoutMs, int maxNumRetries) {
        super(initialTimeoutMs, maxNumRetries, DEFAULT_BACKOFF_MULT);
    }
}
