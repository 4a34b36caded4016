package app.listeners;

import android.view.View;

/**
 * This view holder adds no state of its own and only wraps the item view.
 */
public final class GameViewHolder extends o0.d0_2 {
    public GameViewHolder(View view) {
        super(view);
    }
}
