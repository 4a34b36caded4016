/*
 * Writes a bitmap as a PNG into the shared Pictures collection through MediaStore. It creates the
 * entry first and publishes it only after the bytes are written.
 */
package helpers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;

/**
 * Saves the payment QR (QrSaveTask) to the shared gallery.
 */
public final class GallerySaver {
    /**
     * Saves the bitmap as a PNG named displayName in the shared Pictures collection (API 29+).
     * The entry stays pending until the image is written; a failed write removes it again.
     */
    public static Object savePng(ContentResolver resolver, Bitmap bitmap, String displayName) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // While pending, the new entry is hidden from other apps.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            // insert returns null when the entry cannot be created; nothing exists yet to clean
            // up.
            throw new IOException("QR image could not be added to the gallery");
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // PNG is lossless, so the quality of 100 is ignored; false from compress means nothing
            // usable was written.
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("QR image could not be encoded");
            }
        } catch (IOException | RuntimeException e) {
            // The stream is already closed when this runs, so the half-written entry is deleted
            // before the error is passed on.
            resolver.delete(uri, null, null);
            throw e;
        }
        // Cleared so the update sets only IS_PENDING, to 0, which publishes the image.
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
        return Unit.INSTANCE;
    }
}
