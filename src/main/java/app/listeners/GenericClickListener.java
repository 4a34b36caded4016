/*
 * Serves as one click handler for many screens, choosing behaviour by the kind code given at
 * construction. Target and payload are untyped, and each case casts them to the types it expects,
 * so the caller must pair a kind with matching objects or the click throws ClassCastException.
 * Cases set a filter category and reload, fill or validate deposit input, open history with a date
 * range, log out, save a QR image on a background thread, forward a list row position, or start a
 * given activity class.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.market.DigitAdapter;
import app.market.DigitViewHolder;

import com.rallanix.gamatkafff.Activity.ChartMenu;
import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.Activity.GameHistorySelection;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.Activity.PlayHistory;
import com.rallanix.gamatkafff.Activity.Splash;
import com.rallanix.gamatkafff.Activity.TransactionHistory;
import com.rallanix.gamatkafff.Activity.Wallet;
import com.rallanix.gamatkafff.Activity.WinningHistory;
import com.rallanix.gamatkafff.R;

import java.util.Calendar;

public final class GenericClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The argument order is target, kind, payload; callers must keep the int in the middle slot.
     */
    public GenericClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;

        switch (kind) {
            // Case 0 stores the tapped category on the chart menu before redrawing, so the redraw
            // sees the new value.
            case 0:
                ChartMenu chartMenu = (ChartMenu) target;
                chartMenu.category = (String) payload;
                chartMenu.refreshChartList();
                return;
            case 1:
                final DepositMoney depositMoney = (DepositMoney) target;
                String preset = (String) payload;
                // Case 1 copies a preset amount string into the amount field with no check. The
                // amount is validated only later, in the fallback branch of case 2.
                depositMoney.getAmountField().setText(preset);
                return;
            case 2:
                RadioGroup radioGroup = (RadioGroup) target;
                DepositMoney deposit = (DepositMoney) payload;

                // Case 2 routes by the checked radio button. Each of the three payment layouts is
                // triggered by simulating a click on its view, and a null view makes the tap do
                // nothing.
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.payment_layout_one) {
                    View view = deposit.paymentLayoutOne;
                    if (view != null) {
                        view.performClick();
                        return;
                    }
                    return;
                } else if (checkedRadioButtonId == R.id.payment_layout_two) {
                    View view2 = deposit.paymentLayoutTwo;
                    if (view2 != null) {
                        view2.performClick();
                        return;
                    }
                    return;
                } else if (checkedRadioButtonId == R.id.payment_layout_three) {
                    View view3 = deposit.paymentLayoutThree;
                    if (view3 != null) {
                        view3.performClick();
                        return;
                    }
                    return;
                } else {
                    // Any other selection, including none (-1), validates the typed amount. Text
                    // that is not an integer counts as 0, so an empty field or 12.5 is rejected,
                    // as are 0 or -5, and each sets the field error. An entry of 100 goes on to
                    // start the payment with the other method.
                    Integer amount = StringsKt.toIntOrNull(deposit.getAmountField().getText().toString());
                    int intValue = amount != null ? amount.intValue() : 0;
                    if (intValue <= 0) {
                        deposit.getAmountField().setError("Enter points");
                        return;
                    }
                    deposit.startPayment("other");
                    return;
                }

            case 3:
                // Case 3 opens play history for the game type in payload, passing both range
                // bounds formatted as yyyy-MM-dd.
                GameHistorySelection selection = (GameHistorySelection) target;
                String type = (String) payload;
                Intent intent = new Intent(selection, PlayHistory.class).putExtra("type", type);
                Calendar calendar = selection.fromCalendar;
                // This fails fast if either calendar is null, before any activity is started.
                Intrinsics.checkNotNullExpressionValue(calendar, "from");
                Intent intentWithFrom = intent.putExtra("from", selection.formatDate("yyyy-MM-dd", calendar));
                Calendar calendar2 = selection.toCalendar;
                Intrinsics.checkNotNullExpressionValue(calendar2, "to");

                selection.startActivity(intentWithFrom.putExtra("to", selection.formatDate("yyyy-MM-dd", calendar2)));
                return;

            case 4:
                MainActivity mainActivity = (MainActivity) target;
                Dialog dialog = (Dialog) payload;
                // Case 4 logs out. All stored preferences are cleared with an asynchronous apply,
                // the dialog is dismissed, and the splash screen starts in a fresh task.
                mainActivity.getPreferences().edit().clear().apply();
                dialog.dismiss();
                // No earlier screen stays on the back stack.
                mainActivity.startActivity(new Intent(mainActivity, Splash.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                mainActivity.finish();
                return;

            case 5:
                // Cases 5, 8 and the default all start whatever activity class is given as
                // payload. They differ only in the target cast: 5 requires MainActivity, 8
                // requires Wallet, and the default accepts any Activity.
                Context mainContext = (MainActivity) target;
                Class<?> cls = (Class<?>) payload;
                mainContext.startActivity(new Intent(mainContext, cls));
                return;

            case 6:
                PaymentReceipt receipt = (PaymentReceipt) target;
                View dialog2 = (View) payload;

                // Case 6 saves the QR image at most once per submitted flag. The flag blocks
                // repeat taps, and it is set only when the image view holds a bitmap, so a tap
                // before the image loads is ignored and can be retried.
                if (!receipt.submitted) {
                    Drawable drawable = ((ImageView) dialog2.findViewById(R.id.merchant_qr)).getDrawable();
                    BitmapDrawable bitmapDrawable = null;
                    if (drawable instanceof BitmapDrawable) {
                        bitmapDrawable = (BitmapDrawable) drawable;
                    }
                    if (bitmapDrawable != null) {
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        if (bitmap != null) {
                            Button button = (Button) dialog2.findViewById(R.id.download_qr);
                            TextView textView = (TextView) dialog2.findViewById(R.id.qr_notice);
                            // The flag is set and the button disabled on the UI thread before the
                            // thread starts, so a quick second tap cannot begin a second save.
                            receipt.submitted = true;
                            button.setEnabled(false);
                            button.setText(R.string.saving);
                            textView.setVisibility(View.GONE);
                            Context applicationContext = receipt.getApplicationContext();
                            // The millisecond timestamp makes each file name differ between saves.
                            String fileName = "SampleApp-QR-" + System.currentTimeMillis() + ".png";
                            // The bitmap and both views are handed to QrSaveTask, which runs on a
                            // new thread rather than the UI thread.
                            new Thread(new QrSaveTask(receipt, applicationContext, bitmap, fileName, button, textView)).start();
                        }
                    }
                }
                return;

            case 7:
                // Cases 7 and 9 work like case 0 for the transaction and winning history screens:
                // they set the category field, then reload.
                TransactionHistory transactionHistory = (TransactionHistory) target;
                transactionHistory.category = (String) payload;
                transactionHistory.loadTransactions();
                return;

            case 8:
                Context walletContext = (Wallet) target;
                Class<?> cls2 = (Class<?>) payload;
                walletContext.startActivity(new Intent(walletContext, cls2));
                return;

            case 9:
                WinningHistory winningHistory = (WinningHistory) target;
                winningHistory.category = (String) payload;
                winningHistory.loadHistory();
                return;

            case 10:
                DigitViewHolder holder = (DigitViewHolder) target;
                DigitAdapter digitAdapter = (DigitAdapter) payload;

                // Case 10 reads the holder's position at tap time rather than at bind time, so
                // rows moved since binding report the current index. A value of -1,
                // RecyclerView.NO_POSITION, means the holder is no longer bound, and the tap is
                // dropped.
                int position = holder.getAbsoluteAdapterPosition();
                if (position != -1) {
                    digitAdapter.listener.invoke(position);
                    return;
                }
                return;

            default:
                Activity activity = (Activity) target;
                Class<?> cls3 = (Class<?>) payload;
                activity.startActivity(new Intent(activity, cls3));
                return;
        }

    }
}
