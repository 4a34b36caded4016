/*
 * Shows the launch screen. onCreate checks that the layout has its three required views and styles
 * the system bars. It then marks isFirstRun in "MyPrefs" and starts config loading through
 * ConfigViewModel, whose state is observed by StartupCallback kind 2. chooseStartScreen turns the
 * stored login, session, onboarding and lock preferences into the next activity class.
 * onActivityResult uses it for request code 7041, and the navigated flag makes sure that path
 * launches the next screen only once.
 */
package com.rallanix.gamatkafff.Activity;

import app.market.ConfigViewModel;
import app.market.ExtensionsApi;

import okhttp3.OkHttpClient;

import androidx.core.view.WindowCompat;

import app.update.ObserverWrapper;

import app.startup.StartupCallback;

import androidx.core.view.WindowInsetsControllerCompat;


import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import app.lock.AppConfig;

import kotlin.text.StringsKt;

import java.util.Objects;
import com.rallanix.gamatkafff.R;

public final class Splash extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int stableFlag = 0;
    public static final int NONE = 0;
    
    /**
     * Set to true once onActivityResult has started the next screen. Later results for the same
     * request are then ignored.
     */
    public boolean navigated;
    public boolean waitingForResult;
    
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 7041 is handled, and only before navigation has happened.
        if (requestCode == 7041 && !this.navigated) {
            this.waitingForResult = false;
            this.navigated = true;
            final String prefsName = AppConfig.prefsName;
            final SharedPreferences sharedPreferences = this.getSharedPreferences("matka", MODE_PRIVATE);
            final Class startScreen = this.chooseStartScreen(sharedPreferences);
            // finish removes the splash from the back stack, so Back does not return to it.
            this.startActivity(new Intent(this, startScreen));
            this.finish();
        }
    }
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = this.getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // missingId moves forward as each required view is found, so the exception below names the
        // first view that is absent.
        int missingId = R.id.splash_container;
        if ((LinearLayout)view.findViewById(R.id.splash_container) != null) {
            missingId = R.id.splash_logo;
            if ((AppCompatImageView)view.findViewById(R.id.splash_logo) != null) {
                missingId = R.id.splash_text;
                if ((TextView)view.findViewById(R.id.splash_text) != null) {
                    // The inflated root is cast to ConstraintLayout, so the layout's root must be
                    // one.
                    this.setContentView((ConstraintLayout)view);
                    this.getWindow().setStatusBarColor(Color.parseColor("#FEE2C5"));
                    this.getWindow().setNavigationBarColor(Color.parseColor("#FFDDC0"));
                    final Window window = this.getWindow();
                    final int sdkInt = Build.VERSION.SDK_INT;
                    // Pick the bar styling implementation for the running API level
                    WindowInsetsControllerCompat barStyle = WindowCompat.getInsetsController(window, window.getDecorView());
                    // Requests dark icons on both the status and navigation bars.
                    barStyle.setAppearanceLightStatusBars(true);
                    barStyle.setAppearanceLightNavigationBars(true);
                    // Written as true on every launch, not only the first.
                    this.getSharedPreferences("MyPrefs", MODE_PRIVATE).edit().putBoolean("isFirstRun", true).apply();
                    final ConfigViewModel viewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
                    final MutableLiveData state = viewModel.state;
                    final StartupCallback callback = new StartupCallback(this, 2, viewModel);
                    // The observer is bound to this activity's lifecycle, so state changes stop
                    // reaching StartupCallback once the activity is destroyed.
                    state.observe(this, new ObserverWrapper(callback, 1));
                    viewModel.loadConfig();
                    return;
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * A user goes to SignUp unless login is the string "true" and both mobile and session are
     * non-blank. Onboarding "pin" leads to PinSetup and "language" leads to PinEntry. Otherwise,
     * PinEntry is chosen when extensions are enabled and the per-mobile lock flag is set, and
     * MainActivity in all other cases.
     */
    // The start-up callback's and the update dialog's names for chooseStartScreen.
    public final Class nextActivity(final SharedPreferences sp) {
        return chooseStartScreen(sp);
    }

    public final Class resolveStartActivity(final SharedPreferences sp) {
        return chooseStartScreen(sp);
    }

    public final Class chooseStartScreen(final SharedPreferences sp) {
        // Login must be exactly "true". A missing value defaults to "false" and leads to SignUp.
        if (Objects.equals(sp.getString("login", "false"), "true")) {
            String lockMobile = "";
            final String mobile = sp.getString("mobile", "");
            // Blank means empty or whitespace only. A blank mobile or session counts as not logged
            // in.
            if (mobile != null && !StringsKt.isBlank(mobile)) {
                final String session = sp.getString("session", "");
                if (session != null && !StringsKt.isBlank(session)) {
                    // "pin" is checked before "language". Any other onboarding value falls through
                    // to the lock check.
                    if (Objects.equals(sp.getString("account_onboarding", ""), "pin")) {
                        return PinSetup.class;
                    }
                    if (Objects.equals(sp.getString("account_onboarding", ""), "language")) {
                        return PinEntry.class;
                    }
                    final OkHttpClient httpClient = ExtensionsApi.httpClient;
                    if (ExtensionsApi.isExtensionsEnabled(this)) {
                        final String prefsName = AppConfig.prefsName;
                        // The lock flag is read from the "matka" preferences file, not from sp.
                        // Its key is "app_lock_enabled_" followed by the stored mobile, so mobile
                        // "12345" uses "app_lock_enabled_12345".
                        final SharedPreferences prefs = this.getSharedPreferences("matka", MODE_PRIVATE);
                        final String storedMobile = prefs.getString("mobile", "");
                        if (storedMobile != null) {
                            lockMobile = storedMobile;
                        }
                        if (!StringsKt.isBlank(lockMobile) && prefs.getBoolean("app_lock_enabled_".concat(lockMobile), false)) {
                            return PinEntry.class;
                        }
                    }
                    // Reached when extensions are off, when the mobile is blank, or when the lock
                    // flag is unset or false.
                    return MainActivity.class;
                }
            }
        }
        return SignUp.class;
    }
}
