package app.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;

/**
 * Holds no view references; MarketListAdapter looks views up on every bind.
 */
public final class MarketItemHolder extends RecyclerView.ViewHolder {

    // The row's context, and whether its market is closed (set on every bind), for the
    // closed-market message.
    public final Context context;
    public boolean closed;

    public MarketItemHolder(View view) {
        super(view);
        this.context = view.getContext();
    }
}
