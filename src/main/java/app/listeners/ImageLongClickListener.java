/*
 * On a long press of a slider banner, opens the image preview screen with the banner's label
 * passed as the image_url extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.lock.SettingsBundle;

import com.rallanix.gamatkafff.Activity.ImagePreview;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final ImageViewHolder holder;
    public final SettingsBundle imageInfo;

    public ImageLongClickListener(ImageViewHolder imageViewHolder, SettingsBundle settingsBundle) {
        this.holder = imageViewHolder;
        this.imageInfo = settingsBundle;
    }

    @Override
    public final boolean onLongClick(View view) {
        ImageViewHolder imageViewHolder = this.holder;
        imageViewHolder.root.getContext().startActivity(new Intent(imageViewHolder.root.getContext(), ImagePreview.class).putExtra("image_url", this.imageInfo.label));
        // Returning true consumes the long press, so the banner's tap action does not also run.
        return true;
    }
}
