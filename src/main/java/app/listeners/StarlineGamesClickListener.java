/*
 * Handles every button on the StarlineGames screen through one listener whose kind, fixed at
 * construction, picks the action. Game kinds go through play, which refreshes the activity's
 * digits and opens the chosen bet screen. That screen receives the slot's market and timing, the
 * game name, open_av "1" and a copy of the digits. The other kinds open account screens, the chart
 * for the current market or the starline play history.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rallanix.gamatkafff.Activity.Charts;
import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.Notice;
import com.rallanix.gamatkafff.Activity.PlayHistory;
import com.rallanix.gamatkafff.Activity.Profile;
import com.rallanix.gamatkafff.Activity.SingleBet;
import com.rallanix.gamatkafff.Activity.SpDpTp;
import com.rallanix.gamatkafff.Activity.SpMotor;
import com.rallanix.gamatkafff.Activity.StarlineGames;
import com.rallanix.gamatkafff.Activity.Wallet;
import com.rallanix.gamatkafff.Activity.Withdraw;

import java.util.ArrayList;

import app.lock.AppConfig;

/**
 * Starline slot screen. Kinds 0, 1 and 11-14 open a bet screen for the slot (market, timing and
 * game; the timing hides the open/close choice there): 0 single digit, 1/11/12 single, double and
 * triple patti, 13/14 SP and DP motor. Kinds 2-10 are the navigation buttons.
 */
public final class StarlineGamesClickListener implements View.OnClickListener {
    public final StarlineGames activity;
    public final int kind;

    public StarlineGamesClickListener(StarlineGames activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        StarlineGames activity = this.activity;
        switch (this.kind) {
            case 0:
                play(SingleBet.class, "single");
                return;
            case 1:
                play(SpDpTp.class, "singlepatti");
                return;
            case 11:
                play(SpDpTp.class, "doublepatti");
                return;
            case 12:
                play(SpDpTp.class, "triplepatti");
                return;
            case 13:
                play(SpMotor.class, "singlepatti");
                return;
            case 14:
                play(SpMotor.class, "doublepatti");
                return;
            case 2:
                // Back to the home screen already open.
                activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                return;
            case 3:
                activity.startActivity(new Intent(activity, Withdraw.class));
                return;
            case 4:
                activity.startActivity(new Intent(activity, DepositMoney.class));
                return;
            case 5:
                activity.startActivity(new Intent(activity, Profile.class));
                return;
            case 6:
                activity.startActivity(new Intent(activity, Notice.class));
                return;
            case 7:
                // The market is URL-encoded into the query, and a null market sends an empty
                // value. For example, "Day One" becomes market=Day%20One.
                activity.startActivity(new Intent(activity, Charts.class).putExtra("href",
                        AppConfig.baseUrl + "chart/getChart.php?market=" + Uri.encode(activity.market != null ? activity.market : "")));
                return;
            case 8:
                activity.startActivity(new Intent(activity, Wallet.class));
                return;
            case 9:
                activity.startActivity(new Intent(activity, PlayHistory.class).putExtra("type", "starline"));
                return;
            // Kind 10 and any undefined kind just finish this screen.
            default:
                activity.finish();
        }
    }

    private void play(Class<?> screen, String game) {
        StarlineGames activity = this.activity;
        // loadDigits runs before the intent is built, so the copied list holds whatever it leaves
        // in activity.digits.
        activity.loadDigits();
        // The digits are copied into a new ArrayList, so later changes to activity.digits do not
        // reach the extra the bet screen receives.
        activity.startActivity(new Intent(activity, screen)
                .putExtra("market", activity.market)
                .putExtra("timing", activity.timing)
                .putExtra("game", game)
                .putExtra("open_av", "1")
                .putStringArrayListExtra("list", new ArrayList<String>(activity.digits)));
    }
}
