package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.rallanix.gamatkafff.R;

/**
 * The row layout must hold pdfPreview as an ImageView, or the cast fails when the holder is built.
 */
public final class ImageViewHolder {
    public final ImageView image;
    public final View root;

    public ImageViewHolder(View view) {
        this.root = view;
        View findViewById = view.findViewById(R.id.pdfPreview);
        r4.g_2.d(findViewById, "findViewById(...)");
        this.image = (ImageView) findViewById;
    }
}
