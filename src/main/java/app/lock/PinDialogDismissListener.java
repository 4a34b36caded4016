package app.lock;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import okhttp3.Call;

/**
 * Runs on every close, whether by cancel, back or a successful save.
 */
public final class PinDialogDismissListener implements DialogInterface.OnDismissListener {

    public final AppLockController controller;

    public final EditText passwordField;

    public final EditText pinField;

    public final EditText confirmField;

    public PinDialogDismissListener(AppLockController appLockController, EditText editText, EditText editText2, EditText editText3) {
        this.controller = appLockController;
        this.passwordField = editText;
        this.pinField = editText2;
        this.confirmField = editText3;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppLockController appLockController = this.controller;
        Call apiCall = appLockController.saveTask;
        Activity activity = appLockController.activity;
        // Cancels any PIN save still in flight so its callback does not act on a closed dialog.
        if (apiCall != null) {
            apiCall.cancel();
        }
        // Clears the password and PINs so they are not left in the reused fields.
        this.passwordField.getText().clear();
        this.pinField.getText().clear();
        this.confirmField.getText().clear();
        // Clearing this unblocks refreshToggle and setLockEnabled, which do nothing while a dialog
        // is showing.
        appLockController.dialog = null;
        if (appLockController.disabled || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        appLockController.refreshToggle();
    }
}
