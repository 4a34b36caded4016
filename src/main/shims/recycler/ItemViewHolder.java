package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ViewHolder under the shrunk names, one chain because holders cross adapters
 * (o0.d0_2 < app.recycler.ItemViewHolder < app.adapters.ItemViewHolder < this).
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
