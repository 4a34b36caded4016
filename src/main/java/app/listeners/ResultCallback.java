/*
 * Handles the reply to three server calls, one per constructor: checking a PIN typed into a dialog
 * (kind 0), saving a new PIN (kind 1) and turning on the app lock (kind 2). Each call gets a
 * parsed JSON body and an error string, where a null error means the call went through. target,
 * other and input hold different types for each kind, so each branch casts them back. Kinds 0 and
 * 1 return from inside the switch, while kind 2 falls out of it to the code after the switch;
 * every path returns Unit.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rallanix.gamatkafff.Activity.ChooseLanguage;
import com.rallanix.gamatkafff.Activity.PinEntry;
import com.rallanix.gamatkafff.Activity.PinSetup;
import com.rallanix.gamatkafff.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.lock.AppLockController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ResultCallback implements Function2 {
    /**
     * Set only by the constructors, to 0, 1 or 2; it decides how target and other are cast.
     */
    public final int kind;
    public final Object target;
    public final Object other;
    /**
     * The field that shows the error: the PIN dialog's password field, the new-PIN field, or the
     * lock dialog's password field.
     */
    public final EditText input;

    public ResultCallback(EditText passwordField, PinEntry pinEntry, AlertDialog alertDialog) {
        this.kind = 0;
        this.target = alertDialog;
        this.other = pinEntry;
        this.input = passwordField;
    }

    @Override
    public final Object invoke(Object body, Object errorText) {
        JsonElement jsonElement = null;
        int kind = this.kind;
        String messageText = null;
        Unit unit = Unit.INSTANCE;
        EditText input = this.input;
        Object other = this.other;
        Object target = this.target;
        switch (kind) {
            case 0:
                AlertDialog dialog = (AlertDialog) target;
                PinEntry activity = (PinEntry) other;
                JsonObject json = (JsonObject) body;
                String pinError = (String) errorText;
                // The positive button is re-enabled on every reply, whether it succeeded or
                // failed.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                // Success here depends only on a null error; the JSON body is not read.
                if (pinError == null) {
                    dialog.dismiss();
                    // While the account_onboarding key exists, whatever its value, a correct PIN
                    // leads to PinSetup instead of the normal next screen.
                    if (activity.getSharedPreferences("matka", Context.MODE_PRIVATE).contains("account_onboarding")) {
                        activity.startActivity(new Intent(activity, PinSetup.class));
                        activity.finish();
                    } else {
                        activity.goToNextScreen();
                    }
                } else {
                    input.setError(pinError);
                }
                return unit;
            case 1:
                PinSetup activity2 = (PinSetup) target;
                EditText confirmPinField = (EditText) other;
                JsonObject json2 = (JsonObject) body;
                String setupError = (String) errorText;
                // Replies that arrive after the screen is finishing or destroyed are dropped
                // without touching its views.
                if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                    activity2.setLoading(false);
                    if (setupError == null && json2 != null) {
                        // Unlike kind 2, this does not require a boolean primitive; Gson's
                        // getAsBoolean decides.
                        JsonElement f = json2.get("success");
                        if (f != null && f.getAsBoolean()) {
                            input.getText().clear();
                            confirmPinField.getText().clear();
                            activity2.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().putString("account_onboarding", "language").apply();
                            // This clears the back stack, so Back cannot return to PIN setup.
                            activity2.startActivity(new Intent(activity2, ChooseLanguage.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            activity2.finish();
                            return unit;
                        }
                    }
                    TextView messageView = activity2.message;
                    if (messageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("message");
                        throw null;
                    }
                    // A reply with no error but without a true success value shows the generic
                    // something-went-wrong string.
                    if (setupError != null) {
                        messageText = setupError;
                    } else {
                        messageText = activity2.getString(R.string.something_went_wrong_try_later);
                        Intrinsics.checkNotNullExpressionValue(messageText, "getString(...)");
                    }
                    messageView.setText(messageText);
                }
                return unit;
        }
        // Reached only by kind 2, since kinds 0 and 1 have already returned.
        AppLockController controller = (AppLockController) other;
        AlertDialog lockDialog = (AlertDialog) target;
        JsonObject jsonObject = (JsonObject) body;
        String errorMessage = (String) errorText;
        // Nothing happens when the controller is disabled, the lock dialog has been closed, or the
        // activity is going away.
        if (!controller.disabled && lockDialog.isShowing() && !controller.activity.isFinishing() && !controller.activity.isDestroyed()) {
            lockDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            boolean succeeded = false;
            if (jsonObject != null) {
                JsonElement f2 = jsonObject.get("success");
                if (f2 != null) {
                    // only a boolean primitive counts as a success flag
                    if (f2 instanceof JsonPrimitive && ((JsonPrimitive) f2).isBoolean()) {
                        jsonElement = f2;
                    }
                    succeeded = jsonElement != null && jsonElement.getAsBoolean();
                }
            }
            // Success needs both a null error and a success flag that is a true boolean.
            if (errorMessage == null && succeeded) {
                SharedPreferences prefs = controller.activity.getSharedPreferences("matka", Context.MODE_PRIVATE);
                String storedMobile = prefs.getString("mobile", "");
                String mobile = storedMobile != null ? storedMobile : "";
                if (!StringsKt.isBlank(mobile)) {
                    // The flag key is per account: a mobile of 12345 gives app_lock_enabled_12345.
                    // With a blank stored mobile nothing is saved, yet the dialog is still
                    // dismissed.
                    prefs.edit().putBoolean("app_lock_enabled_".concat(mobile), true).apply();
                }
                lockDialog.dismiss();
            } else {
                // The error goes on the password field, with the generic string used when the
                // server gave no message.
                if (errorMessage == null) {
                    errorMessage = controller.activity.getString(R.string.something_went_wrong_try_later);
                    Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(...)");
                }
                input.setError(errorMessage);
            }
        }
        return unit;
    }

    public ResultCallback(PinSetup activity, EditText pinField, EditText confirmPinField) {
        this.kind = 1;
        this.target = activity;
        this.input = pinField;
        this.other = confirmPinField;
    }

    public ResultCallback(AppLockController appLockController, AlertDialog alertDialog, EditText passwordField) {
        this.kind = 2;
        this.other = appLockController;
        this.target = alertDialog;
        this.input = passwordField;
    }
}
