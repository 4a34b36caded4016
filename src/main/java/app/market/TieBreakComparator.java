package app.market;

import app.push.ResponseCallback;

import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.u_2;
import com.google.android.gms.internal.measurement.z1_2;

import java.util.Arrays;
import java.util.Comparator;

import a.a_2;
import q4.l_2;

/**
 * Mode 0 breaks status ties by open time. Other modes order measurement values.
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
            case 0:
                l_2 itemPresenter = (l_2) extractor;
                int compare = ((MarketComparator) comparator).compare(obj, obj2);
                // Open times are compared as minutes of the day. Unparseable times compare as
                // Integer.MAX_VALUE.
                return compare == 0 ? a_2.f(Integer.valueOf(MarketTimes.parseTime((String) itemPresenter.h(obj))), Integer.valueOf(MarketTimes.parseTime((String) itemPresenter.h(obj2)))) : compare;
            default:
                o_2 measurementValue = (o_2) obj;
                o_2 measurementValue2 = (o_2) obj2;
                k_2 valueFunction = (k_2) comparator;
                ResponseCallback responseCallback = (ResponseCallback) extractor;
                if (measurementValue instanceof u_2) {
                    // u_2 values sort after all others, and two u_2 values count as equal.
                    return !(measurementValue2 instanceof u_2) ? 1 : 0;
                }
                if (measurementValue2 instanceof u_2) {
                    return -1;
                }
                if (valueFunction == null) {
                    return measurementValue.h().compareTo(measurementValue2.h());
                }
                // The function's numeric result is truncated to an int to serve as the ordering.
                return (int) z1_2.a(valueFunction.a(responseCallback, Arrays.asList(measurementValue, measurementValue2)).l().doubleValue());
        }
    }
}
