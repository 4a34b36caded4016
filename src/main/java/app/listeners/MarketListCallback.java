/*
 * Handles Volley replies to market list requests made by DelhiJodiMarkets, and errors for that
 * screen or for TransactionHistory depending on kind. Each instance carries the id of the request
 * it was built for. A reply is dropped when that id no longer matches the host's current counter,
 * so an older request cannot overwrite newer results. A good reply is parsed into Market objects,
 * stored on the activity, and followed by an adapter refresh and a status message. onResponse
 * always casts the host to DelhiJodiMarkets, whatever kind is.
 */
package app.listeners;

import com.rallanix.gamatkafff.Activity.DelhiJodiMarkets;
import com.rallanix.gamatkafff.Activity.TransactionHistory;
import com.rallanix.gamatkafff.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.collections.CollectionsKt;
import app.market.Market;
import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import app.startup.StartupCallback;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class MarketListCallback implements Listener<String>, ErrorListener {
    public final int kind;
    public final int requestId;
    public final AppCompatActivity host;

    public MarketListCallback(int requestId, AppCompatActivity host, int kind) {
        this.kind = kind;
        this.requestId = requestId;
        this.host = host;
    }

    @Override
    public final void onResponse(String response) {
        DelhiJodiMarkets activity = (DelhiJodiMarkets) this.host;
        // Ignore responses that belong to an older request
        if (this.requestId == activity.requestId) {
            try {
                JSONObject object = new JSONObject(response);
                // A 'nosession' key shows the session-expired message, and the data array is not
                // read.
                Integer raw = object.has("nosession") ? R.string.session_expired : null;
                if (raw == null) {
                    JSONArray result = object.getJSONArray("data");
                    // Covers index 0 up to but not including the array length, so an empty array
                    // gives an empty list.
                    IntRange range = RangesKt.until(0, result.length());
                    int result2away = CollectionsKt.collectionSizeOrDefault(range, 10);
                    ArrayList list = new ArrayList(result2away);
                    Iterator iterator = range.iterator();
                    while (iterator.hasNext()) {
                        // getString throws if an entry has no 'market' key. The catch then shows
                        // the server error, and no list is stored.
                        JSONObject order = result.getJSONObject(((IntIterator) iterator).nextInt());
                        String name = order.getString("market");
                        Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                        String marketResult = order.optString("result", "\u2014");
                        Intrinsics.checkNotNullExpressionValue(marketResult, "optString(...)");
                        String openTime = order.optString("open_time", "\u2014");
                        Intrinsics.checkNotNullExpressionValue(openTime, "optString(...)");
                        // close_time falls back to 'time', and then to the placeholder.
                        String closeTime = order.optString("close_time", order.optString("time", "\u2014"));
                        Intrinsics.checkNotNullExpressionValue(closeTime, "optString(...)");
                        // Only the exact string '1' counts as open; a missing key gives an empty
                        // string, so the market is treated as closed.
                        boolean open = Intrinsics.areEqual(order.optString("is_open"), "1");
                        list.add(new Market(name, marketResult, openTime, closeTime, open));
                    }
                    activity.markets = list;
                    // The joined string is discarded; the call is made so StartupCallback runs
                    // once for each of the two mode pairs, with the parsed response object.
                    CollectionsKt.joinToString((Iterable) CollectionsKt.listOf(new Pair[]{new Pair(Integer.valueOf(R.string.modeSingle), "single"), new Pair(Integer.valueOf(R.string.mode_jodi), "jodi")}), "\n", "", "", -1, "...", new StartupCallback(activity, 1, object));
                    activity.refreshAdapter();
                    // A parsed but empty list shows the empty-markets message; otherwise null is
                    // passed to showMessage.
                    raw = activity.markets.isEmpty() ? Integer.valueOf(R.string.empty_markets) : null;
                }
                activity.showMessage(raw);
                return;
            } catch (Exception unused) {
                activity.showMessage(R.string.server_response_error);
                return;
            }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Kind 1 compares against DelhiJodiMarkets.requestId; any other kind treats the host as
        // TransactionHistory and compares against its refreshCount.
        switch (this.kind) {
            case 1:
                DelhiJodiMarkets activity = (DelhiJodiMarkets) this.host;
                if (this.requestId == activity.requestId) {
                    activity.showMessage(R.string.server_response_error);
                    return;
                }
                return;
            default:
                TransactionHistory activity2 = (TransactionHistory) this.host;
                if (this.requestId == activity2.refreshCount) {
                    activity2.showError(R.string.request_failed);
                    return;
                }
                return;
        }
    }
}
