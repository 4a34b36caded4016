/*
 * Handles replies to a PlayHistory load and fills its list. Each handler carries the generation
 * number of the load that created it and acts only while that number still equals the activity's
 * loadGeneration, so a slow reply cannot overwrite a newer one. Session expiry, an empty result, a
 * bad reply and a network error each map to a message resource passed to showMessage.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.gamatkafff.Activity.PlayHistory;
import com.rallanix.gamatkafff.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class PlayHistoryResponseHandler implements Listener<String>, ErrorListener {
    public final int requestId;
    public final PlayHistory activity;

    public PlayHistoryResponseHandler(int requestId, PlayHistory playHistory) {
        this.requestId = requestId;
        this.activity = playHistory;
    }

    @Override
    public void onResponse(String response) {
        PlayHistory playHistory = this.activity;
        // ignore responses of superseded loads
        if (this.requestId == playHistory.loadGeneration) {
            try {
                JSONObject json = new JSONObject(response);
                Integer num;
                if (json.has("nosession")) {
                    num = R.string.session_expired;
                } else {
                    // A reply without data, or with a non-object element, throws and ends in the
                    // invalid_response message.
                    JSONArray historyRows = json.getJSONArray("data");
                    RecyclerView list = (RecyclerView) playHistory.findViewById(R.id.list);
                    // until excludes the end, so indices run from 0 to length minus 1.
                    IntRange indices = RangesKt.until(0, historyRows.length());
                    ArrayList data = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
                    Iterator it = indices.iterator();
                    while (it.hasNext()) {
                        data.add(historyRows.getJSONObject(((IntIterator) it).nextInt()));
                    }
                    list.setAdapter(new HistoryAdapter(playHistory, data, 0));
                    // null is passed when rows exist.
                    num = historyRows.length() == 0 ? Integer.valueOf(R.string.no_data) : null;
                }
                playHistory.showMessage(num);
            } catch (Exception e) {
                playHistory.showMessage(R.string.invalid_response);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PlayHistory playHistory = this.activity;
        if (this.requestId == playHistory.loadGeneration) {
            playHistory.showMessage(R.string.invalid_response);
        }
    }
}
