package app.lock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for entry lists. It adds nothing to RecyclerView.ViewHolder.
 */
public final class EntryViewHolder extends RecyclerView.ViewHolder {
    public EntryViewHolder(View view) {
        super(view);
    }
}
