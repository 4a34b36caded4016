/*
 * Receives the Volley reply to an odd-even bet; both the success and error paths dismiss the
 * loading dialog stored on OddEven first. The JSON reply is checked in order. A nosession key
 * shows a toast. An active value of 0, or a session that differs from the one saved in the matka
 * preferences, wipes those preferences and sends the user to Login. A success value of 1 opens
 * ThankYou, and any other reply shows the server's msg as a toast. Network errors show a
 * connection toast instead.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.Login;
import com.rallanix.gamatkafff.Activity.OddEven;
import com.rallanix.gamatkafff.Activity.ThankYou;

import org.json.JSONException;
import org.json.JSONObject;

import app.lock.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OddEvenResponseCallback implements Response.Listener<String>, Response.ErrorListener {
    public final OddEven oddEven;

    public OddEvenResponseCallback(OddEven oddEven) {
        this.oddEven = oddEven;
    }

    @Override
    public void onResponse(String response) {
        Log.e("edsa", "efsdc");
        OddEven oddEven = this.oddEven;
        dialogs.LoadingDialog progress = oddEven.loadingDialog;
        progress.dismiss();
        try {
            // A missing key read through getString, such as active or session, throws
            // JSONException and lands in the catch block.
            JSONObject json = new JSONObject(response);
            if (json.has("nosession")) {
                Toast.makeText(oddEven.getApplicationContext(), "You are not authorized to use this, please login again", Toast.LENGTH_SHORT).show();
                return;
            }
            // getString coerces numeric JSON values to text, so both 0 and "0" match here.
            if (Intrinsics.areEqual(json.getString("active"), "0")) {
                Toast.makeText(oddEven, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                String sessionKey = AppConfig.sessionKey;
                // Clearing the whole matka preference file removes the saved session along with
                // every other stored value.
                SharedPreferences.Editor editor = oddEven.getSharedPreferences("matka", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.apply();
                Intent intent = new Intent(oddEven.getApplicationContext(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces the flags added on the line above, so only
                // FLAG_ACTIVITY_NEW_TASK remains set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                oddEven.startActivity(intent);
                oddEven.finish();
                // Logged out: the rest of the reply (ThankYou or its message) must not follow.
                return;
            }
            String session = json.getString("session");
            String sessionKey = AppConfig.sessionKey;
            // getString never returns null, so a device with no stored session always fails this
            // comparison and is logged out.
            if (!Intrinsics.areEqual(session, oddEven.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null))) {
                Toast.makeText(oddEven, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = oddEven.getSharedPreferences("matka", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.apply();
                Intent intent = new Intent(oddEven.getApplicationContext(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                oddEven.startActivity(intent);
                oddEven.finish();
                // Logged out: the rest of the reply (ThankYou or its message) must not follow.
                return;
            }
            // Only a success value of 1 opens ThankYou, and OddEven is finished so it is no longer
            // below ThankYou in the back stack.
            if (StringsKt.equals(json.getString("success"), "1", true)) {
                Intent intent = new Intent(oddEven.getApplicationContext(), ThankYou.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                oddEven.startActivity(intent);
                oddEven.finish();
                return;
            }
            // A missing msg key throws here and is caught below, in which case no toast appears.
            Toast.makeText(oddEven.getApplicationContext(), json.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) {
            ex.printStackTrace();
            dialogs.LoadingDialog dialog = oddEven.loadingDialog;
            dialog.dismiss();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        OddEven oddEven = this.oddEven;
        dialogs.LoadingDialog progress = oddEven.loadingDialog;
        progress.dismiss();
        // Every Volley failure, including timeouts and error status codes, gets the same
        // connection message.
        Toast.makeText(oddEven, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
