/*
 * Routes clicks on the game-rates screen by an action code fixed at construction: 0 closes the
 * activity, 1 opens the Notice activity, and any other value calls loadRates on it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.rallanix.gamatkafff.Activity.GameRates;
import com.rallanix.gamatkafff.Activity.Notice;

public final class GameRatesClickListener implements View.OnClickListener {

    private final int action;
    private final GameRates rates;

    public GameRatesClickListener(GameRates rates, int action) {
        this.action = action;
        this.rates = rates;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                GameRates gameRates = rates;
                gameRates.finish();
                return;
            case 1:
                GameRates gameRates2 = rates;
                gameRates2.startActivity(new Intent(gameRates2, Notice.class));
                return;
            // Any code other than 0 or 1 ends here, so 2 and 5 both call loadRates.
            default:
                GameRates gameRates3 = rates;
                gameRates3.loadRates();
        }
    }
}
