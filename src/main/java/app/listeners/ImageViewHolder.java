/*
 * Holds a slider page's root view and its image view (id pdfPreview), looked up once; construction
 * throws if the layout lacks that id.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.rallanix.gamatkafff.R;
import kotlin.jvm.internal.Intrinsics;

public final class ImageViewHolder {
    public final ImageView image;
    public final View root;

    public ImageViewHolder(View view) {
        this.root = view;
        View findViewById = view.findViewById(R.id.pdfPreview);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.image = (ImageView) findViewById;
    }
}
