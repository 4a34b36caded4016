package app.lock;

import android.app.Dialog;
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

/**
 * Lock state is per account. It reads "app_lock_enabled_" plus the stored mobile, and counts as
 * off whenever no mobile is stored.
 */
public final class AppLockController {

    public final AppCompatActivity activity;

    public final SwitchCompat toggle;

    public boolean enabled;

    public boolean disabled;

    public AlertDialog dialog;

    public Call saveTask;

    public AppLockController(AppCompatActivity baseActivity, SwitchCompat switchCompat, View view) {
        this.activity = baseActivity;
        this.toggle = switchCompat;
        String str = AppConstants.appName;
        SharedPreferences sharedPreferences = baseActivity.getSharedPreferences("matka", 0);
        String string = sharedPreferences.getString("mobile", "");
        String str2 = string != null ? string : "";
        this.enabled = !StringsKt.isBlank(str2) && sharedPreferences.getBoolean("app_lock_enabled_".concat(str2), false);
        // The listener is removed first so the programmatic setChecked below fires no change
        // callback.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(this.enabled);
        switchCompat.setEnabled(true);
        switchCompat.setContentDescription(baseActivity.getString(2131886628));
        switchCompat.setOnClickListener(new ToggleClickListener(this, 0));
        view.setOnClickListener(new ToggleClickListener(this, 1));
    }

    /**
     * Input type 18 is a numeric password (2 | 16). The length filter caps entry at six
     * characters, matching the six-digit rule checked on save.
     */
    public static final EditText createPinField(AppLockController appLockController, String str) {
        EditText editText = new EditText(appLockController.activity);
        editText.setHint(str);
        editText.setInputType(18);
        editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(6)});
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.disableAutofill(editText);
        }
        return editText;
    }

    /**
     * Skipped while a dialog is showing so a pending PIN change is not overwritten. The dismiss
     * listener calls this again afterwards.
     */
    public final void refreshToggle() {
        if (this.disabled) {
            return;
        }
        Dialog dialog = this.dialog;
        if (dialog == null || !dialog.isShowing()) {
            String str = AppConstants.appName;
            AppCompatActivity baseActivity = this.activity;
            SharedPreferences sharedPreferences = baseActivity.getSharedPreferences("matka", 0);
            String string = sharedPreferences.getString("mobile", "");
            if (string == null) {
                string = "";
            }
            boolean z = !StringsKt.isBlank(string) && sharedPreferences.getBoolean("app_lock_enabled_".concat(string), false);
            this.enabled = z;
            SwitchCompat switchCompat = this.toggle;
            switchCompat.setChecked(z);
            boolean z2 = true;
            // The switch stays usable when the lock is on, so it can be turned off. When the lock
            // is off, it is usable only if extensions are enabled.
            if (!this.enabled) {
                OkHttpClient httpClient = ExtensionsApi.httpClient;
                if (!ExtensionsApi.isExtensionsEnabled(baseActivity)) {
                    z2 = false;
                }
            }
            switchCompat.setEnabled(z2);
        }
    }

    /**
     * The argument is the current state, not the target. True turns the lock off locally. False
     * opens the PIN dialog, but only when extensions are enabled.
     */
    public final void setLockEnabled(boolean z) {
        if (this.disabled) {
            return;
        }
        Dialog dialog = this.dialog;
        if (dialog == null || !dialog.isShowing()) {
            AppCompatActivity baseActivity = this.activity;
            if (z) {
                String str = AppConstants.appName;
                SharedPreferences sharedPreferences = baseActivity.getSharedPreferences("matka", 0);
                String string = sharedPreferences.getString("mobile", "");
                if (string == null) {
                    string = "";
                }
                if (!StringsKt.isBlank(string)) {
                    sharedPreferences.edit().putBoolean("app_lock_enabled_".concat(string), false).apply();
                }
                refreshToggle();
                return;
            }
            OkHttpClient httpClient = ExtensionsApi.httpClient;
            if (ExtensionsApi.isExtensionsEnabled(baseActivity)) {
                // 16 dp in pixels; for example, density 2.0 gives 32 px.
                int i5 = (int) (16 * baseActivity.getResources().getDisplayMetrics().density);
                LinearLayout linearLayout = new LinearLayout(baseActivity);
                linearLayout.setOrientation(1);
                linearLayout.setPadding(i5, i5, i5, i5);
                EditText editText = new EditText(baseActivity);
                editText.setHint("Current account password");
                // 129 is text password input (1 | 128).
                editText.setInputType(129);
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
                String string2 = baseActivity.getString(2131886628);
                alertDialogBuilder.setTitle(string2);
                alertDialogBuilder.setView(scrollView);
                // Null listener here; the real handler is attached in PinDialogShowListener after
                // show.
                alertDialogBuilder.setPositiveButton("Save", null);
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                AlertDialog pinDialog = alertDialogBuilder.create();
                this.dialog = pinDialog;
                Window window = pinDialog.getWindow();
                if (window != null) {
                    // keep the PIN entry out of screenshots and recents
                    window.addFlags(8192);
                }
                pinDialog.setOnShowListener(new PinDialogShowListener(editText, pinField, confirmField, pinDialog, this));
                pinDialog.setOnDismissListener(new PinDialogDismissListener(this, editText, pinField, confirmField));
                pinDialog.show();
            }
        }
    }
}
