/*
 * Takes the reply to a RedBracket bet and moves the screen on from it. One object serves as both
 * Volley listeners. onResponse parses the JSON and checks four things in order: a nosession flag,
 * an inactive account, a session that differs from the stored one, and finally success. Each check
 * stops further handling. The logout paths wipe the "matka" preferences and replace the screen
 * with Login. Success replaces it with ThankYou. Any other reply leaves the user on the bet screen
 * with the server's message.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.rallanix.gamatkafff.Activity.Login;
import com.rallanix.gamatkafff.Activity.RedBracket;
import com.rallanix.gamatkafff.Activity.ThankYou;

import java.util.Objects;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the bet request's response for RedBracket. Both the success and error paths call
 * loadingDialog.A() before anything else.
 */
public final class RedBracketResponseHandler implements Listener<String>, ErrorListener {

    /**
     * The screen this handler acts on. Its loadingDialog must already be set when either callback
     * runs, because both dismiss it first.
     */
    private final RedBracket bracket;

    public RedBracketResponseHandler(RedBracket bracket) {
        this.bracket = bracket;
    }

    @Override
    public void onResponse(String response) {
        Log.e("edsa", "efsdc");
        // Dismissed before parsing, so the spinner goes away whatever the reply holds.
        bracket.loadingDialog.dismiss();
        try {
            // If active, session, success or msg is missing, getString throws JSONException. The
            // catch below then only prints a stack trace and shows the user no message.
            JSONObject json = new JSONObject(response);
            // On "nosession" only a toast is shown, and stored preferences are kept.
            if (json.has("nosession")) {
                Toast.makeText(bracket.getApplicationContext(), "You are not authorized to use this, please login again", Toast.LENGTH_SHORT).show();
                return;
            }
            // An inactive account clears every stored preference and opens Login. Processing then
            // stops there.
            if (Objects.equals(json.getString("active"), "0")) {
                Toast.makeText(bracket, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                bracket.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().clear().apply();
                Intent intent = new Intent(bracket.getApplicationContext(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces the flags added on the line above, so only NEW_TASK is in
                // effect when Login starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bracket.startActivity(intent);
                bracket.finish();
                // Logged out: the rest of the reply (ThankYou or its message) must not follow.
                return;
            }
            // getString never yields null, so with no stored session this comparison always fails
            // and the user is sent to Login.
            if (!Objects.equals(json.getString("session"), bracket.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null))) {
                Toast.makeText(bracket, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                bracket.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().clear().apply();
                Intent intent = new Intent(bracket.getApplicationContext(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bracket.startActivity(intent);
                bracket.finish();
                // Logged out: the rest of the reply (ThankYou or its message) must not follow.
                return;
            }
            // Success opens ThankYou and ends this screen. Any other value shows the server's msg.
            if (StringsKt.equals(json.getString("success"), "1", true)) {
                Intent intent = new Intent(bracket.getApplicationContext(), ThankYou.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bracket.startActivity(intent);
                bracket.finish();
                return;
            }
            Toast.makeText(bracket.getApplicationContext(), json.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            // The dialog was already dismissed at the top of onResponse, so this call only repeats
            // that step.
            bracket.loadingDialog.dismiss();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley failure, whether a timeout or an HTTP error, gets the same connectivity
        // toast.
        error.printStackTrace();
        bracket.loadingDialog.dismiss();
        Toast.makeText(bracket, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
