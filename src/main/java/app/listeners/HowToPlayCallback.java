package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.HowToPlay;
import com.rallanix.gamatkafff.R;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles one rules request; requestId must equal the activity's current serial, so replies to
 * older requests are ignored.
 */
public final class HowToPlayCallback implements Response.Listener<String>, Response.ErrorListener {
    public final int requestId;
    public final HowToPlay activity;

    public HowToPlayCallback(int i, HowToPlay activity) {
        this.requestId = i;
        this.activity = activity;
    }

    @Override
    public void onResponse(String str) {
        HowToPlay activity = this.activity;
        if (this.requestId == activity.requestSerial) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // A "nosession" key wins over any rules content in the same reply.
                if (jSONObject.has("nosession")) {
                    activity.showError(R.string.session_expired);
                    return;
                }
                String string = jSONObject.getString("howtoplay");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                activity.renderHtml(string);
            } catch (Exception unused) {
                // A missing "howtoplay" key and malformed JSON both end in the same load error.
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
