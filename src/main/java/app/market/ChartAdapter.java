/*
 * Shows one chart row per entry of five parallel lists, each row a lay_list_chart layout whose
 * five latobold views get the entries at that position. onCreateViewHolder looks the views up once
 * per holder and onBindViewHolder only sets text, so rebinding a recycled row does no view search.
 */
package app.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallanix.gamatkafff.R;
import com.rallanix.gamatkafff.Utils.latobold;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ChartAdapter extends RecyclerView.Adapter<ViewHolder> {
    public ArrayList times;
    public ArrayList statuses;
    public ArrayList markets;
    public final ArrayList numbers;
    public ArrayList results;

    /**
     * Stores the caller's list references directly, replacing the fresh lists made just before, so
     * changes the caller makes to those lists are seen on the next bind.
     */
    public ChartAdapter(Context context, ArrayList results, ArrayList times, ArrayList statuses, ArrayList markets, ArrayList numbers) {
        this.results = new ArrayList();
        this.statuses = new ArrayList();
        this.times = new ArrayList();
        this.markets = new ArrayList();
        this.results = results;
        this.times = times;
        this.statuses = statuses;
        this.markets = markets;
        this.numbers = numbers;
    }

    @Override
    public final int getItemCount() {
        // Row count follows results alone; times, statuses, markets and numbers must be at least
        // as long or binding throws IndexOutOfBoundsException.
        return this.results.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder itemHolder, int position) {
        // The cast holds because onCreateViewHolder only creates ChartViewHolder; each list
        // element must be a CharSequence, such as a String, or its cast throws.
        ChartViewHolder holder = (ChartViewHolder) itemHolder;
        holder.gameText.setText((CharSequence) this.markets.get(position));
        holder.digitText.setText((CharSequence) this.results.get(position));
        holder.amountText.setText((CharSequence) statuses.get(position));
        holder.timeText.setText((CharSequence) times.get(position));
        holder.totalText.setText((CharSequence) this.numbers.get(position));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_list_chart, parent, false);
        ChartViewHolder holder = new ChartViewHolder(itemView);
        // Which on-screen view shows which list is fixed by these id-to-field pairs, not by field
        // names; for example amountText, which gets statuses, is the view with id time.
        View marketView = itemView.findViewById(R.id.digit);
        holder.gameText = (latobold) marketView;
        View resultView = itemView.findViewById(R.id.amountbutton);
        holder.digitText = (latobold) resultView;
        View numberView = itemView.findViewById(R.id.market_status);
        holder.totalText = (latobold) numberView;
        View statusView = itemView.findViewById(R.id.time);
        holder.amountText = (latobold) statusView;
        View timeView = itemView.findViewById(R.id.status);
        holder.timeText = (latobold) timeView;
        return holder;
    }
}
