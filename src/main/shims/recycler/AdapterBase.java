package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter whose holders are ItemViewHolders, so the subclasses' real-named
 * overrides (onBindViewHolder(ItemViewHolder, int), onCreateViewHolder) match it.
 */
public abstract class AdapterBase extends RecyclerView.Adapter<ItemViewHolder> {
}
