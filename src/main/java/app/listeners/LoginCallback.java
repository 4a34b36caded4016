/*
 * Receives the outcomes of a login attempt for the Login screen: a Volley reply to the login
 * request, a Volley failure, and an activity result from a verification step. A successful reply,
 * or a verification result carrying "success", saves the user's mobile, name and email into the
 * private "matka" preferences with login set to "true". It then starts Splash and finishes Login.
 * Failures close the loading dialog, re-enable signupText and show an alert built from the reply
 * or the error.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.text.StringsKt;
import com.rallanix.gamatkafff.Activity.Login;
import com.rallanix.gamatkafff.Activity.Splash;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginCallback implements ActivityResultCallback, Listener<String>, ErrorListener {
    public final Login login;

    public LoginCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int requestCode = Login.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK. Any other code, a missing intent, or a verification extra
        // other than "success" leaves Login open with nothing saved.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null && intent.hasExtra("verification") && Intrinsics.areEqual(intent.getStringExtra("verification"), "success")) {
                Login login = this.login;
                SharedPreferences.Editor edit = login.getSharedPreferences("matka", Context.MODE_PRIVATE).edit();
                EditText emailField = login.emailField;
                Intrinsics.checkNotNull(emailField);
                // The mobile saved is the trimmed emailField text. For example, " 9876543210 " is
                // stored as "9876543210".
                String mobile = StringsKt.trim(emailField.getText().toString()).toString();
                edit.putString("mobile", mobile).apply();
                edit.putString("login", "true").apply();
                // username and token are whatever Login holds at this point, such as the values
                // onResponse copies from a successful reply. Unlike onResponse, this path writes
                // no "session".
                edit.putString("name", login.username).apply();
                edit.putString("email", login.token).apply();
                Intent splashIntent = new Intent(login.getApplicationContext(), Splash.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces the flags added on the line above, so the intent starts with
                // FLAG_ACTIVITY_NEW_TASK alone.
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                login.startActivity(splashIntent);
                login.finish();
            }
        }
    }

    @Override
    public void onResponse(String response) {
        Login login = this.login;
        // The loading dialog must exist when a reply arrives, or checkNotNull throws. It is closed
        // and signupText re-enabled before parsing, so the form is usable again after every
        // outcome, including a parse failure.
        dialogs.LoadingDialog emojiHelper = login.loadingDialog;
        Intrinsics.checkNotNull(emojiHelper);
        emojiHelper.dismiss();
        TextView signupText = login.signupText;
        if (signupText != null) {
            signupText.setEnabled(true);
        }
        try {
            JSONObject reply = new JSONObject(response);
            // The flag is compared to "1" ignoring case. A missing "success", "name" or "email"
            // key makes getString throw JSONException, which lands in the catch below.
            if (StringsKt.equals(reply.getString("success"), "1", true)) {
                String userName = reply.getString("name");
                Intrinsics.checkNotNullExpressionValue(userName, "getString(...)");
                login.username = userName;
                String userEmail = reply.getString("email");
                Intrinsics.checkNotNullExpressionValue(userEmail, "getString(...)");
                login.token = userEmail;
                SharedPreferences.Editor edit = login.getSharedPreferences("matka", Context.MODE_PRIVATE).edit();
                // login.nonce is stored as "session" alongside the user details. The preferences
                // written here therefore differ from those written by onActivityResult.
                edit.putString("session", login.nonce).apply();
                EditText emailField = login.emailField;
                Intrinsics.checkNotNull(emailField);
                String mobile = StringsKt.trim(emailField.getText().toString()).toString();
                edit.putString("mobile", mobile).apply();
                edit.putString("login", "true").apply();
                edit.putString("name", login.username).apply();
                edit.putString("email", login.token).apply();
                Intent intent = new Intent(login.getApplicationContext(), Splash.class);
                // Splash starts in a cleared task without Login behind it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                login.startActivity(intent);
                login.finish();
            } else {
                Login login2 = this.login;
                // A failed login shows the server's "msg" when present, otherwise the fixed
                // fallback text.
                String message = reply.optString("msg", "Unable to continue. Please try again.");
                Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                login2.showAlert(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.login.showAlert("Server response invalid. Please retry or contact support.");
            dialogs.LoadingDialog emojiHelper2 = this.login.loadingDialog;
            Intrinsics.checkNotNull(emojiHelper2);
            emojiHelper2.dismiss();
            TextView signupTextAfterError = this.login.signupText;
            if (signupTextAfterError != null) {
                signupTextAfterError.setEnabled(true);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int requestCode = Login.REQUEST_CODE;
        error.printStackTrace();
        Login login = this.login;
        dialogs.LoadingDialog emojiHelper = login.loadingDialog;
        Intrinsics.checkNotNull(emojiHelper);
        emojiHelper.dismiss();
        TextView signupText = login.signupText;
        if (signupText != null) {
            signupText.setEnabled(true);
        }
        // a response means the server answered; none means no connection
        this.login.showAlert(error.networkResponse != null ? "Server error. Please try again." : "Cannot connect to the server. Check your connection and try again.");
    }
}
