package app.recycler;

import android.view.View;

/** RecyclerView.ViewHolder under a shrunk name; see recycler.ItemViewHolder. */
public class ItemViewHolder extends app.adapters.ItemViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
