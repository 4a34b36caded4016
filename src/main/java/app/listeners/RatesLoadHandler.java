/*
 * Parses the rate reply for the GaliRates screen, where each Triple in the activity's rows gives a
 * JSON key and two TextView ids. Each key's value must be "a/b" with two non-negative decimal
 * numbers. All rows are parsed first, and the labels are written as rupee amounts only if every
 * row passes. A missing key, a wrong shape or a negative number reaches the catch and shows
 * request-failed; "nosession" shows session-expired.
 */
package app.listeners;

import android.widget.TextView;

import com.rallanix.gamatkafff.Activity.GaliRates;
import com.rallanix.gamatkafff.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Triple;
import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class RatesLoadHandler implements Listener<String>, ErrorListener {

    private final GaliRates rates;

    public RatesLoadHandler(GaliRates rates) {
        this.rates = rates;
    }

    @Override
    public void onResponse(String response) {
        List<Triple> rateConfigs = rates.rows;
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("nosession")) {
                rates.showStatus(R.string.session_expired);
                return;
            }
            List<List<BigDecimal>> values = new ArrayList<>();
            for (Triple config : rateConfigs) {
                // getString throws when the key is absent, which fails the whole reply.
                String rate = json.getString((String) config.getFirst());
                // each rate comes as "first/second", both non-negative numbers
                List<String> parts = StringsKt.split(rate, new char[]{'/'}, false, 0);
                // A limit of 0 keeps every piece, so "10/20/30" yields three parts and "10" one
                // part, and both are rejected.
                if (parts.size() != 2) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                List<BigDecimal> amounts = new ArrayList<>();
                for (String part : parts) {
                    // A non-numeric or empty part such as the second half of "10/" throws
                    // NumberFormatException here, which the catch turns into request-failed.
                    BigDecimal amount = new BigDecimal(part);
                    if (amount.signum() < 0) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    amounts.add(amount);
                }
                values.add(amounts);
            }
            // Both loops walk the same rows list in order, so the counter pairs each row with its
            // parsed values.
            int counter = 0;
            for (Triple config : rateConfigs) {
                TextView drawBetweenLabels = rates.findViewById(((Number) config.getSecond()).intValue());
                BigDecimal amount = values.get(counter).get(0);
                // The pattern groups thousands with commas and keeps up to 20 decimals without
                // trailing zeros, with English symbols whatever the device locale: 1234.50 shows
                // as "₹1,234.5" and 95 as "₹95".
                drawBetweenLabels.setText("₹" + new DecimalFormat("#,##0.####################", new DecimalFormatSymbols(Locale.ENGLISH)).format(amount));
                TextView totalLabel = rates.findViewById(((Number) config.getThird()).intValue());
                BigDecimal value = values.get(counter).get(1);
                totalLabel.setText("₹" + new DecimalFormat("#,##0.####################", new DecimalFormatSymbols(Locale.ENGLISH)).format(value));
                counter += 1;
            }
            rates.showStatus(null);
        } catch (Exception e) {
            rates.showStatus(R.string.request_failed);
        }
    }

    /**
     * A network failure shows the same request-failed status as a malformed reply.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Integer errorRes = R.string.request_failed;
        rates.showStatus(errorRes);
    }

}
