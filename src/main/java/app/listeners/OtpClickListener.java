/*
 * Handles the three buttons of the OTP screen: close, verify and resend. Verify first requires a
 * challenge from an earlier send, then joins the digit fields and accepts exactly four ASCII
 * digits before calling sendOtp with "verify". Resend calls sendOtp with "send" once the wait set
 * by nextSendAt has passed.
 */
package app.listeners;

import android.view.View;

import com.rallanix.gamatkafff.Activity.OTPVerification;

import java.util.ArrayList;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;

public final class OtpClickListener implements View.OnClickListener {
    public final OTPVerification verification;
    public final int mode;

    public OtpClickListener(int mode, OTPVerification verification) {
        this.mode = mode;
        this.verification = verification;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        OTPVerification verification = this.verification;

        switch (mode) {
            case 0:
                verification.finish();
                break;
            case 1:
                // An empty challenge means no code has been requested yet, so verification is
                // refused.
                if (verification.challenge.length() == 0) {
                    verification.showToast("Request a code first");
                    break;
                }
                ArrayList fields = verification.fields;
                // Joins the fields with no separator, prefix or suffix and no length limit.
                String code = CollectionsKt.joinToString(fields, "", "", "", -1, "...", new app.market.ResultMapper(8));
                Pattern pattern = Pattern.compile("[0-9]{4}");
                // "1234" passes, while "123" or "12a4" falls through to the toast.
                if (pattern.matcher(code).matches()) {
                    verification.sendOtp("verify", code);
                    break;
                }
                verification.showToast("Enter the 4-digit code");
                break;
            default:
                // Resend only once the countdown has run out
                if (System.currentTimeMillis() >= verification.nextSendAt) {
                    // An early tap does nothing and shows no message.
                    verification.sendOtp("send", "");
                }
        }
    }
}
