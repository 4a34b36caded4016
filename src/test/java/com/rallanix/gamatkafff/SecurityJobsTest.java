/*
 * Checks the PIN, app-lock, language, log-out, notification and analytics flows against
 * StubServer. Tests seed the preferences through signIn, onboarding (a stored account_onboarding
 * step) or lockOn (the per-mobile lock flag). Many then go through Splash with fromSplash to check
 * it routes to the expected screen. PinEntry is driven through keypad, and AlertDialogs through
 * alert, alertFields and save. Results are read back from the server's user record, the
 * preferences and the Firebase objects' fields. Order within a test matters: the server PIN is
 * changed and baseUrl switched before the launch that should see them.
 */
package com.rallanix.gamatkafff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocaleManager;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rallanix.gamatkafff.Activity.AppSettings;
import com.rallanix.gamatkafff.Activity.ChooseLanguage;
import com.rallanix.gamatkafff.Activity.Login;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.PinEntry;
import com.rallanix.gamatkafff.Activity.PinSetup;
import com.rallanix.gamatkafff.Activity.SignUp;
import com.rallanix.gamatkafff.Activity.Splash;

import app.lock.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

/** J6-J11, J14, J15: security PIN, app lock, language, log out, notification and analytics switches. */
public class SecurityJobsTest extends JobTest {
    /**
     * The lock flag key includes the mobile, so each account has its own flag; MOBILE is the one
     * signIn stores.
     */
    private static final String LOCK = "app_lock_enabled_" + MOBILE;

    private void onboarding(String step) {
        signIn();
        // extensions_enabled "1" is stored along with the step; without it the lock switch stays
        // disabled, as appLockCannotBeTurnedOnWithoutExtensions checks.
        prefs().edit().putString("extensions_enabled", "1").putString("account_onboarding", step).commit();
    }

    private void lockOn() {
        signIn();
        prefs().edit().putString("extensions_enabled", "1").putBoolean(LOCK, true).commit();
    }

    /** Splash routes by the stored state; returns the screen it starts. */
    private <T extends Activity> T fromSplash(Class<T> expected) {
        // Splash is only launched; the intent it starts is checked and then followed.
        Intent next = next(launch(Splash.class));
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    private static String started(Activity a) {
        return next(a).getComponent().getClassName();
    }

    /** Types digits on PinEntry's keypad (key_0..key_9 ids follow each other). */
    private static void keypad(PinEntry a, String digits) {
        for (char c : digits.toCharArray()) {
            // Char arithmetic: '7' gives key_0 + 7; a non-digit would give an id outside the
            // keypad.
            click(a, R.id.key_0 + (c - '0'));
        }
    }

    private static PinEntry unlockScreen(PinEntry a) {
        // Returns the same activity so the wait can wrap launch or fromSplash in one expression.
        await(() -> !a.pinRequired);
        return a;
    }

    private static List<EditText> fields(View v) {
        List<EditText> out = new ArrayList<>();
        // Collects EditTexts depth-first in layout order, so index 0 is the first field; an
        // EditText's own children are not searched.
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(fields(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<EditText> alertFields() {
        // Callers rely on this layout order: the password first, then the new PIN and its
        // confirmation.
        return fields(alert().getWindow().getDecorView());
    }

    /**
     * Clicks the positive button of either an AppCompat or a framework AlertDialog; any other
     * Dialog type fails the cast. Idling runs what the click posted, but a server reply still
     * needs await.
     */
    private static void save(Dialog d) {
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CharSequence error(EditText e) {
        return e.getError();
    }

    // ---- J6 create security PIN ----

    @Test
    public void newAccountCreatesPinThenChoosesLanguage() {
        // The seeded user has a PIN; clearing it first makes PinSetup ask for a new one.
        server.users.get(MOBILE).pin = null;
        onboarding("pin");
        PinSetup setup = fromSplash(PinSetup.class);
        // The submit button reading "Continue" and being enabled shows the screen has finished its
        // start-up request.
        await(() -> "Continue".equals(text(setup, R.id.setup_submit)) && setup.findViewById(R.id.setup_submit).isEnabled());
        type(setup, R.id.pin, "654321");
        type(setup, R.id.cpin, "654321");
        click(setup, R.id.setup_submit);
        assertEquals(ChooseLanguage.class.getName(), started(setup));
        // The server now holds the new PIN, and the stored step has moved on to language.
        assertEquals("654321", server.users.get(MOBILE).pin);
        assertEquals("language", prefs().getString("account_onboarding", null));
    }

    @Test
    public void pinSetupChecksFormatAndMatchBeforeSending() {
        server.users.get(MOBILE).pin = null;
        onboarding("pin");
        PinSetup setup = launch(PinSetup.class);
        // Waits for the screen's start-up check before typing.
        await(() -> !setup.pinEnabled);
        type(setup, R.id.pin, "12345");
        click(setup, R.id.setup_submit);
        // Five digits fail the length check, with the error on the first field.
        assertEquals("Enter a 6-digit PIN", error(setup.findViewById(R.id.pin)));
        type(setup, R.id.pin, "123456");
        // The last two digits are swapped, so the match check fails; nothing reaches the server
        // and its PIN stays null.
        type(setup, R.id.cpin, "123465");
        click(setup, R.id.setup_submit);
        assertEquals("PINs do not match", error(setup.findViewById(R.id.cpin)));
        assertNull(shadowOf(setup).getNextStartedActivity());
        assertNull(server.users.get(MOBILE).pin);
    }

    @Test
    public void pinSetupWithExistingPinGoesToUnlock() {
        onboarding("pin");
        // With the seeded PIN still on the server, PinSetup goes straight to PinEntry and still
        // advances the step to language.
        assertEquals(PinEntry.class.getName(), started(launch(PinSetup.class)));
        assertEquals("language", prefs().getString("account_onboarding", null));
    }

    @Test
    public void pinSetupShowsServerErrorAndRetries() {
        onboarding("pin");
        // A base URL under moved/ sends every request to an unknown path, so the screen shows the
        // server's error and offers Retry.
        AppConfig.baseUrl = server.baseUrl() + "moved/";
        PinSetup setup = launch(PinSetup.class);
        await(() -> "Retry".equals(text(setup, R.id.setup_submit)));
        assertEquals("Unknown endpoint /moved/app_extensions.php", text(setup, R.id.setup_message));
        // Restoring the base URL before tapping Retry lets the second attempt succeed.
        AppConfig.baseUrl = server.baseUrl();
        click(setup, R.id.setup_submit);
        assertEquals(PinEntry.class.getName(), started(setup));
    }

    // ---- J7 unlock ----

    @Test
    public void lockedAppUnlocksWithPin() {
        lockOn();
        PinEntry entry = unlockScreen(fromSplash(PinEntry.class));
        assertEquals(View.GONE, entry.findViewById(R.id.pin_submit).getVisibility()); // keypad only
        keypad(entry, "12345");
        // Delete removes the fifth digit, leaving 1234; "56" then completes 123456, the seeded
        // PIN.
        click(entry, R.id.key_delete);
        keypad(entry, "56"); // the sixth digit sends 123456
        assertEquals(MainActivity.class.getName(), started(entry));
    }

    @Test
    public void wrongPinIsRefusedAndCleared() {
        lockOn();
        PinEntry entry = unlockScreen(launch(PinEntry.class));
        // Six digits send on their own; a wrong PIN clears the input and starts nothing.
        keypad(entry, "111111");
        await(() -> "Incorrect PIN".equals(text(entry, R.id.pin_message)));
        assertEquals("", text(entry, R.id.pin_input));
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void unlockScreenLogsOutAnExpiredSession() {
        lockOn();
        server.newSession(MOBILE); // logged in elsewhere
        // The stale session is caught before any unlock; the stored session is removed on the way
        // to Login.
        PinEntry entry = launch(PinEntry.class);
        assertEquals(Login.class.getName(), started(entry));
        assertNull(prefs().getString("session", null));
    }

    @Test
    public void noLockOrNoServerPinSkipsTheCheck() {
        signIn();
        // Without the lock flag, PinEntry goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), started(launch(PinEntry.class)));
        lockOn();
        server.users.get(MOBILE).pin = null;
        assertEquals(MainActivity.class.getName(), started(launch(PinEntry.class)));
        // The default true in getBoolean means a missing key would fail too: the flag must have
        // been written as false.
        assertFalse(prefs().getBoolean(LOCK, true));
    }

    private void biometricDevice() {
        // Robolectric's shadow reports strong biometrics as available, so PinEntry shows the
        // fingerprint prompt.
        ShadowBiometricManager bm = Shadow.extract(context().getSystemService(BiometricManager.class));
        bm.setCanAuthenticate(true);
        bm.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        lockOn();
    }

    @Test
    public void lockedAppUnlocksWithFingerprint() {
        biometricDevice();
        PinEntry entry = unlockScreen(launch(PinEntry.class));
        // The title and negative button text are the ones PinEntry gave the prompt.
        android.hardware.biometrics.BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertEquals("Unlock Sample App", prompt.getTitle().toString());
        assertEquals("Use App PIN", prompt.getNegativeButtonText().toString());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(MainActivity.class.getName(), started(entry));
    }

    @Test
    public void fingerprintFailureFallsBackToPin() {
        biometricDevice();
        PinEntry entry = unlockScreen(launch(PinEntry.class));
        // One failed match keeps the prompt open and shows a message; the cancel error after it
        // sends the user back to PIN entry.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        await(() -> text(entry, R.id.pin_message).startsWith("Fingerprint not recognized"));
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        await(() -> "Enter your 6-digit App PIN".equals(text(entry, R.id.pin_message)));
        keypad(entry, "123456");
        assertEquals(MainActivity.class.getName(), started(entry));
    }

    // ---- J8 reset a forgotten PIN ----

    @Test
    public void forgottenPinIsResetWithAccountPassword() {
        lockOn();
        PinEntry entry = unlockScreen(launch(PinEntry.class));
        click(entry, R.id.pin_reset);
        AlertDialog d = alert();
        EditText password = alertFields().get(0);
        // An empty password is refused on the spot, before any request.
        save(d);
        assertEquals("Enter password", error(password));
        password.setText("wrong-pass");
        save(d);
        // Waits for the error to change from the local message to the server's reply.
        await(() -> error(password) != null && !"Enter password".contentEquals(error(password)));
        assertEquals("Account password is wrong", error(password).toString());
        password.setText("demo1234");
        save(d);
        assertEquals(MainActivity.class.getName(), started(entry));
        assertFalse(d.isShowing());
        // The right password clears the server PIN, closes the dialog and lets the user in.
        assertNull(server.users.get(MOBILE).pin);
    }

    // ---- J9 language ----

    @Test
    public void languageChoiceEndsOnboarding() {
        onboarding("language");
        ChooseLanguage lang = launch(ChooseLanguage.class);
        click(lang, R.id.lang_hi);
        // Picking Hindi and continuing ends onboarding, records the choice in ui_preferences and
        // applies it as the app locale through LocaleManager.
        click(lang, R.id.lang_continue);
        assertEquals(MainActivity.class.getName(), started(lang));
        assertFalse(prefs().contains("account_onboarding"));
        assertTrue(context().getSharedPreferences("ui_preferences", 0).getBoolean("language_selected", false));
        assertEquals("hi", context().getSystemService(LocaleManager.class).getApplicationLocales().get(0).getLanguage());
    }

    @Test
    public void languageFromMenuRestartsTheApp() {
        signIn();
        ChooseLanguage lang = launch(ChooseLanguage.class);
        click(lang, R.id.lang_continue);
        // Outside onboarding, continuing restarts the app through Splash instead of going to
        // MainActivity; close only finishes the screen.
        assertEquals(Splash.class.getName(), started(lang));
        ChooseLanguage other = launch(ChooseLanguage.class);
        click(other, R.id.lang_close);
        assertTrue(other.isFinishing());
    }

    // ---- J10 app lock ----

    @Test
    public void appLockIsTurnedOnWithNewPinAndOff() {
        signIn();
        prefs().edit().putString("extensions_enabled", "1").commit();
        AppSettings s = launch(AppSettings.class);
        SwitchCompat lock = s.findViewById(R.id.settings_lock_switch);
        // Turning the switch on opens a dialog instead of setting the flag.
        click(s, R.id.settings_lock_switch);
        AlertDialog d = alert();
        List<EditText> f = alertFields();
        f.get(0).setText("demo1234");
        f.get(1).setText("246810");
        f.get(2).setText("246810");
        save(d);
        // The dialog closes only after the server accepts; only then is the flag set, the switch
        // checked and the server PIN replaced.
        await(() -> !d.isShowing());
        assertTrue(prefs().getBoolean(LOCK, false));
        assertTrue(lock.isChecked());
        assertEquals("246810", server.users.get(MOBILE).pin);
        // Turning the lock off needs no dialog and clears the flag at once.
        click(s, R.id.settings_lock_switch);
        assertFalse(prefs().getBoolean(LOCK, true));
        assertFalse(lock.isChecked());
    }

    @Test
    public void appLockDialogChecksItsFields() {
        signIn();
        prefs().edit().putString("extensions_enabled", "1").commit();
        AppSettings s = launch(AppSettings.class);
        click(s, R.id.settings_lock_row);
        AlertDialog d = alert();
        List<EditText> f = alertFields();
        save(d);
        // Checks run in order: an empty password first, then mismatched PINs with the error on the
        // PIN field, all before any request.
        assertEquals("Enter account password", error(f.get(0)));
        f.get(0).setText("wrong-pass");
        f.get(1).setText("246810");
        f.get(2).setText("246811");
        save(d);
        assertEquals("Enter matching 6-digit PINs", error(f.get(1)));
        f.get(2).setText("246810");
        save(d);
        // Only with matching PINs does a request go out; the server's refusal keeps the dialog
        // open, the lock off and the seeded PIN 123456 in place.
        await(() -> error(f.get(0)) != null && !"Enter account password".contentEquals(error(f.get(0))));
        assertEquals("Account password is wrong", error(f.get(0)).toString());
        assertTrue(d.isShowing());
        assertFalse(prefs().getBoolean(LOCK, false));
        assertEquals("123456", server.users.get(MOBILE).pin);
    }

    @Test
    public void appLockCannotBeTurnedOnWithoutExtensions() {
        signIn();
        AppSettings s = launch(AppSettings.class);
        assertFalse(s.findViewById(R.id.settings_lock_switch).isEnabled());
    }

    // ---- J11 log out ----

    @Test
    public void logoutClearsTheLoginAndStartsOver() {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity home = launch(MainActivity.class);
        // uploadqrLayout opens a sheet whose action logs out.
        click(home, R.id.uploadqrLayout);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.sheet_action).performClick();
        Intent next = next(home);
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().contains("mobile"));
        assertFalse(prefs().contains("session"));
        // With the login keys gone, Splash sends the user to SignUp.
        assertEquals(SignUp.class.getName(), started(follow(next)));
    }

    // ---- J14 result notifications ----

    @Test
    public void resultNotificationsSwitchJoinsAndLeavesTheTopic() {
        signIn();
        prefs().edit().putString("result", "0").commit();
        // Removes "result" first, so the check below sees only what the switch adds.
        FirebaseMessaging.getInstance().topics.remove("result");
        AppSettings s = launch(AppSettings.class);
        SwitchCompat sw = s.findViewById(R.id.settings_result_switch);
        assertFalse(sw.isChecked());
        click(s, R.id.settings_result_switch);
        // The preference holds the strings "1" and "0", not booleans.
        assertEquals("1", prefs().getString("result", null));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("result"));
        click(s, R.id.settings_result_switch);
        assertEquals("0", prefs().getString("result", null));
        assertFalse(FirebaseMessaging.getInstance().topics.contains("result"));
    }

    @Test
    public void blockedNotificationsOfferTheSystemSettings() {
        signIn();
        prefs().edit().putString("result", "0").commit();
        // With notifications blocked for the app, the switch stays off and the preference
        // unchanged. The dialog's positive button opens the app's notification settings.
        shadowOf(context().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        AppSettings s = launch(AppSettings.class);
        click(s, R.id.settings_result_switch);
        assertFalse(((SwitchCompat) s.findViewById(R.id.settings_result_switch)).isChecked());
        assertEquals("0", prefs().getString("result", null));
        assertTrue(dialogText().contains("Notifications are off"));
        save(ShadowDialog.getLatestDialog());
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(s).getNextStartedActivity().getAction());
    }

    // ---- J15 analytics ----

    @Test
    public void analyticsSwitchIsStoredAndApplied() {
        signIn();
        AppSettings s = launch(AppSettings.class);
        SwitchCompat sw = s.findViewById(R.id.settings_analytics);
        assertFalse(sw.isChecked());
        // Collection is off until the user turns it on; the choice is kept as a boolean in
        // app_options.
        assertFalse(FirebaseAnalytics.getInstance(s).collectionEnabled);
        click(s, R.id.settings_analytics);
        assertTrue(context().getSharedPreferences("app_options", 0).getBoolean("analytics", false));
        assertTrue(FirebaseAnalytics.getInstance(s).collectionEnabled);
        click(s, R.id.settings_analytics);
        assertFalse(context().getSharedPreferences("app_options", 0).getBoolean("analytics", true));
        assertFalse(FirebaseAnalytics.getInstance(s).collectionEnabled);
    }
}
