/*
 * Handles the OddEven screen's buttons by index: 0 and 1 call selectTab with true and false, 2
 * places an odd or even bet, and any other index closes the screen. Placing a bet validates the
 * amount against the AppConfig bounds and checks that five times the amount fits in the wallet
 * balance stored in preferences. It then rebuilds the activity's three parallel lists with five
 * digits, five amounts and five sessions, joins them into comma strings on the activity, and posts
 * a Volley request whose replies go to OddEvenResponseCallback. If the balance is short, a dialog
 * is shown and nothing is sent.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.lock.AppConfig;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rallanix.gamatkafff.Activity.OddEven;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public final class OddEvenClickListener implements View.OnClickListener {
    public final int index;
    public final OddEven oddEven;

    public OddEvenClickListener(OddEven oddEven, int index) {
        this.index = index;
        this.oddEven = oddEven;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        OddEven oddEven = this.oddEven;
        switch (index) {
            case 0:
                OddEven.selectTab(oddEven, true);
                return;
            case 1:
                OddEven.selectTab(oddEven, false);
                return;
            case 2:
                EditText amountInput = oddEven.amountInput;
                ArrayList amounts = oddEven.evenBets;
                ArrayList sessions = oddEven.selectedNumbers;
                ArrayList digits = oddEven.oddBets;
                String amountText = amountInput.getText().toString();
                int minAmount = AppConfig.minValue;
                int maxAmount = AppConfig.maxValue;
                Integer num = null;
                Integer parsedAmount;
                // The digits-only regex rejects signs, spaces and decimals, toIntOrNull rejects
                // values beyond int range, and the bounds check is inclusive; for example, with
                // min 10 and max 5000, 10 and 5000 pass, while 9 or 5001 leave num null.
                if (Pattern.compile("[0-9]+").matcher(amountText).matches() && (parsedAmount = StringsKt.toIntOrNull(amountText)) != null && minAmount <= parsedAmount.intValue() && parsedAmount.intValue() <= maxAmount) {
                    num = parsedAmount;
                }
                if (num == null) {
                    amountInput.setError("Enter a valid whole amount between " + minAmount + " and " + maxAmount);
                    return;
                }
                // The lists are cleared only after the amount passes, so a rejected amount leaves
                // the earlier contents intact, whereas a short balance below leaves them empty.
                digits.clear();
                amounts.clear();
                sessions.clear();
                // One bet per digit of the chosen parity, five in total
                long totalCost = Long.parseLong(amountInput.getText().toString()) * 5;
                SharedPreferences sharedPreferences = oddEven.prefs;
                String walletText = sharedPreferences.getString("wallet", "0");
                // A null or non-numeric wallet string counts as a balance of 0 in the comparison
                // below.
                Long balance = walletText != null ? StringsKt.toLongOrNull(walletText) : null;
                if (totalCost <= (balance != null ? balance.longValue() : 0L)) {
                    View oddLayout = oddEven.oddLayout;
                    // Visibility 0 is View.VISIBLE, so a shown odd layout selects the digits 1, 3,
                    // 5, 7, 9; otherwise the even digits 0, 2, 4, 6, 8 are used.
                    if (oddLayout.getVisibility() == 0) {
                        Collections.addAll(digits, "1", "3", "5", "7");
                        digits.add("9");
                    } else {
                        Collections.addAll(digits, "0", "2", "4", "6");
                        digits.add("8");
                    }
                    // Each of the five amounts is the same input text, which keeps amounts aligned
                    // index by index with digits and sessions.
                    amounts.add(amountInput.getText().toString());
                    amounts.add(amountInput.getText().toString());
                    amounts.add(amountInput.getText().toString());
                    amounts.add(amountInput.getText().toString());
                    amounts.add(amountInput.getText().toString());
                    // All five bets share one session: OPEN when selectedValue is 0, CLOSE otherwise.
                    if (oddEven.selectedValue == 0) {
                        Collections.addAll(sessions, "OPEN", "OPEN", "OPEN", "OPEN");
                        sessions.add("OPEN");
                    } else {
                        Collections.addAll(sessions, "CLOSE", "CLOSE", "CLOSE", "CLOSE");
                        sessions.add("CLOSE");
                    }
                    // For example, odd digits with amount 100 and selectedValue 0 give number
                    // 1,3,5,7,9, amount 100,100,100,100,100 and types OPEN,OPEN,OPEN,OPEN,OPEN.
                    oddEven.number = TextUtils.join(",", digits);
                    oddEven.amount = TextUtils.join(",", amounts);
                    oddEven.types = TextUtils.join(",", sessions);
                    // The dialog is stored on the activity so that OddEvenResponseCallback can
                    // dismiss it on a reply or an error.
                    oddEven.loadingDialog = new dialogs.LoadingDialog(oddEven);
                    dialogs.LoadingDialog progress = oddEven.loadingDialog;
                    progress.show();
                    RequestQueue queue = Volley.newRequestQueue(oddEven.getApplicationContext());
                    String url = oddEven.baseTitle;
                    // Separate instances serve as the success and error listeners, since the class
                    // implements both Volley interfaces.
                    OddEvenResponseCallback responseCallback = new OddEvenResponseCallback(oddEven);
                    OddEvenResponseCallback errorCallback = new OddEvenResponseCallback(oddEven);
                    StringRequest request = new ParamsBuilder(oddEven, url, responseCallback, errorCallback, 5);
                    // A 15-second timeout with zero retries means Volley never resends a slow bet
                    // request.
                    request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(request);
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(oddEven);
                builder.setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play");
                builder.setCancelable(true);
                // The only button is Close; nothing is sent, and the cleared lists stay empty.
                builder.setNegativeButton("Close", new DialogCancelListener(2));
                builder.create().show();
                return;
            default:
                oddEven.finish();
                return;
        }
    }
}
