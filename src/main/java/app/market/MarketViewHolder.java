package app.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallanix.gamatkafff.R;

import androidx.recyclerview.widget.RecyclerView;
import app.slots.SlotCounter;

/**
 * Looks up the market row's views once per holder, so binding does not repeat findViewById.
 */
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
        View view = itemView.findViewById(R.id.market_name);
        this.nameText = (TextView) view;
        View view2 = itemView.findViewById(R.id.open_time);
        this.openText = (TextView) view2;
        View view3 = itemView.findViewById(R.id.close_time);
        this.closeText = (TextView) view3;
        // The fields are named for their use, not for the layout ids. OpenPanna gives the result,
        // my_toolbar the divider, starline the arrow and drawer the badge.
        View view4 = itemView.findViewById(R.id.OpenPanna);
        this.resultText = (TextView) view4;
        View view5 = itemView.findViewById(R.id.market_status);
        this.statusText = (TextView) view5;
        View view6 = itemView.findViewById(R.id.icon);
        this.iconImage = (ImageView) view6;
        View view7 = itemView.findViewById(R.id.my_toolbar);
        this.divider = view7;
        View view8 = itemView.findViewById(R.id.starline);
        this.arrowImage = (ImageView) view8;
        View view9 = itemView.findViewById(R.id.drawer);
        // Each cast throws ClassCastException if the layout changes the view type behind that id.
        this.badgeText = (TextView) view9;
    }
}
