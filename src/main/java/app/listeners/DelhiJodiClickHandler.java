/*
 * Routes clicks on the DelhiJodiMarkets screen using the kind set at construction. Kind 0 reloads
 * the markets and kind 1 opens Notice. Any other kind shows a four-item popup anchored to the
 * clicked view, and MenuItemHandler kind 0 handles its selections.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.rallanix.gamatkafff.Activity.DelhiJodiMarkets;
import com.rallanix.gamatkafff.Activity.Notice;
import com.rallanix.gamatkafff.R;

/**
 * Click handler for {@link DelhiJodiMarkets}'s views. Switch on {@code kind}:
 * 0 = reload markets, 1 = notice, other = overflow menu.
 */
public final class DelhiJodiClickHandler implements View.OnClickListener {
    public final DelhiJodiMarkets markets;
    public final int kind;

    public DelhiJodiClickHandler(DelhiJodiMarkets markets, int kind) {
        this.markets = markets;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
        case 0:
            markets.loadMarkets();
            return;
        case 1:
            markets.startActivity(new Intent(markets, Notice.class));
            return;
        default:
            // Item ids 1 to 4 set below are the ids that MenuItemHandler kind 0 switches on, so
            // renumbering them means changing that switch as well.
            PopupMenu popup = new PopupMenu(markets, v);
            popup.getMenu().add(0, 1, 0, R.string.back);
            popup.getMenu().add(0, 2, 1, R.string.set_time);
            popup.getMenu().add(0, 3, 2, R.string.bid_history);
            popup.getMenu().add(0, 4, 3, R.string.chart);
            popup.setOnMenuItemClickListener(new MenuItemHandler(markets, 0));
            popup.show();
            return;
        }
    }
}
