/*
 * Handles clicks on the PIN screen's keys, with mode choosing the action. Mode 0 is a backspace
 * that removes the last character of the input, but only while the activity's submit button is
 * enabled. Any other mode submits. If the activity sets pinRequired, it delegates to checkPin().
 * Otherwise it requires exactly six digits, then disables submit, shows a verifying message and
 * sends a pin_verify request. The call is stored on the activity and handled by a
 * SubmitResultCallback in mode 1.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallanix.gamatkafff.Activity.PinEntry;

import java.util.regex.Pattern;

import app.market.ExtensionsApi;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PinKeyListener implements View.OnClickListener {
    public final int mode;
    public final PinEntry pinActivity;
    public final EditText input;

    public PinKeyListener(PinEntry pinActivity, EditText input, int mode) {
        this.mode = mode;
        this.pinActivity = pinActivity;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        EditText input = this.input;
        PinEntry pinActivity = this.pinActivity;
        switch (mode) {
            case 0 -> {
                View submitButton = pinActivity.submitButton;
                if (submitButton == null) {
                    // A submit view that is still null means the activity has not bound it yet;
                    // this throws UninitializedPropertyAccessException naming submit.
                    Intrinsics.throwUninitializedPropertyAccessException("submit");
                    throw null;
                }
                // Backspace does nothing while submit is disabled, and an empty input is left
                // alone; for example "1234" becomes "123".
                if (submitButton.isEnabled() && input.length() > 0) {
                    input.getText().delete(input.length() - 1, input.length());
                }
            }
            default -> {
                if (pinActivity.pinRequired) {
                    pinActivity.checkPin();
                } else {
                    String text = input.getText().toString();
                    // matches() needs the whole text to be digits and exactly six of them:
                    // "123456" passes, while "12345", "1234567" and "12 456" fail.
                    Pattern pattern = Pattern.compile("[0-9]{6}");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                    Intrinsics.checkNotNullParameter(text, "input");
                    if (pattern.matcher(text).matches()) {
                        View submitButton = pinActivity.submitButton;
                        if (submitButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("submit");
                            throw null;
                        }
                        // Disabling submit before sending also blocks backspace in mode 0 until
                        // the button is enabled again.
                        submitButton.setEnabled(false);
                        TextView statusView = pinActivity.statusText;
                        if (statusView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("message");
                            throw null;
                        }
                        statusView.setText("Verifying PIN…");
                        String pin = input.getText().toString();
                        // The returned call is kept in pinCheckCall so the activity holds a handle
                        // to the pending request.
                        pinActivity.pinCheckCall = ExtensionsApi.submitRequestWithDefaults(pinActivity, "pin_verify", MapsKt.mapOf(new Pair("pin", pin)), new SubmitResultCallback(pinActivity, input, 1), 8);
                    } else {
                        TextView statusView = pinActivity.statusText;
                        if (statusView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("message");
                            throw null;
                        }
                        statusView.setText("Enter your 6-digit PIN");
                    }
                }
            }
        }
    }
}
