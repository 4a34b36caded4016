/*
 * Receives the destination Uri picked for saving the previewed image and starts the save on the
 * activity's executor, off the calling thread.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import app.market.TaskRunnable;

import com.rallanix.gamatkafff.Activity.ImagePreview;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;

public final class ImagePickCallback implements ActivityResultCallback, OnMatrixChangedListener {
    public final ImagePreview activity;

    public ImagePickCallback(ImagePreview imagePreview) {
        this.activity = imagePreview;
    }

    @Override
    public void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        // A null Uri, as when the pick is cancelled, does nothing.
        if (uri != null) {
            ImagePreview imagePreview = this.activity;
            Bitmap bitmap = imagePreview.loadedBitmap;
            // The task gets its own immutable ARGB_8888 copy, so later clearing or replacing
            // loadedBitmap on the screen cannot change what is written. A missing bitmap or a
            // failed copy skips the save.
            Bitmap copy = bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
            if (copy != null) {
                imagePreview.executor.execute(new TaskRunnable(imagePreview, uri, copy, 6));
                return;
            }
            return;
        }
    }

    // Zooming the preview needs nothing here.
    @Override
    public void onMatrixChanged(RectF rect) {
    }
}
