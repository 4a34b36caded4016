/*
 * Parses the JSON reply to a balance-and-history request and draws it on one of two screens,
 * picked by which constructor built the listener. Both paths drop replies whose request number no
 * longer matches the screen's counter. Both treat a "nosession" key as an expired session and any
 * "success" value other than "1" as a failure. Both show the balance in rupees with two decimals
 * and save it under "wallet". The history screen gets the full list and status counts, while the
 * wallet card gets at most three rows.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.rallanix.gamatkafff.Activity.TransactionHistory;
import com.rallanix.gamatkafff.Activity.Wallet;
import com.rallanix.gamatkafff.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.IntIterator;
import org.json.JSONArray;
import org.json.JSONObject;

import app.lock.FundEntry;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.lock.LedgerRows;
import kotlin.ranges.RangesKt;

public final class BalanceResponseHandler implements Response.Listener<String> {
    public final SharedPreferences prefs;
    /**
     * Holds the category String in mode 0 and the LinearLayout that receives rows in mode 1, so
     * each branch casts it to its own type.
     */
    public final Object payload;
    public final AppCompatActivity target;
    /**
     * The screen's counter value when the request was sent; it is compared on reply so that only
     * the newest request updates the views.
     */
    public final int requestId;
    /**
     * Set by the constructor: 0 for the history screen, 1 for the wallet card. It selects the
     * branch in onResponse.
     */
    public final int mode;

    public BalanceResponseHandler(int requestId, TransactionHistory target, SharedPreferences prefs, String payload) {
        this.mode = 0;
        this.requestId = requestId;
        this.target = target;
        this.prefs = prefs;
        this.payload = payload;
    }

    public BalanceResponseHandler(int requestId, Wallet target, LinearLayout payload, SharedPreferences prefs) {
        this.mode = 1;
        this.requestId = requestId;
        this.target = target;
        this.payload = payload;
        this.prefs = prefs;
    }

    @Override
    public final void onResponse(String response) {
        SharedPreferences prefs = this.prefs;
        Object payload = this.payload;
        AppCompatActivity target = this.target;
        int requestId = this.requestId;

        switch (this.mode) {
            case 0: {
                TransactionHistory history = (TransactionHistory) target;
                String category = (String) payload;
                // Ignore responses to superseded requests
                if (requestId != history.refreshCount) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("nosession")) {
                        history.resetView();
                        return;
                    }
                    // A missing "success" key counts as success through the "1" default; any other
                    // value throws into the catch below, which shows the error.
                    if (!Objects.equals(json.optString("success", "1"), "1")) {
                        throw new IllegalStateException("History unavailable");
                    }
                    // getString throws when "balance" is absent, and BigDecimal throws on
                    // non-numeric text, so either case ends in the error message rather than a
                    // partial update.
                    String value = json.getString("balance");
                    BigDecimal loadedBalance = new BigDecimal(value);
                    JSONArray jsonArray = json.getJSONArray("data");
                    kotlin.ranges.IntRange range = RangesKt.until(0, jsonArray.length());
                    // Builds one parsed entry per element of "data", in server order;
                    // collectionSizeOrDefault only sizes the list from the range length.
                    ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                    Iterator iterator = range.iterator();
                    while (iterator.hasNext()) {
                        JSONObject jsonObject = jsonArray.getJSONObject(((IntIterator) iterator).nextInt());
                        entries.add(LedgerRows.fromJson(jsonObject));
                    }
                    TextView balanceText = (TextView) history.findViewById(R.id.balanceText);
                    // Uses the en-IN locale with exactly two fraction digits, so 1234.5 shows as
                    // ₹1,234.50.
                    NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("en", "IN"));
                    numberFormat.setMinimumFractionDigits(2);
                    numberFormat.setMaximumFractionDigits(2);
                    balanceText.setText("\u20b9" + numberFormat.format(loadedBalance));
                    // Stores the plain decimal text, such as "1234.5", not the formatted string.
                    prefs.edit().putString("wallet", loadedBalance.toPlainString()).apply();

                    history.adapter.i(entries);
                    // The category is recorded only after a reply has been parsed, so a failed
                    // load leaves the previous value in place.
                    history.lastCategory = category;
                    // 8 and 0 are View.GONE and View.VISIBLE: the list is visible only when there
                    // is at least one entry, and the empty text is visible only when there is
                    // none.
                    history.findViewById(R.id.historyList).setVisibility(entries.isEmpty() ? 8 : 0);
                    // loadTransactions hides the list itself on a category change; show it again.
                    history.findViewById(R.id.recycler_view).setVisibility(entries.isEmpty() ? 8 : 0);
                    history.findViewById(R.id.emptyText).setVisibility(entries.isEmpty() ? 0 : 8);
                    TextView counts = (TextView) history.findViewById(R.id.countsText);
                    // Counts entries whose status is exactly "pending" and then those exactly
                    // "success"; other statuses count in neither, so pending, success and failed
                    // give 1 and 1.
                    int pending = 0;
                    int size = entries.size();
                    for (int index = 0; index < size; index++) {
                        if (((FundEntry) entries.get(index)).status.equals("pending") && ++pending < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                    int success = 0;
                    for (int index = 0; index < size; index++) {
                        if (((FundEntry) entries.get(index)).status.equals("success") && ++success < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                    counts.setText(history.getString(R.string.history_counts, pending, success));
                    // Reached only when every step above succeeded; the catch passes an error
                    // string instead.
                    history.showError(null);
                }
                catch (Exception e) {
                    history.showError(R.string.transaction_error);
                }
                return;
            }
            default: {
                Wallet wallet = (Wallet) target;
                LinearLayout layout = (LinearLayout) payload;
                // Besides dropping superseded replies, this skips an activity that is finishing or
                // destroyed, so no views of a closing screen are touched.
                if (requestId != wallet.requestCounter || wallet.isFinishing() || wallet.isDestroyed()) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("nosession")) {
                        // An expired session puts a message in the card instead of rows, and the
                        // balance is left as it was.
                        String expiredText = wallet.getString(R.string.quick_wallet_session_expired);
                        Wallet.addMessageView(wallet, layout, expiredText, false);
                        return;
                    }
                    if (!Objects.equals(json.optString("success", "1"), "1")) {
                        throw new IllegalStateException("History unavailable");
                    }
                    // Unlike the history branch, a missing or non-numeric balance is not an error:
                    // optString gives an empty string, toBigDecimalOrNull gives null, and the view
                    // and saved value stay unchanged.
                    String value = json.optString("balance");
                    BigDecimal balance = StringsKt.toBigDecimalOrNull(value);
                    if (balance != null) {
                        TextView balanceView = wallet.balanceView;
                        NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("en", "IN"));
                        numberFormat.setMinimumFractionDigits(2);
                        numberFormat.setMaximumFractionDigits(2);
                        balanceView.setText("\u20b9" + numberFormat.format(balance));
                        prefs.edit().putString("wallet", balance.toPlainString()).apply();
                    }
                    JSONArray jsonArray = json.getJSONArray("data");
                    // Only the three latest entries are shown here
                    kotlin.ranges.IntRange range = RangesKt.until(0, Math.min(3, jsonArray.length()));
                    // With ten entries only indices 0 to 2 are parsed; with two entries, indices 0
                    // and 1.
                    ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                    Iterator iterator = range.iterator();
                    while (iterator.hasNext()) {
                        JSONObject jsonObject = jsonArray.getJSONObject(((IntIterator) iterator).nextInt());
                        entries.add(LedgerRows.fromJson(jsonObject));
                    }
                    // An empty list shows the empty and view-all messages and returns before
                    // wallet.transactions is updated.
                    if (entries.isEmpty()) {
                        Wallet.addMessageView(wallet, layout, wallet.getString(R.string.quick_wallet_empty) + "\n" + wallet.getString(R.string.quick_wallet_want_view), false);
                        return;
                    }
                    // When the parsed rows equal the ones stored last time, the current views are
                    // kept and nothing is rebuilt.
                    if (Objects.equals(wallet.transactions, entries)) return;
                    layout.removeAllViews();
                    int size = entries.size();
                    for (int index = 0; index < size; index++) {
                        FundEntry entry = (FundEntry) entries.get(index);
                        // Each row is inflated with the container as parent for layout params but
                        // not attached, then bound and added in list order.
                        View row = LayoutInflater.from(layout.getContext()).inflate(R.layout.item_transaction, layout, false);
                        adapters.TransactionRows.bindTransactionRow(row, entry, true);
                        layout.addView(row);
                    }
                    // Stored only after every row is added, so the next reply is compared against
                    // what is on screen.
                    wallet.transactions = entries;
                    return;
                }
                catch (Exception e) {
                    String errorText = wallet.getString(R.string.quick_wallet_error);
                    Wallet.addMessageView(wallet, layout, errorText, true);
                    return;
                }
            }
        }
    }
}
