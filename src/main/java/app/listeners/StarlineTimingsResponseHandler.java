/*
 * Handles replies to a Starline timings request as both success and error listener. Each handler
 * acts only when its kind equals the screen's current refreshCount, so a reply made for an older
 * count is ignored. A matching reply either marks the session invalid, or it is parsed into Slot
 * objects that replace the screen's timings. The parse also builds a four-line text stored in
 * selectedTime, redraws the list, and shows either no-data or no message. Any parse failure shows
 * load-failed.
 */
package app.listeners;

import app.startup.StartupCallback;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.market.Slot;
import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import com.rallanix.gamatkafff.Activity.StarlineTimings;
import com.rallanix.gamatkafff.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.ranges.RangesKt;

public final class StarlineTimingsResponseHandler implements Listener<String>, ErrorListener {
    public final int kind;
    public final StarlineTimings timings;

    public StarlineTimingsResponseHandler(int kind, StarlineTimings timings) {
        this.kind = kind;
        this.timings = timings;
    }

    @Override
    public void onResponse(String response) {
        StarlineTimings timings = this.timings;
        int refreshCount = timings.refreshCount;
        int kind = this.kind;
        // For example, if refreshCount is now 2, a handler built with kind 1 returns without
        // touching the screen.
        if (kind == refreshCount) {
            try {
                JSONObject reply = new JSONObject(response);
                Integer messageId;
                // A session marker skips parsing, leaves the current timings in place, and only
                // shows the session message.
                if (reply.has("nosession")) {
                    messageId = Integer.valueOf(R.string.session_invalidated);
                } else {
                    JSONArray slotsData = reply.getJSONArray("data");
                    // The range runs from 0 to length-1, so an empty data array yields an empty
                    // slot list.
                    IntRange range = RangesKt.until(0, slotsData.length());
                    ArrayList slots = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                    Iterator it = range.iterator();
                    while (it.hasNext()) {
                        JSONObject slotJson = slotsData.getJSONObject(((IntIterator) it).nextInt());
                        String name = slotJson.getString("name");
                        Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                        String time = slotJson.getString("time");
                        Intrinsics.checkNotNullExpressionValue(time, "getString(...)");
                        // A missing result shows a dash, and a missing status defaults to closed.
                        // A slot is open only when the string form of is_open is exactly 1, so
                        // "true", "0" or a missing key all count as closed.
                        String result = slotJson.optString("result", "—");
                        Intrinsics.checkNotNullExpressionValue(result, "optString(...)");
                        String status = slotJson.optString("status", "closed");
                        Intrinsics.checkNotNullExpressionValue(status, "optString(...)");
                        slots.add(new Slot(name, time, result, status, Intrinsics.areEqual(slotJson.optString("is_open"), "1")));
                    }
                    // Timings are replaced only after every entry has parsed. A bad entry throws
                    // before this line, so the old list stays in place.
                    timings.timings = slots;
                    // Four game types are joined with newlines in this fixed order into
                    // selectedTime, with each line built by StartupCallback code 4 from the reply.
                    // The limit of -1 means no truncation, so the ... marker is never added.
                    Pair[] pairArr = new Pair[4];
                    pairArr[0] = new Pair(Integer.valueOf(R.string.single), "single");
                    pairArr[1] = new Pair(Integer.valueOf(R.string.single_patti), "singlepatti");
                    pairArr[2] = new Pair(Integer.valueOf(R.string.double_patti), "doublepatti");
                    pairArr[3] = new Pair(Integer.valueOf(R.string.triple_patti), "triplepatti");
                    Iterable pairList = (Iterable) ArraysKt.asList(pairArr);
                    timings.selectedTime = CollectionsKt.joinToString(pairList, "\n", "", "", -1, "...", new StartupCallback(timings, 4, reply));
                    timings.refreshList();
                    // An empty list after a successful parse shows no-data rather than the load
                    // error.
                    if (timings.timings.isEmpty()) {
                        messageId = Integer.valueOf(R.string.no_data);
                    } else {
                        messageId = null;
                    }
                }
                timings.showError(messageId);
            } catch (Exception e) {
                timings.showError(Integer.valueOf(R.string.load_failed));
            }
        }


    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StarlineTimings timings = this.timings;
        // Network errors pass the same count check, so a failed stale request cannot overwrite the
        // message of a newer one.
        if (this.kind == timings.refreshCount) {
            timings.showError(Integer.valueOf(R.string.load_failed));
        }
    }

}
