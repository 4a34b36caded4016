package app.lock;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import android.content.Intent;


/**
 * Holds the activity and tab layout for tab selection callbacks: the tabs switch deposit screens.
 */
public final class TabConfigurator implements TabLayout.OnTabSelectedListener {
    public final Activity activity;
    public final TabLayout tabLayout;

    public TabConfigurator(Activity activity, TabLayout tabLayout) {
        this.activity = activity;
        this.tabLayout = tabLayout;
    }

    // Tab 0 is the UPI deposit screen, tab 1 the QR/receipt screen: picking the other tab
    // replaces this screen with that one.
    public final void onTabSelected(TabLayout.Tab tab) {
        Class<?> screen = tab.getPosition() == 0 ? DepositMoney.class
                : PaymentReceipt.class;
        if (!screen.isInstance(this.activity)) {
            this.activity.startActivity(new Intent(this.activity, screen));
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
        }
    }

    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
