/*
 * Handles the server reply to a password reset request from ForgotPassword, implementing both the
 * success and the error callback of a Volley request. Each path first checks that the activity is
 * still alive, then dismisses its loader and re-enables its submit control so the form can be sent
 * again. A reply whose success field is "1" clears the three input fields and moves to Login in a
 * fresh task; any other reply or a network error ends in an alert on the same screen.
 */
package app.listeners;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import dialogs.LoadingDialog;

import com.rallanix.gamatkafff.Activity.ForgotPassword;
import com.rallanix.gamatkafff.Activity.Login;
import com.rallanix.gamatkafff.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.text.StringsKt;

public final class ForgotPasswordResponseHandler implements Listener<String>, ErrorListener {
    public final ForgotPassword activity;

    public ForgotPasswordResponseHandler(ForgotPassword forgotPassword) {
        this.activity = forgotPassword;
    }

    @Override
    public void onResponse(String response) {
        ForgotPassword forgotPassword = this.activity;
        if (!forgotPassword.isFinishing() && !forgotPassword.isDestroyed()) {
            LoadingDialog loader = forgotPassword.loader;
            if (loader != null) {
                loader.dismiss();
            }
            TextView submitButton = forgotPassword.submit;
            submitButton.setEnabled(true);
            try {
                JSONObject json = new JSONObject(response);
                // optString returns an empty string for a missing key, so a reply without success
                // counts as a failure rather than throwing.
                if ("1".equals(json.optString("success"))) {
                    EditText pinInput = forgotPassword.pin;
                    pinInput.getText().clear();
                    EditText passwordInput = forgotPassword.password;
                    passwordInput.getText().clear();
                    EditText confirmInput = forgotPassword.confirm;
                    confirmInput.getText().clear();
                    Toast.makeText(forgotPassword, R.string.password_updated_login_again, Toast.LENGTH_LONG).show();
                    // NEW_TASK together with CLEAR_TASK removes the existing back stack, so
                    // pressing back on Login does not return to this screen.
                    forgotPassword.startActivity(new Intent(forgotPassword, Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    forgotPassword.finish();
                    return;
                }
                String it = json.optString("msg");
                // A missing or whitespace-only msg falls back to the generic failure text.
                if (StringsKt.isBlank(it)) {
                    it = forgotPassword.getString(R.string.password_reset_failed);
                }
                forgotPassword.showAlert(it);
            } catch (JSONException e) {
                String failureText = forgotPassword.getString(R.string.password_reset_failed);
                forgotPassword.showAlert(failureText);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ForgotPassword forgotPassword = this.activity;
        if (!forgotPassword.isFinishing() && !forgotPassword.isDestroyed()) {
            LoadingDialog loader = forgotPassword.loader;
            if (loader != null) {
                loader.dismiss();
            }
            TextView submitButton = forgotPassword.submit;
            submitButton.setEnabled(true);
            String message = forgotPassword.getString(R.string.network_error_try_again);
            forgotPassword.showAlert(message);
        }
    }
}
