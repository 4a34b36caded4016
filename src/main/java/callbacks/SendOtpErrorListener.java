package callbacks;

import com.rallanix.gamatkafff.Activity.OTPVerification;

/**
 * Network failure of send_otp.php (kind 12): frees the buttons again and says so.
 */
public final class SendOtpErrorListener implements z0.i_2 {
    public final OTPVerification activity;
    public final int kind;

    public SendOtpErrorListener(OTPVerification activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void g(z0.k_2 error) {
        OTPVerification activity = this.activity;
        activity.requestInFlight = false;
        activity.verify.setEnabled(true);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.startResendTimer();
        activity.showToast("Check your internet connection");
    }
}
