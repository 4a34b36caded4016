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
    public void onResponse(String str) {
        ChartMenu chartMenu = this.menu;
        ArrayList arrayList = chartMenu.allCharts;
        int i = ChartMenu.DEFAULT_STATE;
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A "nosession" key overrides any data: the list is emptied and the session error is
            // shown.
            if (jSONObject.has("nosession")) {
                arrayList.clear();
                chartMenu.refreshChartList();
                chartMenu.showError(Integer.valueOf(R.string.session_invalidated));
                return;
            }
            JSONArray jSONArray = jSONObject.getJSONArray("data");
            // Entries are parsed into a separate list first. A malformed entry throws before
            // allCharts changes, so the old list stays.
            ArrayList arrayList2 = new ArrayList();
            int length = jSONArray.length();
            for (int i2 = 0; i2 < length; i2++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                String string = jSONObject2.getString("market");
                // A missing category defaults to "main".
                String optString = jSONObject2.optString("category", "main");
                arrayList2.add(new Pair(string, optString));
            }
            arrayList.clear();
            arrayList.addAll(arrayList2);
            chartMenu.showError(null);
            chartMenu.refreshChartList();
        } catch (Exception e) {
            chartMenu.showError(Integer.valueOf(R.string.load_failed));
        }


    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int i = ChartMenu.DEFAULT_STATE;
        menu.showError(Integer.valueOf(R.string.load_failed));
    }
}
