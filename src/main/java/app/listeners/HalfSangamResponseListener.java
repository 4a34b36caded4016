/*
 * Finishes the bet request queued by HalfSangamClickListener, serving as both its Volley success
 * and error listener. Each path first dismisses the activity's progress dialog. A successful reply
 * is read as JSON and leads to a session warning, a jump to ThankYou, or the server's message.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.rallanix.gamatkafff.Activity.HalfSangam;
import com.rallanix.gamatkafff.Activity.ThankYou;

import org.json.JSONException;
import org.json.JSONObject;

import dialogs.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.text.StringsKt;

public final class HalfSangamResponseListener implements Listener<String>, ErrorListener {

    public final HalfSangam activity;

    public HalfSangamResponseListener(HalfSangam halfSangam) {
        this.activity = halfSangam;
    }

    @Override
    public void onResponse(String response) {
        HalfSangam hs = this.activity;
        LoadingDialog dialog = hs.progress;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            // The "nosession" key is checked before "success", so its presence wins whatever the
            // other fields say.
            if (reply.has("nosession")) {
                Toast.makeText(hs.getApplicationContext(), "You are not authorized to use this, please login again", Toast.LENGTH_SHORT).show();
            } else if (StringsKt.equals(reply.getString("success"), "1", true)) {
                Intent intent = new Intent(hs.getApplicationContext(), ThankYou.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces the flags added on the previous line, so only NEW_TASK remains
                // set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                hs.startActivity(intent);
                hs.finish();
            } else {
                Toast.makeText(hs.getApplicationContext(), reply.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LoadingDialog dialog2 = hs.progress;
            Intrinsics.checkNotNull(dialog2);
            dialog2.dismiss();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        HalfSangam hs = this.activity;
        error.printStackTrace();
        LoadingDialog dialog = hs.progress;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        Toast.makeText(hs, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
