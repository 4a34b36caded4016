package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.Adapter under a shrunk name (only imported; callers hold RecyclerView.Adapter). */
public abstract class AdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
