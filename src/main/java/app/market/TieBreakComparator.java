package app.market;

import java.util.Comparator;

import a.a_2;
import q4.l_2;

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
        switch (mode) {
            default:
                l_2 openTime = (l_2) extractor;
                int compare = ((MarketComparator) comparator).compare(left, right);
                // Open times are compared as minutes of the day. Unparseable times compare as
                // Integer.MAX_VALUE.
                return compare == 0 ? a_2.f(Integer.valueOf(MarketTimes.parseTime((String) openTime.h(left))), Integer.valueOf(MarketTimes.parseTime((String) openTime.h(right)))) : compare;
        }
    }
}
