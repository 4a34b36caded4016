/*
 * Routes clicks on the DelhiGames screen by index: 0 opens Notice, 1 closes the screen, 2 and 3
 * open SingleBet for a single bet on the right or left side, and any other index opens SingleBet
 * in jodi mode. Each SingleBet launch sends the activity's shared digits list as the list extra.
 * The list is refilled just before the intent is built: by populateDigits for single bets, or here
 * with two-digit numbers for jodi.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.rallanix.gamatkafff.Activity.DelhiGames;
import com.rallanix.gamatkafff.Activity.Notice;
import com.rallanix.gamatkafff.Activity.SingleBet;

import java.util.ArrayList;
import java.util.Arrays;

public final class DelhiGamesClickListener implements View.OnClickListener {
    public final int index;
    public final DelhiGames games;

    public DelhiGamesClickListener(DelhiGames delhiGames, int index) {
        this.index = index;
        this.games = delhiGames;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        DelhiGames delhiGames = games;
        switch (index) {
            case 0: {
                delhiGames.startActivity(new Intent(delhiGames, Notice.class));
                return;
            }
            case 1: {
                delhiGames.finish();
                return;
            }
            case 2: {
                // populateDigits has to run first because the digits list is read when the extras
                // are attached.
                delhiGames.populateDigits();
                delhiGames.startActivity(new Intent(delhiGames, SingleBet.class).putExtra("market", delhiGames.marketName).putStringArrayListExtra("list", delhiGames.digits).putExtra("game", "single").putExtra("open_av", "1").putExtra("gali_side", "right"));
                return;
            }
            case 3: {
                delhiGames.populateDigits();
                // Unlike case 2, this branch attaches the list through putExtra rather than
                // putStringArrayListExtra and also adds FLAG_ACTIVITY_NEW_TASK.
                delhiGames.startActivity(new Intent(delhiGames, SingleBet.class).putExtra("market", delhiGames.marketName).putExtra("list", delhiGames.digits).putExtra("game", "single").putExtra("open_av", "1").putExtra("gali_side", "left").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            default: {
                // Jodi numbers 00 to 99
                ArrayList jodiNumbers = delhiGames.digits;
                // Clearing first drops whatever populateDigits left behind, so the list ends with
                // exactly 100 entries.
                jodiNumbers.clear();
                int number = 0;
                while (number < 100) {
                    // %02d pads to two digits, so 0 becomes 00, 7 becomes 07, and 99 stays 99.
                    jodiNumbers.add(String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(number)}, 1)));
                    number++;
                }
                delhiGames.startActivity(new Intent(delhiGames, SingleBet.class).putExtra("market", delhiGames.marketName).putExtra("list", delhiGames.digits).putExtra("game", "jodi").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
    }
}
