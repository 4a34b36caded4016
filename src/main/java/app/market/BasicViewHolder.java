/*
 * Wraps an inflated row view as a RecyclerView holder without caching any children.
 */
package app.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BasicViewHolder extends RecyclerView.ViewHolder {
    public BasicViewHolder(View itemView) {
        super(itemView);
    }
}
