/*
 * Moves focus forward through the four OTP digit fields as the user types, using the position
 * given at construction.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.rallanix.gamatkafff.Activity.OTPVerification;

import java.util.ArrayList;

public final class OtpTextWatcher implements TextWatcher {
    public final int index;
    public final OTPVerification verification;

    public OtpTextWatcher(int index, OTPVerification verification) {
        this.index = index;
        this.verification = verification;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Move focus to the next digit field once one digit is typed
        if (charSequence != null && charSequence.length() == 1 && this.index < 3) {
            ArrayList fields = this.verification.fields;
            ((EditText) fields.get(this.index + 1)).requestFocus();
        }
    }
}
