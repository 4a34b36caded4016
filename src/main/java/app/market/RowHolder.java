package app.market;

import android.view.View;

import recycler.ItemViewHolder;

/**
 * Holds no view references; views are looked up on every bind.
 */
public final class RowHolder extends ItemViewHolder {

    public RowHolder(final View itemView2) {
        super(itemView2);
    }
}
