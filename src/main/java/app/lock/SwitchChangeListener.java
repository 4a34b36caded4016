/*
 * Guards the result-notifications switch: switching it on first asks the shared check whether
 * notifications are allowed, and if not, the switch is put back off and a dialog is built and kept
 * in holder. Every accepted change, on or off, writes the "result" preference and then asks
 * GameScreenHelper to update the topic subscription, in that order.
 */
package app.lock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.dispatch.SwitchCheckState;
import app.listeners.MultiActionDialogClickListener;
import kotlin.jvm.internal.Ref;

/**
 * The result-notifications switch. Turning it on needs notifications to be allowed; otherwise it
 * flips back and a dialog offers the app's notification settings (kept in holder). The choice is
 * stored as "result" ("1"/"0") and the "result" topic is joined or left to match.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the shown dialog in element, so code outside this listener can reach it after the call
     * returns.
     */
    public final Ref.ObjectRef holder;
    public final SwitchCompat switchCompat;
    public final SharedPreferences prefs;
    public final SwitchCheckState check;

    public SwitchChangeListener(Ref.ObjectRef holder, SwitchCompat switchCompat, SharedPreferences prefs, SwitchCheckState check) {
        this.holder = holder;
        this.switchCompat = switchCompat;
        this.prefs = prefs;
        this.check = check;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Context context = this.switchCompat.getContext();
        // Only the on direction is checked; switching off is always accepted and stored.
        if (isChecked && !this.check.allowed(context)) {
            // Flipped back without coming here again.
            this.switchCompat.setOnCheckedChangeListener(null);
            this.switchCompat.setChecked(false);
            this.switchCompat.setOnCheckedChangeListener(this);
            this.holder.element = new AlertDialog.Builder(context)
                    .setTitle("Notifications are off")
                    .setMessage("Allow notifications for this app to get market results.")
                    .setPositiveButton("Open settings", new MultiActionDialogClickListener(this.switchCompat, 9))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            // Returning here skips the preference write, so "result" and the topic stay as they
            // were before the tap.
            return;
        }
        // apply() changes the value in memory at once, so subscribeResultTopic sees it.
        this.prefs.edit().putString("result", isChecked ? "1" : "0").apply();
        GameScreenHelper.subscribeResultTopic(context);
    }
}
