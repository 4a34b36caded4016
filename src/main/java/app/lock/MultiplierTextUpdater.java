/*
 * Recomputes the total-points label from an amount field. The text is parsed as a long, and empty
 * or non-numeric text counts as 0. The product with the fixed multiplier is then shown; for
 * example, "25" with a multiplier of 10 shows "250".
 */
package app.lock;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import com.rallanix.gamatkafff.R;

public final class MultiplierTextUpdater implements Function0 {

    public final AppCompatActivity activity;

    public final EditText amountField;

    public final int multiplier;

    public MultiplierTextUpdater(AppCompatActivity activity, EditText amountField, int multiplier) {
        this.activity = activity;
        this.amountField = amountField;
        this.multiplier = multiplier;
    }

    @Override
    public final Object invoke() {
        TextView textView = (TextView) this.activity.findViewById(R.id.tv_total_points);
        Long amount = StringsKt.toLongOrNull(this.amountField.getText().toString());
        // The long product is computed in 64 bits and is not checked for overflow.
        textView.setText(String.valueOf((amount != null ? amount.longValue() : 0L) * this.multiplier));
        return Unit.INSTANCE;
    }
}
