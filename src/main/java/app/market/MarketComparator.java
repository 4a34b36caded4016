package app.market;

import java.util.Comparator;

import a.a_2;
import q4.l_2;
import app.search.j_2;
import app.search.r_2;

/**
 * Mode 0 ranks markets by status. Mode 1 defers to a tie-break comparator and then compares close
 * times.
 */
public final class MarketComparator implements Comparator {
    public final int mode;
    public final Object primary;
    public final l_2 openTime;
    public final l_2 closeTime;

    public MarketComparator(TieBreakComparator primary, l_2 openTime, l_2 closeTime) {
        mode = 1;
        this.primary = primary;
        this.openTime = openTime;
        this.closeTime = closeTime;
    }

    public MarketComparator(l_2 openTime, l_2 closeTime, l_2 primary) {
        mode = 0;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.primary = primary;
    }

    @Override
    public final int compare(Object left, Object right) {

        if (mode == 0) {
            // A holiday in either time gives rank 2, a true primary flag gives 1, and otherwise 0.
            Integer leftHoliday =
                    r_2.F(
                            j_2.f0((String) openTime.h(left)).toString(),
                            "HOLIDAY"
                    )
                            || r_2.F(
                            j_2.f0((String) closeTime.h(left)).toString(),
                            "HOLIDAY"
                    )
                            ? Integer.valueOf(2)
                            : ((Boolean) ((l_2) primary).h(left)).booleanValue()
                            ? Integer.valueOf(1)
                            : Integer.valueOf(0);

            Integer rightHoliday =
                    r_2.F(
                            j_2.f0((String) openTime.h(right)).toString(),
                            "HOLIDAY"
                    )
                            || r_2.F(
                            j_2.f0((String) closeTime.h(right)).toString(),
                            "HOLIDAY"
                    )
                            ? Integer.valueOf(2)
                            : ((Boolean) ((l_2) primary).h(right)).booleanValue()
                            ? Integer.valueOf(1)
                            : Integer.valueOf(0);

            return a_2.f(leftHoliday, rightHoliday);
        }

        int result = ((TieBreakComparator) primary).compare(left, right);
        if (result != 0) {
            return result;
        }

        // Unparseable times come back as Integer.MAX_VALUE.
        int leftOpenTime = MarketTimes.parseTime((String) openTime.h(left));
        int leftCloseTime = MarketTimes.parseTime((String) closeTime.h(left));

        // A close time before the open time belongs to the next day.
        if (leftOpenTime != Integer.MAX_VALUE && leftCloseTime < leftOpenTime) {
            // Open 22:00 is 1320 and close 01:00 is 60, so the close becomes 1500. An unparseable
            // open time skips this adjustment.
            leftCloseTime += 1440;
        }

        int rightOpenTime = MarketTimes.parseTime((String) openTime.h(right));
        int rightCloseTime = MarketTimes.parseTime((String) closeTime.h(right));

        if (rightOpenTime != Integer.MAX_VALUE && rightCloseTime < rightOpenTime) {
            rightCloseTime += 1440;
        }

        return a_2.f(leftCloseTime, rightCloseTime);
    }
}
