/*
 * Handles clicks on the game history selection screen, with mode choosing the action: close the
 * screen, pick the start date of a range, return to MainActivity, open the profile, or, for any
 * other mode, scroll the page back to the top.
 */
package app.listeners

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.ScrollView
import com.rallanix.gamatkafff.Activity.GameHistorySelection
import com.rallanix.gamatkafff.Activity.MainActivity
import com.rallanix.gamatkafff.Activity.Profile
import com.rallanix.gamatkafff.R
import java.util.Calendar

class SelectionClickListener(
    private val selection: GameHistorySelection,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                selection.finish()
            }
            1 -> {
                // The start-date picker works on a copy; the range is only applied once the end date is chosen
                val fromCalendar = selection.fromCalendar
                // The picker opens on the current start date; month is zero-based in both Calendar
                // and DatePickerDialog, so the value passes through unchanged.
                val picker = DatePickerDialog(
                    selection,
                    DateRangePickerListener(
                        fromCalendar.clone() as Calendar,
                        selection,
                    ),
                    fromCalendar.get(Calendar.YEAR),
                    fromCalendar.get(Calendar.MONTH),
                    fromCalendar.get(Calendar.DAY_OF_MONTH),
                )
                picker.setTitle(R.string.pick_from_date)
                picker.show()
            }
            2 -> {
                // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
                // finish then closes this screen as well.
                selection.startActivity(
                    Intent(selection, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                )
                selection.finish()
            }
            3 -> {
                selection.startActivity(
                    Intent(selection, Profile::class.java),
                )
            }
            else -> {
                selection.findViewById<ScrollView>(R.id.scrollRoot)
                    .smoothScrollTo(0, 0)
            }
        }
    }

}
