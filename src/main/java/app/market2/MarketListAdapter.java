package app.market2;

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

/**
 * Kind 0 binds Market rows and kind 1 binds MarketRow rows; the rows list must hold only that
 * type.
 */
public final class MarketListAdapter extends RecyclerView.Adapter<ViewHolder> {

    // 0: Delhi jodi markets, 1: starline markets
    public final int kind;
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
                holder.closed = !isOpen;

                view = holder.itemView;
                ((TextView) view.findViewById(2131362250)).setText(market.name);

                // The prefix is a label followed by ": ".
                prefix = view.getContext().getString(2131886798) + ": ";
                TextView textView = (TextView) view.findViewById(2131362434);
                SpannableString spannableString = new SpannableString(IntUtils.builderOf(prefix).append(market.result).toString());
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so only the prefix is tinted. A 6-letter
                // label makes an 8-character prefix, and the result after it keeps the default
                // color.
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(70, 70, 80)), 0, prefix.length(), 33);
                textView.setText(spannableString);

                // "delhi" is tested first, so a name containing both words gets the first image.
                String name = market.name;
                ((ImageView) view.findViewById(2131362582)).setImageResource(StringsKt.contains(name, "delhi", true) ? 2131231197 : (StringsKt.contains(name, "desawar", true) || StringsKt.contains(name, "disawar", true)) ? 2131231199 : 2131231198);

                ((TextView) view.findViewById(2131362273)).setText(view.getContext().getString(2131886670, market.opening, market.closing));

                // Listeners are set on every bind because holders are recycled and must refer to
                // the current market.
                view.findViewById(2131362581).setOnClickListener(new MarketClickListener(view, market));

                View imageView = (ImageView) view.findViewById(2131362590);
                // Closed markets are dimmed to 45% opacity.
                imageView.setAlpha(isOpen ? 1.0f : 0.45f);
                imageView.setContentDescription(view.getContext().getString(isOpen ? 2131886701 : 2131886644));

                imageView.setOnClickListener(new ActionClickListener(view, 4));

                // Tapping the row opens the games screen, while the view set above opens the
                // chart.
                view.setOnClickListener(new MarketClickListener(market, view));
                return;

            default:
                RowHolder bindViewHolder = (RowHolder) viewHolder;
                MarketRow marketRow = (MarketRow) list.get(position);

                view = bindViewHolder.itemView;
                ((TextView) view.findViewById(2131362250)).setText(marketRow.name);
                ((TextView) view.findViewById(2131362709)).setText(marketRow.result);
                ((TextView) view.findViewById(2131362706)).setText(marketRow.nextTime);

                // A row tap opens the timings; the inner view opens the chart.
                view.setOnClickListener(new RowClickListener(view, marketRow, 0));
                view.findViewById(2131362351).setOnClickListener(new RowClickListener(view, marketRow, 1));
                return;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558509, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new MarketItemHolder(inflate);

            default:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131558510, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
                return new RowHolder(inflate2);
        }
    }

    /**
     * rows must be non-null. The screen argument is not kept.
     */
    public MarketListAdapter(DelhiJodiMarkets markets, List rows) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(rows, "rows");

        this.rows = rows;
    }

    /**
     * rows must be non-null. The screen argument is not kept.
     */
    public MarketListAdapter(StarlineMarkets markets, List rows) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(rows, "rows");

        this.rows = rows;
    }
}
