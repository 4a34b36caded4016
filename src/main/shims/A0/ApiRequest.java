package A0;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Shim: top of the chain of shrunk names for Volley's StringRequest. R8 dropped the constant
 * method argument: every app request posts its form fields, so this always sends POST.
 */
public class ApiRequest extends StringRequest {
    // The shrunk code writes Volley's private fields directly; Volley reads them back only through
    // getRetryPolicy() and getTag(), which are overridden below.
    public RetryPolicy u;
    public RetryPolicy retryPolicy;
    public RetryPolicy retrySettings;
    public Object w;
    public Object tag;
    public Object activity;

    public ApiRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
    }

    /** The shrunk name of getParams(); a request without form fields sends none. */
    public Map h() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return h();
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        RetryPolicy policy = u != null ? u : retryPolicy != null ? retryPolicy : retrySettings;
        return policy != null ? policy : super.getRetryPolicy();
    }

    @Override
    public Object getTag() {
        Object value = w != null ? w : tag != null ? tag : activity;
        return value != null ? value : super.getTag();
    }
}
