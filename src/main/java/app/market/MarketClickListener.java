/*
 * Handles taps on a market row. One mode opens the market's chart page in the Charts screen. The
 * other opens the market's games if the market is open, and otherwise shows a short closed
 * message. The mode comes from which constructor is used, and the two differ only in parameter
 * order.
 */
package app.market;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.lock.AppConfig;

import com.rallanix.gamatkafff.Activity.Charts;
import com.rallanix.gamatkafff.Activity.DelhiGames;
import com.rallanix.gamatkafff.R;

public final class MarketClickListener implements View.OnClickListener {

    // 0: open the chart, 1: open the market's games
    public final int mode;

    public final View itemView;

    public final Market market;

    public MarketClickListener(View view, Market market) {
        mode = 0;

        this.itemView = view;
        this.market = market;
    }

    public MarketClickListener(Market market, View view) {
        this.mode = 1;
        this.market = market;
        this.itemView = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:

                View target = this.itemView;
                // The market name is percent-encoded, so "Delhi Bazar" becomes "Delhi%20Bazar" in
                // the query string.
                target.getContext().startActivity(
                        new Intent(target.getContext(), Charts.class)
                                .putExtra("href", AppConfig.baseUrl + "chart2/getChart.php?market="
                                        + Uri.encode(market.name)));

                return;

            default:
                // isOpen is read when the tap happens, from the same Market object that was bound
                // to the row.
                if (this.market.isOpen) {
                    this.itemView.getContext().startActivity(new Intent(this.itemView.getContext(), DelhiGames.class)
                            .putExtra("market", this.market.name).putExtra("timing", this.market.closing)
                            .putExtra("opening", this.market.opening));
                } else {
                    Toast.makeText(this.itemView.getContext(), R.string.closed, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
