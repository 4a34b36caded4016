/*
 * Dispatches clicks on the Starline timings screen by action code. Codes 2 and 4 move the screen's
 * shared calendar one day back or forward, then reload timings after the switch; every other code
 * returns inside the switch. Other codes open the chart page for the market, pick an open slot
 * from a dialog, show an account popup, pick a date, reload, go back to markets, open profile, or
 * open the notice screen.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import kotlin.collections.CollectionsKt;
import app.lock.AppConfig;
import app.market.Slot;

import com.rallanix.gamatkafff.Activity.Charts;
import com.rallanix.gamatkafff.Activity.Notice;
import com.rallanix.gamatkafff.Activity.Profile;
import com.rallanix.gamatkafff.Activity.StarlineMarkets;
import com.rallanix.gamatkafff.Activity.StarlineTimings;
import com.rallanix.gamatkafff.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class StarlineTimingsClickListener implements View.OnClickListener {
    public final int action;
    public final StarlineTimings timings;

    public StarlineTimingsClickListener(int action, StarlineTimings timings) {
        this.action = action;
        this.timings = timings;
    }

    @Override
    public final void onClick(View view) {
        // Only the day-step cases 2 and 4 set this; every other branch returns before it is read.
        int dayStep;
        int action = this.action;
        final StarlineTimings starlineTimings = this.timings;
        switch (action) {
            case 0:
                // The market name is URL-encoded, so spaces or ampersands cannot break the query
                // string; for example, A B becomes market=A%20B.
                starlineTimings.startActivity(new Intent(starlineTimings, Charts.class).putExtra("href", AppConfig.baseUrl + "chart/getChart.php?market=" + Uri.encode(starlineTimings.marketName)));
                return;
            case 1:
                Iterable iterable = starlineTimings.timings;
                // Only slots flagged open are offered. Closed ones are left out of both the labels
                // and the list handed to the item listener.
                final ArrayList openSlots = new ArrayList();
                for (Object slot : iterable) {
                    if (((Slot) slot).open) {
                        openSlots.add(slot);
                    }
                }
                // If no slot is open, a toast replaces the dialog.
                if (openSlots.isEmpty()) {
                    Toast.makeText(starlineTimings, R.string.no_active_timings, Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(starlineTimings);
                alertDialogBuilder.setTitle(R.string.select_starline_time);

                ArrayList openTimes = new ArrayList(CollectionsKt.collectionSizeOrDefault(openSlots, 10));
                for (Object openSlot : openSlots) {
                    openTimes.add(((Slot) openSlot).time);
                }
                String[] timeLabels = (String[]) openTimes.toArray(new String[0]);
                // The filtered list is passed on, so the tapped index resolves against the same
                // order as timeLabels.
                DialogItemClickListener dialogItemClickListener = new DialogItemClickListener(starlineTimings, openSlots, 0);
                alertDialogBuilder.setItems(timeLabels, dialogItemClickListener);
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                alertDialogBuilder.show();
                return;
            case 2:
                dayStep = -1;
                break;
            case 3:
                // The popup anchors to the tapped view. Item ids 1 (change password) and 2
                // (logout) are what MenuItemHandler code 1 receives through the tapped item, and
                // the order values 0 and 1 fix their display order.
                PopupMenu popupMenu = new PopupMenu(starlineTimings, view);
                popupMenu.getMenu().add(0, 1, 0, R.string.change_password);
                popupMenu.getMenu().add(0, 2, 1, R.string.logout);
                popupMenu.setOnMenuItemClickListener(new MenuItemHandler(starlineTimings, 1));
                popupMenu.show();
                return;
            case 4:
                dayStep = 1;
                break;
            case 5:
                StarlineTimings target = starlineTimings;
                DatePickerListener datePickerListener = new DatePickerListener(target, 1);
                Calendar calendar = target.calendar;
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH is
                // zero-based, as DatePickerDialog expects, so the picker opens on the screen's
                // current date.
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);
                new DatePickerDialog(target, datePickerListener, year, month, day).show();
                return;
            case 6:
                starlineTimings.loadTimings();
                return;
            // Codes 6 and 7 behave the same: both reload the timings.
            case 7:
                starlineTimings.loadTimings();
                return;
            case 8:
                // CLEAR_TOP brings an existing markets screen forward and closes those above it.
                // Finish also closes this screen when no markets screen was below it.
                starlineTimings.startActivity(new Intent(starlineTimings, StarlineMarkets.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                starlineTimings.finish();
                return;
            case 9:
                starlineTimings.startActivity(new Intent(starlineTimings, Profile.class));
                return;
            default:
                starlineTimings.startActivity(new Intent(starlineTimings, Notice.class));
                return;
        }
        // Calendar.add on field 5, DAY_OF_MONTH, rolls over month and year; for example, stepping
        // +1 from a month's last day gives the next month's first. The reload then fetches timings
        // for the new date.
        Calendar calendar2 = starlineTimings.calendar;
        calendar2.add(5, dayStep);
        starlineTimings.loadTimings();


    }
}
