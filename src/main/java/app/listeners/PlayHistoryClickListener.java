/*
 * Routes PlayHistory clicks by type: closing the screen, reloading history, picking a start date,
 * forwarding to the submit view, or, for any other type, choosing a bet type from a single-choice
 * list.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.rallanix.gamatkafff.Activity.PlayHistory;
import com.rallanix.gamatkafff.R;

import java.util.ArrayList;
import java.util.Calendar;

import androidx.appcompat.app.AlertDialog;
import kotlin.collections.CollectionsKt;

public final class PlayHistoryClickListener implements View.OnClickListener {
    public final int type;
    public final PlayHistory activity;

    public PlayHistoryClickListener(int type, PlayHistory playHistory) {
        this.type = type;
        this.activity = playHistory;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.loadHistory();
                return;
            case 2:
                PlayHistory playHistory = this.activity;
                DatePickerListener datePickerListener = new DatePickerListener(playHistory, 0);
                Calendar fromCalendar = playHistory.fromCalendar;
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the zero-based
                // month is what DatePickerDialog expects, and the picked date comes back through
                // DatePickerListener type 0.
                int year = fromCalendar.get(1);
                int month = fromCalendar.get(2);
                int day = fromCalendar.get(5);
                new DatePickerDialog(playHistory, datePickerListener, year, month, day).show();
                return;
            case 3:
                // Repeats whatever the submit view does on click rather than loading directly.
                this.activity.findViewById(R.id.submit).performClick();
                return;
            default:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
                alertDialogBuilder.setTitle(R.string.select_bet_type);
                Iterable iterable = (Iterable) this.activity.typeLabelIds;
                int collectionSize = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                ArrayList labels = new ArrayList<>(collectionSize);
                // Labels are built in the order of typeLabelIds, and the chosen position is later
                // read as an index into types, so both lists must line up entry for entry.
                for (Number labelId : (Iterable<Number>) iterable) {
                    labels.add(this.activity.getString(labelId.intValue()));
                }
                CharSequence[] charSequenceArr = (CharSequence[]) labels.toArray(new String[0]);
                // When betType is not in types, indexOf gives -1 and no item starts checked.
                int checkedIndex = this.activity.types.indexOf(this.activity.betType);
                MultiActionDialogClickListener listener = new MultiActionDialogClickListener(this.activity, 3);
                // single-choice list of bet types
                alertDialogBuilder.setSingleChoiceItems(charSequenceArr, checkedIndex, listener);
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                alertDialogBuilder.show();
                return;
        }
    }
}
