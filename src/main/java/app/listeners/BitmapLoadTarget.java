/*
 * Receives the Glide bitmap load for the image preview screen and updates that screen. On success
 * it stores the bitmap in loadedBitmap, shows it and enables the buttons; on failure it swaps the
 * spinner for the error and retry views. The save action and ImagePickCallback read loadedBitmap,
 * and onLoadCleared resets it to null.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallanix.gamatkafff.Activity.ImagePreview;
import com.rallanix.gamatkafff.R;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapLoadTarget extends CustomTarget<Bitmap> {
    public final ImagePreview activity;

    public BitmapLoadTarget(ImagePreview imagePreview) {
        // Glide is given a fixed 2048 by 2048 target size instead of measuring a view.
        super(2048, 2048);
        this.activity = imagePreview;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        ImagePreview imagePreview = this.activity;
        imagePreview.findViewById(R.id.preview_loading).setVisibility(View.GONE);
        imagePreview.findViewById(R.id.preview_error).setVisibility(View.VISIBLE);
        // On failure the spinner gives way to the error view and the buttons stay disabled.
        // The URL was usable, so a retry may load it (loadImage hides retry only for a refused URL).
        imagePreview.findViewById(R.id.preview_retry).setVisibility(View.VISIBLE);
        imagePreview.setButtonsEnabled(false);
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        ImagePreview imagePreview = this.activity;
        // The bitmap is stored first, so loadedBitmap is set even if the view check below throws.
        imagePreview.loadedBitmap = bitmap;
        AppCompatImageView appCompatImageView = imagePreview.photoView;
        if (appCompatImageView != null) {
            appCompatImageView.setImageBitmap(bitmap);
            imagePreview.findViewById(R.id.preview_loading).setVisibility(View.GONE);
            imagePreview.setButtonsEnabled(true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("image");
        throw null;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Setting this to null means the save action and ImagePickCallback find no bitmap and skip
        // saving.
        this.activity.loadedBitmap = null;
    }
}
