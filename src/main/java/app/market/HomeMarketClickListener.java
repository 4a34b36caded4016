/*
 * Turns a tap on a market card into a new screen. Kind 0 starts Charts with a chart URL built from
 * the market name. Any other kind starts Games with the market's flags and timing, but only when
 * the adapter marks play as allowed. All data is read from the adapter at click time, using its
 * context and the position fixed when the listener was made.
 */
package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.rallanix.gamatkafff.Activity.Charts;
import com.rallanix.gamatkafff.Activity.Games;
import com.rallanix.gamatkafff.R;

import app.lock.AppConfig;

/**
 * Handles a tap on one market row. kind picks the target screen, and position indexes the
 * adapter's parallel lists.
 */
public final class HomeMarketClickListener implements View.OnClickListener {
    public final HomeMarketAdapter adapter;
    /**
     * Index into the adapter's lists as of the bind that created this listener; each bind creates
     * a fresh listener.
     */
    public final int position;
    public final int kind;

    public HomeMarketClickListener(HomeMarketAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // kind 0 opens the market's chart, any other kind opens its games
        switch (kind) {
            case 0: {
                // adapter.context is set by onBindViewHolder, which also creates this listener, so
                // it is filled in before any click.
                HomeMarketAdapter adapter = this.adapter;
                // FLAG_ACTIVITY_NEW_TASK lets the adapter's context start the chart even when it
                // is not an Activity. The market name is URI-encoded so spaces or ampersands keep
                // the query string intact.
                adapter.context.startActivity(new Intent(adapter.context, Charts.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("href", AppConfig.baseUrl + "chart2/" + "getChart.php?market=" + Uri.encode((String) adapter.market.get(position))));
                break;
            }
            default: {
                HomeMarketAdapter adapter = this.adapter;
                boolean canPlay = false;
                // Games opens only when the adapter marks play as allowed. Otherwise only the
                // balance toast shows.
                if (adapter.allowed) {
                    canPlay = true;
                } else {
                    // The toast is the only feedback; canPlay stays false, so no screen starts.
                    Toast.makeText(adapter.context, R.string.check_balance, Toast.LENGTH_SHORT).show();
                }
                Context context = adapter.context;
                // isOpen and isClose go to Games as the same "1"/"0" strings the adapter holds.
                if (canPlay) {
                    // All five lists must hold at least position+1 entries, or get throws. timing
                    // joins start and end, e.g. "10:00" and "11:00" give "10:00-11:00".
                    context.startActivity(new Intent(context, Games.class)
                            .putExtra("market", (String) adapter.market.get(position))
                            .putExtra("is_open", (String) adapter.isOpen.get(position))
                            .putExtra("is_close", (String) adapter.isClose.get(position))
                            .putExtra("timing", (String) adapter.openTime.get(position) + "-" + (String) adapter.closeTime.get(position)));
                }
                break;
            }
        }
    }
}
