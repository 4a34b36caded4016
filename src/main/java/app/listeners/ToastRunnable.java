/*
 * Shows the outcome of a download as a long toast on one of two screens, chosen by variant.
 * Variant 0 is ImagePreview's image save; any other value is PaymentReceipt's file download. The
 * flag carries success or failure, and each branch skips the toast when its screen is going away.
 */
package app.listeners;

import android.widget.Toast;

import com.rallanix.gamatkafff.Activity.ImagePreview;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.R;
import androidx.appcompat.app.AppCompatActivity;

public final class ToastRunnable implements Runnable {
    public final int variant;
    /**
     * Held as AppCompatActivity but cast in run to ImagePreview or PaymentReceipt by variant, so a
     * mismatched pair throws ClassCastException.
     */
    public final AppCompatActivity target;
    public final boolean flag;

    public ToastRunnable(AppCompatActivity baseActivity, boolean flag, int variant) {
        this.variant = variant;
        this.target = baseActivity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean downloaded;
        int messageId = 0;
        int variant = this.variant;
        boolean success = this.flag;
        AppCompatActivity baseActivity = this.target;
        switch (variant) {
            case 0:
                ImagePreview imagePreview = (ImagePreview) baseActivity;
                // An image screen that is finishing or destroyed gets no toast; the receipt branch
                // below checks only isDestroyed.
                if (imagePreview.isFinishing() || imagePreview.isDestroyed()) {
                    return;
                }
                Toast.makeText(imagePreview, success ? R.string.image_downloaded : R.string.image_download_failed, Toast.LENGTH_LONG).show();
                return;
            default:
                PaymentReceipt paymentReceipt = (PaymentReceipt) baseActivity;
                if (paymentReceipt.isDestroyed()) {
                    return;
                }
                if (success) {
                    downloaded = true;
                } else {
                    downloaded = false;
                }
                if (downloaded) {
                    messageId = R.string.file_downloaded;
                } else if (!downloaded) {
                    messageId = R.string.file_not_downloaded;
                }
                Toast.makeText(paymentReceipt, messageId, Toast.LENGTH_LONG).show();
                return;
        }
    }
}
