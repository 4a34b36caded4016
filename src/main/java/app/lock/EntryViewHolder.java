package app.lock;

import android.view.View;

import app.recycler.ItemViewHolder;

/**
 * Row holder for entry lists. It adds nothing to ItemViewHolder.
 */
public final class EntryViewHolder extends ItemViewHolder {
    public EntryViewHolder(View view) {
        super(view);
    }
}
