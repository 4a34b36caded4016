/*
 * When the dialog it is attached to is cancelled, for example by the back button, resets the
 * receipt's submissionConfirmed flag to false.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rallanix.gamatkafff.Activity.PaymentReceipt;

public final class PaymentReceiptCancelListener implements DialogInterface.OnCancelListener {
    public final PaymentReceipt receipt;

    public PaymentReceiptCancelListener(PaymentReceipt paymentReceipt) {
        this.receipt = paymentReceipt;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        receipt.submissionConfirmed = false;
    }
}
