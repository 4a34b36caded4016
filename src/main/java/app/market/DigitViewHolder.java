package app.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import o0.d0_2;

/**
 * The fields start null and are filled by DigitAdapter's e right after construction.
 */
public final class DigitViewHolder extends d0_2 {
    public TextView amountText;
    public TextView digitText;
    public ImageView playButton;
    public TextView gameText;

    public DigitViewHolder(View itemView) {
        super(itemView);
    }
}
