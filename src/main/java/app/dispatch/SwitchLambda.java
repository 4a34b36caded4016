package app.dispatch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.biometric.u_2;
import androidx.lifecycle.T_2;

import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.Activity.PinEntry;
import com.rallanix.gamatkafff.Activity.PinSetup;
import com.rallanix.gamatkafff.R;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import app.listeners.PinEntryAuthCallback;

import app.lock.AppConfig;

import app.jobs.N_2;
import app.jobs.V_2;

/**
 * Dispatches on caseIndex to one of six callbacks. target is cast to a different type in each
 * case, so caseIndex and target must be passed as a matching pair.
 */
public final class SwitchLambda implements q4.p_2 {
    public final int caseIndex;
    public final Object target;

    public SwitchLambda(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override // q4.p_2
    public final Object g(Object first, Object second) {
        Object match;
        Integer countResult;
        String mobile = "";
        switch (this.caseIndex) {
            case 0:
                // Fold step over context elements. It adds one to the running count for each
                // element that matches the collector's own, and returns Integer.MIN_VALUE on a
                // mismatch so the total cannot reach the expected size.
                A4.l_2 collector = (A4.l_2) this.target;
                int count = (Integer) first;
                j4.f element = (j4.f) second;
                j4.g_2 key = element.getKey();
                j4.f collectElement = collector.n.h(key);
                // For this key the elements are N_2 values, so the emission's element only has to
                // lead back to the collector's through parents rather than be the same object.
                if (key == w4.r_2.k) {
                    N_2 collectJob = (N_2) collectElement;
                    N_2 emissionJob = (N_2) element;
                    // Follow parent handles until the collecting job or a job that is not a B4.q_2 is reached
                    while (true) {
                        if (emissionJob == null) {
                            break;
                        }
                        if (emissionJob == collectJob || !(emissionJob instanceof B4.q_2)) {
                            break;
                        }
                        B4.q_2 scope = (B4.q_2) emissionJob;
                        w4.j_2 parentHandle = (w4.j_2) V_2.k_3.get(scope);
                        if (parentHandle != null) {
                            emissionJob = parentHandle.getParent();
                        } else {
                            emissionJob = null;
                        }
                    }
                    if (emissionJob != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // When both sides are null the count is not increased. The walk ending at null
                    // is accepted only because collectJob is null too.
                    if (collectJob != null) {
                        countResult = Integer.valueOf(count + 1);
                    } else {
                        countResult = count;
                    }
                } else if (element == collectElement) {
                    countResult = Integer.valueOf(count + 1);
                } else {
                    countResult = Integer.MIN_VALUE;
                }
                return countResult;
            case 1:
                PaymentReceipt paymentReceipt = (PaymentReceipt) this.target;
                c3.i_2 config = (c3.i_2) first;
                String error = (String) second;
                int defaultValue = PaymentReceipt.DEFAULT_VALUE;
                boolean enabled = true;
                // configFailed is true exactly when no error string was passed, even if config is
                // null.
                paymentReceipt.configFailed = error == null;
                // The in-app pay button is enabled only when there is no error, config is present,
                // and both "enabled" and "configured" report true. A missing key counts as false.
                if (error != null || config == null) {
                    enabled = false;
                } else {
                    c3.f enabledElement = config.f("enabled");
                    if (enabledElement == null || !enabledElement.b()) {
                        enabled = false;
                    } else {
                        c3.f configuredElement = config.f("configured");
                        if (configuredElement == null || !configuredElement.b()) {
                            enabled = false;
                        }
                    }
                }
                // configLoading stores the combined enabled-and-configured result. The status text
                // below reads it back to tell a disabled config from an unconfigured one.
                paymentReceipt.configLoading = enabled;
                ((Button) paymentReceipt.findViewById(R.id.pay_in_app)).setEnabled(enabled);
                TextView qrStatus = (TextView) paymentReceipt.findViewById(R.id.pay_qr_status);
                // Status messages are checked in priority order: error, then missing config, then
                // "enabled", then "configured". Only the last case names the payee.
                if (error != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(error);
                    sb.append(" Tap here to retry.");
                    qrStatus.setText(sb.toString());
                    return g4.j_2.a;
                } else if (config == null) {
                    qrStatus.setText("QR payments are currently disabled. Contact support.");
                    return g4.j_2.a;
                } else {
                    c3.f enabledState = config.f("enabled");
                    if (enabledState == null || !enabledState.b()) {
                        qrStatus.setText("QR payments are currently disabled. Contact support.");
                        return g4.j_2.a;
                    } else if (!paymentReceipt.configLoading) {
                        qrStatus.setText("Payment UPI is not configured. Contact support.");
                        return g4.j_2.a;
                    } else {
                        StringBuilder payeeText = new StringBuilder();
                        payeeText.append("Paying to ");
                        payeeText.append(config.f("brand").e());
                        payeeText.append(" • ");
                        payeeText.append(config.f("upi").e());
                        qrStatus.setText(payeeText.toString());
                        return g4.j_2.a;
                    }
                }
            case 2:
                PinEntry pinEntry = (PinEntry) this.target;
                c3.i_2 lockConfig = (c3.i_2) first;
                String lockError = (String) second;
                int entryDefault = PinEntry.defaultValue;
                // The lock config is used only when there is no error and the "enabled" key is
                // present. A config without that key is handled like an error, with a retry.
                if (lockError == null && lockConfig != null && lockConfig.j.containsKey("enabled")) {
                    c3.f lockEnabled = lockConfig.f("enabled");
                    if (lockEnabled == null || !lockEnabled.b()) {
                        String configValue = AppConfig.VALUE;
                        // Lock disabled. A pending onboarding step goes back to PinSetup.
                        // Otherwise the per-mobile lock flag is cleared before moving on.
                        if (pinEntry.getSharedPreferences("matka", 0).contains("account_onboarding")) {
                            pinEntry.startActivity(new Intent(pinEntry, PinSetup.class));
                            pinEntry.finish();
                        } else {
                            SharedPreferences sharedPreferences = pinEntry.getSharedPreferences("matka", 0);
                            String string = sharedPreferences.getString("mobile", "");
                            if (string != null) {
                                mobile = string;
                            }
                            // The flag key is "app_lock_enabled_" plus the mobile. The write is
                            // skipped when v4.j_2.R rejects the mobile, including the empty
                            // default.
                            if (!v4.j_2.R(mobile)) {
                                sharedPreferences.edit().putBoolean("app_lock_enabled_" + mobile, false).apply();
                            }
                            pinEntry.goToNextScreen();
                        }
                    } else {
                        // Lock enabled. The submit button is hidden and relabelled "Unlock" ahead
                        // of the biometric attempt.
                        pinEntry.pinRequired = false;
                        TextView statusText = pinEntry.statusText;
                        if (statusText == null) {
                            r4.g_2.h("message");
                            throw null;
                        }
                        statusText.setText("");
                        View submitView = pinEntry.submitButton;
                        if (submitView == null) {
                            r4.g_2.h("submit");
                            throw null;
                        }
                        submitView.setVisibility(8);
                        TextView submitLabel = pinEntry.submitButton;
                        if (submitLabel == null) {
                            r4.g_2.h("submit");
                            throw null;
                        }
                        submitLabel.setText("Unlock");
                        View submitState = pinEntry.submitButton;
                        if (submitState == null) {
                            r4.g_2.h("submit");
                            throw null;
                        }
                        submitState.setEnabled(true);
                        String configValue = AppConfig.VALUE;
                        SharedPreferences lockPreferences = pinEntry.getSharedPreferences("matka", 0);
                        // The biometric prompt is tried at most once per PinEntry, because
                        // biometricAttempted is set before launching. It is never tried during
                        // onboarding or while the activity is finishing or destroyed.
                        if (!lockPreferences.contains("account_onboarding") && !pinEntry.biometricAttempted && !pinEntry.isFinishing() && !pinEntry.isDestroyed()) {
                            SharedPreferences userPreferences = pinEntry.getSharedPreferences("matka", 0);
                            String savedMobile = userPreferences.getString("mobile", "");
                            if (savedMobile != null) {
                                mobile = savedMobile;
                            }
                            // A prompt needs a non-rejected mobile whose "app_lock_enabled_" flag
                            // is true. Without a stored mobile the flag lookup is skipped.
                            if (!v4.j_2.R(mobile) && userPreferences.getBoolean("app_lock_enabled_" + mobile, false)) {
                                E1.b_2 biometricContext = new E1.b_2(pinEntry, 7);
                                if (new D3.a_2(biometricContext).m(15) == 0) {
                                    pinEntry.biometricAttempted = true;
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    Executor executor;
                                    // From SDK 28 the executor comes from B.g_2.a. Earlier
                                    // versions post to a Handler on the main looper, so the
                                    // callback always lands on a known thread.
                                    if (sdkInt >= 28) {
                                        executor = B.g_2.a(pinEntry);
                                    } else {
                                        Handler handler = new Handler(pinEntry.getMainLooper());
                                        executor = new I.h_2(handler, 0);
                                    }
                                    PinEntryAuthCallback authCallback = new PinEntryAuthCallback(pinEntry);
                                    androidx.biometric.q_2 prompt = new androidx.biometric.q_2();
                                    if (executor == null) {
                                        throw new IllegalArgumentException("Executor must not be null.");
                                    }
                                    androidx.fragment.app.B_2 hostManager = ((androidx.fragment.app.q_2) pinEntry.y.k).w;
                                    u_2 promptViewModel = (u_2) new D3.a_2((T_2) pinEntry).t(u_2.class);
                                    prompt.k = hostManager;
                                    promptViewModel.d = executor;
                                    promptViewModel.e = authCallback;
                                    // These checks run on constant strings. Setting a negative
                                    // text while the credential option is allowed throws, so the
                                    // two must change together.
                                    if (TextUtils.isEmpty("Unlock Sample App")) {
                                        throw new IllegalArgumentException("Title must be set and non-empty.");
                                    }
                                    boolean credentialAllowed = N4.l_2.m(15);
                                    if (TextUtils.isEmpty("Use App PIN") && !credentialAllowed) {
                                        throw new IllegalArgumentException("Negative text must be set and non-empty.");
                                    }
                                    if (!TextUtils.isEmpty("Use App PIN") && credentialAllowed) {
                                        throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
                                    }
                                    S0.f promptInfo = new S0.f(4);
                                    androidx.fragment.app.B_2 clientManager = prompt.k;
                                    // Start authentication through the biometric fragment attached to the client fragment manager
                                    authenticate: {
                                        // Launching is skipped, and the reason is only logged, if
                                        // the fragment manager is missing or its state is already
                                        // saved. A fragment transaction at that point is not
                                        // allowed.
                                        if (clientManager == null) {
                                            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
                                        } else if (clientManager.J()) {
                                            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
                                        } else {
                                            androidx.fragment.app.B_2 fragmentManager = prompt.k;
                                            // The biometric fragment is reused by its tag. A new
                                            // one is added, committed and executed at once, so the
                                            // lookup finds it and it is attached before use.
                                            androidx.biometric.m_2 biometricFragment = (androidx.biometric.m_2) fragmentManager.z("androidx.biometric.BiometricFragment");
                                            if (biometricFragment == null) {
                                                biometricFragment = new androidx.biometric.m_2();
                                                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                                                transaction.e(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
                                                transaction.d(true);
                                                fragmentManager.w(true);
                                                fragmentManager.A();
                                            }
                                            e.g_2 clientActivity = biometricFragment.h();
                                            if (clientActivity == null) {
                                                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                                            } else {
                                                u_2 fragmentViewModel = biometricFragment.c0;
                                                fragmentViewModel.f = promptInfo;
                                                // The value stored in g is set only below SDK 30 and
                                                // cleared otherwise.
                                                if (sdkInt < 30) {
                                                    fragmentViewModel.g = com.bumptech.glide.c.e();
                                                } else {
                                                    fragmentViewModel.g = null;
                                                }
                                                if (biometricFragment.K()) {
                                                    biometricFragment.c0.k = biometricFragment.m(2131886201);
                                                } else {
                                                    biometricFragment.c0.k = null;
                                                }
                                                if (biometricFragment.K()) {
                                                    E1.b_2 activityContext = new E1.b_2(clientActivity, 7);
                                                    // If the nonzero check passes, the fragment's M()
                                                    // path runs instead of the prompt, and the rest of
                                                    // the launch is skipped.
                                                    if (new D3.a_2(activityContext).m(255) != 0) {
                                                        biometricFragment.c0.n = true;
                                                        biometricFragment.M();
                                                        break authenticate;
                                                    }
                                                }
                                                // When c0.p is set, showing the prompt waits 600 ms.
                                                // Otherwise R() runs immediately.
                                                if (biometricFragment.c0.p) {
                                                    biometricFragment.b0.postDelayed(new androidx.biometric.l_2(biometricFragment), 600L);
                                                } else {
                                                    biometricFragment.R();
                                                }
                                            }
                                        }
                                    }
                                    // The prompt is stored even when the launch above was skipped
                                    // and only logged.
                                    pinEntry.biometricPrompt = prompt;
                                }
                            }
                        }
                    }
                } else {
                    TextView errorText = pinEntry.statusText;
                    if (errorText == null) {
                        r4.g_2.h("message");
                        throw null;
                    }
                    // With no error text, for example a config lacking "enabled", the generic
                    // string is shown. The button is then turned into a visible, enabled "Retry".
                    if (lockError == null) {
                        lockError = pinEntry.getString(R.string.something_wrong_try_again);
                        r4.g_2.d(lockError, "getString(...)");
                    }
                    errorText.setText(lockError);
                    TextView retryLabel = pinEntry.submitButton;
                    if (retryLabel == null) {
                        r4.g_2.h("submit");
                        throw null;
                    }
                    retryLabel.setText("Retry");
                    View retryView = pinEntry.submitButton;
                    if (retryView == null) {
                        r4.g_2.h("submit");
                        throw null;
                    }
                    retryView.setVisibility(0);
                    View retryState = pinEntry.submitButton;
                    if (retryState == null) {
                        r4.g_2.h("submit");
                        throw null;
                    }
                    retryState.setEnabled(true);
                }
                return g4.j_2.a;
            case 3:
                PinSetup pinSetup = (PinSetup) this.target;
                c3.i_2 setupConfig = (c3.i_2) first;
                String setupError = (String) second;
                int setupDefault = PinSetup.defaultValue;
                // A result that arrives after the activity started finishing or was destroyed is
                // dropped without touching the views.
                if (!pinSetup.isFinishing() && !pinSetup.isDestroyed()) {
                    pinSetup.setLoading(false);
                    // Same validity rule as PinEntry: the "enabled" key must be present. That is
                    // why f("enabled") is not null-checked before b().
                    if (setupError == null && setupConfig != null && setupConfig.j.containsKey("enabled")) {
                        if (setupConfig.f("enabled").b()) {
                            String configValue = AppConfig.VALUE;
                            // The onboarding marker is set to "language" before PinEntry restarts,
                            // so PinEntry sees a pending onboarding step.
                            pinSetup.getSharedPreferences("matka", 0).edit().putString("account_onboarding", "language").apply();
                            pinSetup.startActivity(new Intent(pinSetup, PinEntry.class).addFlags(268468224));
                            pinSetup.finish();
                        } else {
                            pinSetup.pinEnabled = false;
                            TextView setupMessage = pinSetup.skipView;
                            if (setupMessage == null) {
                                r4.g_2.h("message");
                                throw null;
                            }
                            setupMessage.setText("");
                            TextView setupSubmit = pinSetup.submitView;
                            if (setupSubmit == null) {
                                r4.g_2.h("submit");
                                throw null;
                            }
                            setupSubmit.setText((int) R.string.continue_to_app);
                        }
                    } else {
                        TextView setupMessage = pinSetup.skipView;
                        if (setupMessage == null) {
                            r4.g_2.h("message");
                            throw null;
                        }
                        if (setupError == null) {
                            setupError = pinSetup.getString(R.string.something_wrong_try_again);
                            r4.g_2.d(setupError, "getString(...)");
                        }
                        setupMessage.setText(setupError);
                        TextView setupSubmit = pinSetup.submitView;
                        if (setupSubmit == null) {
                            r4.g_2.h("submit");
                            throw null;
                        }
                        setupSubmit.setText((int) R.string.rv_retry);
                    }
                }
                return g4.j_2.a;
            case 4:
                // Single-character delimiter search. It returns a pair of the match index and
                // length 1, or null when none is found from startIndex.
                char[] delimiters = (char[]) this.target;
                CharSequence input = (CharSequence) first;
                int startIndex = (Integer) second;
                r4.g_2.e(input, "$this$DelimitedRangesSequence");
                int charIndex = v4.j_2.Q(input, delimiters, startIndex, false);
                g4.d_2 charMatch;
                if (charIndex < 0) {
                    charMatch = null;
                } else {
                    charMatch = new g4.d_2(Integer.valueOf(charIndex), Integer.valueOf(1));
                }
                return charMatch;
            default:
                List list = (List) this.target;
                CharSequence charSequence = (CharSequence) first;
                int fromIndex = (Integer) second;
                r4.g_2.e(charSequence, "$this$DelimitedRangesSequence");
                // A list with exactly one delimiter uses a direct substring search. The
                // single-element checks below cannot fail after this size test.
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
                    int index = v4.j_2.P(charSequence, delimiter, fromIndex, false, 4);
                    if (index < 0) {
                        return null;
                    }
                    // The pair is the match start and the delimiter length. For delimiter "--"
                    // found at 4 it is (4, 2).
                    return new g4.d_2(Integer.valueOf(index), Integer.valueOf(delimiter.length()));
                }
                Object rangeConstant = s4.c.m;
                // A negative fromIndex is clamped to 0. Positions then run from there toward
                // range.k in steps of range.l.
                int position = fromIndex < 0 ? 0 : fromIndex;
                s4.a_2 range = new s4.c(position, charSequence.length(), 1);
                if (charSequence instanceof String) {
                    int step = range.l;
                    int last = range.k;
                    // A start past the last position skips the scan and returns null. An empty
                    // list also ends with null, since no candidate ever matches.
                    if ((step > 0 && position <= last) || (step < 0 && last <= position)) {
                        while (true) {
                            // At each position the candidates are tried in list order, and the
                            // first match wins. With ["a", "ab"] at "ab" the result is (0, 1), not
                            // (0, 2).
                            Iterator candidates = list.iterator();
                            while (true) {
                                if (candidates.hasNext()) {
                                    match = candidates.next();
                                    String candidate = (String) match;
                                    // Region match of the whole candidate at this position,
                                    // case-sensitive.
                                    if (v4.r_2.G(0, position, candidate.length(), candidate, (String) charSequence, false)) {
                                        break;
                                    }
                                } else {
                                    match = null;
                                    break;
                                }
                            }
                            if (((String) match) != null) {
                                return new g4.d_2(Integer.valueOf(position), Integer.valueOf(((String) match).length()));
                            }
                            if (position == last) {
                                return null;
                            }
                            position += step;
                        }
                    }
                } else {
                    int step = range.l;
                    int last = range.k;
                    if ((step > 0 && position <= last) || (step < 0 && last <= position)) {
                        while (true) {
                            Iterator candidates = list.iterator();
                            while (true) {
                                if (candidates.hasNext()) {
                                    match = candidates.next();
                                    String candidate = (String) match;
                                    if (v4.j_2.U(candidate, 0, charSequence, position, candidate.length(), false)) {
                                        break;
                                    }
                                } else {
                                    match = null;
                                    break;
                                }
                            }
                            if (((String) match) != null) {
                                return new g4.d_2(Integer.valueOf(position), Integer.valueOf(((String) match).length()));
                            }
                            if (position == last) {
                                return null;
                            }
                            position += step;
                        }
                    }
                }
                return null;
        }
    }
}
