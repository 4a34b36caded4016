/*
 * Handles the close and confirm buttons of the language screen. Mode 0 just finishes the screen.
 * Any other mode marks the language as chosen in "ui_preferences" and ends the "language"
 * onboarding step if one is pending. It then applies the chosen locale and restarts the app on a
 * fresh task.
 */
package app.listeners;

import android.app.LocaleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;

import com.rallanix.gamatkafff.Activity.ChooseLanguage;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.Splash;

import java.util.Objects;

public final class LanguageConfirmListener implements View.OnClickListener {
    public final int mode;
    public final ChooseLanguage activity;

    public LanguageConfirmListener(ChooseLanguage activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                break;
            default:
                ChooseLanguage activity = this.activity;
                activity.getSharedPreferences("ui_preferences", 0).edit().putBoolean("language_selected", true).apply();
                SharedPreferences preferences = activity.getSharedPreferences("matka", Context.MODE_PRIVATE);
                // Onboarding is in progress only when "account_onboarding" holds exactly
                // "language"; a missing key defaults to an empty string and counts as not
                // onboarding.
                boolean onboarding = Objects.equals(preferences.getString("account_onboarding", ""), "language");
                if (onboarding) {
                    // Removes the step so the language screen is not treated as onboarding again.
                    preferences.edit().remove("account_onboarding").apply();
                }
                // Builds the locale list from the code picked in LanguageClickListener.
                LocaleList language = LocaleList.forLanguageTags(activity.languageCode);
                Objects.requireNonNull(language);
                // Apply the chosen app locale through the platform (API 33+); older releases keep the system one
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.getSystemService(LocaleManager.class).setApplicationLocales(language);
                }
                // The new screen replaces the whole back stack.
                activity.startActivity(new Intent(activity, onboarding ? MainActivity.class : Splash.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
        }
    }
}
