/*
 * Resets the payment receipt screen each time the amount text changes, so that no QR made for an
 * earlier amount stays visible. On every change it clears the field's error, dismisses the receipt
 * dialog and cancels any pending QR config call held by the activity. It then hides and empties
 * the QR image and re-enables the generate button from the activity's QR flag. While the config is
 * still unloaded, it asks the activity to load it.
 */
package app.listeners;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Call;

import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.R;

public final class AmountTextWatcher implements TextWatcher {
    public final EditText amountField;
    public final PaymentReceipt receiptActivity;
    public final Button generateButton;
    public final TextView statusText;

    public AmountTextWatcher(EditText amountField, PaymentReceipt receiptActivity, Button generateButton, TextView statusText) {
        this.amountField = amountField;
        this.receiptActivity = receiptActivity;
        this.generateButton = generateButton;
        this.statusText = statusText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        amountField.setError(null);
        PaymentReceipt receipt = this.receiptActivity;
        Dialog dialog = receipt.receiptDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Call call = receipt.qrConfigRequest;
        if (call != null) {
            call.cancel();
        }
        // Hiding the section and clearing the drawable together mean an old QR cannot reappear
        // when the section is shown again.
        receipt.findViewById(R.id.qr_section).setVisibility(View.GONE);
        ((ImageView) receipt.findViewById(R.id.iv_qr)).setImageDrawable(null);
        boolean qrPaymentEnabled = receipt.qrPaymentEnabled;
        Button button = this.generateButton;
        // The button is enabled exactly when receipt.qrPaymentEnabled is true.
        button.setEnabled(qrPaymentEnabled);
        button.setText("Generate payment QR");
        // This message appears only when both configLoaded and qrPaymentEnabled are set.
        if (receipt.configLoaded && receipt.qrPaymentEnabled) {
            statusText.setText("Amount updated. Generate a new QR.");
        }
        // Each keystroke calls loadQrConfig again for as long as configLoaded stays false, so an
        // earlier load that never completed is retried on the next edit.
        if (!receipt.configLoaded) {
            receipt.loadQrConfig();
        }
    }
}
