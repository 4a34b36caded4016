/*
 * Chains two DatePickerDialogs over one Calendar. The start picker's listener writes the chosen
 * day into that calendar and hands the same object to a new end-picker listener, so the second
 * step sees the start date without GameHistorySelection holding it. The end date is built on a
 * copy of selection.toCalendar. Only a range whose end is not before its start is copied into the
 * selection's calendars, and loadHistory then runs.
 */
package app.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.rallanix.gamatkafff.Activity.GameHistorySelection
import com.rallanix.gamatkafff.R
import java.util.Calendar

/**
 * Two-step range chooser. Mode 0 takes the start date and opens the end picker, and mode 1 checks
 * the range and applies it to the screen.
 */
class DateRangePickerListener private constructor(
    private val mode: Int,
    private val selection: GameHistorySelection,
    private val calendar: Calendar,
) : DatePickerDialog.OnDateSetListener {

    // Start-date picked: calendar holds the new start date
    constructor(calendar: Calendar, selection: GameHistorySelection) : this(0, selection, calendar)

    // End-date picked: calendar holds the chosen start date
    constructor(selection: GameHistorySelection, calendar: Calendar) : this(1, selection, calendar)

    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        when (mode) {
            0 -> {
                // Only the date changes here; the calendar keeps its time of day. The month is
                // zero-based, as the picker delivers it.
                calendar.set(year, month, day)
                val toCalendar = selection.toCalendar
                // The end picker opens on the current end date, not on the newly chosen start
                // date.
                val picker = DatePickerDialog(
                    selection,
                    DateRangePickerListener(
                        selection,
                        calendar,
                    ),
                    toCalendar.get(Calendar.YEAR),
                    toCalendar.get(Calendar.MONTH),
                    toCalendar.get(Calendar.DAY_OF_MONTH),
                )
                picker.setTitle(R.string.pick_to_date)
                val minimum = calendar.clone() as Calendar
                // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing them
                // puts the minimum at midnight of the start day, so that day itself stays
                // selectable.
                minimum.set(11, 0)
                minimum.set(12, 0)
                minimum.set(13, 0)
                minimum.set(14, 0)
                // Days before the start are greyed out in the picker. Mode 1 still compares the
                // two dates itself.
                picker.getDatePicker().setMinDate(minimum.getTimeInMillis())
                picker.show()
            }
            else -> {
                // The clone keeps toCalendar's time of day and leaves it unchanged if the range is
                // rejected.
                val toDate = selection.toCalendar.clone() as Calendar
                toDate.set(year, month, day)
                // Zero-padded year-month-day strings sort in date order, so string comparison
                // works and a same-day range passes.
                val to = selection.formatDate("yyyy-MM-dd", toDate)
                val from = selection.formatDate("yyyy-MM-dd", calendar)
                // Apply the range only when the end date is not before the start date
                if (to.compareTo(from) >= 0) {
                    // Both calendars are updated before loadHistory so it reads the new range.
                    selection.fromCalendar.setTimeInMillis(calendar.getTimeInMillis())
                    selection.toCalendar.setTimeInMillis(toDate.getTimeInMillis())
                    // Reached only for an accepted range. A rejected one shows no message, and the
                    // previous range stays in place.
                    selection.loadHistory()
                }
            }
        }
    }
}
