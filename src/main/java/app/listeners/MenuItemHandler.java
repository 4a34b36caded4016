/*
 * Handles popup-menu selections for two host screens, with the branch picked by the kind set at
 * construction. Kind 0 treats the host as DelhiJodiMarkets and maps item ids 1 to 4 to home,
 * rates, bid history and charts. Any other kind treats it as StarlineTimings and either shows the
 * selected time in a dialog or opens the starline play history.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import com.rallanix.gamatkafff.Activity.ChartMenu;
import com.rallanix.gamatkafff.Activity.DelhiJodiMarkets;
import com.rallanix.gamatkafff.Activity.GaliRates;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.PlayHistory;
import com.rallanix.gamatkafff.Activity.StarlineTimings;
import com.rallanix.gamatkafff.R;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Overflow-menu handler. Switch on {@code kind}:
 * 0 = DelhiJodiMarkets,
 * other = StarlineTimings.
 */
public final class MenuItemHandler implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final AppCompatActivity host;

    public MenuItemHandler(AppCompatActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
        case 0: {
            // The cast throws ClassCastException unless the host is a DelhiJodiMarkets, so kind 0
            // must only be paired with that screen, as DelhiJodiClickHandler does.
            DelhiJodiMarkets markets = (DelhiJodiMarkets) host;

            switch (item.getItemId()) {
            case 1:
                // CLEAR_TOP drops activities stacked above an existing MainActivity, and finishing
                // this screen removes it from the back stack as well.
                markets.startActivity(new Intent(markets, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                markets.finish();
                break;
            case 2:
                markets.startActivity(new Intent(markets, GaliRates.class));
                break;
            case 3:
                markets.startActivity(new Intent(markets, PlayHistory.class).putExtra("type", "delhi"));
                break;
            case 4:
                markets.startActivity(new Intent(markets, ChartMenu.class).putExtra("category", "gali"));
                break;
            }
            // Ids outside 1 to 4 match no case but are still reported as handled.
            return true;
        }
        default: {
            StarlineTimings timings = (StarlineTimings) host;
            if (item.getItemId() == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(timings);
                builder.setTitle(R.string.set_time);
                String message = timings.selectedTime;
                // selectedTime must be non-null here; an empty value falls back to the select_time
                // prompt string.
                if (message.length() == 0) {
                    message = timings.getString(R.string.select_time);
                }
                // The message is written straight into the dialog parameters.
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, null);
                builder.show();
            } else {
                timings.startActivity(new Intent(timings, PlayHistory.class).putExtra("type", "starline"));
            }
            return true;
        }
        }
    }
}
