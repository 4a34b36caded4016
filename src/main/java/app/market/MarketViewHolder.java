/*
 * Looks up a market row's name, times, result, status, icon, divider, arrow and badge views once
 * at construction and keeps them in final fields, along with a SlotCounter built with 2.
 */
package app.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallanix.gamatkafff.R;

import androidx.recyclerview.widget.RecyclerView;
import app.slots.SlotCounter;

public final class MarketViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView openText;
    public final TextView closeText;
    public final TextView resultText;
    public final TextView statusText;
    public final ImageView iconImage;
    public final View divider;
    public final ImageView arrowImage;
    public final TextView badgeText;
    public final SlotCounter slots;

    public MarketViewHolder(View itemView) {
        super(itemView);
        this.slots = new SlotCounter(2);
        // Each cast throws ClassCastException if the layout has a different widget type at that
        // id; an absent id gives null, which casts fine and leaves the field null.
        View nameView = itemView.findViewById(R.id.market_name);
        this.nameText = (TextView) nameView;
        View openView = itemView.findViewById(R.id.open_time);
        this.openText = (TextView) openView;
        View closeView = itemView.findViewById(R.id.close_time);
        this.closeText = (TextView) closeView;
        View resultView = itemView.findViewById(R.id.OpenPanna);
        this.resultText = (TextView) resultView;
        View statusView = itemView.findViewById(R.id.market_status);
        this.statusText = (TextView) statusView;
        View iconView = itemView.findViewById(R.id.icon);
        this.iconImage = (ImageView) iconView;
        // Kept as a plain View, so any widget type at this id is accepted.
        View dividerView = itemView.findViewById(R.id.my_toolbar);
        this.divider = dividerView;
        View arrowView = itemView.findViewById(R.id.starline);
        this.arrowImage = (ImageView) arrowView;
        View badgeView = itemView.findViewById(R.id.drawer);
        this.badgeText = (TextView) badgeView;
    }
}
