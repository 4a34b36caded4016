/*
 * Wires the PIN dialog's positive button to ActionDispatchClickListener once the dialog is shown.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import android.widget.EditText;

import com.rallanix.gamatkafff.Activity.PinEntry;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText input;
    public final PinEntry entry;

    public DialogShowListener(EditText editText, PinEntry pinEntry, AlertDialog alertDialog) {
        this.dialog = alertDialog;
        this.input = editText;
        this.entry = pinEntry;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int i = PinEntry.defaultValue;
        AlertDialog dialog = this.dialog;
        // getButton returns null before the dialog is shown, which is why this runs in onShow. A
        // listener set directly on the button replaces AlertDialog's dismiss-on-click, so the
        // dialog stays open until the handler closes it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionDispatchClickListener(this.input, this.entry, dialog));
    }
}
