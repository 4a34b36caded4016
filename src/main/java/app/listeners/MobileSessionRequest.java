/*
 * POST requests whose form fields Volley obtains from getParams when it encodes the body. The kind
 * picks the field set: most kinds send the mobile and session pair, some add one fixed extra
 * field, and the remaining kind reports a deposit from a JSONObject plus a token held by
 * DepositMoney. The URL alone separates requests with identical fields.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rallanix.gamatkafff.Activity.DepositMoney;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Builds the form fields for several endpoints; kind picks the field set and decides what first
 * and second must hold.
 */
public final class MobileSessionRequest extends StringRequest {
    public final Object first;
    public final Object second;
    public final int kind;

    public MobileSessionRequest(Object first, Object second, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, int kind) {
        // The constructor only stores the values. first and second are cast when Volley asks for
        // params, so they must still have the expected types at that point.
        super(Request.Method.POST, url, responseListener, errorListener);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * For kinds 0 to 8, first and second must be Strings (mobile, session). Any other kind expects
     * a JSONObject and a DepositMoney, and a wrong type fails with ClassCastException.
     */
    @Override
    public final Map getParams() {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                String mobile = (String) first;
                String session = (String) second;
                // Kinds 0 to 3, 5 and 7 send identical fields, so only the URL passed to the
                // constructor tells them apart.
                return MapsKt.mapOf(new kotlin.Pair("mobile", mobile), new kotlin.Pair("session", session));
            }
            case 1: {
                String mobile = (String) first;
                String session = (String) second;
                return MapsKt.mapOf(new kotlin.Pair("mobile", mobile), new kotlin.Pair("session", session));
            }
            case 2: {
                String mobile = (String) first;
                String session = (String) second;
                return MapsKt.mapOf(new kotlin.Pair("mobile", mobile), new kotlin.Pair("session", session));
            }
            case 3: {
                String mobile = (String) first;
                String session = (String) second;
                return MapsKt.mapOf(new kotlin.Pair("mobile", mobile), new kotlin.Pair("session", session));
            }
            case 4: {
                String mobile = (String) first;
                String session = (String) second;
                // Same mobile and session pair plus a fixed text selector; kind 6 sends "notice"
                // in its place.
                return MapsKt.mapOf(new kotlin.Pair("mobile", mobile), new kotlin.Pair("session", session), new kotlin.Pair("text", "howtoplay"));
            }
            case 5: {
                // The same two fields as kind 0, put into a mutable HashMap instead of mapOf.
                HashMap params = new HashMap();
                params.put("mobile", (String) first);
                params.put("session", (String) second);
                return params;
            }
            case 6: {
                String mobile = (String) first;
                String session = (String) second;
                return MapsKt.mapOf(new kotlin.Pair("mobile", mobile), new kotlin.Pair("session", session), new kotlin.Pair("text", "notice"));
            }
            case 7: {
                String mobile = (String) first;
                String session = (String) second;
                return MapsKt.mapOf(new kotlin.Pair("mobile", mobile), new kotlin.Pair("session", session));
            }
            case 8: {
                String mobile = (String) first;
                String session = (String) second;
                // The limit is sent as the string "3", not a number.
                return MapsKt.mapOf(new kotlin.Pair("mobile", mobile), new kotlin.Pair("session", session), new kotlin.Pair("limit", "3"));
            }
            // Every listed key is always sent, as "" when absent from the JSONObject (optString
            // default), followed by the token taken from DepositMoney.
            default: {
                HashMap params = new HashMap();
                for (String key : (List<String>) CollectionsKt.listOf(new String[]{"mobile", "session", "attempt", "hash_key",
                        "hash", "amount", "upi_transaction_id", "bank_reference", "response_reference",
                        "response_code", "reported_status"})) {
                    // A key the JSONObject lacks is still sent, as the empty string, so the server
                    // always receives all eleven fields.
                    params.put(key, ((JSONObject) first).optString(key));
                }
                // The token is added after the JSON fields and comes from the DepositMoney's
                // pendingMessage, not from the JSONObject.
                params.put("token", ((DepositMoney) second).pendingMessage);
                return params;
            }
        }
    }
}
