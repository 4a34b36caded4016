/*
 * Dispatches a click on the contact screen by an index fixed at construction. Index 0 closes the
 * ContactUs activity, and any other index asks it to fetch support details.
 */
package app.listeners;

import android.view.View;

import com.rallanix.gamatkafff.Activity.ContactUs;

public final class ContactUsClickListener implements View.OnClickListener {
    public final int index;
    public final ContactUs contactUs;

    public ContactUsClickListener(ContactUs contactUs, int index) {
        this.index = index;
        this.contactUs = contactUs;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        ContactUs contactUs = this.contactUs;
        // Any index other than 0, including a negative one, goes to the support-details fetch.
        switch (index) {
            case 0: {
                contactUs.finish();
                return;
            }
            default: {
                contactUs.fetchSupportDetails();
                return;
            }
        }
    }
}
