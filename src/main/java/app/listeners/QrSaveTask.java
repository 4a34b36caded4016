/*
 * Saves a payment QR bitmap and reports the outcome, using two instances of one Runnable. The kind
 * 0 instance writes a PNG through GallerySaver on API 29 and later, or into a cache-dir temp file
 * before that. It then posts a kind 1 instance with the outcome to the PaymentReceipt UI thread.
 * That instance restores the save button, shows the result and hands any temp file to the
 * activity's picker launcher.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.ResultKt;
import helpers.GallerySaver;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Saves a QR bitmap. Kind 0 writes it as a PNG (MediaStore on API 29+, a temp file in the
 * cache dir before that); kind 1 reports the outcome on the UI thread and, for a temp file,
 * launches its export.
 */
public final class QrSaveTask implements Runnable {
    public final int kind;
    public final PaymentReceipt receipt;
    /**
     * For kind 0, source holds the Context and payload the Bitmap; for kind 1, source holds the
     * ObjectRef temp-file holder and payload the outcome.
     */
    public final Object source;
    public final Object payload;
    public final String displayName;
    public final Button button;
    public final TextView statusText;

    public QrSaveTask(PaymentReceipt receipt, Context appContext, Bitmap bitmap, String name, Button button, TextView confirmationTv) {
        kind = 0;
        this.receipt = receipt;
        source = appContext;
        payload = bitmap;
        displayName = name;
        this.button = button;
        statusText = confirmationTv;
    }

    public QrSaveTask(PaymentReceipt receipt, ObjectRef pickerFile, Button button, Object outcome, TextView errorTv, String pickerName) {
        kind = 1;
        this.receipt = receipt;
        source = pickerFile;
        this.button = button;
        payload = outcome;
        statusText = errorTv;
        displayName = pickerName;
    }

    @Override
    public void run() {
        switch (kind) {
        case 0: {
            Context appContext = (Context) source;
            Bitmap bitmap = (Bitmap) payload;

            // The holder stays null on the MediaStore path; kind 1 relies on that null to tell a
            // direct gallery save from a temp file that still needs exporting.
            ObjectRef pickerFile = new ObjectRef();
            Object outcome;
            try {
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentResolver contentResolver = appContext.getContentResolver();
                    outcome = GallerySaver.savePng(contentResolver, bitmap, displayName);
                } else {
                    pickerFile.element = File.createTempFile("payment-qr-", ".png", appContext.getCacheDir());
                    FileOutputStream stream = new FileOutputStream((File) pickerFile.element);
                    try {
                        // A false return from compress becomes an IOException, so it takes the
                        // same failure path as a write error.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                            throw new IOException("QR image could not be encoded");
                        }
                    } catch (Throwable encodeError) {
                        // Closes the stream, keeping a failed close as a suppressed exception.
                        CloseableKt.closeFinally(stream, encodeError);
                        throw encodeError;
                    }
                    stream.close();
                    // Unit marks success; any Throwable caught below becomes a Result.Failure,
                    // which kind 1 detects by its type.
                    outcome = Unit.INSTANCE;
                }
            } catch (Throwable th) {
                outcome = ResultKt.createFailure(th);
            }

            // The button and status view are passed on to the kind 1 instance, which runOnUiThread
            // runs on the UI thread.
            receipt.runOnUiThread(new QrSaveTask(receipt, pickerFile, button, outcome, statusText, displayName));
            return;
        }
        default: {
            ObjectRef qrTempFile = (ObjectRef) source;
            String qrFileName = displayName;
            PaymentReceipt activity = receipt;

            // submitted is cleared before the lifecycle check, so it is reset even when the screen
            // has gone away.
            activity.submitted = false;
            // When the activity is finishing or destroyed, no views are touched and any temp file
            // that was written is deleted rather than left in the cache.
            if (activity.isFinishing() || activity.isDestroyed()) {
                File staleFile = (File) qrTempFile.element;
                if (staleFile != null) {
                    staleFile.delete();
                }
                return;
            }
            button.setEnabled(true);
            button.setText(R.string.save_qr);
            if (payload instanceof Result.Failure) {
                File failedFile = (File) qrTempFile.element;
                if (failedFile != null) {
                    failedFile.delete();
                }
                statusText.setText(R.string.qr_save_failed);
                statusText.setVisibility(View.VISIBLE);
                return;
            }
            if (qrTempFile.element == null) {
                statusText.setText(R.string.qr_saved);
                statusText.setVisibility(View.VISIBLE);
                Toast.makeText(activity, R.string.qr_saved, Toast.LENGTH_LONG).show();
                return;
            }
            // Only one export file is tracked at a time: a previous file still referenced by
            // qrExportFile is deleted before the new one replaces it.
            if (activity.qrExportFile != null) {
                activity.qrExportFile.delete();
            }
            activity.qrExportFile = (File) qrTempFile.element;
            try {
                activity.pickImageLauncher.launch(qrFileName);
            } catch (Exception launchError) {
                if (activity.qrExportFile != null) {
                    activity.qrExportFile.delete();
                }
                activity.qrExportFile = null;
                statusText.setText(R.string.qr_save_failed);
                statusText.setVisibility(View.VISIBLE);
            }
        }
        }
    }
}
