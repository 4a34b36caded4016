package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.rallanix.gamatkafff.Activity.Withdraw;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WithdrawTypeListener implements AdapterView.OnItemSelectedListener {
    public final List radioIds;
    public final Withdraw activity;

    public WithdrawTypeListener(List list, Withdraw withdraw) {
        this.radioIds = list;
        this.activity = withdraw;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView parent, View view, int i, long j) {
        int i2 = 0;
        for (Object obj : this.radioIds) {
            int i3 = i2 + 1;
            if (i2 >= 0) {
                ((RadioButton) this.activity.findViewById(((Number) obj).intValue())).setChecked(i2 == i);
                i2 = i3;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return;
                    }
                    View view2 = this.activity.gPayField;
                    Intrinsics.checkNotNull(view2);
                    view2.setVisibility(0);
                    View view3 = this.activity.bankDetailsLayout;
                    Intrinsics.checkNotNull(view3);
                    view3.setVisibility(8);
                    View view4 = this.activity.phonePeField;
                    Intrinsics.checkNotNull(view4);
                    view4.setVisibility(8);
                    View view5 = this.activity.paytmField;
                    Intrinsics.checkNotNull(view5);
                    view5.setVisibility(8);
                    return;
                }
                View view6 = this.activity.bankDetailsLayout;
                Intrinsics.checkNotNull(view6);
                view6.setVisibility(0);
                View view7 = this.activity.phonePeField;
                Intrinsics.checkNotNull(view7);
                view7.setVisibility(8);
                View view8 = this.activity.paytmField;
                Intrinsics.checkNotNull(view8);
                view8.setVisibility(8);
                View view9 = this.activity.gPayField;
                Intrinsics.checkNotNull(view9);
                view9.setVisibility(8);
                return;
            }
            View view10 = this.activity.phonePeField;
            Intrinsics.checkNotNull(view10);
            view10.setVisibility(0);
            View view11 = this.activity.paytmField;
            Intrinsics.checkNotNull(view11);
            view11.setVisibility(8);
            View view12 = this.activity.bankDetailsLayout;
            Intrinsics.checkNotNull(view12);
            view12.setVisibility(8);
            View view13 = this.activity.gPayField;
            Intrinsics.checkNotNull(view13);
            view13.setVisibility(8);
            return;
        }
        View view14 = this.activity.paytmField;
        Intrinsics.checkNotNull(view14);
        view14.setVisibility(0);
        View view15 = this.activity.phonePeField;
        Intrinsics.checkNotNull(view15);
        view15.setVisibility(8);
        View view16 = this.activity.bankDetailsLayout;
        Intrinsics.checkNotNull(view16);
        view16.setVisibility(8);
        View view17 = this.activity.gPayField;
        Intrinsics.checkNotNull(view17);
        view17.setVisibility(8);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
