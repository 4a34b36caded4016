package app.market;

import android.view.View;

import o0.d0_2;

/**
 * Holds only the item view and caches no child views.
 */
public final class BasicViewHolder extends d0_2 {
    public BasicViewHolder(View itemView) {
        super(itemView);
    }
}
