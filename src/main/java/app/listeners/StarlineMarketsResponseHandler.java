/*
 * Parses the starline market reply and pushes it into the StarlineMarkets screen. It replaces the
 * screen's markets list, calls refreshList, and then calls showError with a string resource, or
 * with null for a non-empty list. Session loss, an empty list and any parse or network failure
 * each map to their own message.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.StarlineMarkets;
import com.rallanix.gamatkafff.R;
import app.market.MarketRow;

import java.util.ArrayList;

import kotlin.collections.IntIterator;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class StarlineMarketsResponseHandler implements Response.Listener<String>, Response.ErrorListener {

    public final StarlineMarkets activity;

    public StarlineMarketsResponseHandler(StarlineMarkets starlineMarkets) {
        this.activity = starlineMarkets;
    }

    @Override
    public final void onResponse(String response) {
        StarlineMarkets starlineMarkets = this.activity;
        try {
            JSONObject json = new JSONObject(response);
            // Stays null only when data yields at least one row, and the null is then passed to
            // showError.
            Integer messageRes = null;
            // When nosession is present, the list is replaced with CollectionsKt.emptyList() and the session
            // message is shown. data is not read.
            if (json.has("nosession")) {
                starlineMarkets.markets = CollectionsKt.emptyList();
                starlineMarkets.refreshList();
                messageRes = R.string.session_expired;
            } else {
                // A missing data array throws, and the catch then shows no_internet while leaving
                // the previous list on screen.
                JSONArray data = json.getJSONArray("data");
                kotlin.ranges.IntRange indices = RangesKt.until(0, data.length());
                ArrayList marketRows = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                IntIterator indexIterator = indices.iterator();
                while (indexIterator.hasNext()) {
                    JSONObject item = data.getJSONObject(indexIterator.nextInt());
                    // name is required. One row without it throws for the whole reply, and the
                    // rows parsed so far are dropped because markets is assigned only after the
                    // loop.
                    String name = item.getString("name");
                    Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                    // A missing result or next_time shows as an em dash rather than failing the
                    // row.
                    String result = item.optString("result", "\u2014");
                    Intrinsics.checkNotNullExpressionValue(result, "optString(...)");
                    String nextTime = item.optString("next_time", "\u2014");
                    Intrinsics.checkNotNullExpressionValue(nextTime, "optString(...)");
                    marketRows.add(new MarketRow(name, result, nextTime));
                }
                starlineMarkets.markets = marketRows;
                starlineMarkets.refreshList();
                // Empty data still replaces the list, so old rows vanish and list_empty is shown.
                if (starlineMarkets.markets.isEmpty()) {
                    messageRes = Integer.valueOf(R.string.list_empty);
                }
            }
            starlineMarkets.showError(messageRes);
        } catch (Exception unused) {
            // Any exception, including malformed JSON, ends here with the same message as a
            // network error.
            starlineMarkets.showError(R.string.no_internet);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Integer messageRes = R.string.no_internet;
        this.activity.showError(messageRes);
    }
}
