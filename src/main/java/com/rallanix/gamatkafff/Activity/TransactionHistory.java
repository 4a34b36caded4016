/*
 * Shows wallet transaction history filtered by one of three categories: "all", "deposits" or
 * "withdrawals", each mapped to a tab view id in categories. On each onResume the activity calls
 * refreshTask.run() directly. onPause and onDestroy remove its pending callbacks from the
 * main-thread handler, raise refreshCount and cancel tagged Volley requests. loadTransactions
 * marks the selected tab and clears the list when the category differs from lastCategory. It then
 * posts a ParamsRequest carrying mobile, session and category, with BalanceResponseHandler and
 * MarketListCallback receiving the load id. When getCategory returns a non-null value, the screen
 * is fixed to that category: the tab row is hidden and the headline is set.
 */
package com.rallanix.gamatkafff.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.rallanix.gamatkafff.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Map;
import java.util.Set;


import app.listeners.ActivityContextSupplier;
import app.listeners.ParamsRequest;
import app.listeners.HistoryClickListener;
import app.listeners.GenericClickListener;
import app.listeners.MarketListCallback;
import app.listeners.BalanceResponseHandler;

import app.market.GenericAdapter;

import app.lock.AppConfig;

import kotlin.collections.MapsKt;

import tasks.RefreshTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public class TransactionHistory extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_STATE = 0;
    /**
     * Lazily built RequestQueue, shared by loadTransactions, onPause and onDestroy.
     */
    public final Lazy loader;
    /**
     * Defaults to "all" and is overwritten in onCreate, always with a key of categories.
     */
    public String category = "all";
    /**
     * One adapter instance for the screen's lifetime; it is attached once in onCreate and updated
     * through submitList.
     */
    public final GenericAdapter adapter;
    /**
     * Id of the latest load; onPause and onDestroy also raise it so that ids handed out earlier
     * fall behind.
     */
    public int refreshCount;
    /**
     * Bound to the main looper; onPause and onDestroy remove only the refreshTask callbacks from
     * it.
     */
    public final Handler handler;
    public final RefreshTask refreshTask;
    /**
     * Starts null, so it differs from category until it is assigned, and while it differs,
     * loadTransactions clears the list.
     */
    public String lastCategory;
    /**
     * Declared as Object and cast to Map where used; Kotlin's mapOf keeps insertion order, so tabs
     * are visited all, deposits, withdrawals.
     */
    public final Object categories;

    public TransactionHistory() {
        Lazy queue = LazyKt.lazy(new ActivityContextSupplier(this, 12));
        this.loader = queue;
        GenericAdapter historyAdapter = new GenericAdapter(1);
        historyAdapter.items = CollectionsKt.emptyList();
        this.adapter = historyAdapter;
        this.handler = new Handler(Looper.getMainLooper());
        this.refreshTask = new RefreshTask(this, 24);
        this.categories = MapsKt.mapOf(new Pair("all", R.id.category_all), new Pair("deposits", R.id.category_deposits),
                new Pair("withdrawals", R.id.category_withdrawals));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_transaction_history);
        Window window = this.getWindow();
        // Parses hex colors for the status bar and the navigation bar.
        window.setStatusBarColor(Color.parseColor("#FFE5CE"));
        this.getWindow().setNavigationBarColor(Color.parseColor("#FFF8F2"));
        // Precedence: a non-null getCategory wins, then the saved "category" value, then "all".
        String intentCategory = this.getCategory();
        String category;
        if (intentCategory != null) {
            category = intentCategory;
        } else {
            // getString with a default returns "all" when the key is missing; the value is null
            // only when there is no saved bundle.
            category = savedInstanceState != null ? savedInstanceState.getString("category", "all") : null;
            if (category == null) {
                category = "all";
            }
        }
        this.category = category;
        // An unknown value such as "bonus" falls back to "all", so later lookups in categories
        // always find a tab id.
        if (!((Map) this.categories).containsKey(category)) {
            this.category = "all";
        }
        RecyclerView list = this.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(this.adapter);
        this.findViewById(R.id.img_logo).setOnClickListener(new HistoryClickListener(this, 0));
        // The retry view and the refresh button share listener code 1.
        List<Integer> ids = CollectionsKt.listOf(new Integer[]{R.id.history_retry, R.id.btn_refresh});
        for (int id : ids) {
            this.findViewById(id).setOnClickListener(new HistoryClickListener(this, 1));
        }
        // Each tab gets a GenericClickListener with code 7 and its own category key.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.categories).entrySet()) {
            String key = (String) entry.getKey();
            int id = ((Number) entry.getValue()).intValue();
            this.findViewById(id).setOnClickListener(new GenericClickListener(this, 7, key));
        }
        String showCategory = this.getCategory();
        // In fixed-category mode, only "deposits" selects the deposit strings; any other non-null
        // value shows the withdrawal strings.
        if (showCategory != null) {
            this.findViewById(R.id.tab_row).setVisibility(View.GONE);
            ((TextView) this.findViewById(R.id.wallet_headline)).setText(showCategory.equals("deposits") ? R.string.deposits
                    : R.string.withdrawals);
            ((TextView) this.findViewById(R.id.wallet_prefix)).setText(showCategory.equals("deposits") ?
                    R.string.deposits_prefix : R.string.withdrawals_prefix);
        }
        ((TextView) this.findViewById(R.id.summary)).setText("—");
    }

    @Override
    public final void onDestroy() {
        // Removing pending callbacks first stops refreshTask from firing after the screen is gone.
        this.handler.removeCallbacks(this.refreshTask);
        this.refreshCount++;
        ((RequestQueue) this.loader.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The same teardown runs on pause, so nothing refreshes while the screen is in the
        // background, and onResume starts it again.
        this.handler.removeCallbacks(this.refreshTask);
        this.refreshCount++;
        ((RequestQueue) this.loader.getValue()).cancelAll(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs the task at once on the main thread instead of posting it.
        this.refreshTask.run();
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        // Saved so recreation can restore the tab, though a non-null getCategory still overrides
        // it in onCreate.
        state.putString("category", this.category);
        super.onSaveInstanceState(state);
    }

    //method for showing an empty transaction history screen.
    public final void resetView() {
        // Used when credentials are missing: it clears rows, the summary, the balance and the
        // latest row, then shows session_expired.
        this.adapter.submitList(CollectionsKt.emptyList());
        ((TextView) this.findViewById(R.id.summary)).setText("—");
        ((TextView) this.findViewById(R.id.wallet_balance)).setText("");
        this.findViewById(R.id.latest_row).setVisibility(View.GONE);
        this.showError(R.string.session_expired);
    }

    //method for handling an error state in a transaction history UI.
    public final void showError(Integer message) {
        this.findViewById(R.id.history_progress).setVisibility(View.GONE);
        TextView messageText = this.findViewById(R.id.history_error);
        messageText.setVisibility(message == null ? View.GONE : View.VISIBLE);
        if (message != null) {
            messageText.setText(message.intValue());
        }
        View retryButton = this.findViewById(R.id.history_retry);

        // Retry appears only for something_went_wrong, unlike the timings and markets screens; the
        // session_expired error from resetView hides it.
        int retryVisibility = (message != null && message == R.string.something_went_wrong) ? View.VISIBLE : View.GONE;

        retryButton.setVisibility(retryVisibility);
    }

    public String getCategory() {
        // Null here means tab mode, where the user picks the category from the three tabs.
        return null;
    }

    // loads the transaction history for the selected category
    public final void loadTransactions() {
        ((RequestQueue) this.loader.getValue()).cancelAll(this);

        // With refreshCount at 5, this load gets id 6, which both the response handler and the
        // error listener receive.
        int newLoadId = this.refreshCount + 1;
        this.refreshCount = newLoadId;

        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.categories).entrySet()) {
            String key = (String) entry.getKey();
            int viewId = ((Number) entry.getValue()).intValue();

            // Intrinsics.areEqual is null-safe; the tab whose key equals category is selected and
            // every other tab is cleared.
            this.findViewById(viewId).setSelected(Intrinsics.areEqual(key, this.category));
        }
        // When the category changed, the old rows, latest row and balance are hidden so they never
        // show under the new tab; reloading the same category leaves them visible while the
        // request runs.
        if (!Intrinsics.areEqual(this.lastCategory, this.category)) {
            this.adapter.submitList(CollectionsKt.emptyList());
            this.findViewById(R.id.recycler_view).setVisibility(View.GONE);
            this.findViewById(R.id.latest_row).setVisibility(View.GONE);
            ((TextView) this.findViewById(R.id.wallet_balance)).setText("");
        }
        String apiBaseUrl = AppConfig.domain;
        SharedPreferences preferences = this.getSharedPreferences("matka", MODE_PRIVATE);
        String userMobileNumber = preferences.getString("mobile", "");
        if (userMobileNumber == null) {
            userMobileNumber = "";
        }
        String userSessionToken = preferences.getString("session", "");
        if (userSessionToken == null) {
            userSessionToken = "";
        }

        // isBlank treats whitespace-only values as missing; resetView then shows session_expired
        // and no request is sent.
        if (StringsKt.isBlank(userMobileNumber) || StringsKt.isBlank(userSessionToken)) {
            this.resetView();
            return;
        }

        this.findViewById(R.id.history_progress).setVisibility(View.VISIBLE);
        this.findViewById(R.id.history_error).setVisibility(View.GONE);
        this.findViewById(R.id.history_retry).setVisibility(View.GONE);

        String category = this.category;
        String url = AppConfig.baseUrl + "transaction_history.php";

        // The response handler also receives the preferences and the requested category along with
        // the load id.
        BalanceResponseHandler responseHandler = new BalanceResponseHandler(newLoadId, this,
                preferences, category);
        MarketListCallback errorListener = new MarketListCallback(newLoadId, this, 2);
        StringRequest transactionRequest = new ParamsRequest(userMobileNumber, userSessionToken,
                category, url, responseHandler, errorListener);
        // Disables Volley's response cache, so every load goes to the network instead of replaying
        // an older reply.
        transactionRequest.setShouldCache(false);
        transactionRequest.setTag(this);
        // One attempt with a 15-second timeout and no retries, the same policy as the other list
        // screens.
        transactionRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        ((RequestQueue) this.loader.getValue()).add(transactionRequest);
    }
}
