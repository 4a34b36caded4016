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
public final class AmountTextWatcher2 implements TextWatcher {
    public final int variant;
    public final SpDpTp activity;

    public AmountTextWatcher2(SpDpTp spDpTp, int i) {
        this.variant = i;
        this.activity = spDpTp;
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
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.variant) {
            case 0:
                break;
            default:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.variant) {
            case 0:
                int i4 = SpDpTp.NONE;
                this.activity.updateBets();
                break;
            default:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                SpDpTp spDpTp = this.activity;
                // Empty text is left alone; text that does not parse as a long counts as 0 and is
                // never clamped.
                if (charSequence.toString().length() != 0) {
                    Long E = StringsKt.toLongOrNull(charSequence.toString());
                    long longValue = E != null ? E.longValue() : 0L;
                    int i5 = AppConfig.maxAmount;
                    // Clamp the entered amount to the configured maximum
                    if (longValue > i5) {
                        TextView textView = spDpTp.secondInput;
                        Intrinsics.checkNotNull(textView);
                        // The written value equals the maximum, so a repeat call does not rewrite
                        // it; e.g. 25000 with a maximum of 10000 becomes 10000.
                        textView.setText(i5 + "");
                        break;
                    }
                }
                break;
        }
    }
}
