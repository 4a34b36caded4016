/*
 * Caches a digit row's three text views and play image; DigitAdapter.onCreateViewHolder fills them
 * after construction.
 */
package app.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DigitViewHolder extends RecyclerView.ViewHolder {
    public TextView amountText;
    public TextView digitText;
    public ImageView playButton;
    public TextView gameText;

    public DigitViewHolder(View itemView) {
        super(itemView);
    }
}
