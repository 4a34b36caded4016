/*
 * Holds two click behaviours, chosen by which constructor built the listener, and shares loosely
 * typed fields that each mode casts back. Mode 0 validates a typed amount, cancels any pending QR
 * request, disables the button, hides the QR section and submits a qr_payment request whose
 * outcome goes to PaymentQrCallback. Mode 1 forwards its stored callback, label, side view and
 * activity to GameScreenHelper.selectSide.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.R;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import app.lock.GameScreenHelper;
import app.market.ExtensionsApi;
import okhttp3.Call;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class PaymentReceiptSubmitListener implements View.OnClickListener {
    public final int mode;
    /**
     * These fields hold different types per mode: in mode 0 an EditText, a PaymentReceipt and a
     * Button; in mode 1 a Function1, a TextView and an AppCompatActivity.
     */
    public final Object input;
    public final KeyEvent.Callback receipt;
    public final KeyEvent.Callback button;
    public final TextView label;

    public PaymentReceiptSubmitListener(EditText editText, PaymentReceipt paymentReceipt, Button button, TextView textView) {
        this.mode = 0;
        this.input = editText;
        this.receipt = paymentReceipt;
        this.button = button;
        this.label = textView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                EditText editText = (EditText) this.input;
                PaymentReceipt receipt = (PaymentReceipt) this.receipt;
                Button button = (Button) this.button;
                String amount = StringsKt.trim(editText.getText().toString()).toString();
                BigDecimal decimal;
                // The pattern allows up to nine integer digits and at most two decimals, and
                // signum 1 rejects zero; for example, 500 and 500.50 pass, while 0, 0.00, 500.505
                // and -5 fail.
                if (Pattern.compile("[0-9]{1,9}(\\.[0-9]{1,2})?").matcher(amount).matches() && (decimal = StringsKt.toBigDecimalOrNull(amount)) != null && decimal.signum() == 1) {
                    // Cancelling the earlier call first leaves only the newest amount's request
                    // running.
                    Call previousRequest = receipt.qrConfigRequest;
                    if (previousRequest != null) {
                        previousRequest.cancel();
                    }
                    // Disabling the button and hiding the old QR section stop repeat taps and keep
                    // a code for the previous amount off screen while the new one is generated.
                    button.setEnabled(false);
                    button.setText("Generating…");
                    receipt.findViewById(R.id.qr_section).setVisibility(View.GONE);
                    PaymentQrCallback paymentReceiptApiCallbacks = new PaymentQrCallback(button, receipt, this.label, amount, editText);
                    // The returned Call is kept so that the next submission can cancel it.
                    receipt.qrConfigRequest = ExtensionsApi.submitRequestWithDefaults(receipt, "qr_payment", MapsKt.mapOf(new kotlin.Pair("amount", amount)), paymentReceiptApiCallbacks, 8);
                    return;
                }
                editText.setError("Enter a valid amount, for example 500 or 500.50");
                return;
            default:
                GameScreenHelper.selectSide((kotlin.jvm.functions.Function1) this.input, this.label, (TextView) this.receipt, (AppCompatActivity) this.button, 1);
                return;
        }
    }

    public PaymentReceiptSubmitListener(kotlin.jvm.functions.Function1 onSelect, TextView label, TextView sideView, AppCompatActivity activity) {
        this.mode = 1;
        this.input = onSelect;
        this.label = label;
        this.receipt = sideView;
        this.button = activity;
    }
}
