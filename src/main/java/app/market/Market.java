/*
 * Market holds one market's name, result, opening and closing times and an open flag, all fixed at
 * construction. MarketListAdapter binds these fields to a row, and MarketClickListener reads name,
 * opening, closing and isOpen to start a screen or show the closed toast.
 */
package app.market;


import kotlin.jvm.internal.Intrinsics;

/**
 * Value type whose equals compares all five fields.
 */
public final class Market {
    public final String name;
    public final String result;
    public final String opening;
    public final String closing;
    /**
     * When false, tapping the row only shows a toast and the play icon is dimmed.
     */
    public final boolean isOpen;

    public Market(String name, String result, String opening, String closing, boolean open) {

        this.name = name;
        this.result = result;
        this.opening = opening;
        this.closing = closing;
        this.isOpen = open;
    }

    @Override
    public boolean equals(Object o) {
        Market other;
        if (this == o) {
            return true;
        }
        if (!(o instanceof Market)) {
            return false;
        }
        other = (Market) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null fields
        // compare without throwing.
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, other.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.opening, other.opening)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.closing, other.closing)) {
            return false;
        }
        return this.isOpen == other.isOpen;
    }

    @Override
    public int hashCode() {
        // The boolean hashes to 1231 or 1237, as Boolean.hashCode does. name.hashCode() is called
        // directly, so a null name throws here although equals accepts it.
        return ((((((this.name.hashCode() * 31 + this.result.hashCode()) * 31 + this.opening.hashCode()) * 31 + this.closing.hashCode()) * 31 + (this.isOpen ? 1231 : 1237))));
    }

    @Override
    public String toString() {
        // The flag is printed under the label open, for example "..., open=true)".
        return "Market(name=" + this.name + ", result=" + this.result + ", opening=" + this.opening + ", closing=" + this.closing + ", open=" + this.isOpen + ")";
    }
}
