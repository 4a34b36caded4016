package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.gamatkafff.Activity.SingleBet;
import com.rallanix.gamatkafff.Activity.SpDpTp;
import com.rallanix.gamatkafff.Activity.SpMotor;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.text.StringsKt;

/**
 * Removes one bet row by position from one of three bet screens, picked by variant; any other
 * variant hands the argument, as a Throwable, to the held object.
 */
public final class BetRemovalAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public final int variant;

    public BetRemovalAction(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.variant = i4;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0, 1 and 2 run identical steps on SingleBet, SpDpTp and SpMotor, so a change to
        // one case belongs in all three.
        int i = this.variant;
        Object obj2 = this.k_3;
        switch (i) {
            case 0:
                int intValue = ((Number) obj).intValue();
                SingleBet singleBet = (SingleBet) obj2;
                ArrayList arrayList = singleBet.betKeys;
                ArrayList arrayList2 = singleBet.betEntries;
                ArrayList arrayList3 = singleBet.betAmounts;
                // The index must fit all three parallel lists; a negative or out-of-range index
                // changes nothing and the call still returns normally.
                if (intValue >= 0 && intValue < arrayList.size() && intValue < arrayList3.size() && intValue < arrayList2.size()) {
                    // All three lists lose the same index so keys, entries and amounts stay
                    // aligned row for row.
                    arrayList.remove(intValue);
                    arrayList3.remove(intValue);
                    arrayList2.remove(intValue);
                    // The total is rebuilt from the remaining amounts, not decremented; an amount
                    // that does not parse counts as zero, so "50", "x", "25" total 75.
                    int i2 = 0;
                    Iterator it = arrayList3.iterator();
                    while (it.hasNext()) {
                        Integer D = StringsKt.toIntOrNull((String) it.next());
                        i2 += D != null ? D.intValue() : 0;
                    }
                    singleBet.totalAmount = i2;
                    View view = singleBet.actionView;
                    if (view != null) {
                        // The action view is hidden once the last entry is gone.
                        view.setVisibility(arrayList2.isEmpty() ? 8 : 0);
                    }
                    RecyclerView recyclerView = singleBet.betList;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            // The removed position and a count of one go to the adapter only after
                            // the lists have shrunk, so the rows shown match the data.
                            adapter.a.f(intValue, 1);
                        }
                    }
                    // The label shows the rebuilt total, not the old one minus the removed amount.
                    TextView textView = singleBet.totalText;
                    if (textView != null) {
                        textView.setText(String.valueOf(singleBet.totalAmount));
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                SpDpTp spDpTp = (SpDpTp) obj2;
                ArrayList arrayList4 = spDpTp.betKeys;
                ArrayList arrayList5 = spDpTp.betEntries;
                ArrayList arrayList6 = spDpTp.betAmounts;
                if (intValue2 >= 0 && intValue2 < arrayList4.size() && intValue2 < arrayList6.size() && intValue2 < arrayList5.size()) {
                    arrayList4.remove(intValue2);
                    arrayList6.remove(intValue2);
                    arrayList5.remove(intValue2);
                    int i3 = 0;
                    Iterator it2 = arrayList6.iterator();
                    while (it2.hasNext()) {
                        Integer D2 = StringsKt.toIntOrNull((String) it2.next());
                        i3 += D2 != null ? D2.intValue() : 0;
                    }
                    spDpTp.totalAmount = i3;
                    View view2 = spDpTp.actionView;
                    if (view2 != null) {
                        view2.setVisibility(arrayList5.isEmpty() ? 8 : 0);
                    }
                    RecyclerView recyclerView2 = spDpTp.betList;
                    if (recyclerView2 != null) {
                        RecyclerView.Adapter adapter2 = recyclerView2.getAdapter();
                        if (adapter2 != null) {
                            adapter2.a.f(intValue2, 1);
                        }
                    }
                    TextView textView2 = spDpTp.totalText;
                    if (textView2 != null) {
                        textView2.setText(String.valueOf(spDpTp.totalAmount));
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                SpMotor spMotor = (SpMotor) obj2;
                ArrayList arrayList7 = spMotor.betKeys;
                ArrayList arrayList8 = spMotor.betEntries;
                ArrayList arrayList9 = spMotor.betAmounts;
                if (intValue3 >= 0 && intValue3 < arrayList7.size() && intValue3 < arrayList9.size() && intValue3 < arrayList8.size()) {
                    arrayList7.remove(intValue3);
                    arrayList9.remove(intValue3);
                    arrayList8.remove(intValue3);
                    int i4 = 0;
                    Iterator it3 = arrayList9.iterator();
                    while (it3.hasNext()) {
                        Integer D3 = StringsKt.toIntOrNull((String) it3.next());
                        i4 += D3 != null ? D3.intValue() : 0;
                    }
                    spMotor.totalAmount = i4;
                    View view3 = spMotor.actionView;
                    if (view3 != null) {
                        view3.setVisibility(arrayList8.isEmpty() ? 8 : 0);
                    }
                    RecyclerView recyclerView3 = spMotor.betList;
                    if (recyclerView3 != null) {
                        RecyclerView.Adapter adapter3 = recyclerView3.getAdapter();
                        if (adapter3 != null) {
                            adapter3.a.f(intValue3, 1);
                        }
                    }
                    TextView textView3 = spMotor.totalText;
                    if (textView3 != null) {
                        textView3.setText(String.valueOf(spMotor.totalAmount));
                    }
                }
                return kotlin.Unit.INSTANCE;
            // Only variants 0 to 2 are bet screens; here the argument must be a Throwable.
            default:
                ((app.jobs.Q_2) obj2).l((Throwable) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
