/*
 * Keeps a row of radio buttons and the payout detail fields in step with the withdraw-method
 * spinner. On each selection, only the radio whose list index equals the position is checked. One
 * detail view is then shown and the other three hidden: position 0 shows paytmField, 1
 * phonePeField, 2 bankDetailsLayout and 3 gPayField.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.rallanix.gamatkafff.Activity.Withdraw;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WithdrawTypeListener implements AdapterView.OnItemSelectedListener {
    /**
     * Radio button resource ids in the same order as the spinner items; each element must be a
     * Number.
     */
    public final List radioIds;
    public final Withdraw activity;

    public WithdrawTypeListener(List radioIds, Withdraw activity) {
        this.radioIds = radioIds;
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        int index = 0;
        // Walks the ids with a running index; the negative check only guards against int overflow
        // on an extremely long list.
        for (Object radioId : this.radioIds) {
            int next = index + 1;
            if (index >= 0) {
                ((RadioButton) this.activity.findViewById(((Number) radioId).intValue())).setChecked(index == position);
                index = next;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        // Positions above 3 leave all detail views as they were, although the
                        // radios have already been updated.
                        return;
                    }
                    View gPay = this.activity.gPayField;
                    // All four detail views must already be set on the activity, or checkNotNull
                    // throws.
                    Intrinsics.checkNotNull(gPay);
                    gPay.setVisibility(View.VISIBLE);
                    View bankDetails = this.activity.bankDetailsLayout;
                    Intrinsics.checkNotNull(bankDetails);
                    bankDetails.setVisibility(View.GONE);
                    View phonePe = this.activity.phonePeField;
                    Intrinsics.checkNotNull(phonePe);
                    phonePe.setVisibility(View.GONE);
                    View paytm = this.activity.paytmField;
                    Intrinsics.checkNotNull(paytm);
                    paytm.setVisibility(View.GONE);
                    return;
                }
                View bankDetails = this.activity.bankDetailsLayout;
                Intrinsics.checkNotNull(bankDetails);
                bankDetails.setVisibility(View.VISIBLE);
                View phonePe = this.activity.phonePeField;
                Intrinsics.checkNotNull(phonePe);
                phonePe.setVisibility(View.GONE);
                View paytm = this.activity.paytmField;
                Intrinsics.checkNotNull(paytm);
                paytm.setVisibility(View.GONE);
                View gPay = this.activity.gPayField;
                Intrinsics.checkNotNull(gPay);
                gPay.setVisibility(View.GONE);
                return;
            }
            View phonePe = this.activity.phonePeField;
            Intrinsics.checkNotNull(phonePe);
            phonePe.setVisibility(View.VISIBLE);
            View paytm = this.activity.paytmField;
            Intrinsics.checkNotNull(paytm);
            paytm.setVisibility(View.GONE);
            View bankDetails = this.activity.bankDetailsLayout;
            Intrinsics.checkNotNull(bankDetails);
            bankDetails.setVisibility(View.GONE);
            View gPay = this.activity.gPayField;
            Intrinsics.checkNotNull(gPay);
            gPay.setVisibility(View.GONE);
            return;
        }
        View paytm = this.activity.paytmField;
        Intrinsics.checkNotNull(paytm);
        paytm.setVisibility(View.VISIBLE);
        View phonePe = this.activity.phonePeField;
        Intrinsics.checkNotNull(phonePe);
        phonePe.setVisibility(View.GONE);
        View bankDetails = this.activity.bankDetailsLayout;
        Intrinsics.checkNotNull(bankDetails);
        bankDetails.setVisibility(View.GONE);
        View gPay = this.activity.gPayField;
        Intrinsics.checkNotNull(gPay);
        gPay.setVisibility(View.GONE);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
