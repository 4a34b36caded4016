package app.market;

import android.view.View;
import android.widget.TextView;

import recycler.ItemViewHolder;

/**
 * Holds no views on construction; MarketAdapter assigns both fields right after creating it.
 */
public final class TitleHolder extends ItemViewHolder {

    public TextView titleView;
    public View clickArea;

    public TitleHolder(View itemView) {
        super(itemView);

    }
}
