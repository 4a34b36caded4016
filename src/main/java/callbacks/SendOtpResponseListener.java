/*
 * Handles the OTP reply for both steps; the action given at construction decides which branch a
 * success takes. The in-flight flag and the verify button are released first on every path, and a
 * reply that is not JSON counts as a generic failure. A successful verify ends the screen with its
 * result. A successful send keeps the server's challenge and wait time. After a send or a failure,
 * the resend timer restarts and any server message is shown.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.rallanix.gamatkafff.Activity.OTPVerification;

import org.json.JSONObject;

/**
 * Reply of send_otp.php (kind 8). action is what was sent: "send" stores the new challenge and
 * starts the resend countdown; "verify" returns the verification to the caller (Login/SignUp read
 * the "verification" extra, SignUp also "verification_token").
 */
public final class SendOtpResponseListener implements Response.Listener<String> {
    public final OTPVerification activity;
    public final int kind;
    public final String action;

    public SendOtpResponseListener(OTPVerification activity, int kind, String action) {
        this.activity = activity;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onResponse(String response) {
        OTPVerification activity = this.activity;
        activity.requestInFlight = false;
        activity.verify.setEnabled(true);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (Exception e) {
            activity.startResendTimer();
            activity.showToast("Something went wrong, please try again");
            return;
        }
        // Only "1" or "true" count as success; any other value, including a missing key, is a
        // failure.
        boolean success = "1".equals(json.optString("success")) || "true".equals(json.optString("success"));
        // The message is taken from "msg", else from "message", else it is empty.
        String msg = json.optString("msg", json.optString("message", ""));
        if (success && "verify".equals(this.action)) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("verification", "success")
                    .putExtra("verification_token", json.optString("verification_token", "")));
            activity.finish();
            return;
        }
        if (success) {
            // Without a "challenge" key the previous challenge is kept. Example: resend_after 45
            // sets nextSendAt to now + 45000 ms.
            activity.challenge = json.optString("challenge", activity.challenge);
            // The server says when the next code may be asked for; 30 s when it does not.
            activity.nextSendAt = System.currentTimeMillis() + 1000L * json.optLong("resend_after", 30L);
        }
        // Also re-enables resend once its wait is over.
        activity.startResendTimer();
        // Examples: a failure with no message shows "Invalid OTP"; a success with a message shows
        // that message; a success with an empty message shows nothing.
        if (!success || msg.length() > 0) {
            activity.showToast(msg.length() > 0 ? msg : "Invalid OTP");
        }
    }
}
