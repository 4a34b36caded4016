/*
 * Handles clicks on the change-password screen, with the action code chosen at construction
 * picking the behaviour. 0 closes the screen, 1 opens ForgotPassword, and any other value
 * validates the three fields and submits them. Validation stops at the first failure and sets an
 * error on the failing field. When every check passes, it reads the stored mobile and session,
 * puts the screen into a submitting state and adds a PasswordOrTimingsRequest to the activity's
 * queue, with ChangePasswordResponseHandler taking both outcomes. While the activity's submitting
 * flag is true, further submit clicks return at once, and this class never resets the flag.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import app.lock.AppConfig;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.rallanix.gamatkafff.Activity.ChangePassword;
import com.rallanix.gamatkafff.Activity.ForgotPassword;
import com.rallanix.gamatkafff.R;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChangePasswordClickListener implements View.OnClickListener {

    public final int action;
    public final ChangePassword activity;

    public ChangePasswordClickListener(ChangePassword changePassword, int action) {
        this.action = action;
        this.activity = changePassword;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ChangePassword changePassword = this.activity;
        switch (action) {
            case 0:
                changePassword.finish();
                return;
            case 1:
                changePassword.startActivity(new Intent(changePassword, ForgotPassword.class));
                return;
            default:
                // This guard blocks double submission of the same change while a request is in
                // flight.
                if (changePassword.submitting) {
                    return;
                }
                String oldPassword = ((EditText) changePassword.findViewById(R.id.cp_old_password)).getText().toString();
                String newPassword = ((EditText) changePassword.findViewById(R.id.cp_new_password)).getText().toString();
                String confirmPassword = ((EditText) changePassword.findViewById(R.id.cp_confirm_password)).getText().toString();
                // Only an empty string fails here, because the text is not trimmed and a single
                // space passes.
                if (oldPassword.length() == 0) {
                    ((EditText) changePassword.findViewById(R.id.cp_old_password)).setError(changePassword.getString(R.string.cp_current_required));
                    return;
                }
                // The new password needs at least 8 characters, a letter, a digit and at most 1000 bytes.
                if (newPassword.codePointCount(0, newPassword.length()) >= 8) {
                    boolean hasDigit = false;
                    int letterIndex = 0;
                    // This loop only records whether some letter exists: letterIndex ends at the
                    // first letter's position, or -1 when there is none.
                    while (true) {
                        if (letterIndex < newPassword.length()) {
                            if (Character.isLetter(newPassword.charAt(letterIndex))) {
                                break;
                            }
                            letterIndex++;
                        } else {
                            letterIndex = -1;
                            break;
                        }
                    }
                    if (letterIndex != -1) {
                        int digitIndex = 0;
                        while (true) {
                            if (digitIndex < newPassword.length()) {
                                if (Character.isDigit(newPassword.charAt(digitIndex))) {
                                    hasDigit = true;
                                    break;
                                }
                                digitIndex++;
                            } else {
                                break;
                            }
                        }
                        if (hasDigit) {
                            // The 1000 limit is on UTF-8 bytes, not characters: 500 two-byte
                            // characters make 1000 bytes and pass, while 501 fail.
                            byte[] bytes = newPassword.getBytes(Charsets.UTF_8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                            if (bytes.length <= 1000) {
                                // Mismatch is checked only after the new password meets the rules,
                                // so a weak password that also mismatches shows the rules error.
                                if (!newPassword.equals(confirmPassword)) {
                                    ((EditText) changePassword.findViewById(R.id.cp_confirm_password)).setError(changePassword.getString(R.string.cp_mismatch));
                                    return;
                                }
                                SharedPreferences sharedPreferences = changePassword.getSharedPreferences("matka", Context.MODE_PRIVATE);
                                String mobile = sharedPreferences.getString("mobile", "");
                                // getString returns the default when the key is absent, so this
                                // null check only covers a stored null value.
                                if (mobile == null) {
                                    mobile = "";
                                }
                                String storedSession = sharedPreferences.getString("session", "");
                                String session = storedSession != null ? storedSession : "";
                                // Whitespace-only values count as missing, and no request is sent.
                                if (StringsKt.isBlank(mobile) || StringsKt.isBlank(session)) {
                                    String message = changePassword.getString(R.string.session_expired);
                                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                    changePassword.showError(message);
                                    return;
                                }
                                // The flag is set, the button disabled and the spinner shown
                                // before the request is queued, so a fast second tap is already
                                // blocked. The previous message is hidden so an old result doesn't
                                // show during the new attempt.
                                changePassword.submitting = true;
                                changePassword.findViewById(R.id.btn_submit).setEnabled(false);
                                changePassword.findViewById(R.id.cp_progress).setVisibility(View.VISIBLE);
                                changePassword.findViewById(R.id.cp_message).setVisibility(View.GONE);
                                String url = AppConfig.baseUrl + "password.php";
                                ChangePasswordResponseHandler responseListener = new ChangePasswordResponseHandler(changePassword);
                                // These are two separate instances of the same class. The request
                                // gets one as its success listener and the other as its error
                                // listener.
                                ChangePasswordResponseHandler errorListener = new ChangePasswordResponseHandler(changePassword);
                                PasswordOrTimingsRequest timingsRequest = new PasswordOrTimingsRequest(mobile, session, oldPassword, newPassword, url, responseListener, errorListener);
                                // Tagging with the activity lets Volley's cancelAll(tag) drop this
                                // request together with others from the same screen.
                                timingsRequest.setTag(changePassword);
                                // Timeout is 15000 ms with 0 retries, so the server sees one
                                // attempt, and a timeout goes straight to the error listener.
                                timingsRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                ((RequestQueue) changePassword.requestHolder.getValue()).add(timingsRequest);
                                return;
                            }
                        }
                    }
                }
                ((EditText) changePassword.findViewById(R.id.cp_new_password)).setError(changePassword.getString(R.string.cp_rules));
                return;
        }
    }
}
