/*
 * Immutable value holding a starline market's name, latest result and next time. Equality and
 * hashing use all three fields.
 */
package app.market;


import kotlin.jvm.internal.Intrinsics;

public final class MarketRow {
    public final String name;
    public final String result;
    public final String nextTime;

    public MarketRow(String name, String result, String nextTime) {
        this.name = name;
        this.result = result;
        this.nextTime = nextTime;
    }

    @Override
    public boolean equals(Object o) {
        MarketRow other;
        if (this == o) {
            return true;
        }
        if (!(o instanceof MarketRow)) {
            return false;
        }
        other = (MarketRow) o;
        // Fields are compared with areEqual, which treats two nulls as equal.
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, other.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextTime, other.nextTime)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes by multiplying by 31. For name "a", result "b" and
        // nextTime "c" this gives (97·31+98)·31+99 = 96354.
        return (this.name.hashCode() * 31 + this.result.hashCode()) * 31 + this.nextTime.hashCode();
    }

    @Override
    public String toString() {
        return "Market(name=" + this.name + ", result=" + this.result + ", nextTime=" + this.nextTime + ")";
    }
}
