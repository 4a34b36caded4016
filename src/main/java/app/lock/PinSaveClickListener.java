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

    public PinSaveClickListener(EditText editText, EditText editText2, EditText editText3, AlertDialog alertDialog2, AppLockController appLockController) {
        this.passwordField = editText;
        this.pinField = editText2;
        this.confirmField = editText3;
        this.dialog = alertDialog2;
        this.controller = appLockController;
    }

    @Override
    public final void onClick(View view) {
        // Rules: the password must be non-empty, and the PIN must be exactly six digits and equal
        // to the confirmation. On failure the error goes on the offending field and nothing is
        // sent.
        EditText editText = this.passwordField;
        CharSequence text = editText.getText();
        if (text == null || text.length() == 0) {
            editText.setError("Enter account password");
            return;
        }
        EditText editText2 = this.pinField;
        if (Pattern.compile("[0-9]{6}").matcher(editText2.getText().toString()).matches() && Intrinsics.areEqual(editText2.getText().toString(), this.confirmField.getText().toString())) {
            AlertDialog alertDialog2 = this.dialog;
            // Disabled to stop a second tap from submitting twice while the request runs.
            alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            OkHttpClient httpClient = ExtensionsApi.httpClient;
            AppLockController appLockController = this.controller;
            // Kept on the controller so that dismissing the dialog can cancel it.
            appLockController.saveTask = ExtensionsApi.submitRequestWithDefaults(appLockController.activity, "pin_save", MapsKt.mapOf(new Pair("password", editText.getText().toString()), new Pair("pin", editText2.getText().toString())), new ResultCallback(appLockController, alertDialog2, editText), 8);
            return;
        }
        editText2.setError("Enter matching 6-digit PINs");
    }
}
