/*
 * Feeds a RecyclerView in one of two layouts, and the constructor used fixes which one. Kind 0,
 * from the no-argument constructor, is a clickable title list. Kind 1 takes a market, a date
 * string and a list of Slot rows for starline timings. Each kind 1 row shows the slot's time, its
 * result and the shared date, plus a play button and a status badge whose label and colours depend
 * on the slot's status. Both kinds share the public fields, and content holds the title list in
 * kind 0 and the date string in kind 1.
 */
package app.market;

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

public final class MarketAdapter extends RecyclerView.Adapter<ViewHolder> {

    // 0: plain title list, 1: starline timing rows
    public final int kind;
    public Object market;
    /**
     * Declared Serializable so it can hold either an ArrayList of titles (kind 0) or a String date
     * (kind 1). Each bind branch casts it to the type its kind expects.
     */
    public Serializable content;
    public List items;

    public MarketAdapter() {
        this.kind = 0;
    }

    @Override
    public int getItemCount() {
        switch (this.kind) {
            case 0:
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
                titleHolder.titleView.setText((CharSequence) ((ArrayList) content).get(position));
                // A new listener is made on each bind, so a recycled holder drops the listener and
                // position it had for its previous row.
                titleHolder.clickArea.setOnClickListener(new MultiModeClickListener(position, 1, this));
                return;
            default:
                BasicViewHolder holder = (BasicViewHolder) viewHolder;
                Slot slot = (Slot) items.get(position);
                int labelRes = R.string.slot_closed;
                View view = holder.itemView;
                ((TextView) view.findViewById(R.id.row_title)).setText(slot.time);
                ((TextView) view.findViewById(R.id.row_result)).setText(slot.result);
                ((TextView) view.findViewById(R.id.slot_date)).setText((String) content);

                String status = slot.status;
                Triple style = null;
                // The hash narrows the status to one candidate, and equals then confirms it, so
                // another string with a colliding hash still falls to the grey default. Each
                // Triple holds the label resource, the badge background colour and the text
                // colour, in that order.
                int hash = status.hashCode();
                if (hash != -1402931637) {
                    if (hash != 3322092) {
                        if (hash == 1306691868 && status.equals("upcoming")) {
                            labelRes = R.string.slot_upcoming;
                            style = new Triple(labelRes, "#DAEDFF", "#0055D9");
                        }
                    } else if (status.equals("live")) {
                        labelRes = R.string.slot_live;
                        style = new Triple(labelRes, "#FFE4EE", "#EF006F");
                    }
                } else if (status.equals("completed")) {
                    labelRes = R.string.slot_completed;
                    style = new Triple(labelRes, "#D5F7D7", "#008500");
                }

                // equals is case-sensitive, so any other status, such as "Live", keeps the
                // slot_closed label with grey colours.
                if (style == null) {
                    style = new Triple(labelRes, "#EEEEEE", "#555555");
                }

                TextView statusView = (TextView) view.findViewById(R.id.slot_status);
                statusView.setText(((Number) style.getFirst()).intValue());
                statusView.setTextColor(Color.parseColor((String) style.getThird()));
                GradientDrawable background = new GradientDrawable();
                // Converts six density-independent pixels to pixels: on a screen with density 2.0
                // the corners get a 12 px radius.
                background.setCornerRadius(6 * statusView.getResources().getDisplayMetrics().density);
                // A fresh drawable is made on each bind, so recycled rows never share one mutable
                // background.
                background.setColor(Color.parseColor((String) style.getSecond()));
                statusView.setBackground(background);
                View play = view.findViewById(R.id.slot_play);
                play.setOnClickListener(new ActionDispatchClickListener(slot, view, this, 3));
                return;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.title_item, viewGroup, false);
                Intrinsics.checkNotNull(view);
                TitleHolder holder = new TitleHolder(view);
                View titleView = view.findViewById(R.id.title_text);
                Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
                holder.titleView = (TextView) titleView;
                View clickArea = view.findViewById(R.id.click_area);
                Intrinsics.checkNotNullExpressionValue(clickArea, "findViewById(...)");
                holder.clickArea = clickArea;
                return holder;
            default:
                View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_starline_timing, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(rowView, "inflate(...)");
                return new BasicViewHolder(rowView);
        }
    }

    /**
     * Only market and rows are null-checked. current goes straight into content and is later cast
     * to String as each row's date.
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
