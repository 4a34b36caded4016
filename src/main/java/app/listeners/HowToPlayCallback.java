/*
 * Handles both the success and error replies of one rules request, identified by the requestId it
 * was built with. It acts only while that id still equals the activity's requestSerial, so replies
 * to superseded requests are dropped. A current reply is either rendered as HTML or turned into an
 * error message.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.HowToPlay;
import com.rallanix.gamatkafff.R;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class HowToPlayCallback implements Response.Listener<String>, Response.ErrorListener {
    public final int requestId;
    public final HowToPlay activity;

    public HowToPlayCallback(int requestId, HowToPlay activity) {
        this.requestId = requestId;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        HowToPlay activity = this.activity;
        if (this.requestId == activity.requestSerial) {
            try {
                JSONObject json = new JSONObject(response);
                // A nosession key is checked before the rules, so an ended session gets its own
                // message rather than the generic one.
                if (json.has("nosession")) {
                    activity.showError(R.string.session_expired);
                    return;
                }
                String string = json.getString("howtoplay");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                activity.renderHtml(string);
            } catch (Exception unused) {
                activity.showError(R.string.unable_to_load_rules);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        HowToPlay activity = this.activity;
        if (this.requestId == activity.requestSerial) {
            activity.showError(R.string.unable_to_load_rules);
        }
    }
}
