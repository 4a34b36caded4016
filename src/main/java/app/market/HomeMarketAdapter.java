/*
 * Binds one market card per index of the parallel lists: name, times and result text, a status
 * line and badge derived from the isOpen and isClose flags, and click listeners that open the
 * chart or the games. The verification flag is reread from the "matka" preferences on every bind.
 * The context that HomeMarketClickListener uses is also taken from the bind.
 */
package app.market;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.R;

import app.listeners.ActionClickListener;

import java.util.ArrayList;

/**
 * Home market list. MainActivity fills the six parallel lists (index i is one market) and replaces
 * them wholesale before notifyDataSetChanged.
 */
public final class HomeMarketAdapter extends RecyclerView.Adapter<MarketViewHolder> {
    public MainActivity activity;
    public Context context;
    public ArrayList<String> market = new ArrayList<>();
    public ArrayList<String> result = new ArrayList<>();
    // "1" while the open (or close) session still takes bets.
    public ArrayList<String> isOpen = new ArrayList<>();
    public ArrayList<String> isClose = new ArrayList<>();
    public ArrayList<String> openTime = new ArrayList<>();
    public ArrayList<String> closeTime = new ArrayList<>();
    // Set by MainActivity: true right after the server's rows are bound, false for a cached
    // snapshot and around refreshes. The cards show their badge and arrow either way.
    public boolean expanded;
    // Play is allowed only for a verified account ("verify" = "1"); MainActivity rebinds when it changes.
    public boolean allowed;

    @Override
    public final int getItemCount() {
        // Only market is counted, so the other five lists must be at least as long, or a bind
        // throws IndexOutOfBoundsException.
        return this.market.size();
    }

    @Override
    public final MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_market, parent, false));
    }

    @Override
    public final void onBindViewHolder(MarketViewHolder holder, int position) {
        // Prefers the activity and falls back to the row's own context; the click listeners read
        // this field when tapped.
        this.context = this.activity != null ? this.activity : holder.itemView.getContext();
        // A missing "verify" key defaults to "0", which leaves play disallowed.
        this.allowed = "1".equals(this.context.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("verify", "0"));
        boolean open = "1".equals(this.isOpen.get(position));
        boolean close = "1".equals(this.isClose.get(position));
        holder.nameText.setText(this.market.get(position));
        holder.openText.setText(this.openTime.get(position));
        holder.closeText.setText(this.closeTime.get(position));
        holder.resultText.setText(this.result.get(position));
        // Open wins over close: isOpen "1" reads "Betting is running" whatever isClose holds,
        // isOpen "0" with isClose "1" reads "Running for close", and both "0" read closed with the
        // red colour and the CLOSED badge.
        holder.statusText.setText(open ? "Betting is running" : close ? "Running for close" : "Betting is closed");
        holder.statusText.setTextColor(open || close ? Color.parseColor("#14734C") : Color.parseColor("#B13A49"));
        holder.badgeText.setText(open || close ? "PLAY" : "CLOSED");
        // Listeners are set on every bind: holders are recycled.
        holder.iconImage.setOnClickListener(new HomeMarketClickListener(this, position, 0));
        // A closed market does not open its games: ActionClickListener speaks and shows "Market Close".
        MarketItemHolder closedRow = new MarketItemHolder(holder.itemView);
        closedRow.closed = true;
        // The icon always opens the chart, even for a closed market; the arrow and the whole card
        // share one listener.
        View.OnClickListener play = open || close ? new HomeMarketClickListener(this, position, 1) : new ActionClickListener(closedRow, 5);
        holder.arrowImage.setOnClickListener(play);
        holder.itemView.setOnClickListener(play);
    }
}
