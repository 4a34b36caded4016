package app.listeners;

import android.widget.Toast;

import com.rallanix.gamatkafff.Activity.ImagePreview;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.R;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a download result; variant 0 serves ImagePreview, any other PaymentReceipt, and flag is
 * true on success.
 */
public final class ToastRunnable implements Runnable {
    public final int variant;
    public final AppCompatActivity target;
    public final boolean flag;

    public ToastRunnable(AppCompatActivity baseActivity, boolean z, int i) {
        this.variant = i;
        this.target = baseActivity;
        this.flag = z;
    }

    @Override
    public final void run() {
        boolean z;
        int i2 = 0;
        int i3 = this.variant;
        boolean z2 = this.flag;
        AppCompatActivity baseActivity = this.target;
        switch (i3) {
            case 0:
                ImagePreview imagePreview = (ImagePreview) baseActivity;
                int i4 = ImagePreview.defaultCode;
                // No toast appears once the preview is finishing or destroyed.
                if (imagePreview.isFinishing() || imagePreview.isDestroyed()) {
                    return;
                }
                Toast.makeText(imagePreview, z2 ? R.string.image_downloaded : R.string.image_download_failed, 1).show();
                return;
            default:
                PaymentReceipt paymentReceipt = (PaymentReceipt) baseActivity;
                int i5 = PaymentReceipt.DEFAULT_VALUE;
                // PaymentReceipt checks only destruction, so its toast can still appear while it
                // is finishing.
                if (paymentReceipt.isDestroyed()) {
                    return;
                }
                if (z2) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    i2 = R.string.file_downloaded;
                } else if (!z) {
                    i2 = R.string.file_not_downloaded;
                }
                Toast.makeText(paymentReceipt, i2, 1).show();
                return;
        }
    }
}
