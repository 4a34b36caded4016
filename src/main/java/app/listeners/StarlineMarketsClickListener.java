/*
 * Dispatches clicks on the Starline markets screen by action code. Codes reload the markets or
 * open the notice, home, profile or chart menu screens, with the chart menu given starline as its
 * category. Any code not listed offers a dialog to pick one of the loaded markets. Codes 3 and 4
 * share the profile branch.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import kotlin.collections.CollectionsKt;
import app.market.MarketRow;

import com.rallanix.gamatkafff.Activity.ChartMenu;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.Notice;
import com.rallanix.gamatkafff.Activity.Profile;
import com.rallanix.gamatkafff.Activity.StarlineMarkets;
import com.rallanix.gamatkafff.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StarlineMarketsClickListener implements View.OnClickListener {
    public final int action;
    public final StarlineMarkets markets;

    public StarlineMarketsClickListener(StarlineMarkets markets, int action) {
        this.action = action;
        this.markets = markets;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        StarlineMarkets markets = this.markets;

        switch (action) {
            case 0:
                markets.loadMarkets();
                return;
            case 1:
                markets.startActivity(new Intent(markets, Notice.class));
                return;
            case 2:
                // An existing MainActivity is brought
                // forward and the activities above it are closed.
                markets.startActivity(new Intent(markets, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                return;
            case 3:
            case 4:
                markets.startActivity(new Intent(markets, Profile.class));
                return;
            case 5:
                markets.startActivity(new Intent(markets, ChartMenu.class).putExtra("category", "starline"));
                return;
            default:
                // With no markets loaded, a toast is shown instead of an empty dialog.
                if (markets.markets.isEmpty()) {
                    Toast.makeText(markets, R.string.no_data, Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(markets);
                alertDialogBuilder.setTitle(R.string.select_market);

                List list = markets.markets;
                // Market names are copied in list order, so item index i in the dialog matches
                // position i in markets.markets, as long as that list is not replaced while the
                // dialog is open.
                ArrayList marketNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    marketNames.add(((MarketRow) it.next()).name);
                }
                String[] marketNameItems = (String[]) marketNames.toArray(new String[0]);
                // Item taps go to MultiActionDialogClickListener with code 6, which receives the
                // screen itself rather than the name array.
                MultiActionDialogClickListener buttonListener = new MultiActionDialogClickListener(markets, 6);
                alertDialogBuilder.setItems(marketNameItems, buttonListener);
                // A null cancel listener means the button only closes the dialog.
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                alertDialogBuilder.show();
                return;
        }


    }
}
