package app.adapters;

import android.view.View;

/** RecyclerView.ViewHolder under a shrunk name; see recycler.ItemViewHolder. */
public class ItemViewHolder extends recycler.ItemViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
