package app.listeners;

import java.util.Map;

import kotlin.collections.MapsKt;
import app.net.FailureListener;
import app.net.ResponseListener;
import kotlin.Pair;
import app.requests.ApiRequest;

/**
 * Sends mobile, session and the from/to range with the request. type only picks the key for value:
 * 0 sends it as "type", anything else as "category".
 */
public final class SessionParamsRequest extends ApiRequest {
    public final int type;
    public final String mobile;
    public final String session;
    public final String from;
    public final String to;
    public final String value;

    public SessionParamsRequest(String mobile, String session, String from, String to, String value, String url, Object listener, z0.i_2 errorListener, int i) {
        super(url, (z0.j_2) listener, errorListener);
        this.type = i;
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
