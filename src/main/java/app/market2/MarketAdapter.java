package app.market2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listeners.ActionDispatchClickListener;
import app.listeners.MultiModeClickListener;

import com.rallanix.gamatkafff.Activity.StarlineTimings;
import com.rallanix.gamatkafff.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.Triple;

/**
 * Adapter with two layouts, picked by kind at construction. Kind never changes afterwards.
 */
public final class MarketAdapter extends RecyclerView.Adapter<ViewHolder> {

    // 0: plain title list, 1: starline timing rows
    public final int kind;
    public Object market;
    public Serializable content;
    public List items;

    public MarketAdapter() {
        this.kind = 0;
    }

    @Override
    public int getItemCount() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs items to be an ArrayList; any other List type fails this cast.
                return ((ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }



    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        switch (this.kind) {
            case 0:
                TitleHolder titleHolder = (TitleHolder) viewHolder;
                // Kind 0 row text comes from content, which must be an ArrayList of CharSequence
                // at least as long as the item count.
                titleHolder.titleView.setText((CharSequence) ((ArrayList) content).get(position));
                // The listener captures the position at bind time.
                titleHolder.clickArea.setOnClickListener(new MultiModeClickListener(position, 1, this));
                return;
            default:
                BasicViewHolder bindViewHolder = (BasicViewHolder) viewHolder;
                // status must be non-null, because hashCode is called on it directly.
                Slot slot = (Slot) items.get(position);
                int labelRes = 2131886644;
                View view = bindViewHolder.itemView;
                ((TextView) view.findViewById(2131362250)).setText(slot.time);
                ((TextView) view.findViewById(2131362434)).setText(slot.result);
                ((TextView) view.findViewById(2131362701)).setText((String) content);

                String status = slot.status;
                Triple style = null;
                // This is hash then equals, as a string switch is built; equals guards against
                // hash collisions.
                int hash = status.hashCode();
                if (hash != -1402931637) {
                    if (hash != 3322092) {
                        if (hash == 1306691868 && status.equals("upcoming")) {
                            labelRes = 2131886815;
                            style = new Triple(labelRes, "#DAEDFF", "#0055D9");
                        }
                    } else if (status.equals("live")) {
                        labelRes = 2131886689;
                        style = new Triple(labelRes, "#FFE4EE", "#EF006F");
                    }
                } else if (status.equals("completed")) {
                    labelRes = 2131886645;
                    style = new Triple(labelRes, "#D5F7D7", "#008500");
                }

                // Any other status gets grey colors and keeps the initial label.
                if (style == null) {
                    style = new Triple(labelRes, "#EEEEEE", "#555555");
                }

                TextView statusView = (TextView) view.findViewById(2131362522);
                statusView.setText(((Number) style.getFirst()).intValue());
                statusView.setTextColor(Color.parseColor((String) style.getThird()));
                // A new drawable on each bind keeps rows from sharing one mutable background.
                GradientDrawable gd = new GradientDrawable();
                // This converts 6 dp to pixels: a density of 2.0 gives a 12 px radius.
                gd.setCornerRadius(6 * statusView.getResources().getDisplayMetrics().density);
                gd.setColor(Color.parseColor((String) style.getSecond()));
                statusView.setBackground(gd);
                View play = view.findViewById(2131362141);
                play.setOnClickListener(new ActionDispatchClickListener(slot, view, this, 3));
                return;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0:
                // Child views are found once here, so binding kind 0 does no lookups.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.title_item, viewGroup, false);
                Intrinsics.checkNotNull(view);
                TitleHolder holder = new TitleHolder(view);
                View findViewById = view.findViewById(R.id.title_text);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                holder.titleView = (TextView) findViewById;
                View findViewById2 = view.findViewById(R.id.click_area);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                holder.clickArea = findViewById2;
                return holder;
            default:
                View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558511, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(rowView, "inflate(...)");
                return new BasicViewHolder(rowView);
        }
    }

    /**
     * Starline constructor. market and rows must be non-null or a NullPointerException is thrown;
     * current may be null.
     */
    public MarketAdapter(StarlineTimings context, String market, String current, List rows) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(market, "market");
        Intrinsics.checkNotNullParameter(rows, "rows");

        this.market = market;
        this.content = current;
        this.items = rows;
    }
}
