/*
 * Validates the PIN dialog input and sends it. An empty password, a PIN that is not exactly six
 * digits, or a PIN that differs from its confirmation sets an error on the field and leaves the
 * dialog open. On success the Save button is disabled and a pin_save request carrying the password
 * and PIN is started through ExtensionsApi. Its handle is stored in the controller so that
 * dismissing can cancel it, and the result goes to a ResultCallback holding the controller, dialog
 * and password field.
 */
package app.lock;

import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

import app.market.ExtensionsApi;
import app.listeners.ResultCallback;
import kotlin.collections.MapsKt;
import androidx.appcompat.app.AlertDialog;
import kotlin.Pair;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class PinSaveClickListener implements View.OnClickListener {

    public final EditText passwordField;

    public final EditText pinField;

    public final EditText confirmField;

    public final AlertDialog dialog;

    public final AppLockController controller;

    public PinSaveClickListener(EditText passwordField, EditText pinField, EditText confirmField, AlertDialog dialog, AppLockController controller) {
        this.passwordField = passwordField;
        this.pinField = pinField;
        this.confirmField = confirmField;
        this.dialog = dialog;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        EditText passwordField = this.passwordField;
        CharSequence text = passwordField.getText();
        // Only emptiness is checked here; any non-empty password is sent on.
        if (text == null || text.length() == 0) {
            passwordField.setError("Enter account password");
            return;
        }
        EditText pinField = this.pinField;
        // matches() needs the whole text to match, so "12345" fails. For example, "123456" with a
        // confirmation of "123456" passes, while "123456" with "123465" fails.
        if (Pattern.compile("[0-9]{6}").matcher(pinField.getText().toString()).matches() && Intrinsics.areEqual(pinField.getText().toString(), this.confirmField.getText().toString())) {
            AlertDialog dialog = this.dialog;
            // Disabling Save stops a double tap from starting a second request.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            OkHttpClient httpClient = ExtensionsApi.httpClient;
            AppLockController controller = this.controller;
            controller.saveTask = ExtensionsApi.submitRequestWithDefaults(controller.activity, "pin_save", MapsKt.mapOf(new Pair("password", passwordField.getText().toString()), new Pair("pin", pinField.getText().toString())), new ResultCallback(controller, dialog, passwordField), 8);
            return;
        }
        pinField.setError("Enter matching 6-digit PINs");
    }
}
