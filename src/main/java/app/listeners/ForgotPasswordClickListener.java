/*
 * Routes clicks on the forgot-password screen by action: 0 closes the screen, 1 opens ContactUs,
 * and any other value submits the form.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.rallanix.gamatkafff.Activity.ContactUs;
import com.rallanix.gamatkafff.Activity.ForgotPassword;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each listener instance serves exactly one button role.
     */
    public final int action;
    public final ForgotPassword screen;

    public ForgotPasswordClickListener(ForgotPassword forgotPassword, int action) {
        this.action = action;
        this.screen = forgotPassword;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        ForgotPassword screen = this.screen;
        switch (action) {
            case 0:
                screen.finish();
                return;
            case 1:
                screen.startActivity(new Intent(screen, ContactUs.class));
                return;
            // Any value other than 0 or 1, including a negative one, lands here.
            default:
                screen.submitForm();
                return;
        }
    }
}
