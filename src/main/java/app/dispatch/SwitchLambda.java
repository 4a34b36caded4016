/*
 * Runs one of five two-argument behaviors, chosen by an integer fixed at construction. Cases 1 to
 * 3 take a JSON object and a nullable error string and update a payment, PIN entry or PIN setup
 * screen. Those screens read and write flags in one shared preferences file. Cases 4 and the
 * default find delimiters: given text and a start index, they return a Pair of match position and
 * match length, or null. The PIN setup case writes the onboarding marker that the PIN entry case
 * later reads to choose between sending the user to setup and unlocking.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;

import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.Activity.PinEntry;
import com.rallanix.gamatkafff.Activity.PinSetup;
import com.rallanix.gamatkafff.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import app.listeners.PinEntryAuthCallback;

import app.lock.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;
import kotlin.Unit;
import kotlin.Pair;


/**
 * Each instance captures one target and one case number. The target's runtime type must match what
 * the chosen case casts it to, or invoke throws ClassCastException.
 */
public final class SwitchLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 1, 2 and 3 expect a PaymentReceipt, PinEntry or
     * PinSetup target, 4 expects a char array, and any other value expects a List of String
     * delimiters.
     */
    public final int caseIndex;
    public final Object target;

    /**
     * Arguments come target first and case number second, the reverse of the field order.
     */
    public SwitchLambda(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * For cases 1 to 3, first is the JSON object, which may be null, and second is a nullable
     * error message; these cases return Unit. For case 4 and the default, first is the text and
     * second an Integer start index, and the result is a Pair or null.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        Object match;
        Integer countResult;
        // Fallback when case 2 finds no stored mobile. Because it starts empty, the blank checks
        // skip every per-mobile flag read or write.
        String mobile = "";
        switch (this.caseIndex) {
            case 1:
                PaymentReceipt paymentReceipt = (PaymentReceipt) this.target;
                // Case 1 drives the payment screen's QR section from the config. It sets
                // configLoaded and qrPaymentEnabled, enables or disables the in-app pay button,
                // and writes one status line.
                JsonObject config = (JsonObject) first;
                String error = (String) second;
                int defaultValue = PaymentReceipt.DEFAULT_VALUE;
                boolean enabled = true;
                // configLoaded is true exactly when no error string was passed, even if config is
                // null.
                paymentReceipt.configLoaded = error == null;
                // Enabled requires no error, a non-null config, and both "enabled" and
                // "configured" present and true; a missing key counts as false. For example,
                // {"enabled":true,"configured":false} leaves the pay button disabled.
                if (error != null || config == null) {
                    enabled = false;
                } else {
                    JsonElement enabledElement = config.get("enabled");
                    if (enabledElement == null || !enabledElement.getAsBoolean()) {
                        enabled = false;
                    } else {
                        JsonElement configuredElement = config.get("configured");
                        if (configuredElement == null || !configuredElement.getAsBoolean()) {
                            enabled = false;
                        }
                    }
                }
                // qrPaymentEnabled stores the combined enabled-and-configured result. The status text
                // below reads it back to tell a disabled config from an unconfigured one.
                paymentReceipt.qrPaymentEnabled = enabled;
                ((Button) paymentReceipt.findViewById(R.id.pay_in_app)).setEnabled(enabled);
                TextView qrStatus = (TextView) paymentReceipt.findViewById(R.id.pay_qr_status);
                // The status message is chosen in priority order: error, then null config, then
                // disabled, then unconfigured, and only then the payee line. An error of "Timeout"
                // shows "Timeout Tap here to retry."
                if (error != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(error);
                    sb.append(" Tap here to retry.");
                    qrStatus.setText(sb.toString());
                    return Unit.INSTANCE;
                } else if (config == null) {
                    qrStatus.setText("QR payments are currently disabled. Contact support.");
                    return Unit.INSTANCE;
                } else {
                    JsonElement enabledState = config.get("enabled");
                    if (enabledState == null || !enabledState.getAsBoolean()) {
                        qrStatus.setText("QR payments are currently disabled. Contact support.");
                        return Unit.INSTANCE;
                    } else if (!paymentReceipt.qrPaymentEnabled) {
                        qrStatus.setText("Payment UPI is not configured. Contact support.");
                        return Unit.INSTANCE;
                    } else {
                        // Reached only when enabled and configured are both true. The config must
                        // then also carry string "brand" and "upi" entries, because a missing key
                        // gives null and getAsString would throw.
                        StringBuilder payeeText = new StringBuilder();
                        payeeText.append("Paying to ");
                        payeeText.append(config.get("brand").getAsString());
                        payeeText.append(" • ");
                        payeeText.append(config.get("upi").getAsString());
                        qrStatus.setText(payeeText.toString());
                        return Unit.INSTANCE;
                    }
                }
            case 2:
                PinEntry pinEntry = (PinEntry) this.target;
                JsonObject lockConfig = (JsonObject) first;
                String lockError = (String) second;
                int entryDefault = PinEntry.defaultValue;
                // Case 2 acts on the lock config only when there is no error, the object exists
                // and it has an "enabled" key. Every other combination falls through to the retry
                // branch at the end of this case.
                if (lockError == null && lockConfig != null && lockConfig.has("enabled")) {
                    JsonElement lockEnabled = lockConfig.get("enabled");
                    // Lock disabled: a stored "account_onboarding" marker, which case 3 writes,
                    // sends the user to PinSetup and closes this screen. Otherwise the per-mobile
                    // lock flag is set to false and the screen moves on.
                    if (lockEnabled == null || !lockEnabled.getAsBoolean()) {
                        String configValue = AppConfig.VALUE;
                        if (pinEntry.getSharedPreferences("matka", Context.MODE_PRIVATE).contains("account_onboarding")) {
                            pinEntry.startActivity(new Intent(pinEntry, PinSetup.class));
                            pinEntry.finish();
                        } else {
                            SharedPreferences sharedPreferences = pinEntry.getSharedPreferences("matka", Context.MODE_PRIVATE);
                            String storedMobile = sharedPreferences.getString("mobile", "");
                            if (storedMobile != null) {
                                mobile = storedMobile;
                            }
                            // The flag key is "app_lock_enabled_" plus the mobile. The write is
                            // skipped when StringsKt.isBlank rejects the mobile, including the empty
                            // default.
                            if (!StringsKt.isBlank(mobile)) {
                                sharedPreferences.edit().putBoolean("app_lock_enabled_" + mobile, false).apply();
                            }
                            // Runs even when the mobile was blank and nothing was written.
                            pinEntry.goToNextScreen();
                        }
                    } else {
                        // Lock enabled: pinRequired is cleared, the message is emptied and the
                        // submit control is hidden, while it is left enabled and relabeled
                        // "Unlock".
                        pinEntry.pinRequired = false;
                        TextView statusText = pinEntry.statusText;
                        // Each view field is null-checked before use. A null field throws
                        // UninitializedPropertyAccessException naming "message" or "submit", so
                        // the following throw null is never reached.
                        if (statusText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("message");
                            throw null;
                        }
                        statusText.setText("");
                        View submitView = pinEntry.submitButton;
                        if (submitView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("submit");
                            throw null;
                        }
                        submitView.setVisibility(View.GONE);
                        TextView submitLabel = pinEntry.submitButton;
                        if (submitLabel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("submit");
                            throw null;
                        }
                        submitLabel.setText("Unlock");
                        View submitState = pinEntry.submitButton;
                        if (submitState == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("submit");
                            throw null;
                        }
                        submitState.setEnabled(true);
                        String configValue = AppConfig.VALUE;
                        SharedPreferences lockPreferences = pinEntry.getSharedPreferences("matka", Context.MODE_PRIVATE);
                        // The biometric prompt needs no onboarding marker, biometricAttempted
                        // still false, and an activity that is neither finishing nor destroyed.
                        // biometricAttempted is set before the prompt is built, so a repeated
                        // callback does not prompt again while that flag stays true.
                        if (!lockPreferences.contains("account_onboarding") && !pinEntry.biometricAttempted && !pinEntry.isFinishing() && !pinEntry.isDestroyed()) {
                            SharedPreferences userPreferences = pinEntry.getSharedPreferences("matka", Context.MODE_PRIVATE);
                            String savedMobile = userPreferences.getString("mobile", "");
                            if (savedMobile != null) {
                                mobile = savedMobile;
                            }
                            // The prompt also needs a non-blank stored mobile whose
                            // "app_lock_enabled_" flag is true, and canAuthenticate must report
                            // BIOMETRIC_STRONG as available.
                            if (!StringsKt.isBlank(mobile) && userPreferences.getBoolean("app_lock_enabled_" + mobile, false)) {
                                if (BiometricManager.from(pinEntry).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                                    pinEntry.biometricAttempted = true;
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    Executor executor;
                                    // From SDK 28 the executor comes from ContextCompat.getMainExecutor. Earlier
                                    // versions post to a Handler on the main looper, so the
                                    // callback always lands on a known thread.
                                    if (sdkInt >= 28) {
                                        executor = ContextCompat.getMainExecutor(pinEntry);
                                    } else {
                                        Handler handler = new Handler(pinEntry.getMainLooper());
                                        executor = ExecutorCompat.create(handler);
                                    }
                                    // Authentication results go to a PinEntryAuthCallback that
                                    // holds this PinEntry.
                                    PinEntryAuthCallback authCallback = new PinEntryAuthCallback(pinEntry);
                                    BiometricPrompt prompt = new BiometricPrompt(pinEntry, executor, authCallback);
                                    if (executor == null) {
                                        throw new IllegalArgumentException("Executor must not be null.");
                                    }
                                    if (TextUtils.isEmpty("Unlock Sample App")) {
                                        throw new IllegalArgumentException("Title must be set and non-empty.");
                                    }
                                    // BIOMETRIC_STRONG and DEVICE_CREDENTIAL share no bits, so
                                    // credentialAllowed is false. A non-empty negative button text
                                    // is then required and allowed, and "Use App PIN" meets both
                                    // checks.
                                    boolean credentialAllowed = (BiometricManager.Authenticators.BIOMETRIC_STRONG & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
                                    if (TextUtils.isEmpty("Use App PIN") && !credentialAllowed) {
                                        throw new IllegalArgumentException("Negative text must be set and non-empty.");
                                    }
                                    if (!TextUtils.isEmpty("Use App PIN") && credentialAllowed) {
                                        throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
                                    }
                                    BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle("Unlock Sample App").setNegativeButtonText("Use App PIN").setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG).build();
                                    // The prompt is stored only after authenticate is called, so
                                    // biometricPrompt stays unset whenever an earlier condition
                                    // fails.
                                    prompt.authenticate(promptInfo);
                                    pinEntry.biometricPrompt = prompt;
                                }
                            }
                        }
                    }
                } else {
                    // Error or incomplete config: the error text is shown. When the error is null,
                    // for example a null config with no error, a generic string resource is shown
                    // instead. The submit control becomes a visible, enabled Retry button.
                    TextView errorText = pinEntry.statusText;
                    if (errorText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("message");
                        throw null;
                    }
                    if (lockError == null) {
                        lockError = pinEntry.getString(R.string.something_wrong_try_again);
                        Intrinsics.checkNotNullExpressionValue(lockError, "getString(...)");
                    }
                    errorText.setText(lockError);
                    TextView retryLabel = pinEntry.submitButton;
                    if (retryLabel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("submit");
                        throw null;
                    }
                    retryLabel.setText("Retry");
                    View retryView = pinEntry.submitButton;
                    if (retryView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("submit");
                        throw null;
                    }
                    retryView.setVisibility(View.VISIBLE);
                    View retryState = pinEntry.submitButton;
                    if (retryState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("submit");
                        throw null;
                    }
                    retryState.setEnabled(true);
                }
                return Unit.INSTANCE;
            case 3:
                PinSetup pinSetup = (PinSetup) this.target;
                JsonObject setupConfig = (JsonObject) first;
                String setupError = (String) second;
                int setupDefault = PinSetup.defaultValue;
                // Case 3 ignores the result once the setup screen is finishing or destroyed.
                // Otherwise loading is cleared first, whatever the outcome.
                if (!pinSetup.isFinishing() && !pinSetup.isDestroyed()) {
                    pinSetup.setLoading(false);
                    if (setupError == null && setupConfig != null && setupConfig.has("enabled")) {
                        // Enabled: "language" is recorded under "account_onboarding" before
                        // PinEntry is launched, because PinEntry reads that key. NEW_TASK with
                        // CLEAR_TASK clears the existing task, so back does not return to this
                        // screen.
                        if (setupConfig.get("enabled").getAsBoolean()) {
                            String configValue = AppConfig.VALUE;
                            pinSetup.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().putString("account_onboarding", "language").apply();
                            pinSetup.startActivity(new Intent(pinSetup, PinEntry.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            pinSetup.finish();
                        } else {
                            // Disabled: pinEnabled is cleared and the submit control switches to
                            // continue_to_app, with no error shown.
                            pinSetup.pinEnabled = false;
                            TextView setupMessage = pinSetup.setupMessage;
                            if (setupMessage == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("message");
                                throw null;
                            }
                            setupMessage.setText("");
                            TextView setupSubmit = pinSetup.submitView;
                            if (setupSubmit == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("submit");
                                throw null;
                            }
                            setupSubmit.setText((int) R.string.continue_to_app);
                        }
                    } else {
                        // Same fallback as the PIN entry error branch: a null error becomes the
                        // generic resource string, and the submit label becomes rv_retry.
                        TextView setupMessage = pinSetup.setupMessage;
                        if (setupMessage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("message");
                            throw null;
                        }
                        if (setupError == null) {
                            setupError = pinSetup.getString(R.string.something_wrong_try_again);
                            Intrinsics.checkNotNullExpressionValue(setupError, "getString(...)");
                        }
                        setupMessage.setText(setupError);
                        TextView setupSubmit = pinSetup.submitView;
                        if (setupSubmit == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("submit");
                            throw null;
                        }
                        setupSubmit.setText((int) R.string.rv_retry);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                // Single-character delimiter search: the target is the char array, first is the
                // text and second is the start index.
                char[] delimiters = (char[]) this.target;
                CharSequence input = (CharSequence) first;
                int startIndex = (Integer) second;
                Intrinsics.checkNotNullParameter(input, "$this$DelimitedRangesSequence");
                // Finds the earliest index at or after startIndex that holds any delimiter,
                // case-sensitively, so a match is always one character long. Text "a,b;c" with
                // delimiters {',', ';'} and start 2 gives Pair(3, 1); no hit gives null.
                int charIndex = StringsKt.indexOfAny(input, delimiters, startIndex, false);
                Pair charMatch;
                if (charIndex < 0) {
                    charMatch = null;
                } else {
                    charMatch = new Pair(Integer.valueOf(charIndex), Integer.valueOf(1));
                }
                return charMatch;
            default:
                // Multi-string delimiter search over a List of String. It returns Pair(index,
                // delimiter length) for the first hit at or after fromIndex, or null.
                List list = (List) this.target;
                CharSequence text = (CharSequence) first;
                int fromIndex = (Integer) second;
                Intrinsics.checkNotNullParameter(text, "$this$DelimitedRangesSequence");
                // With exactly one delimiter the search is a plain case-sensitive indexOf. Text
                // "a--b" with ["--"] from 0 gives Pair(1, 2).
                if (list.size() == 1) {
                    Iterable iterable = list;
                    Object single;
                    if (iterable instanceof List) {
                        List singleList = (List) iterable;
                        int size = singleList.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        single = singleList.get(0);
                    } else {
                        Iterator iterator = iterable.iterator();
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException("Collection is empty.");
                        }
                        single = iterator.next();
                        if (iterator.hasNext()) {
                            throw new IllegalArgumentException("Collection has more than one element.");
                        }
                    }
                    String delimiter = (String) single;
                    int index = StringsKt.indexOf(text, delimiter, fromIndex, false);
                    if (index < 0) {
                        return null;
                    }
                    return new Pair(Integer.valueOf(index), Integer.valueOf(delimiter.length()));
                }
                Object rangeConstant = IntRange.Companion.getEMPTY();
                // A negative start is clamped to 0. The range runs to text.length() inclusive, so
                // the last position tried is the end of the text, where only an empty delimiter
                // can match. An empty list matches nothing and returns null once the end is
                // reached.
                int position = fromIndex < 0 ? 0 : fromIndex;
                IntProgression range = new IntRange(position, text.length());
                // Both branches scan the same way. The String branch casts text so that the String
                // overload of regionMatches is used.
                if (text instanceof String) {
                    int step = range.getStep();
                    int last = range.getLast();
                    if ((step > 0 && position <= last) || (step < 0 && last <= position)) {
                        while (true) {
                            // At each position the delimiters are tried in list order and the
                            // first match wins, not the longest. For example, ["ab", "abc"] on
                            // "xabc" from 0 gives Pair(1, 2).
                            Iterator candidates = list.iterator();
                            while (true) {
                                if (candidates.hasNext()) {
                                    match = candidates.next();
                                    String candidate = (String) match;
                                    if (StringsKt.regionMatches(candidate, 0, (String) text, position, candidate.length(), false)) {
                                        break;
                                    }
                                } else {
                                    match = null;
                                    break;
                                }
                            }
                            if (((String) match) != null) {
                                return new Pair(Integer.valueOf(position), Integer.valueOf(((String) match).length()));
                            }
                            // Stops after checking last. IntRange always has step 1, so the
                            // position rises by one on each pass.
                            if (position == last) {
                                return null;
                            }
                            position += step;
                        }
                    }
                } else {
                    int step = range.getStep();
                    int last = range.getLast();
                    if ((step > 0 && position <= last) || (step < 0 && last <= position)) {
                        while (true) {
                            Iterator candidates = list.iterator();
                            while (true) {
                                if (candidates.hasNext()) {
                                    match = candidates.next();
                                    String candidate = (String) match;
                                    if (StringsKt.regionMatches(candidate, 0, text, position, candidate.length(), false)) {
                                        break;
                                    }
                                } else {
                                    match = null;
                                    break;
                                }
                            }
                            if (((String) match) != null) {
                                return new Pair(Integer.valueOf(position), Integer.valueOf(((String) match).length()));
                            }
                            if (position == last) {
                                return null;
                            }
                            position += step;
                        }
                    }
                }
                // Reached when the range is empty, which happens when the clamped start is beyond
                // the text length.
                return null;
        }
    }
}
