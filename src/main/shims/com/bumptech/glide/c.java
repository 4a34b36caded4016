package com.bumptech.glide;

import org.json.JSONObject;

import java.math.BigDecimal;

import app.lock.FundEntry;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * R8 merged kotlin.ranges.RangesKt into glide's class c together with the app's ledger row
 * factory; z and d hand on to the library, j is the app's.
 */
public final class c {
    private c() {
    }

    // until
    public static IntRange z(int start, int end) {
        return RangesKt.until(start, end);
    }

    // coerceAtMost
    public static int d(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }

    // One row of transaction_history.php's "data" array; "credit" is true or "1" for money in.
    public static FundEntry j(JSONObject row) {
        String credit = row.optString("credit");
        return new FundEntry(row.optString("id"), new BigDecimal(row.optString("amount", "0")),
                credit.equals("1") || credit.equalsIgnoreCase("true"), row.optString("category"),
                row.optString("source"), row.optString("status"), row.optString("remark"),
                row.optString("reference"), row.optString("method"), row.optString("date"));
    }
}
