/*
 * Routes clicks on the payment receipt screen by index. Index 0 asks PaymentReceipt to load its QR
 * configuration, 1 closes the screen, and any other index opens DepositHistory.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.rallanix.gamatkafff.Activity.DepositHistory;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;

public final class PaymentReceiptClickListener implements View.OnClickListener {
    public final int index;
    public final PaymentReceipt receipt;

    public PaymentReceiptClickListener(PaymentReceipt paymentReceipt, int index) {
        this.index = index;
        this.receipt = paymentReceipt;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        PaymentReceipt paymentReceipt = receipt;
        switch (index) {
            case 0: {
                paymentReceipt.loadQrConfig();
                return;
            }
            case 1: {
                paymentReceipt.finish();
                return;
            }
            default: {
                // No flags are set, so DepositHistory joins the current task and the receipt stays
                // beneath it.
                paymentReceipt.startActivity(new Intent(paymentReceipt, DepositHistory.class));
                return;
            }
        }
    }
}
