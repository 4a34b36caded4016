/*
 * Handles the chart list reply as both the success listener and the error listener of one request
 * made for the chart menu. A successful body is parsed into market and category pairs that replace
 * the menu's shared allCharts list, then the list is redrawn. A session marker empties the list,
 * and a parse or network failure shows the load-failed message.
 */
package app.listeners;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.Pair;

import com.rallanix.gamatkafff.Activity.ChartMenu;
import com.rallanix.gamatkafff.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChartMenuResponseHandler implements Listener<String>, ErrorListener {
    public final ChartMenu menu;

    public ChartMenuResponseHandler(ChartMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onResponse(String response) {
        ChartMenu chartMenu = this.menu;
        ArrayList charts = chartMenu.allCharts;
        try {
            JSONObject json = new JSONObject(response);
            // A session marker wins over any data in the same reply. The list is emptied before
            // the redraw so stale charts are not shown under the error.
            if (json.has("nosession")) {
                charts.clear();
                chartMenu.refreshChartList();
                chartMenu.showError(Integer.valueOf(R.string.session_invalidated));
                return;
            }
            JSONArray data = json.getJSONArray("data");
            // Entries go into a separate list first, so a malformed entry throws before allCharts
            // is touched and the old list stays visible next to the error.
            ArrayList parsed = new ArrayList();
            int length = data.length();
            for (int index = 0; index < length; index++) {
                JSONObject entry = data.getJSONObject(index);
                String market = entry.getString("market");
                // A missing category defaults to main; for example, an entry holding only market X
                // becomes the pair (X, main).
                String category = entry.optString("category", "main");
                parsed.add(new Pair(market, category));
            }
            charts.clear();
            charts.addAll(parsed);
            chartMenu.showError(null);
            chartMenu.refreshChartList();
        } catch (Exception e) {
            chartMenu.showError(Integer.valueOf(R.string.load_failed));
        }


    }

    @Override
    public void onErrorResponse(VolleyError error) {
        menu.showError(Integer.valueOf(R.string.load_failed));
    }
}
