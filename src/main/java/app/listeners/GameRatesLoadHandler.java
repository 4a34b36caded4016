/*
 * Fills the game-rates screen from a Volley string reply, where the activity's gameIds map pairs
 * each JSON key with the id of the TextView that shows it. A "nosession" key blanks every mapped
 * view and shows the session-expired status. Otherwise every key must be present and non-null
 * before any view is written, so an incomplete reply leaves the views unchanged and shows
 * request-failed. A full reply ends with showStatus(null); malformed JSON and network errors both
 * show request-failed.
 */
package app.listeners;

import android.widget.TextView;

import com.rallanix.gamatkafff.Activity.GameRates;
import com.rallanix.gamatkafff.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import org.json.JSONObject;

public final class GameRatesLoadHandler implements Listener<String>, ErrorListener {

    private final GameRates rates;

    public GameRatesLoadHandler(GameRates rates) {
        this.rates = rates;
    }

    @Override
    public void onResponse(String response) {
        LinkedHashMap<String, Integer> gameIds = rates.gameIds;
        Integer errorRes = R.string.request_failed;
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("nosession")) {
                Collection values = gameIds.values();
                Iterator iterator = values.iterator();
                while (iterator.hasNext()) {
                    Integer num = (Integer) iterator.next();
                    TextView rateView = rates.findViewById(num);
                    rateView.setText("");
                }
                rates.showStatus(R.string.session_expired);
                return;
            }
            Set keys = gameIds.keySet();
            // This pass only checks keys; writing starts only after every key has passed.
            if (!keys.isEmpty()) {
                Iterator iterator2 = keys.iterator();
                while (iterator2.hasNext()) {
                    String key = (String) iterator2.next();
                    if (!json.has(key) || json.isNull(key)) {
                        rates.showStatus(errorRes);
                        return;
                    }
                }
            }
            for (Map.Entry<String, Integer> entry : gameIds.entrySet()) {
                String key = entry.getKey();
                Integer rateId = entry.getValue();
                TextView rateView = rates.findViewById(rateId.intValue());
                // getString returns numeric JSON values as text, so numbers and strings display
                // alike.
                rateView.setText(json.getString(key));
            }
            rates.showStatus(null);
        } catch (Exception e) {
            rates.showStatus(errorRes);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Integer errorRes = R.string.request_failed;
        rates.showStatus(errorRes);
    }

}
