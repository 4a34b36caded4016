package app.market;

import k.E_2;

import org.json.JSONArray;

import r4.g_2;

/**
 * An immutable value holder. Two snapshots are equal when all three fields match.
 */
public final class MarketSnapshot {
    public final JSONArray markets;
    public final String ticker;
    public final long updatedAt;

    public MarketSnapshot(JSONArray markets, String ticker, long updatedAt) {
        this.markets = markets;
        this.ticker = ticker;
        this.updatedAt = updatedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarketSnapshot)) {
            return false;
        }
        MarketSnapshot marketSnapshot = (MarketSnapshot) obj;
        if (!g_2.a(this.markets, marketSnapshot.markets)) {
            return false;
        }
        if (!g_2.a(this.ticker, marketSnapshot.ticker)) {
            return false;
        }
        return this.updatedAt == marketSnapshot.updatedAt;
    }

    @Override
    public final int hashCode() {
        int hash = E_2.b(this.markets.hashCode() * 31, 31, this.ticker);
        long time = this.updatedAt;
        // Folds the 64-bit timestamp into an int, the same way Long.hashCode does.
        return hash + ((int) (time ^ (time >>> 32)));
    }

    @Override
    public final String toString() {
        return "Snapshot(markets=" + this.markets + ", ticker=" + this.ticker + ", updatedAt=" + this.updatedAt + ")";
    }
}
