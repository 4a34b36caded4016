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

    public TieBreakComparator(Object obj, int i, Object obj2) {
        this.mode = i;
        this.comparator = obj;
        this.extractor = obj2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            default:
                l_2 itemPresenter = (l_2) extractor;
                int compare = ((MarketComparator) comparator).compare(obj, obj2);
                // Open times are compared as minutes of the day. Unparseable times compare as
                // Integer.MAX_VALUE.
                return compare == 0 ? a_2.f(Integer.valueOf(MarketTimes.parseTime((String) itemPresenter.h(obj))), Integer.valueOf(MarketTimes.parseTime((String) itemPresenter.h(obj2)))) : compare;
        }
    }
}
