/*
 * Drives the app-lock switch on a settings screen. The lock flag is stored in the "matka"
 * preferences under "app_lock_enabled_" plus the stored mobile number, so it is kept per account
 * and reads as false when no mobile is stored. Taps on the switch or its row reach setLockEnabled.
 * When the lock is on, that method clears the flag at once. When the lock is off and ExtensionsApi
 * reports extensions enabled, it opens a dialog asking for the account password and a 6-digit PIN
 * twice. The dialog's show and dismiss listeners attach the Save handler and clean up afterwards,
 * and refreshToggle re-reads preferences to resync the switch.
 */
package app.lock;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;

import app.market.ExtensionsApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import kotlin.text.StringsKt;
import com.rallanix.gamatkafff.R;
import android.text.InputType;
import android.view.WindowManager;

public final class AppLockController {

    public final AppCompatActivity activity;

    public final SwitchCompat toggle;

    /**
     * Cached copy of the stored lock flag that ToggleClickListener passes to setLockEnabled, so it
     * must be refreshed after every preference write.
     */
    public boolean enabled;

    /**
     * When true, refreshToggle and setLockEnabled return at once and the dismiss listener skips
     * its resync.
     */
    public boolean disabled;

    /**
     * The PIN dialog while it exists. While it is set and showing, refreshToggle and
     * setLockEnabled do nothing, so a second tap cannot open a second dialog.
     */
    public AlertDialog dialog;

    /**
     * The pin_save request in flight. PinSaveClickListener sets it and the dismiss listener
     * cancels it.
     */
    public Call saveTask;

    public AppLockController(AppCompatActivity baseActivity, SwitchCompat switchCompat, View view) {
        this.activity = baseActivity;
        this.toggle = switchCompat;
        String appName = AppConstants.appName;
        SharedPreferences sharedPreferences = baseActivity.getSharedPreferences("matka", Context.MODE_PRIVATE);
        String storedMobile = sharedPreferences.getString("mobile", "");
        String mobile = storedMobile != null ? storedMobile : "";
        // A blank mobile short-circuits to false, so the bare prefix is never read as a key. For
        // example, mobile "9876543210" reads the key "app_lock_enabled_9876543210".
        this.enabled = !StringsKt.isBlank(mobile) && sharedPreferences.getBoolean("app_lock_enabled_".concat(mobile), false);
        // The listener is removed before setChecked so the initial state fires no change callback;
        // real changes go through the click listeners instead.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(this.enabled);
        switchCompat.setEnabled(true);
        switchCompat.setContentDescription(baseActivity.getString(R.string.app_lock));
        // Mode 0 is for the switch and mode 1 for the surrounding row; both end in setLockEnabled.
        switchCompat.setOnClickListener(new ToggleClickListener(this, 0));
        view.setOnClickListener(new ToggleClickListener(this, 1));
    }

    /**
     * Builds a numeric password field capped at 6 characters. Autofill is turned off only on API
     * 26 and later, where setImportantForAutofill exists.
     */
    public static final EditText createPinField(AppLockController appLockController, String hint) {
        EditText editText = new EditText(appLockController.activity);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(6)});
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.disableAutofill(editText);
        }
        return editText;
    }

    /**
     * Does nothing while the PIN dialog is showing, so the switch is not reset while the user is
     * typing.
     */
    public final void refreshToggle() {
        if (this.disabled) {
            return;
        }
        Dialog dialog = this.dialog;
        if (dialog == null || !dialog.isShowing()) {
            String appName = AppConstants.appName;
            AppCompatActivity baseActivity = this.activity;
            SharedPreferences sharedPreferences = baseActivity.getSharedPreferences("matka", Context.MODE_PRIVATE);
            String mobile = sharedPreferences.getString("mobile", "");
            if (mobile == null) {
                mobile = "";
            }
            boolean lockOn = !StringsKt.isBlank(mobile) && sharedPreferences.getBoolean("app_lock_enabled_".concat(mobile), false);
            this.enabled = lockOn;
            SwitchCompat switchCompat = this.toggle;
            switchCompat.setChecked(lockOn);
            // With the lock on, the switch stays enabled so the lock can always be turned off.
            // With it off, the switch is enabled only if extensions are enabled, because turning
            // the lock on goes through the pin_save request.
            boolean canToggle = true;
            if (!this.enabled) {
                OkHttpClient httpClient = ExtensionsApi.httpClient;
                if (!ExtensionsApi.isExtensionsEnabled(baseActivity)) {
                    canToggle = false;
                }
            }
            switchCompat.setEnabled(canToggle);
        }
    }

    /**
     * The argument is the current state, not the wanted one. True turns the lock off locally with
     * no dialog; false starts the PIN dialog.
     */
    public final void setLockEnabled(boolean currentlyEnabled) {
        if (this.disabled) {
            return;
        }
        Dialog dialog = this.dialog;
        if (dialog == null || !dialog.isShowing()) {
            AppCompatActivity baseActivity = this.activity;
            if (currentlyEnabled) {
                String appName = AppConstants.appName;
                SharedPreferences sharedPreferences = baseActivity.getSharedPreferences("matka", Context.MODE_PRIVATE);
                String mobile = sharedPreferences.getString("mobile", "");
                if (mobile == null) {
                    mobile = "";
                }
                if (!StringsKt.isBlank(mobile)) {
                    sharedPreferences.edit().putBoolean("app_lock_enabled_".concat(mobile), false).apply();
                }
                // Syncs enabled and the switch to the newly written false value.
                refreshToggle();
                return;
            }
            OkHttpClient httpClient = ExtensionsApi.httpClient;
            // If extensions are disabled nothing opens, and the switch keeps the state
            // refreshToggle gave it.
            if (ExtensionsApi.isExtensionsEnabled(baseActivity)) {
                // Converts 16dp to pixels; for example, a density of 2.0 gives 32 px of padding.
                int padding = (int) (16 * baseActivity.getResources().getDisplayMetrics().density);
                LinearLayout linearLayout = new LinearLayout(baseActivity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(padding, padding, padding, padding);
                EditText editText = new EditText(baseActivity);
                editText.setHint("Current account password");
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationHelper.disableAutofill(editText);
                }
                linearLayout.addView(editText);
                EditText pinField = createPinField(this, "New 6-digit PIN");
                EditText confirmField = createPinField(this, "Confirm PIN");
                linearLayout.addView(pinField);
                linearLayout.addView(confirmField);
                ScrollView scrollView = new ScrollView(baseActivity);
                scrollView.addView(linearLayout);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(baseActivity);
                String title = baseActivity.getString(R.string.app_lock);
                alertDialogBuilder.setTitle(title);
                alertDialogBuilder.setView(scrollView);
                // The listener is null here because a builder listener would close the dialog on
                // every press, even when validation fails. The real handler is attached after show
                // by PinDialogShowListener.
                alertDialogBuilder.setPositiveButton("Save", null);
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                AlertDialog pinDialog = alertDialogBuilder.create();
                // Stored before show so the isShowing guards already see this dialog.
                this.dialog = pinDialog;
                Window window = pinDialog.getWindow();
                if (window != null) {
                    // keep the PIN entry out of screenshots and recents
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
                pinDialog.setOnShowListener(new PinDialogShowListener(editText, pinField, confirmField, pinDialog, this));
                pinDialog.setOnDismissListener(new PinDialogDismissListener(this, editText, pinField, confirmField));
                pinDialog.show();
            }
        }
    }
}
