package app.lock;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import app.tabs.TabSelectedListener;

/**
 * Holds the activity and tab layout for tab selection callbacks. It defines no methods of its own.
 */
public final class TabConfigurator implements TabSelectedListener {
    public final Activity activity;
    public final TabLayout tabLayout;

    public TabConfigurator(Activity activity, TabLayout tabLayout) {
        this.activity = activity;
        this.tabLayout = tabLayout;
    }
}
