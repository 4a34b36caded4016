package app.market2;

import android.view.View;

import recycler.ItemViewHolder;

/**
 * Holds no view references; MarketListAdapter looks views up on every bind.
 */
public final class MarketItemHolder extends ItemViewHolder {

    public MarketItemHolder(View view) {
        super(view);
    }
}
