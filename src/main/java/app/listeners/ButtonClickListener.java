/*
 * Drives the single-bet screen: one class serves as the click listener for its buttons and as the
 * Volley reply and error listener for the bet request. Bets build up in three parallel lists on
 * SingleBet (numbers, amounts, sessions) that must stay the same length and index-aligned.
 * showRows rebinds those lists and recomputes totalAmount. Sending checks that total against the
 * locally stored wallet, comma-joins each list into the activity's text fields, shows a
 * LoadingDialog and queues the request. The reply and error handlers then dismiss that dialog
 * through activity.loadingDialog.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import dialogs.LoadingDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.rallanix.gamatkafff.Activity.Login;
import com.rallanix.gamatkafff.Activity.SingleBet;
import com.rallanix.gamatkafff.Activity.ThankYou;
import com.rallanix.gamatkafff.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.lock.AppConfig;
import app.market.DigitAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * SingleBet's buttons and the reply to its bets. Kind 0 adds the typed number and amount to the
 * bet list, 1 sends the whole list, 2 closes the screen.
 */
public final class ButtonClickListener implements View.OnClickListener, Response.Listener<String>, Response.ErrorListener {
    public final SingleBet activity;
    public final int kind;

    public ButtonClickListener(SingleBet activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SingleBet activity = this.activity;
        switch (this.kind) {
            case 0: {
                // Trimmed so that stray spaces do not fail the lookup in the numbers list.
                String number = activity.numberInput.getText().toString().trim();
                // Only the numbers this game offers (the "list" extra) can be played.
                if (activity.numbers == null || !activity.numbers.contains(number)) {
                    activity.numberInput.setError("Enter a valid number");
                    return;
                }
                // checkedAmount sets its own error on the amount field, so this branch returns
                // without a message.
                Integer amount = checkedAmount(activity.amountInput);
                if (amount == null) {
                    return;
                }
                // The number error is cleared only once the amount has also passed.
                activity.numberInput.setError(null);
                activity.betNumbers.add(number);
                activity.betAmounts.add(String.valueOf(amount));
                // Jodi has no session; otherwise the open/close side picked on the screen.
                activity.betSessions.add("jodi".equals(activity.game) ? "" : activity.selectedValue == 0 ? "OPEN" : "CLOSE");
                showRows(activity);
                activity.numberInput.setText("");
                activity.amountInput.setText("");
                hideKeyboard(activity, activity.numberInput, activity.amountInput);
                return;
            }
            case 1: {
                // Nothing to send without rows.
                if (activity.betNumbers.isEmpty()) {
                    return;
                }
                // Compares the total from the last showRows with the wallet saved on the device,
                // not a server value. A total equal to the wallet is allowed.
                if (activity.totalAmount > wallet(activity)) {
                    showLowBalance(activity, new DialogCancelListener(4));
                    return;
                }
                // Joined in list order, so the nth entries still line up. For example, numbers
                // [12, 34] with amounts [10, 20] become "12,34" and "10,20".
                activity.numbersText = TextUtils.join(",", activity.betNumbers);
                activity.amountsText = TextUtils.join(",", activity.betAmounts);
                activity.sessionsText = TextUtils.join(",", activity.betSessions);
                LoadingDialog loader = new LoadingDialog(activity);
                // Stored on the activity so that onResponse and onErrorResponse can dismiss it
                // later.
                activity.loadingDialog = loader;
                loader.show();
                ParamsBuilder request = new ParamsBuilder(activity, activity.baseUrl, this, this, 9);
                // A 15-second timeout with zero retries, so a slow bet is reported through
                // onErrorResponse rather than being resent by Volley.
                request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                Volley.newRequestQueue(activity.getApplicationContext()).add(request);
                return;
            }
            default:
                // Any kind other than 0 and 1 ends up here.
                activity.finish();
        }
    }

    // (Re)binds the bet list and writes the total into et_bet_entry, whose watcher recounts the rows.
    static void showRows(SingleBet activity) {
        Function1 remove = position -> {
            // Positions outside the current lists are ignored. A valid one removes the same index
            // from all three lists, which keeps them aligned.
            int index = (Integer) position;
            if (index >= 0 && index < activity.betNumbers.size()) {
                activity.betNumbers.remove(index);
                activity.betAmounts.remove(index);
                activity.betSessions.remove(index);
                // The recursive call builds a fresh adapter and a fresh remove callback over the
                // shortened lists.
                showRows(activity);
            }
            return Unit.INSTANCE;
        };
        activity.numberList.setLayoutManager(new GridLayoutManager(activity, 1));
        activity.numberList.setAdapter(new DigitAdapter(activity, activity.betNumbers, activity.betAmounts, activity.betSessions, remove));
        activity.totalAmount = sum(activity.betAmounts);
        ((TextView) activity.findViewById(R.id.et_bet_entry)).setText(String.valueOf(activity.totalAmount));
    }

    static int sum(ArrayList<String> amounts) {
        int total = 0;
        for (String amount : amounts) {
            // Amounts come only from checkedAmount, so each entry parses. For example, ["10",
            // "25"] sums to 35.
            total += Integer.parseInt(amount);
        }
        return total;
    }

    // The typed amount when it is plain digits within the bet limits; else the field shows why.
    static Integer checkedAmount(EditText field) {
        String text = field.getText().toString().trim();
        int min = AppConfig.minAmount;
        int max = AppConfig.maxAmount;
        // At most nine digits, so parseInt cannot overflow: 999,999,999 is below
        // Integer.MAX_VALUE. Signs, inner spaces and empty text fail the pattern. With limits of
        // 10 and 5000, "50" passes, while "5" and "-5" get the error.
        if (Pattern.matches("[0-9]{1,9}", text)) {
            int value = Integer.parseInt(text);
            if (min <= value && value <= max) {
                field.setError(null);
                return value;
            }
        }
        field.setError("Enter amount between " + min + " - " + max);
        return null;
    }

    // A missing or unreadable stored wallet counts as 0.
    static int wallet(Context context) {
        try {
            // The wallet is stored as text. Any value that is not a whole number, such as "12.5",
            // counts as 0.
            return Integer.parseInt(context.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("wallet", "0").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static void showLowBalance(Activity activity, DialogCancelListener close) {
        // Cancelable, so back or a tap outside also dismisses the dialog. Close runs the
        // DialogCancelListener passed in.
        new AlertDialog.Builder(activity)
                .setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play")
                .setCancelable(true)
                .setNegativeButton("Close", close)
                .create().show();
    }

    static void hideKeyboard(Context context, View... fields) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View field : fields) {
            imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        }
    }

    /**
     * A bet reply, as the other bet screens handle it: a rejected session, a disabled account or
     * a login elsewhere ends the session; success goes to ThankYou; else the server's message.
     */
    static void handleBetReply(Activity activity, LoadingDialog loader, String response) {
        // The loader is dismissed before parsing, so a malformed reply still leaves no spinner on
        // screen.
        if (loader != null) {
            loader.dismiss();
        }
        try {
            JSONObject json = new JSONObject(response);
            // Only a toast: the stored values are kept and the screen stays open.
            if (json.has("nosession")) {
                Toast.makeText(activity.getApplicationContext(), "You are not authorized to use this, please login again", Toast.LENGTH_SHORT).show();
                return;
            }
            String stored = activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
            // A missing "active" counts as "1". A disabled account is checked before a session
            // mismatch, and if no session is stored, any session the server sends counts as a
            // mismatch.
            String message = "0".equals(json.optString("active", "1")) ? "Your account temporarily disabled by admin"
                    : json.has("session") && !json.getString("session").equals(stored) ? "Session expired ! Please login again"
                    : null;
            if (message != null) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                // Everything stored is cleared, wallet and session included. The clear-task flags
                // then make Login the only screen left.
                activity.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().clear().apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), Login.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
                return;
            }
            // The value must read as "1". optString turns a numeric 1 into "1" as well.
            if ("1".equals(json.optString("success"))) {
                if (json.has("wallet")) {
                    // The new wallet is saved before ThankYou opens, so the next wallet check uses
                    // it.
                    activity.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().putString("wallet", json.getString("wallet")).apply();
                }
                activity.startActivity(new Intent(activity.getApplicationContext(), ThankYou.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                activity.finish();
                return;
            }
            Toast.makeText(activity.getApplicationContext(), json.optString("msg", "Bet not placed"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Parse failures are only logged, and the user sees nothing beyond the dismissed
            // loader.
            e.printStackTrace();
        }
    }

    static void handleBetError(Activity activity, LoadingDialog loader) {
        if (loader != null) {
            loader.dismiss();
        }
        // Every Volley error, whatever its cause, shows this same connection message.
        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(String response) {
        handleBetReply(this.activity, this.activity.loadingDialog, response);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        handleBetError(this.activity, this.activity.loadingDialog);
    }
}
