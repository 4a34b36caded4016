/*
 * Runs the given DeferredActionResult on click, but only when the enabled flag set at construction
 * is true; otherwise the click does nothing.
 */
package app.listeners;

import android.view.View;

import com.rallanix.gamatkafff.Activity.ContactUs;

public final class ContactUsToggleListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime, so changing whether clicks act needs a new listener.
     */
    public final boolean enabled;
    public final DeferredActionResult action;

    public ContactUsToggleListener(boolean enabled, DeferredActionResult action) {
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = ContactUs.DEFAULT_VALUE;
        if (this.enabled) {
            this.action.invoke();
        }
    }
}
