/*
 * Shows the wallet balance saved in the "matka" preferences, wires the screen's controls to click
 * listeners and loads the transaction list from transaction_history.php. onCreate formats the
 * balance and attaches WalletClickListener and GenericClickListener instances, and onResume runs
 * refreshTask. loadTransactions, onPause and onDestroy share requestCounter and the lazily built
 * request queue: each cancels requests tagged with this activity and bumps the counter, and
 * loadTransactions passes the new value to its response and error handlers. addMessageView
 * replaces the list container's content with one message card and resets transactions to null.
 */
package com.rallanix.gamatkafff.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.TransactionErrorListener;

import com.android.volley.DefaultRetryPolicy;
import com.rallanix.gamatkafff.R;
import com.rallanix.gamatkafff.Utils.latobold;

import app.lock.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Pair;

import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Map;

import app.listeners.ActivityContextSupplier;
import app.listeners.BalanceResponseHandler;
import app.listeners.GenericClickListener;
import app.listeners.MobileSessionRequest;
import app.listeners.WalletClickListener;

import tasks.RefreshTask;


import kotlin.collections.MapsKt;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import kotlin.Lazy;
import kotlin.LazyKt;
import android.view.Gravity;

public final class Wallet extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int defaultCode = 0;

    /**
     * Null until a list is held; loadTransactions shows the loading card only while it is null,
     * and addMessageView sets it back to null whenever it shows a message.
     */
    public ArrayList transactions;
    public ImageView backButton;
    public View addMoneyButton;
    public View withdrawButton;
    public View playHistoryButton;
    public View winningHistoryButton;
    public View transactionHistoryButton;
    public latobold balanceView;

    // Incremented whenever pending requests are cancelled, so stale responses can be ignored
    public int requestCounter;

    /**
     * Built on the first getValue call and then reused by loadTransactions, onPause and onDestroy,
     * so cancelAll(this) reaches every request this screen added.
     */
    public final Lazy requestQueue = LazyKt.lazy(new ActivityContextSupplier(this, 13));
    /**
     * Bound to the main looper; onPause and onDestroy remove any pending refreshTask posts from
     * it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final RefreshTask refreshTask = new RefreshTask(this, 25);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        backButton = findViewById(R.id.backBtn);
        addMoneyButton = findViewById(R.id.addMoneyBtn);
        withdrawButton = findViewById(R.id.withdrawBtn);
        playHistoryButton = findViewById(R.id.walletHistoryBtn);
        winningHistoryButton = findViewById(R.id.connectBankBtn);
        transactionHistoryButton = findViewById(R.id.contactSupportBtn);
        balanceView = findViewById(R.id.walletBalance);

        backButton.setOnClickListener(new WalletClickListener(this, 0));
        getWindow().setStatusBarColor(Color.rgb(254, 226, 197));
        getWindow().setNavigationBarColor(-1);

        // Reading AppConfig makes sure its static state is initialised
        String prefsName = AppConfig.prefsName;
        // A missing "wallet" entry falls back to "0", which is shown as ₹0.00.
        SharedPreferences preferences = getSharedPreferences("matka", MODE_PRIVATE);
        String balance = preferences.getString("wallet", "0");
        // Text that does not parse, such as "abc", gives null here and is then shown as zero.
        BigDecimal amount = balance != null ? StringsKt.toBigDecimalOrNull(balance) : null;
        if (amount == null) {
            amount = BigDecimal.ZERO;
        }
        // HALF_UP at two places turns a stored "12.345" into "₹12.35", and toPlainString keeps
        // large values out of exponent form.
        balanceView.setText("₹" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString());

        // Each view id is paired with the activity class its GenericClickListener receives, so
        // adding a screen link only needs a new pair here.
        Map<Integer, Class<?>> bindings = (Map<Integer, Class<?>>) MapsKt.mapOf(
                new Pair(R.id.wallet_bank_details, WithdrawDetails.class), new Pair(R.id.wallet_deposit_history, DepositHistory.class), new Pair(R.id.wallet_withdraw_history, WithdrawalHistory.class), new Pair(R.id.wallet_transfer_coin, TransferCoin.class));
        for (Map.Entry<Integer, Class<?>> entry : bindings.entrySet()) {
            findViewById(entry.getKey()).setOnClickListener(new GenericClickListener(this, 8, entry.getValue()));
        }

        findViewById(R.id.ticketHistoryBtn).setOnClickListener(new WalletClickListener(this, 2));
        addMoneyButton.setOnClickListener(new WalletClickListener(this, 3));
        withdrawButton.setOnClickListener(new WalletClickListener(this, 4));
        playHistoryButton.setOnClickListener(new WalletClickListener(this, 5));
        winningHistoryButton.setOnClickListener(new WalletClickListener(this, 6));
        transactionHistoryButton.setOnClickListener(new WalletClickListener(this, 7));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs the task directly on every resume, so returning to the screen starts a fresh
        // refresh.
        refreshTask.run();
    }

    public final void loadTransactions() {
        Lazy lazyQueue = requestQueue;
        ((RequestQueue) lazyQueue.getValue()).cancelAll(this);
        // If the counter was 3, this request is number 4 and both handlers receive 4; a later
        // pause raises the counter to 5.
        int request = requestCounter + 1;
        requestCounter = request;
        LinearLayout container = findViewById(R.id.txnListContainer);
        // A list that is already shown stays visible during a reload instead of flashing the
        // loading card.
        if (transactions == null) {
            String message = getString(R.string.loading);
            addMessageView(this, container, message, false);
        }
        // Reading AppConfig makes sure its static state is initialised
        String prefsName = AppConfig.prefsName;
        SharedPreferences preferences = getSharedPreferences("matka", MODE_PRIVATE);
        String mobile = preferences.getString("mobile", "");
        if (mobile == null) {
            mobile = "";
        }
        String session = preferences.getString("session", "");
        if (session == null) {
            session = "";
        }
        // Without a mobile number and session token no request is sent, and the container shows
        // the session error instead.
        if (StringsKt.isBlank(mobile) || StringsKt.isBlank(session)) {
            String errorMessage = getString(R.string.error_session);
            addMessageView(this, container, errorMessage, false);
        } else {
            String url = AppConfig.baseUrl + "transaction_history.php";
            // The handlers are given the request number, the container and, for the response
            // handler, the preferences.
            StringRequest apiRequest = new MobileSessionRequest(
                    mobile,
                    session,
                    url,
                    new BalanceResponseHandler(request, this, container, preferences),
                    new TransactionErrorListener(request, this, container),
                    8);
            // Transaction data is fetched fresh each time rather than served from Volley's cache.
            apiRequest.setShouldCache(false);
            // The tag is what lets cancelAll(this) in this class find and drop the request.
            apiRequest.setTag(this);
            // Times out after 15 seconds and makes no retries.
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ((RequestQueue) lazyQueue.getValue()).add(apiRequest);
        }
    }

    /**
     * Static and given the activity explicitly, so code outside this class can show a message the
     * same way.
     */
    public static final void addMessageView(Wallet wallet, LinearLayout container, String message, boolean clickable) {
        wallet.transactions = null;
        // Clearing first keeps at most one message card, with the fixed loaderText id, in the
        // container.
        container.removeAllViews();
        TextView messageView = new TextView(wallet);
        messageView.setId(R.id.loaderText);
        messageView.setText(message);
        messageView.setTextSize(14.0f);
        messageView.setTextColor(Color.rgb(121, 103, 124));
        // Padding is in raw pixels, not dp.
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(24, 32, 24, 32);
        messageView.setBackgroundResource(R.drawable.card_bg);
        // A clickable card gets WalletClickListener code 1.
        if (clickable) {
            messageView.setClickable(true);
            messageView.setFocusable(true);
            messageView.setOnClickListener(new WalletClickListener(wallet, 1));
        }
        // Full-width card, height fits the text.
        container.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacks(refreshTask);
        // Bumping the counter here means any response that still arrives carries an older number
        // than the current one.
        requestCounter++;
        ((RequestQueue) requestQueue.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        mainHandler.removeCallbacks(refreshTask);
        requestCounter++;
        ((RequestQueue) requestQueue.getValue()).cancelAll(this);
        super.onPause();
    }

}
