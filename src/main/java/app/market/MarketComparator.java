/*
 * Orders market rows for sortMarkets in one of two modes chosen by the constructor. Mode 0 gives
 * each row a rank: 2 when its open or close time reads HOLIDAY in any case, else 1 when the
 * predicate is true, else 0. Lower ranks come first. Mode 1 defers to a TieBreakComparator and,
 * only on a tie, orders by close time in minutes, moving an overnight close into the next day.
 */
package app.market;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class MarketComparator implements Comparator {
    public final int mode;
    /**
     * Holds a Function1 predicate in mode 0 and a TieBreakComparator in mode 1; compare casts it
     * according to mode.
     */
    public final Object primary;
    public final Function1 openTime;
    public final Function1 closeTime;

    public MarketComparator(TieBreakComparator primary, Function1 openTime, Function1 closeTime) {
        mode = 1;
        this.primary = primary;
        this.openTime = openTime;
        this.closeTime = closeTime;
    }

    public MarketComparator(Function1 openTime, Function1 closeTime, Function1 primary) {
        mode = 0;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.primary = primary;
    }

    @Override
    public final int compare(Object left, Object right) {

        // Example: an open time of " holiday " trims to HOLIDAY case-insensitively and ranks 2, so
        // that row sorts after a row whose predicate is false (rank 0).
        if (mode == 0) {
            Integer leftHoliday =
                    StringsKt.equals(
                            StringsKt.trim((String) openTime.invoke(left)).toString(),
                            "HOLIDAY", true
                    )
                            || StringsKt.equals(
                            StringsKt.trim((String) closeTime.invoke(left)).toString(),
                            "HOLIDAY", true
                    )
                            ? Integer.valueOf(2)
                            : ((Boolean) ((Function1) primary).invoke(left)).booleanValue()
                            ? Integer.valueOf(1)
                            : Integer.valueOf(0);

            Integer rightHoliday =
                    StringsKt.equals(
                            StringsKt.trim((String) openTime.invoke(right)).toString(),
                            "HOLIDAY", true
                    )
                            || StringsKt.equals(
                            StringsKt.trim((String) closeTime.invoke(right)).toString(),
                            "HOLIDAY", true
                    )
                            ? Integer.valueOf(2)
                            : ((Boolean) ((Function1) primary).invoke(right)).booleanValue()
                            ? Integer.valueOf(1)
                            : Integer.valueOf(0);

            return ComparisonsKt.compareValues(leftHoliday, rightHoliday);
        }

        int result = ((TieBreakComparator) primary).compare(left, right);
        if (result != 0) {
            return result;
        }

        int leftOpenTime = MarketTimes.parseTime((String) openTime.invoke(left));
        int leftCloseTime = MarketTimes.parseTime((String) closeTime.invoke(left));

        // A close time before the open time belongs to the next day.
        if (leftOpenTime != Integer.MAX_VALUE && leftCloseTime < leftOpenTime) {
            // Example: open 22:00 (1320) and close 01:30 (90) make the close 1530, so it sorts
            // after a same-day 23:00 close (1380). An unreadable open time, Integer.MAX_VALUE,
            // skips this shift, and an unreadable close time stays at Integer.MAX_VALUE and sorts
            // last.
            leftCloseTime += 1440;
        }

        int rightOpenTime = MarketTimes.parseTime((String) openTime.invoke(right));
        int rightCloseTime = MarketTimes.parseTime((String) closeTime.invoke(right));

        if (rightOpenTime != Integer.MAX_VALUE && rightCloseTime < rightOpenTime) {
            rightCloseTime += 1440;
        }

        return ComparisonsKt.compareValues(leftCloseTime, rightCloseTime);
    }
}
