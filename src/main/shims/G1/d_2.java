package G1;

import com.android.volley.DefaultRetryPolicy;

/** Shim: a shrunk name of Volley's DefaultRetryPolicy; R8 dropped the constant backoff multiplier. */
public class d_2 extends DefaultRetryPolicy {
    public d_2(int initialTimeoutMs, int maxNumRetries) {
        super(initialTimeoutMs, maxNumRetries, DEFAULT_BACKOFF_MULT);
    }
}
