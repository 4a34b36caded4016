package app.lock;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Shows the amount times the multiplier, with an unparseable or empty amount counted as 0. For
 * example, "12" with multiplier 5 shows 60, and "" shows 0.
 */
public final class MultiplierTextUpdater implements Function0 {

    public final AppCompatActivity controller;

    public final EditText amountField;

    public final int multiplier;

    public MultiplierTextUpdater(AppCompatActivity baseActivity, EditText editText, int i5) {
        this.controller = baseActivity;
        this.amountField = editText;
        this.multiplier = i5;
    }

    @Override
    public final Object invoke() {
        TextView textView = (TextView) this.controller.findViewById(2131361911);
        Long amount = StringsKt.toLongOrNull(this.amountField.getText().toString());
        textView.setText(String.valueOf((amount != null ? amount.longValue() : 0L) * this.multiplier));
        return Unit.INSTANCE;
    }
}
