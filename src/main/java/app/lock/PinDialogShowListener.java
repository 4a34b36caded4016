/*
 * Attaches the Save handler once the dialog is shown, since AlertDialog.getButton can return null
 * before then. Setting the listener straight on the button also keeps the dialog open when input
 * is rejected. The same fields, dialog and controller are handed on to PinSaveClickListener.
 */
package app.lock;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public final class PinDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public final EditText passwordField;

    public final EditText pinField;

    public final EditText confirmField;

    public final AppLockController controller;

    public PinDialogShowListener(EditText passwordField, EditText pinField, EditText confirmField, AlertDialog dialog, AppLockController controller) {
        this.dialog = dialog;
        this.passwordField = passwordField;
        this.pinField = pinField;
        this.confirmField = confirmField;
        this.controller = controller;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PinSaveClickListener(this.passwordField, this.pinField, this.confirmField, dialog, this.controller));
    }
}
