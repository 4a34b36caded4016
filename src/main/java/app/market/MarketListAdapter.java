/*
 * Lists markets in one of two layouts, and the constructor used fixes which one. Kind 0 binds
 * Market objects into rows with a result, timing, icon, chart button and play control. Kind 1
 * binds MarketRow values into simpler starline rows. Row taps and chart taps go to
 * MarketClickListener or RowClickListener, which start the matching screens. The rows list is
 * stored as given, and nothing here copies or changes it.
 */
package app.market;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.ActionClickListener;
import kotlin.text.StringsKt;

import com.rallanix.gamatkafff.Activity.DelhiJodiMarkets;
import com.rallanix.gamatkafff.Activity.StarlineMarkets;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import util.IntUtils;
import com.rallanix.gamatkafff.R;

public final class MarketListAdapter extends RecyclerView.Adapter<ViewHolder> {

    // 0: Delhi jodi markets, 1: starline markets
    public final int kind;
    /**
     * The element type must match kind: Market for kind 0 and MarketRow otherwise, or the cast
     * during binding fails.
     */
    public final List rows;

    @Override
    public int getItemCount() {
        int mode = this.kind;
        List list = this.rows;
        switch (mode) {
            case 0:
                return list.size();
            default:
                return list.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        String prefix;
        View view;
        int mode = this.kind;
        List list = this.rows;
        switch (mode) {
            case 0:
                MarketItemHolder holder = (MarketItemHolder) viewHolder;
                Market market = (Market) list.get(position);
                final boolean isOpen = market.isOpen;
                // Written on every bind, so a recycled holder never keeps the open state of the
                // market it showed before.
                holder.closed = !isOpen;

                view = holder.itemView;
                ((TextView) view.findViewById(R.id.row_title)).setText(market.name);

                prefix = view.getContext().getString(R.string.result_label) + ": ";
                TextView textView = (TextView) view.findViewById(R.id.row_result);
                SpannableString spannableString = new SpannableString(IntUtils.builderOf(prefix).append(market.result).toString());
                // Only the first prefix.length() characters, the label plus colon and space, take
                // the dark grey rgb(70, 70, 80). The result text after it keeps the view's own
                // colour.
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(70, 70, 80)), 0, prefix.length(), 33);
                textView.setText(spannableString);

                // The icon is chosen by case-insensitive substring. "delhi" is tested first, so a
                // name holding both "Delhi" and "Disawar" gets the Delhi icon. "desawar" or
                // "disawar" gives the second icon, and any other name gets the default.
                String name = market.name;
                ((ImageView) view.findViewById(R.id.market_icon)).setImageResource(StringsKt.contains(name, "delhi", true) ? R.drawable.market_icon_delhi : (StringsKt.contains(name, "desawar", true) || StringsKt.contains(name, "disawar", true)) ? R.drawable.market_icon_desawar : R.drawable.market_icon_default);

                ((TextView) view.findViewById(R.id.row_timing)).setText(view.getContext().getString(R.string.market_timing_fmt, market.opening, market.closing));

                view.findViewById(R.id.market_chart).setOnClickListener(new MarketClickListener(view, market));

                View imageView = (ImageView) view.findViewById(R.id.market_play);
                // Closed markets still get the play listener. Only the faded 0.45 alpha and the
                // content description show that the market is closed.
                imageView.setAlpha(isOpen ? 1.0f : 0.45f);
                imageView.setContentDescription(view.getContext().getString(isOpen ? R.string.market_open : R.string.slot_closed));

                imageView.setOnClickListener(new ActionClickListener(view, 4));

                // A tap on the whole row goes through the open check in MarketClickListener, which
                // shows a toast for closed markets.
                view.setOnClickListener(new MarketClickListener(market, view));
                return;

            default:
                RowHolder rowHolder = (RowHolder) viewHolder;
                MarketRow marketRow = (MarketRow) list.get(position);

                view = rowHolder.itemView;
                ((TextView) view.findViewById(R.id.row_title)).setText(marketRow.name);
                ((TextView) view.findViewById(R.id.row_starline_result)).setText(marketRow.result);
                ((TextView) view.findViewById(R.id.row_next_time)).setText(marketRow.nextTime);

                // The row and its chart view get separate listeners. A tap on the chart view is
                // handled by that child's own listener and does not reach the row.
                view.setOnClickListener(new RowClickListener(view, marketRow, 0));
                view.findViewById(R.id.row_chart).setOnClickListener(new RowClickListener(view, marketRow, 1));
                return;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0:
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_market, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
                return new MarketItemHolder(itemView);

            default:
                View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_starline_market, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(rowView, "inflate(...)");
                return new RowHolder(rowView);
        }
    }

    public MarketListAdapter(DelhiJodiMarkets markets, List rows) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(rows, "rows");

        this.rows = rows;
    }

    public MarketListAdapter(StarlineMarkets markets, List rows) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(rows, "rows");

        this.rows = rows;
    }
}
