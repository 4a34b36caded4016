/*
 * Immutable value holding a market list as a JSONArray, a ticker string and an updatedAt
 * timestamp, with value-style equals, hashCode and toString over all three fields.
 */
package app.market;


import org.json.JSONArray;

import kotlin.jvm.internal.Intrinsics;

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
        // Intrinsics.areEqual is null-safe and otherwise delegates to the market array's own
        // equals.
        if (!Intrinsics.areEqual(this.markets, marketSnapshot.markets)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ticker, marketSnapshot.ticker)) {
            return false;
        }
        return this.updatedAt == marketSnapshot.updatedAt;
    }

    @Override
    public final int hashCode() {
        int hash = (this.markets.hashCode() * 31 + this.ticker.hashCode()) * 31;
        long time = this.updatedAt;
        // The long timestamp is folded into an int by XORing its high and low halves, the same as
        // Long.hashCode.
        return hash + ((int) (time ^ (time >>> 32)));
    }

    @Override
    public final String toString() {
        return "Snapshot(markets=" + this.markets + ", ticker=" + this.ticker + ", updatedAt=" + this.updatedAt + ")";
    }
}
