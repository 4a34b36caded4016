/*
 * Turns a click into an external intent that is handed to ContactUs.launchIntent. Indexes 0 and 1
 * both open a wa.me chat link built from the stored phone string, and any other index opens an
 * email composer addressed to that same string.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rallanix.gamatkafff.Activity.ContactUs;

public final class ContactUsLinkListener implements View.OnClickListener {
    public final int index;
    public final ContactUs contactUs;
    public final String phone;

    public ContactUsLinkListener(ContactUs contactUs, String phone, int index) {
        this.index = index;
        this.contactUs = contactUs;
        this.phone = phone;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        String phone = this.phone;
        ContactUs contactUs = this.contactUs;
        switch (index) {
            case 0: {
                // The phone string is appended to the URL as it is, so it must already be in the
                // form wa.me accepts; a null phone turns into the literal text null in the link.
                contactUs.launchIntent(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + phone)));
                return;
            }
            case 1: {
                contactUs.launchIntent(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + phone)));
                return;
            }
            default: {
                // In this branch the phone field is used as the mailto recipient, and
                // Uri.fromParts takes care of encoding it.
                contactUs.launchIntent(new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", phone, null)));
                return;
            }
        }
    }
}
