/*
 * Dispatches clicks on the GaliRates screen by type: 0 closes the screen, 1 opens Notice on top of
 * it, and any other value reloads the rates in place, keeping the screen open.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.rallanix.gamatkafff.Activity.GaliRates;
import com.rallanix.gamatkafff.Activity.Notice;

public final class GaliRatesClickListener implements View.OnClickListener {
    public final int type;
    public final GaliRates activity;

    public GaliRatesClickListener(GaliRates galiRates, int type) {
        this.type = type;
        this.activity = galiRates;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.startActivity(new Intent(this.activity, Notice.class));
                return;
            default:
                this.activity.loadRates();
                return;
        }
    }
}
