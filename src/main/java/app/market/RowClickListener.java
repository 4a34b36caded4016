/*
 * Starts a screen when a starline market row is tapped. Depending on mode, it opens either the
 * timings screen, with the market name as the "market" extra, or the Charts screen pointed at that
 * market's chart page.
 */
package app.market;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.lock.AppConfig;

import com.rallanix.gamatkafff.Activity.Charts;
import com.rallanix.gamatkafff.Activity.StarlineTimings;

public final class RowClickListener implements View.OnClickListener {

    // 0: open the market's timings, 1: open the chart
    public final int mode;
    public final View itemView;
    public final MarketRow marketRow;

    public RowClickListener(View view, MarketRow marketRow, int mode) {
        this.mode = mode;
        this.itemView = view;
        this.marketRow = marketRow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                View timingsSource = this.itemView;
                timingsSource.getContext().startActivity(
                        new Intent(timingsSource.getContext(), StarlineTimings.class).putExtra("market", this.marketRow.name));
                return;

            // Any mode other than 0 lands here. The name is percent-encoded before it is added to
            // the chart URL built from AppConfig.baseUrl.
            default:
                View chartSource = this.itemView;
                chartSource.getContext().startActivity(new Intent(
                        chartSource.getContext(),
                        Charts.class
                ).putExtra("href", AppConfig.baseUrl + "chart/getChart.php?market=" + Uri.encode(this.marketRow.name)));
        }
    }
}
