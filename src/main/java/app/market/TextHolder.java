package app.market;

import android.view.View;
import android.widget.TextView;

import recycler.ItemViewHolder;

/**
 * titleView is assigned by GenericAdapter right after construction.
 */
public final class TextHolder extends ItemViewHolder {

    public TextView titleView;

    public TextHolder(View view) {
        super(view);
    }
}
