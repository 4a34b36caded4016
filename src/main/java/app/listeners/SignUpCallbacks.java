/*
 * Gathers the sign-up flow's callbacks in one object: the verification screen's activity result,
 * and the Volley success and error replies to the sign-up request. A verified result stores the
 * token on SignUp and calls submitSignUp, whose reply comes back here. A successful reply saves
 * the user's details to the "matka" preferences and restarts at Splash, and any other outcome
 * shows a message. Each reply path dismisses progress and re-enables the sign-up button first, so
 * progress must exist before the request is sent.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rallanix.gamatkafff.Activity.SignUp;
import com.rallanix.gamatkafff.Activity.Splash;

import org.json.JSONException;
import org.json.JSONObject;

import dialogs.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.text.StringsKt;

public final class SignUpCallbacks implements Listener<String>, ErrorListener, ActivityResultCallback {
    public final SignUp signUp;

    public SignUpCallbacks(SignUp signUp) {
        this.signUp = signUp;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        Intrinsics.checkNotNullParameter(activityResult, "result");
        // -1 is Activity.RESULT_OK; a cancelled result or one without data does nothing.
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            Intent intent = activityResult.getData();
            // The "verification" extra must equal "success" exactly; any other value silently
            // skips submission.
            if (intent.hasExtra("verification") && Intrinsics.areEqual(intent.getStringExtra("verification"), "success")) {
                String token = intent.getStringExtra("verification_token");
                if (token == null) {
                    // A missing token becomes an empty string, and submission still goes ahead.
                    token = "";
                }
                signUp.verificationToken = token;
                signUp.submitSignUp();
            }
        }
    }

    @Override
    public void onResponse(String response) {
        LoadingDialog progress = signUp.progress;
        Intrinsics.checkNotNull(progress);
        progress.dismiss();
        // The button may be null, and it is only re-enabled when present.
        TextView signUpButton = signUp.signUpButton;
        if (signUpButton != null) {
            signUpButton.setEnabled(true);
        }
        try {
            JSONObject json = new JSONObject(response);
            String success = json.getString("success");
            // "success" is matched to "1" ignoring case. A missing key makes getString throw into
            // the catch block.
            if (StringsKt.equals(success, "1", true)) {
                SharedPreferences prefs = signUp.getSharedPreferences("matka", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                EditText mobileEdit = signUp.mobileEdit;
                Intrinsics.checkNotNull(mobileEdit);
                // Only the mobile number is trimmed; the name and email are stored exactly as
                // typed.
                String mobile = StringsKt.trim(mobileEdit.getText().toString()).toString();
                editor.putString("mobile", mobile).apply();
                editor.putString("login", "true").apply();
                EditText nameEdit = signUp.nameEdit;
                Intrinsics.checkNotNull(nameEdit);
                editor.putString("name", nameEdit.getText().toString()).apply();
                EditText emailEdit = signUp.emailEdit;
                Intrinsics.checkNotNull(emailEdit);
                editor.putString("email", emailEdit.getText().toString()).apply();
                // The session value is taken from the activity's nonce field, and onboarding is
                // marked "pin" in the same write.
                editor.putString("session", signUp.nonce).putString("account_onboarding", "pin").apply();
                Intent intent = new Intent(signUp.getApplicationContext(), Splash.class);
                // Adding CLEAR_TASK to NEW_TASK empties the task, so Back from Splash cannot
                // return to sign-up.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                signUp.startActivity(intent);
                signUp.finish();
            } else {
                // The fallback text is used when the reply has no "msg" field.
                String message = json.optString("msg", "Unable to continue. Please try again.");
                Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                signUp.showMessage(message);
            }
        } catch (JSONException e) {
            // Bad JSON shows a fixed message, then repeats the dismiss and button re-enable
            // already done at the top of this method.
            e.printStackTrace();
            signUp.showMessage("Server response invalid. Please retry or contact support.");
            LoadingDialog progress2 = signUp.progress;
            Intrinsics.checkNotNull(progress2);
            progress2.dismiss();
            TextView signUpButton2 = signUp.signUpButton;
            if (signUpButton2 != null) {
                signUpButton2.setEnabled(true);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        LoadingDialog progress = signUp.progress;
        Intrinsics.checkNotNull(progress);
        progress.dismiss();
        TextView signUpButton = signUp.signUpButton;
        if (signUpButton != null) {
            signUpButton.setEnabled(true);
        }
        // A non-null networkResponse means the server answered with an error status. A null one
        // means no reply arrived, such as on a timeout or with no connection.
        signUp.showMessage(error.networkResponse != null
                ? "Server error. Please try again."
                : "Cannot connect to the server. Check your connection and try again.");
    }
}
