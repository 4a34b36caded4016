/*
 * Reacts only after an edit, in afterTextChanged, dispatching on kind to one screen-specific
 * action. The bet-amount kinds share capAmount, which rewrites the field when the typed number
 * exceeds a configured maximum. The PIN kind submits by clicking the screen's submit button once
 * six characters are in. Any kind not handled by name falls to the default and must carry a
 * Function0.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import com.rallanix.gamatkafff.Activity.ChangePassword;
import com.rallanix.gamatkafff.Activity.ChartMenu;
import com.rallanix.gamatkafff.Activity.OddEven;
import com.rallanix.gamatkafff.Activity.PinEntry;
import com.rallanix.gamatkafff.Activity.RedBracket;
import com.rallanix.gamatkafff.Activity.SingleBet;

import app.lock.AppConfig;
import kotlin.jvm.functions.Function0;
import com.rallanix.gamatkafff.R;

/**
 * Text watcher whose kind picks what an edit does: 1 hides ChangePassword's last message, 2
 * filters ChartMenu's list, 3 clears the field's error (ForgotPassword), 4/6/7 cap the bet amount
 * of OddEven/RedBracket/SingleBet at the maximum, 5 resets PinEntry's prompt and sends a six-digit
 * PIN, 10 runs the given
 * action (GameScreenHelper's counters).
 */
public class AmountTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public AmountTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs on every edit, including the ones capAmount itself makes.
        switch (this.kind) {
            case 1:
                ((ChangePassword) this.target).findViewById(R.id.cp_message).setVisibility(View.GONE);
                return;
            case 2:
                ((ChartMenu) this.target).refreshChartList();
                return;
            case 3:
                ((EditText) this.target).setError(null);
                return;
            case 4:
                // OddEven is capped by AppConfig.maxValue, RedBracket and SingleBet by
                // AppConfig.maxAmount.
                capAmount(((OddEven) this.target).amountInput, s, AppConfig.maxValue);
                return;
            case 5: {
                PinEntry pinEntry = (PinEntry) this.target;
                // Only while the keypad is usable (submit enabled): during a check the status line
                // says so. A field cleared after a wrong PIN keeps that error on show.
                if (pinEntry.pinRequired || pinEntry.submit == null || !pinEntry.submit.isEnabled() || s.length() == 0) {
                    return;
                }
                // The keypad screen hides its submit button: the sixth digit sends the PIN.
                if (s.length() == 6) {
                    pinEntry.submit.performClick();
                } else {
                    pinEntry.statusText.setText("Enter your 6-digit App PIN");
                }
                return;
            }
            case 6:
                capAmount(((RedBracket) this.target).amountInput, s, AppConfig.maxAmount);
                return;
            case 7:
                capAmount(((SingleBet) this.target).amountInput, s, AppConfig.maxAmount);
                return;
            // Any kind not listed above, not only 10, casts target to Function0 and calls it.
            default:
                ((Function0) this.target).invoke();
        }
    }

    // An amount above the maximum is replaced by the maximum (25000 with 10000 becomes 10000);
    // the rewrite itself is not above it, so it stops there.
    private static void capAmount(TextView field, Editable s, int max) {
        String text = s.toString().trim();
        // Blank text and a missing field leave the input as typed; the text is trimmed before
        // parsing.
        if (text.length() == 0 || field == null) {
            return;
        }
        try {
            // A value equal to the maximum is kept; only a larger one is replaced.
            if (Long.parseLong(text) > max) {
                field.setText(String.valueOf(max));
            }
        } catch (NumberFormatException e) {
            // Too long for a long: certainly above the maximum.
            if (text.matches("[0-9]+")) {
                field.setText(String.valueOf(max));
            }
        }
    }
}
