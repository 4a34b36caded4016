/*
 * A Volley POST request whose form body carries mobile, session, from and to, plus one value whose
 * key depends on type: type 0 sends it as type and any other type as category.
 */
package app.listeners;

import java.util.Map;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import com.android.volley.toolbox.StringRequest;

public final class SessionParamsRequest extends StringRequest {
    public final int type;
    public final String mobile;
    public final String session;
    public final String from;
    public final String to;
    public final String value;

    public SessionParamsRequest(String mobile, String session, String from, String to, String value, String url, Object listener, ErrorListener errorListener, int type) {
        // The listener is cast here, so an object that is not a Listener<String> fails at
        // construction rather than on delivery.
        super(Request.Method.POST, url, (Listener<String>) listener, errorListener);
        this.type = type;
        this.mobile = mobile;
        this.session = session;
        this.from = from;
        this.to = to;
        this.value = value;
    }

    @Override
    public final Map getParams() {
        switch (this.type) {
            case 0:
                return MapsKt.mapOf(new Pair("mobile", this.mobile), new Pair("session", this.session), new Pair("from", this.from), new Pair("to", this.to), new Pair("type", this.value));
            default:
                return MapsKt.mapOf(new Pair("mobile", this.mobile), new Pair("session", this.session), new Pair("from", this.from), new Pair("to", this.to), new Pair("category", this.value));
        }
    }
}
