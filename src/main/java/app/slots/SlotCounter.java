/*
 * Holds a single size, set once in the constructor and never changed.
 */
package app.slots;

/**
 * A fixed number of slots a market row reserves; MarketViewHolder keeps one per row.
 */
public final class SlotCounter {
    public final int size;

    public SlotCounter(int size) {
        this.size = size;
    }
}
