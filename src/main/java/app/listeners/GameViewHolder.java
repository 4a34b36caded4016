/*
 * Wraps an item view for RecyclerView, adding no fields or binding logic.
 */
package app.listeners;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class GameViewHolder extends RecyclerView.ViewHolder {
    public GameViewHolder(View view) {
        super(view);
    }
}
