/*
 * Counts down the wait before an OTP can be resent, updating the resend link once per second.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.rallanix.gamatkafff.Activity.OTPVerification;
import com.rallanix.gamatkafff.R;

import java.util.Arrays;
import java.util.Locale;

public final class ResendTimer extends CountDownTimer {
    public final OTPVerification verification;

    public ResendTimer(long millisInFuture, OTPVerification verification) {
        super(millisInFuture, 1000L);
        this.verification = verification;
    }

    @Override
    public final void onFinish() {
        OTPVerification verification = this.verification;
        TextView textView = verification.resend;
        textView.setText(verification.getString(R.string.resend_otp_text));
        textView = verification.resend;
        // The link stays disabled if a request is still in flight when the countdown ends.
        textView.setEnabled(!verification.requestInFlight);
    }

    /**
     * Shows the remaining time as mm:ss and keeps the link disabled throughout.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        OTPVerification verification = this.verification;
        TextView textView = verification.resend;
        // For 125000 ms, minutes is 2 and seconds is 125 mod 60, which is 5, giving "02:05"; the
        // minutes value is not capped.
        long minutes = millisUntilFinished / 60000;
        long seconds = millisUntilFinished / 1000 % (long)60;
        textView.setText(verification.getString(R.string.resend_otp_in, String.format(Locale.ROOT, "%02d:%02d", Arrays.copyOf(new Object[]{minutes, seconds}, 2))));
        textView = verification.resend;
        textView.setEnabled(false);
    }
}
