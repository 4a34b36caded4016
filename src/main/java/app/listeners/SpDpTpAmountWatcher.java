/*
 * Watches a text field on the SpDpTp screen and reacts to edits according to a variant fixed at
 * construction. Variant 0 calls the activity's updateBets on every change. Every other variant
 * checks the new text and, when it parses to a number above AppConfig.maxAmount, overwrites
 * secondInput with that maximum. For non-zero variants the before and after callbacks only run
 * Kotlin null checks.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.lock.AppConfig;

import com.rallanix.gamatkafff.Activity.SpDpTp;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Variant 0 recomputes the bets on every edit; any other variant caps the amount at the configured
 * maximum.
 */
public final class SpDpTpAmountWatcher implements TextWatcher {
    /**
     * 0 selects bet recounting; any other value selects the amount cap.
     */
    public final int variant;
    public final SpDpTp activity;

    public SpDpTpAmountWatcher(SpDpTp activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.variant) {
            case 0:
                break;
            default:
                Intrinsics.checkNotNullParameter(editable, "s");
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.variant) {
            case 0:
                break;
            default:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.variant) {
            case 0:
                // Runs on every keystroke, including deletions that leave the field empty.
                this.activity.updateBets();
                break;
            default:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                SpDpTp spDpTp = this.activity;
                // Empty text is left alone; text that does not parse as a long counts as 0 and is
                // never clamped.
                if (charSequence.toString().length() != 0) {
                    Long parsed = StringsKt.toLongOrNull(charSequence.toString());
                    long longValue = parsed != null ? parsed.longValue() : 0L;
                    // The comparison is done on a long, so input beyond the int range is still
                    // caught.
                    int maxAmount = AppConfig.maxAmount;
                    // Clamp the entered amount to the configured maximum
                    if (longValue > maxAmount) {
                        // The capped value always goes to secondInput, whichever field this
                        // watcher is attached to. checkNotNull throws if the activity has not set
                        // that field.
                        TextView secondInput = spDpTp.secondInput;
                        Intrinsics.checkNotNull(secondInput);
                        // The written value equals the maximum, so a repeat call does not rewrite
                        // it; e.g. 25000 with a maximum of 10000 becomes 10000.
                        secondInput.setText(maxAmount + "");
                        break;
                    }
                }
                break;
        }
    }
}
