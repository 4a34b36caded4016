/*
 * Drives the SpMotor bet screen through one class that is both the buttons' click listener and the
 * Volley listener for bet submission. Kind 0 turns the typed digits into every matching patti and
 * appends one row per patti to the activity's three parallel lists. showRows then rebinds the list
 * and recomputes the total. Kind 1 joins those lists into comma-separated strings on the activity
 * and posts them through ParamsBuilder kind 11. The reply and any failure come back here and go to
 * ButtonClickListener's shared handlers.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import dialogs.LoadingDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.rallanix.gamatkafff.Activity.SpMotor;

import java.util.ArrayList;

import app.market.DigitAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * SpMotor's buttons and the reply to its bets. Kind 0 adds one row per patti of the game's family
 * (single or double patti) made only of the typed digits, 1 sends all rows, 2 closes the screen.
 */
public final class SpMotorClickListener implements View.OnClickListener, Response.Listener<String>, Response.ErrorListener {
    public final SpMotor activity;
    /**
     * Selects what a click does; any value other than 0 or 1 closes the screen.
     */
    public final int kind;

    public SpMotorClickListener(SpMotor activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SpMotor activity = this.activity;
        switch (this.kind) {
            case 0: {
                String digits = activity.firstInput.getText().toString().trim();
                // The game extra picks the patti family. Only "doublepatti" gives double pattis;
                // any other game gives single pattis.
                ArrayList<String> pattis = motorPattis(digits, "doublepatti".equals(activity.game));
                if (pattis.isEmpty()) {
                    activity.firstInput.setError("Enter digits that make at least one patti");
                    return;
                }
                Integer amount = ButtonClickListener.checkedAmount(activity.secondInput);
                // A null amount ends the click with no rows added and both inputs kept as typed.
                if (amount == null) {
                    return;
                }
                activity.firstInput.setError(null);
                String type = activity.selectedValue == 0 ? "OPEN" : "CLOSE";
                // The three lists grow together, so index i in each list describes the same row.
                // Removal in showRows keeps them aligned.
                for (String patti : pattis) {
                    activity.betNumbers.add(patti);
                    activity.betAmounts.add(String.valueOf(amount));
                    activity.betSessions.add(type);
                }
                showRows(activity);
                activity.firstInput.setText("");
                activity.secondInput.setText("");
                ButtonClickListener.hideKeyboard(activity, activity.firstInput, activity.secondInput);
                return;
            }
            case 1: {
                if (activity.betNumbers.isEmpty()) {
                    return;
                }
                if (activity.betTotal > ButtonClickListener.wallet(activity)) {
                    ButtonClickListener.showLowBalance(activity, new DialogCancelListener(6));
                    return;
                }
                // The joined strings are stored on the activity just before the request is built
                // from it. For example, rows 123 and 145 give "123,145".
                activity.numbersText = TextUtils.join(",", activity.betNumbers);
                activity.amountsText = TextUtils.join(",", activity.betAmounts);
                activity.sessionsText = TextUtils.join(",", activity.betSessions);
                LoadingDialog loader = new LoadingDialog(activity);
                activity.loadingDialog = loader;
                loader.show();
                ParamsBuilder request = new ParamsBuilder(activity, activity.heading, this, this, 11);
                // A 15-second timeout with 0 retries, so Volley never resends a slow submission as
                // a second bet.
                request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                Volley.newRequestQueue(activity.getApplicationContext()).add(request);
                return;
            }
            default:
                activity.finish();
        }
    }

    // (Re)binds the bet list and writes the total into totalField, whose watcher recounts the rows.
    static void showRows(SpMotor activity) {
        // The adapter calls this to remove a row. The bounds check ignores stale positions, and
        // each removal rebinds the whole list so the total stays current.
        Function1 remove = position -> {
            int index = (Integer) position;
            if (index >= 0 && index < activity.betNumbers.size()) {
                activity.betNumbers.remove(index);
                activity.betAmounts.remove(index);
                activity.betSessions.remove(index);
                showRows(activity);
            }
            return Unit.INSTANCE;
        };
        activity.resultList.setLayoutManager(new GridLayoutManager(activity, 1));
        activity.resultList.setAdapter(new DigitAdapter(activity, activity.betNumbers, activity.betAmounts, activity.betSessions, remove));
        activity.betTotal = ButtonClickListener.sum(activity.betAmounts);
        activity.totalField.setText(String.valueOf(activity.betTotal));
    }

    /**
     * Pattis are written with their digits in rising order, 0 counting as the highest ("190",
     * "550"). A single patti has three different digits, a double patti exactly two equal ones;
     * only pattis whose digits were all typed are kept.
     */
    static ArrayList<String> motorPattis(String typed, boolean doublePatti) {
        ArrayList<String> result = new ArrayList<>();
        // Index 9 maps to '0', so 0 sorts after 9 within a patti.
        String order = "1234567890";
        for (int a = 0; a < 10; a++) {
            for (int b = a; b < 10; b++) {
                for (int c = b; c < 10; c++) {
                    // Because a<=b<=c, equal digits sit next to each other, so counting the
                    // changes between neighbours gives the number of distinct digits. For example,
                    // a=b=4 and c=9 gives 2, which is "550".
                    int distinct = 1 + (a != b ? 1 : 0) + (b != c ? 1 : 0);
                    if (distinct != (doublePatti ? 2 : 3)) {
                        continue;
                    }
                    String patti = "" + order.charAt(a) + order.charAt(b) + order.charAt(c);
                    // A patti is kept only if all three of its digits appear in the typed text.
                    // For example, typed "125" gives just "125" as a single patti, and 112, 115,
                    // 122, 155, 225 and 255 as double pattis.
                    if (typed.indexOf(patti.charAt(0)) >= 0 && typed.indexOf(patti.charAt(1)) >= 0 && typed.indexOf(patti.charAt(2)) >= 0) {
                        result.add(patti);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final void onResponse(String response) {
        ButtonClickListener.handleBetReply(this.activity, this.activity.loadingDialog, response);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ButtonClickListener.handleBetError(this.activity, this.activity.loadingDialog);
    }
}
