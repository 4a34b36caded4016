/*
 * Handles two kinds of activity results for the payment receipt screen, selected by the type code.
 * Type 0 receives a destination Uri for the file held in qrExportFile and hands the copy to an
 * ActionRunnable on a new thread, or deletes the file when no destination was chosen. Any other
 * type receives a picked image: it reads at most about 5 MB into memory, writes the bytes to a new
 * temp file in the cache folder that replaces imageFile, and shows a preview. Problems are
 * reported through reviewNote.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.io.CloseableKt;

import app.market.ActionRunnable;

import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class ReceiptImagePicker implements ActivityResultCallback {
    public final int type;
    public final PaymentReceipt activity;

    public ReceiptImagePicker(PaymentReceipt paymentReceipt, int type) {
        this.type = type;
        this.activity = paymentReceipt;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                Uri uri = (Uri) obj;
                PaymentReceipt activity = this.activity;
                File file = activity.qrExportFile;
                // Cleared at once, so a later result cannot act on the same file again.
                activity.qrExportFile = null;
                if (uri != null && file != null) {
                    // The copy runs off the main thread. The runnable receives the file, the
                    // content resolver and the target Uri.
                    new Thread(new ActionRunnable(activity, file, activity.getApplicationContext().getContentResolver(), uri, 2)).start();
                    break;
                } else if (file != null) {
                    file.delete();
                    break;
                }
                break;
            default:
                ActivityResult result = (ActivityResult) obj;
                PaymentReceipt activity2 = this.activity;
                Intent intent = result.getData();
                // -1 is Activity.RESULT_OK; a cancelled pick, or an intent with no data Uri, falls
                // through to the result-code check below.
                if (result.getResultCode() == -1 && intent != null && intent.getData() != null) {
                    Uri data = intent.getData();
                    try {
                        byte[] bytes;
                        InputStream inputStreamOpenInputStream = activity2.getContentResolver().openInputStream(data);
                        if (inputStreamOpenInputStream != null) {
                            try {
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                byte[] buffer = new byte[8192];
                                while (true) {
                                    // The size is checked before each 8192-byte read, so reading
                                    // stops at most one chunk past 5,242,880 bytes, and the length
                                    // check below then rejects the image. A file of exactly
                                    // 5,242,880 bytes is read to its end and accepted.
                                    if (byteArrayOutputStream.size() > 5242880) {
                                        break;
                                    } else {
                                        int count = inputStreamOpenInputStream.read(buffer);
                                        if (count < 0) {
                                            break;
                                        } else {
                                            byteArrayOutputStream.write(buffer, 0, count);
                                        }
                                    }
                                }
                                bytes = byteArrayOutputStream.toByteArray();
                            } catch (Throwable th) {
                                // closeFinally closes the stream while keeping the original error;
                                // on success the stream is closed just below.
                                CloseableKt.closeFinally(inputStreamOpenInputStream, th);
                                throw th;
                            }
                            inputStreamOpenInputStream.close();
                        } else {
                            bytes = null;
                        }
                        // A null stream from the resolver is reported with the same message as an
                        // oversize image.
                        if (bytes == null || bytes.length > 5242880) {
                            TextView reviewNote = activity2.reviewNote;
                            if (reviewNote == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("message");
                                throw null;
                            }
                            reviewNote.setText("Choose an image under 5 MB");
                            return;
                        }
                        // The previous temp image is deleted before a new one is created, so an
                        // earlier pick does not linger in the cache.
                        File file2 = activity2.imageFile;
                        if (file2 != null) {
                            file2.delete();
                        }
                        File fileCreateTempFile = File.createTempFile("receipt-", ".jpg", activity2.getCacheDir());
                        Intrinsics.checkNotNull(fileCreateTempFile);
                        FileOutputStream fileOutputStream = new FileOutputStream(fileCreateTempFile);
                        try {
                            fileOutputStream.write(bytes);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(fileOutputStream, th);
                            throw th;
                        }
                        fileOutputStream.close();
                        activity2.imageFile = fileCreateTempFile;
                        TextView reviewNote2 = activity2.reviewNote;
                        if (reviewNote2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("message");
                            throw null;
                        }
                        reviewNote2.setText("Receipt image selected");
                        ((ImageView) activity2.findViewById(R.id.receipt_preview_image)).setImageURI(Uri.fromFile(activity2.imageFile));
                        return;
                    } catch (Exception unused) {
                        TextView reviewNote3 = activity2.reviewNote;
                        if (reviewNote3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("message");
                            throw null;
                        }
                        reviewNote3.setText("Unable to read image");
                        return;
                    }
                }
                // Result code 64 gets its own message; any other unsuccessful result, such as a
                // cancel, changes nothing.
                if (result.getResultCode() == 64) {
                    TextView reviewNote4 = activity2.reviewNote;
                    if (reviewNote4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("message");
                        throw null;
                    }
                    reviewNote4.setText("Unable to select image");
                    return;
                }
                return;
        }
    }
}
