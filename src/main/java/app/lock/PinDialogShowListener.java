package app.lock;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Wires the Save button only after the dialog is shown. A tap then runs validation instead of the
 * builder's default dismiss, so invalid input keeps the dialog open.
 */
public final class PinDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public final EditText passwordField;

    public final EditText pinField;

    public final EditText confirmField;

    public final AppLockController controller;

    public PinDialogShowListener(EditText editText, EditText editText2, EditText editText3, AlertDialog alertDialog2, AppLockController appLockController) {
        this.dialog = alertDialog2;
        this.passwordField = editText;
        this.pinField = editText2;
        this.confirmField = editText3;
        this.controller = appLockController;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog2 = this.dialog;
        alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PinSaveClickListener(this.passwordField, this.pinField, this.confirmField, alertDialog2, this.controller));
    }
}
