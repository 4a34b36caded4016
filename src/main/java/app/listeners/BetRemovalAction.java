/*
 * Either removes one bet row by index from one of three bet-entry screens and refreshes that
 * screen, or forwards a Throwable; the variant given at construction decides which. The class is a
 * Kotlin function reference, and its bound receiver, read from k_3, is the screen itself. Each
 * screen keeps three parallel lists (keys, entries, amounts) that must stay index-aligned. A
 * removal therefore touches all three at the same index, rebuilds the total from the remaining
 * amounts, then updates the action view, list adapter and total text.
 */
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

public final class BetRemovalAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public final int variant;

    /**
     * The first seven arguments pass unchanged to FunctionReferenceImpl; the eighth, i4, picks the
     * branch that invoke runs.
     */
    public BetRemovalAction(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.variant = i4;
    }

    @Override
    public final Object invoke(Object argument) {
        int selectedVariant = this.variant;
        // k_3 is the receiver bound by FunctionReferenceImpl. Each branch casts it to the screen
        // type its variant expects, so a receiver of the wrong type fails with ClassCastException.
        Object target = this.k_3;
        // Variants 0, 1 and 2 run the same steps on SingleBet, SpDpTp and SpMotor; any other value
        // treats the argument as a Throwable.
        switch (selectedVariant) {
            case 0:
                int singleBetIndex = ((Number) argument).intValue();
                SingleBet singleBet = (SingleBet) target;
                ArrayList singleBetKeys = singleBet.betKeys;
                ArrayList singleBetEntries = singleBet.betEntries;
                ArrayList singleBetAmounts = singleBet.betAmounts;
                // The index must be valid in all three lists. A negative or too-large index, or an
                // index missing from any one list, changes nothing, and the call still returns
                // Unit.
                if (singleBetIndex >= 0 && singleBetIndex < singleBetKeys.size() && singleBetIndex < singleBetAmounts.size() && singleBetIndex < singleBetEntries.size()) {
                    // Removing the same index from keys, amounts and entries keeps the three lists
                    // aligned for later removals.
                    singleBetKeys.remove(singleBetIndex);
                    singleBetAmounts.remove(singleBetIndex);
                    singleBetEntries.remove(singleBetIndex);
                    // The total is rebuilt from scratch rather than adjusted, and any amount that
                    // is not a whole number counts as zero. For example, amounts 10, abc and 25
                    // give 35, and an empty list gives 0.
                    int singleBetTotal = 0;
                    Iterator it = singleBetAmounts.iterator();
                    while (it.hasNext()) {
                        Integer D = StringsKt.toIntOrNull((String) it.next());
                        singleBetTotal += D != null ? D.intValue() : 0;
                    }
                    singleBet.totalAmount = singleBetTotal;
                    View singleBetActionView = singleBet.actionView;
                    if (singleBetActionView != null) {
                        // The action singleBetActionView is hidden once the last entry is gone.
                        singleBetActionView.setVisibility(singleBetEntries.isEmpty() ? 8 : 0);
                    }
                    RecyclerView recyclerView = singleBet.betList;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            // The adapter's a.f receives the removed position and a count of 1. If
                            // there is no list or no adapter yet, this step is skipped and only
                            // the data and total change.
                            adapter.a.f(singleBetIndex, 1);
                        }
                    }
                    TextView singleBetTotalText = singleBet.totalText;
                    if (singleBetTotalText != null) {
                        singleBetTotalText.setText(String.valueOf(singleBet.totalAmount));
                    }
                }
                return kotlin.Unit.INSTANCE;
            // Same steps as variant 0, applied to an SpDpTp screen: bounds check on all three
            // lists, aligned removal, rebuilt total, then view updates.
            case 1:
                int spDpTpIndex = ((Number) argument).intValue();
                SpDpTp spDpTp = (SpDpTp) target;
                ArrayList spDpTpKeys = spDpTp.betKeys;
                ArrayList spDpTpEntries = spDpTp.betEntries;
                ArrayList spDpTpAmounts = spDpTp.betAmounts;
                if (spDpTpIndex >= 0 && spDpTpIndex < spDpTpKeys.size() && spDpTpIndex < spDpTpAmounts.size() && spDpTpIndex < spDpTpEntries.size()) {
                    spDpTpKeys.remove(spDpTpIndex);
                    spDpTpAmounts.remove(spDpTpIndex);
                    spDpTpEntries.remove(spDpTpIndex);
                    int spDpTpTotal = 0;
                    Iterator it2 = spDpTpAmounts.iterator();
                    while (it2.hasNext()) {
                        Integer D2 = StringsKt.toIntOrNull((String) it2.next());
                        spDpTpTotal += D2 != null ? D2.intValue() : 0;
                    }
                    spDpTp.totalAmount = spDpTpTotal;
                    View spDpTpActionView = spDpTp.actionView;
                    if (spDpTpActionView != null) {
                        // Visibility 8 (GONE) once no entries remain, 0 (VISIBLE) otherwise, as
                        // for SingleBet.
                        spDpTpActionView.setVisibility(spDpTpEntries.isEmpty() ? 8 : 0);
                    }
                    RecyclerView recyclerView2 = spDpTp.betList;
                    if (recyclerView2 != null) {
                        RecyclerView.Adapter adapter2 = recyclerView2.getAdapter();
                        if (adapter2 != null) {
                            adapter2.a.f(spDpTpIndex, 1);
                        }
                    }
                    TextView spDpTpTotalText = spDpTp.totalText;
                    if (spDpTpTotalText != null) {
                        spDpTpTotalText.setText(String.valueOf(spDpTp.totalAmount));
                    }
                }
                return kotlin.Unit.INSTANCE;
            // Same steps again for SpMotor; only the receiver type differs.
            case 2:
                int spMotorIndex = ((Number) argument).intValue();
                SpMotor spMotor = (SpMotor) target;
                ArrayList spMotorKeys = spMotor.betKeys;
                ArrayList spMotorEntries = spMotor.betEntries;
                ArrayList spMotorAmounts = spMotor.betAmounts;
                if (spMotorIndex >= 0 && spMotorIndex < spMotorKeys.size() && spMotorIndex < spMotorAmounts.size() && spMotorIndex < spMotorEntries.size()) {
                    spMotorKeys.remove(spMotorIndex);
                    spMotorAmounts.remove(spMotorIndex);
                    spMotorEntries.remove(spMotorIndex);
                    int spMotorTotal = 0;
                    Iterator it3 = spMotorAmounts.iterator();
                    while (it3.hasNext()) {
                        Integer D3 = StringsKt.toIntOrNull((String) it3.next());
                        spMotorTotal += D3 != null ? D3.intValue() : 0;
                    }
                    spMotor.totalAmount = spMotorTotal;
                    View spMotorActionView = spMotor.actionView;
                    if (spMotorActionView != null) {
                        spMotorActionView.setVisibility(spMotorEntries.isEmpty() ? 8 : 0);
                    }
                    RecyclerView recyclerView3 = spMotor.betList;
                    if (recyclerView3 != null) {
                        RecyclerView.Adapter adapter3 = recyclerView3.getAdapter();
                        if (adapter3 != null) {
                            adapter3.a.f(spMotorIndex, 1);
                        }
                    }
                    TextView spMotorTotalText = spMotor.totalText;
                    if (spMotorTotalText != null) {
                        spMotorTotalText.setText(String.valueOf(spMotor.totalAmount));
                    }
                }
                return kotlin.Unit.INSTANCE;
            // Every variant other than 0 to 2, negatives included, lands here, and the result is
            // still Unit.
            default:
                ((app.jobs.Q_2) target).l((Throwable) argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
