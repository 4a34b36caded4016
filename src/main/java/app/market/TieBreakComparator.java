/*
 * Comparator stage that runs a MarketComparator first and, only when that returns 0, compares the
 * two rows' open times parsed to minutes.
 */
package app.market;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/**
 * Breaks status ties by open time.
 */
public final class TieBreakComparator implements Comparator {
    public final int mode;
    public final Object comparator;
    public final Object extractor;

    public TieBreakComparator(Object comparator, int mode, Object extractor) {
        this.mode = mode;
        this.comparator = comparator;
        this.extractor = extractor;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Every mode takes this branch, casting comparator to MarketComparator and extractor to
        // Function1.
        switch (mode) {
            default:
                Function1 openTime = (Function1) extractor;
                int compare = ((MarketComparator) comparator).compare(left, right);
                // Unreadable open times parse to Integer.MAX_VALUE and so sort after every
                // readable one.
                return compare == 0 ? ComparisonsKt.compareValues(Integer.valueOf(MarketTimes.parseTime((String) openTime.invoke(left))), Integer.valueOf(MarketTimes.parseTime((String) openTime.invoke(right)))) : compare;
        }
    }
}
