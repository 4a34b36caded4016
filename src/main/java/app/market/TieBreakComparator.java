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

    public TieBreakComparator(Object obj, int i, Object obj2) {
        this.mode = i;
        this.comparator = obj;
        this.extractor = obj2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            default:
                Function1 itemPresenter = (Function1) extractor;
                int compare = ((MarketComparator) comparator).compare(obj, obj2);
                // Open times are compared as minutes of the day. Unparseable times compare as
                // Integer.MAX_VALUE.
                return compare == 0 ? ComparisonsKt.compareValues(Integer.valueOf(MarketTimes.parseTime((String) itemPresenter.invoke(obj))), Integer.valueOf(MarketTimes.parseTime((String) itemPresenter.invoke(obj2)))) : compare;
        }
    }
}
