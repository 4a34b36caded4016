/*
 * When the OTP request fails on the network, the listener always clears the activity's in-flight
 * flag and re-enables verify. Only while the screen is still alive does it restart the resend
 * countdown and show a connection toast.
 */
package callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.OTPVerification;

/**
 * Network failure of send_otp.php (kind 12): frees the buttons again and says so.
 */
public final class SendOtpErrorListener implements Response.ErrorListener {
    public final OTPVerification activity;
    public final int kind;

    public SendOtpErrorListener(OTPVerification activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        OTPVerification activity = this.activity;
        // The flag is cleared before the liveness check, so the activity's state stays consistent
        // even when the screen is already closing.
        activity.requestInFlight = false;
        activity.verify.setEnabled(true);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.startResendTimer();
        activity.showToast("Check your internet connection");
    }
}
