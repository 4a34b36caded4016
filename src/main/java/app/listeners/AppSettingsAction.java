/*
 * Runs one settings-screen action as a Kotlin Function0 that returns Unit, chosen by the variant
 * number fixed at construction. The action closes the screen, opens the language, receipt, profile
 * or contact screen, or turns on the app lock. invoke() reads nothing but that number and the
 * activity.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.lock.AppLockController;
import app.market.ExtensionsApi;

import com.rallanix.gamatkafff.Activity.AppSettings;
import com.rallanix.gamatkafff.Activity.ChooseLanguage;
import com.rallanix.gamatkafff.Activity.ContactUs;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.Activity.Profile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsAction implements Function0 {
    public final int variant;
    public final AppSettings activity;

    public AppSettingsAction(AppSettings appSettings, int variant) {
        this.variant = variant;
        this.activity = appSettings;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        AppSettings appSettings = this.activity;
        // Variants 0 to 4 are the screen actions; any other value, negative ones included, falls
        // to default and enables the lock.
        switch (variant) {
            case 0:
                appSettings.finish();
                break;
            case 1:
                appSettings.startActivity(new Intent(appSettings, ChooseLanguage.class));
                break;
            case 2:
                // The receipt screen opens only when ExtensionsApi reports extensions enabled for
                // this context; otherwise a long toast is shown and the user stays here.
                if (ExtensionsApi.isExtensionsEnabled(appSettings)) {
                    appSettings.startActivity(new Intent(appSettings, PaymentReceipt.class));
                    break;
                } else {
                    Toast.makeText(appSettings, "Backend upgrade required", Toast.LENGTH_LONG).show();
                    break;
                }
            case 3:
                // The showPassword extra set to true asks the profile screen to show its password
                // section.
                appSettings.startActivity(new Intent(appSettings, Profile.class).putExtra("showPassword", true));
                break;
            case 4:
                appSettings.startActivity(new Intent(appSettings, ContactUs.class));
                break;
            default:
                AppLockController appLockController = appSettings.appLock;
                // appLock behaves like a late-initialised property: if it was never set, this
                // throws instead of enabling anything.
                if (appLockController != null) {
                    appLockController.setLockEnabled(true);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appLock");
                    throw null;
                }
        }
        return unit;
    }
}
