/*
 * Converts one transaction-history JSON row into a FundEntry, reading each field with optString so
 * missing text fields become empty strings.
 */
package app.lock;

import org.json.JSONObject;
import java.math.BigDecimal;

/** Builds ledger rows from transaction_history.php replies. */
public final class LedgerRows {
    private LedgerRows() {
    }

    // One row of transaction_history.php's "data" array; "credit" is true or "1" for money in.
    public static FundEntry fromJson(JSONObject row) {
        String credit = row.optString("credit");
        // A missing amount becomes 0, but a non-numeric one makes BigDecimal throw
        // NumberFormatException to the caller.
        return new FundEntry(row.optString("id"), new BigDecimal(row.optString("amount", "0")),
                credit.equals("1") || credit.equalsIgnoreCase("true"), row.optString("category"),
                row.optString("source"), row.optString("status"), row.optString("remark"),
                row.optString("reference"), row.optString("method"), row.optString("date"));
    }
}
