/*
 * Cleans up after the PIN dialog closes by any path. It cancels an in-flight pin_save request,
 * wipes the password and PIN text, and clears the controller's dialog reference so the guards in
 * refreshToggle and setLockEnabled open again.
 */
package app.lock;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import okhttp3.Call;

public final class PinDialogDismissListener implements DialogInterface.OnDismissListener {

    public final AppLockController controller;

    public final EditText passwordField;

    public final EditText pinField;

    public final EditText confirmField;

    public PinDialogDismissListener(AppLockController controller, EditText passwordField, EditText pinField, EditText confirmField) {
        this.controller = controller;
        this.passwordField = passwordField;
        this.pinField = pinField;
        this.confirmField = confirmField;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppLockController controller = this.controller;
        Call apiCall = controller.saveTask;
        Activity activity = controller.activity;
        if (apiCall != null) {
            apiCall.cancel();
        }
        this.passwordField.getText().clear();
        this.pinField.getText().clear();
        this.confirmField.getText().clear();
        // Must be null before refreshToggle runs, since that method skips its work while a showing
        // dialog is recorded.
        controller.dialog = null;
        // Skips the resync when the activity is finishing or destroyed, because the switch belongs
        // to that activity's views.
        if (controller.disabled || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        controller.refreshToggle();
    }
}
