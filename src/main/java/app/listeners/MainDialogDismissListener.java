/*
 * Built with the dialog it watches and attached as that dialog's dismiss listener. When the dialog
 * closes, it nulls the matching MainActivity field so the activity stops holding the closed
 * dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import com.rallanix.gamatkafff.Activity.MainActivity;

/**
 * Drops MainActivity's reference to a dialog once it is dismissed. Kind 0 targets messageDialog
 * and any other kind targets bottomDialog.
 */
public final class MainDialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final MainActivity activity;
    public final Dialog dialog;

    public MainDialogDismissListener(MainActivity activity, Dialog dialog, int kind) {
        this.kind = kind;
        // Must be the dialog this listener is attached to, because the check below compares
        // references, not equality.
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Dialog dialog = this.dialog;
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The field is cleared only while it still points at this dialog, so a newer
                // dialog stored there is kept.
                if (activity.messageDialog == dialog) {
                    activity.messageDialog = null;
                }
                return;
            // Any kind other than 0 ends up here.
            default:
                if (activity.bottomDialog == dialog) {
                    activity.bottomDialog = null;
                }
                return;
        }


    }
}
