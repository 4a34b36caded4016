/*
 * Handles the clicks on the red-bracket betting screen through one listener class whose behaviour
 * is fixed by an action code given at construction. Codes 0 and 1 switch tabs, code 2 validates
 * and submits a bet, and any other code closes the activity. Submitting checks the typed amount
 * against AppConfig bounds and the stored wallet balance, and refills three parallel lists on the
 * activity: numbers, amounts and sessions. It then stores their comma-joined text on the activity,
 * shows a loading dialog and queues a Volley request whose success and error replies both go to
 * RedBracketResponseHandler.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dialogs.LoadingDialog;

import com.rallanix.gamatkafff.Activity.RedBracket;

import com.android.volley.toolbox.Volley;
import app.lock.AppConfig;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import kotlin.text.StringsKt;
import java.util.Collections;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class BetClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; any value other than 0, 1 or 2 falls to the default branch
     * and finishes the activity.
     */
    private final int action;
    private final RedBracket bracket;

    public BetClickListener(RedBracket bracket, int action) {
        this.action = action;
        this.bracket = bracket;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Codes 0 and 1 differ only in the flag passed to RedBracket.selectTab.
                RedBracket.selectTab(bracket, true);
                return;
            case 1:
                RedBracket.selectTab(bracket, false);
                return;
            case 2:
                RedBracket target = bracket;
                EditText input = target.amountInput;
                ArrayList<String> actualArray = target.betHistory;
                ArrayList<String> cachedArray = target.cachedBets;
                ArrayList<String> amountBuffer = target.pendingBets;

                String value = input.getText().toString();
                int minAmount = AppConfig.minAmount;
                int maxAmount = AppConfig.maxAmount;
                Pattern pattern = Pattern.compile("[0-9]+");
                // The text must be digits only, so "", "-5" and "12a" give null; a digit string
                // too long for an int also gives null through toIntOrNull, so it is rejected the
                // same way.
                Integer normalized = pattern.matcher(value).matches() ? StringsKt.toIntOrNull(value) : null;
                // Both bounds are inclusive: with a range of 10 to 5000, "10" and "5000" pass and
                // "9" does not.
                Integer totalAmount = (normalized != null && normalized <= maxAmount && minAmount <= normalized) ? normalized : null;

                // On rejection only the field error is set; the lists and the activity's text
                // fields keep their previous contents.
                if (totalAmount == null) {
                    TextView view = target.amountInput;
                    view.setError("Enter a valid whole amount between " + minAmount + " and " + maxAmount);
                    return;
                } else {
                    // Clearing all three lists first makes each submission replace the previous
                    // bet rather than add to it.
                    amountBuffer.clear();
                    cachedArray.clear();
                    actualArray.clear();
                    EditText amountInput = target.amountInput;
                    // the amount is placed on each of ten numbers
                    long betCost = Long.parseLong(amountInput.getText().toString()) * 10;
                    // A missing or non-numeric stored balance counts as 0, so it blocks any bet
                    // with a positive cost.
                    SharedPreferences sharedPref = target.prefs;
                    String wallet = sharedPref.getString("wallet", "0");
                    Long normalizedWallet = wallet != null ? StringsKt.toLongOrNull(wallet) : null;
                    long userAmount;
                    if (normalizedWallet != null) {
                        userAmount = (normalizedWallet);
                    } else {
                        userAmount = 0L;
                    }
                    // Example: an amount of 50 costs 500, so a balance of "450" shows the recharge
                    // dialog and nothing is sent.
                    if (betCost > userAmount) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(target);
                        builder.setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play");
                        builder.setCancelable(true);
                        builder.setNegativeButton("Close", new DialogCancelListener(3));
                        builder.create().show();
                        return;
                    }
                    View openPanel = target.openPanel;
                    // A visible open panel selects the ten numbers whose second digit is the first
                    // plus 5, mod 10; otherwise the ten double digits 00 to 99 are used.
                    if (openPanel.getVisibility() == View.VISIBLE) {
                        Collections.addAll(amountBuffer, "05", "16", "27", "38");
                        Collections.addAll(amountBuffer, "49", "50", "61", "72");
                        amountBuffer.add("83");
                        amountBuffer.add("94");
                    } else {
                        Collections.addAll(amountBuffer, "00", "11", "22", "33");
                        Collections.addAll(amountBuffer, "44", "55", "66", "77");
                        amountBuffer.add("88");
                        amountBuffer.add("99");
                    }
                    EditText amountInputFirst = target.amountInput;
                    // The same amount text is appended ten times, once per number, so entry i of
                    // the amounts lines up with entry i of the numbers.
                    cachedArray.add(amountInputFirst.getText().toString());
                    EditText amountInputSecond = target.amountInput;
                    cachedArray.add(amountInputSecond.getText().toString());
                    EditText amountInputThird = target.amountInput;
                    cachedArray.add(amountInputThird.getText().toString());
                    EditText amountInputFourth = target.amountInput;
                    cachedArray.add(amountInputFourth.getText().toString());
                    EditText amountInputFifth = target.amountInput;
                    cachedArray.add(amountInputFifth.getText().toString());
                    EditText amountInputSixth = target.amountInput;
                    cachedArray.add(amountInputSixth.getText().toString());
                    EditText amountInputSeventh = target.amountInput;
                    cachedArray.add(amountInputSeventh.getText().toString());
                    EditText amountInputEighth = target.amountInput;
                    cachedArray.add(amountInputEighth.getText().toString());
                    EditText amountInputNinth = target.amountInput;
                    cachedArray.add(amountInputNinth.getText().toString());
                    EditText amountInputTenth = target.amountInput;
                    cachedArray.add(amountInputTenth.getText().toString());
                    // Ten empty entries keep sessionsText aligned with the other two lists.
                    actualArray.add("");
                    actualArray.add("");
                    Collections.addAll(actualArray, "", "", "", "");
                    Collections.addAll(actualArray, "", "", "", "");
                    // Example for an amount of 50 on the doubles: numbers "00,11,...,99", amounts
                    // "50,50,...,50" and sessions nine bare commas.
                    target.numbersText = TextUtils.join(",", amountBuffer);
                    target.amountsText = TextUtils.join(",", cachedArray);
                    target.sessionsText = TextUtils.join(",", actualArray);
                    target.loadingDialog = new LoadingDialog(target);
                    target.loadingDialog.show();
                    // A new request queue is created on each submission, from the application
                    // context.
                    RequestQueue queue = Volley.newRequestQueue(target.getApplicationContext());
                    // The request goes to the URL held in the activity's imageUrl field.
                    String requestUrl = target.imageUrl;
                    RedBracketResponseHandler p = new RedBracketResponseHandler(target);
                    RedBracketResponseHandler p1 = new RedBracketResponseHandler(target);
                    // Success and error are both handled by RedBracketResponseHandler, through two separate
                    // instances on the same activity.
                    StringRequest apiRequest = new ParamsBuilder(target, requestUrl, p, p1, 7);
                    // A 15-second timeout with zero retries means a slow bet request is not sent
                    // twice; with no retries the backoff multiplier has no effect.
                    apiRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(apiRequest);
                    return;
                }
            // Any action code other than 0, 1 or 2 closes the activity.
            default:
                RedBracket redBracket = bracket;
                redBracket.finish();
        }
    }
}
