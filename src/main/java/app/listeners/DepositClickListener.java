/*
 * Handles clicks on the deposit screen, with the kind field choosing the action. Kind 0 closes the
 * screen, kinds 1 and 3 open the configured link, and kind 2 opens the contact page. Kinds 4 to 10
 * write fixed preset amounts into the activity. Kinds 11, 12 and every higher kind share one
 * check: the entered amount must be a positive integer no lower than the stored minimum deposit.
 * If it passes, they call startPayment with their own method key.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rallanix.gamatkafff.Activity.ContactUs;
import com.rallanix.gamatkafff.Activity.DepositMoney;

import app.lock.AppConfig;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DepositClickListener implements View.OnClickListener {
    public final int kind;
    public final DepositMoney activity;

    public DepositClickListener(DepositMoney depositMoney, int kind) {
        this.kind = kind;
        this.activity = depositMoney;
    }

    @Override
    public final void onClick(View view) {
        Uri paytmLink;
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                // The application context is passed to AppConfig.linkUrl to build the link, which
                // is opened in an external viewer.
                Context applicationContext = this.activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                Uri linkUri = Uri.parse(AppConfig.linkUrl(applicationContext));
                this.activity.startActivity(new Intent("android.intent.action.VIEW", linkUri));
                return;
            case 2:
                this.activity.startActivity(new Intent(this.activity, ContactUs.class));
                return;
            case 3:
                // Runs the same steps as kind 1, so both kinds open the same AppConfig.linkUrl
                // address.
                Context applicationContext2 = this.activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                paytmLink = Uri.parse(AppConfig.linkUrl(applicationContext2));
                this.activity.startActivity(new Intent("android.intent.action.VIEW", paytmLink));
                return;
            case 4:
                // Kinds 4 to 10 set fixed amounts rising from 500 to 100000 and do no checking.
                this.activity.setAmount("500");
                return;
            case 5:
                this.activity.setAmount("1000");
                return;
            case 6:
                this.activity.setAmount("2000");
                return;
            case 7:
                this.activity.setAmount("5000");
                return;
            case 8:
                this.activity.setAmount("10000");
                return;
            case 9:
                this.activity.setAmount("50000");
                return;
            case 10:
                this.activity.setAmount("100000");
                return;
            case 11:
                // toIntOrNull returns null for empty, non-numeric or out-of-range text, which
                // counts as 0 and fails the positive check. As a result, the parseInt below only
                // ever sees a valid integer.
                Integer points = StringsKt.toIntOrNull(this.activity.getAmountField().getText().toString());
                if ((points != null ? points.intValue() : 0) <= 0) {
                    this.activity.getAmountField().setError("Enter points");
                    return;
                } else if (Integer.parseInt(this.activity.getAmountField().getText().toString()) < ((this.activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("min_deposit", "10") == null || (points = StringsKt.toIntOrNull(this.activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("min_deposit", "10"))) == null) ? 10 : points.intValue())) {
                    this.activity.getAmountField().setError("Enter points above " + this.activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("min_deposit", "10"));
                    return;
                } else {
                    // Reached only for a positive amount at or above the minimum; the string
                    // passed names the payment method.
                    this.activity.startPayment("paytm");
                    return;
                }
            case 12:
                Integer points2 = StringsKt.toIntOrNull(this.activity.getAmountField().getText().toString());
                if ((points2 != null ? points2.intValue() : 0) <= 0) {
                    this.activity.getAmountField().setError("Enter points");
                    return;
                } else if (Integer.parseInt(this.activity.getAmountField().getText().toString()) < ((this.activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("min_deposit", "10") == null || (points2 = StringsKt.toIntOrNull(this.activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("min_deposit", "10"))) == null) ? 10 : points2.intValue())) {
                    this.activity.getAmountField().setError("Enter points above " + this.activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("min_deposit", "10"));
                    return;
                } else {
                    this.activity.startPayment("gpay");
                    return;
                }
            default:
                // Every kind above 12 uses the same checks with a third method key.
                Integer points3 = StringsKt.toIntOrNull(this.activity.getAmountField().getText().toString());
                if ((points3 != null ? points3.intValue() : 0) <= 0) {
                    this.activity.getAmountField().setError("Enter points");
                    return;
                } else if (Integer.parseInt(this.activity.getAmountField().getText().toString()) < ((this.activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("min_deposit", "10") == null || (points3 = StringsKt.toIntOrNull(this.activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("min_deposit", "10"))) == null) ? 10 : points3.intValue())) {
                    this.activity.getAmountField().setError("Enter points above " + this.activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("min_deposit", "10"));
                    return;
                } else {
                    this.activity.startPayment("phonepe");
                    return;
                }
        }
    }
}
