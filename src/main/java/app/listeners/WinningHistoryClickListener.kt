/*
 * Routes taps on the winning-history screen by action code: 0 closes it, 1 opens the notice
 * screen, 2 starts picking a date range, and any other code reloads the history.
 */
package app.listeners

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import com.rallanix.gamatkafff.Activity.Notice
import com.rallanix.gamatkafff.Activity.WinningHistory
import com.rallanix.gamatkafff.R
import java.util.Calendar

class WinningHistoryClickListener(
    private val action: Int,
    private val history: WinningHistory,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                history.finish()
            }
            1 -> {
                history.startActivity(Intent(history, Notice::class.java))
            }
            2 -> {
                // The picker opens on fromDate's year, month and day (Calendar fields 1, 2 and 5).
                // It is given a clone, so fromDate stays unchanged until a valid range is
                // confirmed.
                val calendar = history.fromDate
                DatePickerDialog(
                    history,
                    WinningHistoryDateListener(
                        calendar.clone() as Calendar,
                        history
                    ),
                    calendar[1],
                    calendar[2],
                    calendar[5]
                ).apply { setTitle(R.string.wh_select_start) }.show()
            }
            else -> {
                history.loadHistory()
            }
        }
    }
}
