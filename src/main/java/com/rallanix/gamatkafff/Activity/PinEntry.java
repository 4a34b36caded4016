/*
 * Puts a security-PIN screen in front of the app, with a numeric keypad, a submit button, a reset
 * view and a biometric prompt. On start it uses shared preferences to decide whether a check is
 * needed. Accounts still in onboarding, and numbers whose per-mobile app-lock flag is on, send a
 * pin_status request; anyone else goes straight on. openNextScreen sends onboarding accounts to
 * ChooseLanguage and the rest to MainActivity, replacing the task. onDestroy cancels pending calls
 * and the biometric prompt.
 */
package com.rallanix.gamatkafff.Activity;

import app.dispatch.SwitchLambda;

import okhttp3.Call;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import app.market.ExtensionsApi;

import app.update.BackPressHandler;

import app.lock.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import app.text.AmountTextWatcher;

import app.listeners.ActionClickListener;
import app.listeners.PinKeyListener;
import app.listeners.WithdrawKeypadClickListener;
import kotlin.text.StringsKt;
import android.view.WindowManager;
import com.rallanix.gamatkafff.R;

public final class PinEntry extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int defaultValue = 0;
    public TextView statusText;

    public Button submit;

    /**
     * Kept across recreation under "biometric_attempted"; false on a fresh start.
     */
    public boolean biometricAttempted;

    public BiometricPrompt biometricPrompt;

    public boolean firstLoad = true;

    /**
     * The pin_status call started by checkPinStatus, kept so onDestroy can cancel it.
     */
    public Call pinStatusJob;

    // The same views under the names the listeners use.
    public TextView message;
    public Button submitButton;
    // True until pin_status has answered: a tap on the button then repeats the status check
    // instead of checking a PIN.
    public boolean pinRequired = true;
    // The pin_verify and pin_save calls in flight, cancelled with the screen.
    public Call pinCheckCall;
    public Call pendingRequest;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, so biometrics count as not yet tried.
        this.biometricAttempted = savedInstanceState != null ? savedInstanceState.getBoolean("biometric_attempted") : false;
        BackPressHandler listener = new BackPressHandler(this, 4);
        ActivityCallbacks.register(this, listener);
        // FLAG_SECURE blocks screenshots and hides the screen in recent-apps previews.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_pin_entry);
        View statusView = findViewById(R.id.pin_message);
        TextView statusLabel = (TextView) statusView;
        this.statusText = statusLabel;
        this.message = statusLabel;
        statusLabel.setText("Checking security PIN…");
        EditText pinInput = findViewById(R.id.pin_input);
        View submitView = findViewById(R.id.pin_submit);
        Button pinSubmit = (Button) submitView;
        this.submit = pinSubmit;
        this.submitButton = pinSubmit;
        // The button starts disabled, and checkPinStatus disables it again before each status
        // request it sends.
        pinSubmit.setEnabled(false);
        // The array order key_0 to key_9 matches the digit counter, so key i is wired with digit
        // i; key_7, for example, gets 7.
        int[] keyIds = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};
        int digit = 0;
        for (int i = 0; i < 10; i++) {
            findViewById(keyIds[i]).setOnClickListener(new WithdrawKeypadClickListener(this, pinInput, digit));
            digit++;
        }
        // Delete and submit share PinKeyListener, both acting on pinInput, and are told apart by 0
        // and 1.
        findViewById(R.id.key_delete).setOnClickListener(new PinKeyListener(this, pinInput, 0));
        pinInput.addTextChangedListener(new AmountTextWatcher(this, 5));
        Button submit = this.submit;
        submit.setOnClickListener(new PinKeyListener(this, pinInput, 1));
        findViewById(R.id.pin_reset).setOnClickListener(new ActionClickListener(this, 2));
        checkPinStatus();
    }

    @Override
    public final void onDestroy() {
        // Each call still pending, and the biometric prompt, is cancelled before the activity
        // goes.
        Call job = this.pinStatusJob;
        if (job != null) {
            job.cancel();
        }
        if (this.pinCheckCall != null) {
            this.pinCheckCall.cancel();
        }
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
        }
        BiometricPrompt prompt = this.biometricPrompt;
        if (prompt != null) {
            prompt.cancelAuthentication();
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("biometric_attempted", this.biometricAttempted);
        super.onSaveInstanceState(outState);
    }

    public final void checkPinStatus() {
        String prefsName = AppConfig.PREFS_NAME;
        // An account still in onboarding always asks pin_status, even if app lock was never turned
        // on for its number.
        if (getSharedPreferences("matka", MODE_PRIVATE).contains("account_onboarding")) {
            Button button = this.submit;
            button.setEnabled(false);
            this.pinStatusJob = ExtensionsApi.submitRequestWithDefaults(this, "pin_status", null, new SwitchLambda(this, 2), 12);
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("matka", MODE_PRIVATE);
        String mobile = sharedPreferences.getString("mobile", "");
        if (mobile == null) {
            mobile = "";
        }
        // The lock flag is stored per number under "app_lock_enabled_" plus the mobile; for mobile
        // 12345 the key is app_lock_enabled_12345. With no stored number, or the flag off or
        // missing, the PIN step is skipped and the next screen opens.
        if (StringsKt.isBlank(mobile) || !sharedPreferences.getBoolean("app_lock_enabled_".concat(mobile), false)) {
            openNextScreen();
            return;
        }
        Button submit = this.submit;
        submit.setEnabled(false);
        this.pinStatusJob = ExtensionsApi.submitRequestWithDefaults(this, "pin_status", null, new SwitchLambda(this, 2), 12);
    }

    /**
     * Another entry point that runs checkPinStatus unchanged.
     */
    public final void checkPin() {
        checkPinStatus();
    }

    public final void goToNextScreen() {
        openNextScreen();
    }

    public final void openNextScreen() {
        String prefsName = AppConfig.PREFS_NAME;
        // The same onboarding key used by checkPinStatus picks the target: present means
        // ChooseLanguage, absent means MainActivity.
        Class<?> nextScreen = getSharedPreferences("matka", MODE_PRIVATE).contains("account_onboarding") ? ChooseLanguage.class : MainActivity.class;
        // A new task in place of the old one. Together with finish(),
        // it makes Back unable to return to this screen.
        startActivity(new Intent(this, nextScreen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
