/*
 * One click handler for the image preview screen; its variant selects the button: close, zoom in,
 * zoom out, save or reload. The zoom buttons change the PhotoView scale by a quarter step and
 * clamp it to the view's limits. Save launches resultLauncher only once a bitmap has loaded, and
 * ImagePickCallback handles the Uri that comes back.
 */
package app.listeners;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.rallanix.gamatkafff.Activity.ImagePreview;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewClickListener implements View.OnClickListener {
    public final int variant;
    public final ImagePreview activity;

    public PreviewClickListener(ImagePreview imagePreview, int variant) {
        this.variant = variant;
        this.activity = imagePreview;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        ImagePreview imagePreview = this.activity;
        switch (variant) {
            case 0:
                imagePreview.finish();
                break;
            case 1:
                PhotoView photoView = imagePreview.photoView;
                if (photoView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("image");
                    throw null;
                }
                // A missing photoView throws as an unset lateinit property. Example: a scale of
                // 2.9 plus 0.25 gives 3.15, which is clamped to a maximum of 3.0.
                float scale = photoView.getScale() + 0.25f;
                PhotoView photoView2 = imagePreview.photoView;
                if (photoView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("image");
                    throw null;
                }
                if (scale > photoView2.getMaximumScale()) {
                    scale = photoView2.getMaximumScale();
                }
                PhotoViewAttacher attacher = photoView.attacher;
                View view2 = attacher.imageView;
                // The zoom is animated and pivots on the view's midpoint, with right and bottom
                // halved by integer division.
                attacher.setScale(scale, view2.getRight() / 2, view2.getBottom() / 2, true);
                break;
            case 2:
                PhotoView photoView3 = imagePreview.photoView;
                if (photoView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("image");
                    throw null;
                }
                float scale2 = photoView3.getScale() - 0.25f;
                PhotoView photoView4 = imagePreview.photoView;
                if (photoView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("image");
                    throw null;
                }
                // Zoom out mirrors zoom in: a scale of 1.1 minus 0.25 gives 0.85, which is raised
                // to a minimum of 1.0.
                if (scale2 < photoView4.getMinimumScale()) {
                    scale2 = photoView4.getMinimumScale();
                }
                PhotoViewAttacher attacher2 = photoView3.attacher;
                View view3 = attacher2.imageView;
                attacher2.setScale(scale2, view3.getRight() / 2, view3.getBottom() / 2, true);
                break;
            case 3:
                // A save tap without a loaded bitmap is ignored, because ImagePickCallback would
                // have nothing to copy.
                if (imagePreview.loadedBitmap != null) {
                    imagePreview.resultLauncher.launch("DpBoss-Tax-image.png");
                    break;
                }
                break;
            default:
                // Any variant other than 0 to 3, negatives included, reloads the image.
                imagePreview.loadImage();
                break;
        }
    }
}
