package app.listeners;

import android.view.View;

import app.adapters.ItemViewHolder;

/**
 * Adds nothing to ItemViewHolder; the row view is passed on as given.
 */
public final class SimpleViewHolder extends ItemViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
