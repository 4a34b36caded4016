/*
 * Settings screen activity. onCreate wires the back, language, payment receipt, change password,
 * contact and remove lock rows to AppSettingsAction codes 0 to 5. It binds the result switch to
 * the "matka" preferences and the analytics switch to "app_options". It fills the version and
 * current language labels. The lock switch and row belong to an AppLockController built in
 * onCreate. onResume refreshes that controller and rebinds the result switch. onDestroy disables
 * the controller, cancels its pending save call and closes its dialog.
 */
package com.rallanix.gamatkafff.Activity;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import okhttp3.Call;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.ActionClickListener;
import app.listeners.AnalyticsToggleListener;
import app.listeners.AppSettingsAction;

import app.lock.AppConfig;
import app.lock.AppLockController;
import app.lock.GameScreenHelper;
import com.rallanix.gamatkafff.R;

public final class AppSettings extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_FLAG = 0;
    public static final int stableFlag = 0;
    public static final int CLASS_MARKER;
    /**
     * Set in onCreate. onResume and onDestroy throw an uninitialized-property error if it is still
     * null.
     */
    public AppLockController appLock;

    static {
        CLASS_MARKER = 0;
    }

    /**
     * Wraps the action in an ActionClickListener with mode 0. The id must exist in the current
     * layout, or findViewById returns null and this throws a NullPointerException.
     */
    public static final void bindClick(AppSettings activity, int viewId, Function0 onClick) {
        activity.findViewById(viewId).setOnClickListener(new ActionClickListener(onClick, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        // The second argument chooses which action runs on click; this screen uses codes 0 through
        // 5.
        bindClick(this, R.id.nav_back, new AppSettingsAction(this, 0));
        bindClick(this, R.id.settings_language, new AppSettingsAction(this, 1));
        bindClick(this, R.id.settings_payment_receipt, new AppSettingsAction(this, 2));
        bindClick(this, R.id.settings_change_password, new AppSettingsAction(this, 3));
        bindClick(this, R.id.settings_contact, new AppSettingsAction(this, 4));

        String prefsName = AppConfig.prefsName;
        SharedPreferences sharedPreferences = getSharedPreferences("matka", MODE_PRIVATE);
        View resultSwitchView = findViewById(R.id.settings_result_switch);
        Intrinsics.checkNotNullExpressionValue(resultSwitchView, "findViewById(...)");
        SwitchCompat resultSwitch = (SwitchCompat) resultSwitchView;
        Intrinsics.checkNotNull(sharedPreferences);
        // Binds the switch to the "matka" preferences. onResume repeats this binding, so the
        // switch is synced again each time the screen comes back to the foreground.
        GameScreenHelper.bindSwitch(resultSwitch, sharedPreferences);
        ((TextView) findViewById(R.id.settings_version)).setText("v1.1");
        TextView languageView = findViewById(R.id.settings_language_value);
        Configuration configuration = getResources().getConfiguration();
        LocaleListCompat locales = ConfigurationCompat.getLocales(configuration);
        // Takes the first locale in the configuration and names its language in that same locale,
        // e.g. German shows as "Deutsch". A null locale sets the label's text to null.
        Locale locale = locales.get(0);
        languageView.setText(locale != null ? locale.getDisplayLanguage(locale) : null);
        View lockSwitchView = findViewById(R.id.settings_lock_switch);
        Intrinsics.checkNotNullExpressionValue(lockSwitchView, "findViewById(...)");
        SwitchCompat lockSwitch = (SwitchCompat) lockSwitchView;
        View lockRow = findViewById(R.id.settings_lock_row);
        Intrinsics.checkNotNullExpressionValue(lockRow, "findViewById(...)");
        // The controller gets the activity, the lock switch and its row. It must exist before
        // onResume, which always follows onCreate.
        this.appLock = new AppLockController(this, lockSwitch, lockRow);
        bindClick(this, R.id.settings_remove_lock, new AppSettingsAction(this, 5));

        SharedPreferences appOptions = getSharedPreferences("app_options", MODE_PRIVATE);
        SwitchCompat analyticsSwitch = findViewById(R.id.settings_analytics);
        // Starts from the stored "analytics" flag, which is false if never saved. The state is set
        // before the listener is attached, so this first setChecked does not trigger the listener.
        analyticsSwitch.setChecked(appOptions.getBoolean("analytics", false));
        analyticsSwitch.setOnCheckedChangeListener(new AnalyticsToggleListener(appOptions, this));
    }

    @Override
    public final void onDestroy() {
        AppLockController appLockController = this.appLock;
        if (appLockController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appLock");
            throw null;
        }
        // Marks the controller disabled, then cancels any in-flight OkHttp call and dismisses an
        // open dialog. All of this happens before super.onDestroy, so no dialog window stays
        // attached to the finished activity.
        appLockController.disabled = true;
        Call saveTask = appLockController.saveTask;
        if (saveTask != null) {
            saveTask.cancel();
        }
        AlertDialog alertDialog2 = appLockController.dialog;
        if (alertDialog2 != null) {
            alertDialog2.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppLockController appLockController = this.appLock;
        if (appLockController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appLock");
            throw null;
        }
        // Refreshes the lock toggle on every resume, including the first one right after onCreate.
        appLockController.refreshToggle();
        View resultSwitchView = findViewById(R.id.settings_result_switch);
        Intrinsics.checkNotNullExpressionValue(resultSwitchView, "findViewById(...)");
        SwitchCompat resultSwitch = (SwitchCompat) resultSwitchView;
        String prefsName = AppConfig.prefsName;
        SharedPreferences sharedPreferences = getSharedPreferences("matka", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        GameScreenHelper.bindSwitch(resultSwitch, sharedPreferences);
    }

}
