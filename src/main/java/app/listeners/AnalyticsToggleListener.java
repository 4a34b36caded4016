/*
 * Stores the user's analytics choice from a settings switch and applies it to Firebase Analytics
 * collection immediately. The saved preference and the live collection setting therefore change
 * together on every toggle.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rallanix.gamatkafff.Activity.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AppSettings activity;
    public final SharedPreferences preferences;

    public AnalyticsToggleListener(SharedPreferences sharedPreferences, AppSettings appSettings) {
        this.preferences = sharedPreferences;
        this.activity = appSettings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = AppSettings.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
        // apply() writes the preference asynchronously, and the Firebase call does not wait for
        // it; both use the same isChecked value.
        this.preferences.edit().putBoolean("analytics", isChecked).apply();
        FirebaseAnalytics.getInstance(this.activity).setAnalyticsCollectionEnabled(isChecked);
    }
}
