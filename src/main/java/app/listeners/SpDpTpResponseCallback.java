/*
 * Handles the server's reply to a request sent from the SpDpTp screen. It closes the loading
 * dialog first, then checks the JSON reply in a fixed order: no session, account disabled, session
 * mismatch, success. Both logout cases clear the stored preferences, open Login and finish the
 * screen; success opens ThankYou; any other reply shows the server's msg text. Network failures
 * get a connectivity toast instead.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.Login;
import com.rallanix.gamatkafff.Activity.SpDpTp;
import com.rallanix.gamatkafff.Activity.ThankYou;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SpDpTpResponseCallback implements Response.Listener<String>, Response.ErrorListener {
    public final SpDpTp activity;

    public SpDpTpResponseCallback(SpDpTp spDpTp) {
        this.activity = spDpTp;
    }

    @Override
    public void onResponse(String response) {
        // The response carries the session token, so its body is not logged
        Log.e("edsa", "efsdc");
        SpDpTp spDpTp = this.activity;
        dialogs.LoadingDialog loadingDialog = spDpTp.loadingDialog;
        // checkNotNull throws if the dialog was never created, so this callback must only run
        // after loadingDialog is set.
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();
        try {
            JSONObject reply = new JSONObject(response);
            if (reply.has("nosession")) {
                // For a nosession reply only a toast is shown; the preferences and the screen are
                // left as they are.
                Toast.makeText(spDpTp.getApplicationContext(), "You are not authorized to use this, please login again", Toast.LENGTH_SHORT).show();
                return;
            }
            String active = reply.getString("active");
            // An active value of 0 means the account is disabled. A reply with no active key
            // throws JSONException and goes to the catch below.
            if (Intrinsics.areEqual(active, "0")) {
                Toast.makeText(spDpTp, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                spDpTp.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().clear().apply();
                Intent intent = new Intent(spDpTp.getApplicationContext(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                spDpTp.startActivity(intent);
                spDpTp.finish();
                // Logged out: the rest of the reply (ThankYou or its message) must not follow.
                return;
            }
            String session = reply.getString("session");
            // The reply's session must equal the one stored locally. If none is stored, the lookup
            // yields null and never matches, so the user is logged out here too.
            if (!Intrinsics.areEqual(session, spDpTp.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null))) {
                Toast.makeText(spDpTp, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                spDpTp.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().clear().apply();
                Intent intent = new Intent(spDpTp.getApplicationContext(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                spDpTp.startActivity(intent);
                spDpTp.finish();
                // Logged out: the rest of the reply (ThankYou or its message) must not follow.
                return;
            }
            // A success of 1 replaces this screen with ThankYou; any other value falls through to
            // the msg toast.
            if (StringsKt.equals(reply.getString("success"), "1", true)) {
                Intent intent = new Intent(spDpTp.getApplicationContext(), ThankYou.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                spDpTp.startActivity(intent);
                spDpTp.finish();
                return;
            }
            Toast.makeText(spDpTp.getApplicationContext(), reply.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // A JSON error leaves the user on this screen with no message, and the dialog is
            // dismissed a second time here.
            e.printStackTrace();
            dialogs.LoadingDialog loadingDialogAfterError = spDpTp.loadingDialog;
            Intrinsics.checkNotNull(loadingDialogAfterError);
            loadingDialogAfterError.dismiss();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley failure, including timeouts and server errors, is reported to the user as a
        // connectivity problem once the dialog closes.
        error.printStackTrace();
        SpDpTp spDpTp = this.activity;
        dialogs.LoadingDialog loadingDialog = spDpTp.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();
        Toast.makeText(spDpTp, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
