/*
 * Renders a list of JSON history records in a RecyclerView, in one of two layouts chosen by mode.
 * Mode 0 inflates a play-history row and fills its separate fields, while any other mode builds a
 * padded TextView in code and writes four lines into it. The same mode drives both
 * onCreateViewHolder and onBindViewHolder, so each holder is always the type that binding casts it
 * to. The host activity must be PlayHistory in mode 0 and WinningHistory otherwise, because both
 * paths cast it.
 */
package app.listeners

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rallanix.gamatkafff.Activity.PlayHistory
import com.rallanix.gamatkafff.Activity.WinningHistory
import com.rallanix.gamatkafff.R
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

/**
 * items is untyped, and each element is cast to JSONObject when it is bound, so any other element
 * type throws ClassCastException at bind time.
 */
class HistoryAdapter(
    private val activity: AppCompatActivity,
    private val items: List<*>,
    private val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The count is items.size in every mode.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (mode) {
            0 -> SimpleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_play_history_item, parent, false)
            )

            else -> {
                val history = activity as WinningHistory
                val density = history.resources.displayMetrics.density
                val text = TextView(history)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                // Margin and padding are given in dp and converted to pixels, and toInt truncates,
                // so at density 1.5 the 12dp margin becomes 18px and the 16dp padding becomes
                // 24px.
                params.bottomMargin = (12 * density).toInt()
                text.layoutParams = params
                val padding = (16 * density).toInt()
                text.setPadding(padding, padding, padding, padding)
                text.setBackgroundResource(R.drawable.bg_white_rounded)
                text.setTextColor(Color.rgb(17, 17, 17))
                text.textSize = 17f
                GameViewHolder(text)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                holder as SimpleViewHolder
                val jsonObject = items[position] as JSONObject
                val view = holder.itemView
                val playHistory = activity as PlayHistory
                (view.findViewById<View?>(R.id.txt_market) as TextView).text = jsonObject.optString("market")
                val textView = view.findViewById<TextView>(R.id.txt_status)
                // Only the exact value "settled" shows the settled label; any other status,
                // including a missing key where optString yields an empty string, shows pending.
                textView.setText(
                    if (jsonObject.optString("status") == "settled") R.string.status_settled else R.string.status_pending
                )
                val parts = listOf<String?>(
                    jsonObject.optString("game_label"),
                    jsonObject.optString("session"),
                    jsonObject.optString("date")
                )
                // Blank fields are dropped before joining so no empty segments appear; with
                // game_label "Jodi", session "Open" and a blank date, the meta line reads "Jodi  |
                // Open".
                val nonBlankParts: MutableList<String?> = ArrayList<String?>()
                for (part in parts) {
                    if (!part!!.isBlank()) {
                        nonBlankParts.add(part)
                    }
                }
                (view.findViewById<View?>(R.id.txt_meta) as TextView).text =
                    nonBlankParts.joinToString("  |  ")
                (view.findViewById<View?>(R.id.txt_bid) as TextView).text =
                    PlayHistory.styleTitle(
                        playHistory.getString(
                            R.string.bid_no
                        ), jsonObject.optString("number")
                    )
                (view.findViewById<View?>(R.id.txt_points) as TextView).text =
                    PlayHistory.styleTitle(
                        playHistory.getString(
                            R.string.points
                        ), jsonObject.optString("amount")
                    )
            }

            else -> {
                holder as GameViewHolder
                val jsonObject = items[position] as JSONObject
                var title = jsonObject.optString("market")
                // A blank market falls back to the remark for the title, so in that case the
                // remark appears on both the first and the last of the four lines.
                if (title.isBlank()) {
                    title = jsonObject.optString("remark")
                }
                (holder.itemView as TextView).text = (title + "\n" + jsonObject.optString("amount") + "\n" + jsonObject.optString("date") + "\n" + jsonObject.optString("remark"))
            }
        }
    }
}
