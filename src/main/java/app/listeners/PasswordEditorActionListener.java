/*
 * Lets the Done key of the keyboard submit the ForgotPassword form.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.rallanix.gamatkafff.Activity.ForgotPassword;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final ForgotPassword activity;

    public PasswordEditorActionListener(ForgotPassword forgotPassword) {
        this.activity = forgotPassword;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the "done" IME action
        if (actionId != 6) {
            // Returning false leaves other editor actions to the default handling, while true
            // below marks Done as consumed.
            return false;
        }
        this.activity.submitForm();
        return true;
    }
}
