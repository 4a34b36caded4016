/*
 * Handles a click on the Charts screen by its fixed mode: mode 0 closes the screen, and any other
 * mode calls loadPage to load the page again.
 */
package app.listeners;

import android.view.View;

import com.rallanix.gamatkafff.Activity.Charts;

public final class ChartsClickListener implements View.OnClickListener {
    public final Charts charts;
    public final int mode;

    public ChartsClickListener(Charts charts, int mode) {
        this.mode = mode;
        this.charts = charts;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Charts charts = this.charts;

        switch (mode) {
            case 0: {
                charts.finish();
                break;
            }
            default: {
                charts.loadPage();
            }
        }
    }
}
