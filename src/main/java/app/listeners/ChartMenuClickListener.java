/*
 * Dispatches a click on the chart menu screen by the action code fixed at construction. Code 0
 * closes the screen, 1 opens the notice screen, and any other value reloads the chart list.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.rallanix.gamatkafff.Activity.ChartMenu;
import com.rallanix.gamatkafff.Activity.Notice;

public final class ChartMenuClickListener implements View.OnClickListener {
    public final int action;
    public final ChartMenu menu;

    public ChartMenuClickListener(ChartMenu menu, int action) {
        this.action = action;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ChartMenu chartMenu = this.menu;

        // Any code not listed, negatives included, falls to the reload branch, so a wrong code
        // refetches charts instead of failing.
        switch (action) {
            case 0:
                chartMenu.finish();
                return;
            case 1:
                chartMenu.startActivity(new Intent(chartMenu, Notice.class));
                return;
            default:
                chartMenu.fetchCharts();
                return;
        }


    }
}
