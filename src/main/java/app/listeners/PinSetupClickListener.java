/*
 * Handles PinSetup clicks: type 0 is the main button and any other type opens ForgotPassword. When
 * a PIN is already enabled the main button asks the server for pin_status; otherwise it checks the
 * new PIN and its confirmation and sends pin_create, keeping the pending call in pinStatusCall.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallanix.gamatkafff.Activity.ForgotPassword;
import com.rallanix.gamatkafff.Activity.PinSetup;
import com.rallanix.gamatkafff.R;

import java.util.regex.Pattern;

import kotlin.collections.MapsKt;
import app.dispatch.SwitchLambda;
import app.market.ExtensionsApi;
import kotlin.Pair;

public final class PinSetupClickListener implements View.OnClickListener {
    public final int type;
    public final PinSetup setup;

    public PinSetupClickListener(PinSetup pinSetup, int type) {
        this.type = type;
        this.setup = pinSetup;
    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                PinSetup pinSetup = this.setup;
                if (pinSetup.pinEnabled) {
                    pinSetup.setLoading(true);
                    pinSetup.pinStatusCall = ExtensionsApi.submitRequest(pinSetup, "pin_status", null, new SwitchLambda(pinSetup, 3), 12);
                } else if (!pinSetup.isFinishing() && !pinSetup.isDestroyed()) {
                    View submitView = pinSetup.submit;
                    if (submitView.isEnabled()) {
                        EditText pinField = (EditText) pinSetup.findViewById(R.id.pin);
                        EditText confirmPinField = (EditText) pinSetup.findViewById(R.id.cpin);
                        String input = pinField.getText().toString();
                        // Exactly six ASCII digits are accepted, so 12345 or 12345a is flagged on
                        // the first field.
                        Pattern pattern = Pattern.compile("[0-9]{6}");
                        if (!pattern.matcher(input).matches()) {
                            pinField.setError(pinSetup.getString(R.string.invalid_pin));
                        } else if (!pinField.getText().toString().equals(confirmPinField.getText().toString())) {
                            confirmPinField.setError(pinSetup.getString(R.string.pins_do_not_match));
                        } else {
                            pinSetup.setLoading(true);
                            TextView message = pinSetup.message;
                            // Clears any earlier status text before the new request starts.
                            message.setText("");
                            // Only the first field's PIN is sent; ResultCallback receives both
                            // fields along with the screen.
                            pinSetup.pinStatusCall = ExtensionsApi.submitRequest(pinSetup, "pin_create", MapsKt.mapOf(new Pair("pin", pinField.getText().toString())), new ResultCallback(pinSetup, pinField, confirmPinField), 8);
                        }
                    }
                }
                return;
            default:
                int i = PinSetup.defaultValue;
                this.setup.startActivity(new Intent(this.setup, ForgotPassword.class));
                return;
        }
    }
}
