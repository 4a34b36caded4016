/*
 * Receives a winning-history reply and acts only if the callback's id still equals the activity's
 * requestCounter. A nosession reply shows the session-expired state. Otherwise each object in the
 * data array becomes a row for a HistoryAdapter, and either the list or the empty view is shown
 * depending on whether any rows exist. Any network or parse failure shows the load-error state,
 * again only for the current request.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.WinningHistory;
import com.rallanix.gamatkafff.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.IntIterator;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class WinningHistoryCallback implements Response.Listener<String>, Response.ErrorListener {
    /**
     * This is the counter value this request was made with; once the activity's requestCounter
     * holds a different value, replies to this callback are dropped.
     */
    public final int requestId;
    public final WinningHistory history;

    public WinningHistoryCallback(int requestId, WinningHistory winningHistory) {
        this.requestId = requestId;
        this.history = winningHistory;
    }

    @Override
    public void onResponse(String response) {
        WinningHistory winningHistory = history;
        // Responses to outdated requests are ignored
        if (this.requestId == winningHistory.requestCounter) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.has("nosession")) {
                    winningHistory.showEmptyState(R.string.session_expired);
                    return;
                }
                // A missing data key or a non-object entry throws and is caught below as a load
                // error.
                JSONArray data = json.getJSONArray("data");
                kotlin.ranges.IntRange range = RangesKt.until(0, data.length());
                // The range size presizes the list; for example, three entries give a capacity of
                // 3.
                ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (iterator.hasNext()) {
                    rows.add(data.getJSONObject(((IntIterator) iterator).nextInt()));
                }
                RecyclerView recyclerView = (RecyclerView) winningHistory.findViewById(R.id.list);
                recyclerView.setAdapter(new HistoryAdapter(winningHistory, rows, 1));
                // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the list and the empty
                // view is shown.
                recyclerView.setVisibility(rows.isEmpty() ? 8 : 0);
                winningHistory.findViewById(R.id.wh_empty).setVisibility(!rows.isEmpty() ? 8 : 0);
                winningHistory.showEmptyState(null);
            } catch (Exception ex) {
                // Catching Exception covers failures while setting up the adapter and views as
                // well as JSON errors.
                winningHistory.showEmptyState(R.string.wh_load_error);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        WinningHistory winningHistory = history;
        if (this.requestId == winningHistory.requestCounter) {
            winningHistory.showEmptyState(R.string.wh_load_error);
        }
    }
}
