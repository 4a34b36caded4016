/*
 * Applies a date chosen in a DatePickerDialog to one of two screens and reloads that screen's
 * data; type 0 targets PlayHistory and any other value targets StarlineTimings, so the activity
 * passed in must match the type or the cast fails.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.rallanix.gamatkafff.Activity.PlayHistory;
import com.rallanix.gamatkafff.Activity.StarlineTimings;

import androidx.appcompat.app.AppCompatActivity;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final int type;
    public final AppCompatActivity target;

    public DatePickerListener(AppCompatActivity baseActivity, int type) {
        this.type = type;
        this.target = baseActivity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        switch (this.type) {
            case 0:
                PlayHistory playHistory = (PlayHistory) this.target;
                playHistory.fromCalendar.set(year, month, day);
                // Copying the from instant into toCalendar makes the range start and end on the
                // same picked day; month arrives zero-based from the picker, as Calendar.set
                // expects.
                playHistory.toCalendar.setTimeInMillis(playHistory.fromCalendar.getTimeInMillis());
                playHistory.loadHistory();
                return;
            default:
                StarlineTimings starlineTimings = (StarlineTimings) this.target;
                starlineTimings.calendar.set(year, month, day);
                starlineTimings.loadTimings();
                return;
        }
    }
}
