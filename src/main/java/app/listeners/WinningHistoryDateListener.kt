/*
 * Runs the two-step choice of a date range for the winning history. The start-date listener opens
 * an end-date picker, and the end-date listener writes both dates back to WinningHistory and
 * reloads it.
 */
package app.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.rallanix.gamatkafff.Activity.WinningHistory
import com.rallanix.gamatkafff.R
import java.util.Calendar

// Mode 0 takes the start date and opens the end-date picker; mode 1 applies the chosen range.
class WinningHistoryDateListener private constructor(
    private val mode: Int,
    private val history: WinningHistory,
    private val calendar: Calendar,
) : DatePickerDialog.OnDateSetListener {

    /**
     * The two constructors differ only in parameter order: (history, calendar) makes an end-date
     * listener and (calendar, history) makes a start-date listener.
     */
    constructor(
        history: WinningHistory,
        calendar: Calendar,
    ) : this(1, history, calendar)

    constructor(
        calendar: Calendar,
        history: WinningHistory,
    ) : this(0, history, calendar)

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        when (mode) {
            0 -> {
                // The picked start goes into the cloned calendar, which is then handed to the
                // end-date listener.
                calendar.set(year, monthOfYear, dayOfMonth)
                val toDateDialog = DatePickerDialog(
                    history,
                    WinningHistoryDateListener(
                        history,
                        calendar
                    ),
                    history.toDate[1],
                    history.toDate[2],
                    history.toDate[5]
                )
                toDateDialog.setTitle(R.string.wh_select_end)
                // The minimum is the start day at midnight, with hour, minute, second and
                // millisecond (fields 11 to 14) cleared. Days before the start cannot be picked,
                // while the start day itself stays selectable.
                val minCalendar = calendar.clone() as Calendar
                minCalendar[11] = 0
                minCalendar[12] = 0
                minCalendar[13] = 0
                minCalendar[14] = 0
                toDateDialog.datePicker.minDate = minCalendar.timeInMillis
                toDateDialog.show()
            }
            else -> {
                val toDate = history.toDate.clone() as Calendar
                toDate.set(year, monthOfYear, dayOfMonth)
                val newToDate = history.formatDate("yyyy-MM-dd", toDate)
                val oldToDate = history.formatDate("yyyy-MM-dd", calendar)
                // Both days are formatted with the same pattern and compared as strings. An end on
                // the same day as the start is accepted, and a rejected range changes nothing.
                if (newToDate.compareTo(oldToDate) >= 0) {
                    history.fromDate.timeInMillis = calendar.timeInMillis
                    history.toDate.timeInMillis = toDate.timeInMillis
                    history.loadHistory()
                }
            }
        }
    }
}
