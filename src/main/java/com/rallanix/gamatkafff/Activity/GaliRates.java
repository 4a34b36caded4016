/*
 * Shows today's bid and win rates for three bet rows, reloading them each time the screen resumes.
 * loadRates resets every rate view to a dash and writes today's date. It then reads the stored
 * mobile and session, and queues one request to delhi_markets.php whose two handler instances
 * report back into this activity. showStatus ends a load by clearing the loading flag and choosing
 * which message and retry view to show. The loading flag keeps resume and retry from starting
 * overlapping requests. onDestroy cancels requests tagged with the activity.
 */
package com.rallanix.gamatkafff.Activity;

import com.android.volley.DefaultRetryPolicy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallanix.gamatkafff.R;

import app.listeners.ActivityContextSupplier;
import app.listeners.GaliRatesClickListener;
import app.listeners.MobileSessionRequest;
import app.listeners.RatesLoadHandler;
import app.lock.AppConfig;
import kotlin.text.StringsKt;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.Triple;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;


import com.android.volley.RequestQueue;
import kotlin.LazyKt;

public final class GaliRates extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_VALUE = 0;

    /**
     * Each Triple holds a rate key, a bid view id and a win view id; the key "single" is used for
     * both the left and right rows.
     */
    public final List<Triple> rows;

    /**
     * The RequestQueue is built on the first getValue call, either at the first load with a stored
     * session or in onDestroy.
     */
    public final Lazy requestQueue;

    /**
     * True from queuing a request until showStatus runs.
     */
    public boolean loading;

    public GaliRates() {
        // Each entry holds a rate key and the two views that display it
        List<Triple> rows = CollectionsKt.listOf(new Triple[]{
                new Triple("jodi", R.id.rate_jodi_bid, R.id.rate_jodi_win),
                new Triple("single", R.id.rate_left_bid, R.id.rate_left_win),
                new Triple("single", R.id.rate_right_bid, R.id.rate_right_win)});
        this.rows = rows;
        this.requestQueue = LazyKt.lazy(new ActivityContextSupplier(this, 3));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gali_rates);
        findViewById(R.id.nav_back).setOnClickListener(new GaliRatesClickListener(this, 0));
        findViewById(R.id.rates_notice).setOnClickListener(new GaliRatesClickListener(this, 1));
        findViewById(R.id.rates_retry).setOnClickListener(new GaliRatesClickListener(this, 2));
    }

    /**
     * Cancels requests tagged with this activity. Calling getValue here builds the queue if no
     * request was ever sent.
     */
    @Override
    public final void onDestroy() {
        ((RequestQueue) this.requestQueue.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // onResume runs on every return to the foreground, so rates reload each time unless a load
        // is still running.
        super.onResume();
        loadRates();
    }

    /**
     * A null message hides both the message and the retry view; a resource id shows that text.
     */
    public final void showStatus(Integer messageRes) {
        this.loading = false;
        View ratesProgress = findViewById(R.id.rates_progress);
        Intrinsics.checkNotNullExpressionValue(ratesProgress, "findViewById(...)");
        ratesProgress.setVisibility(View.GONE);
        TextView messageView = findViewById(R.id.rates_message);
        messageView.setVisibility(messageRes == null ? View.GONE : View.VISIBLE);
        if (messageRes != null) {
            messageView.setText(messageRes.intValue());
        }
        // The retry button is offered only for this one message
        View ratesRetry = findViewById(R.id.rates_retry);
        Intrinsics.checkNotNullExpressionValue(ratesRetry, "findViewById(...)");
        ratesRetry.setVisibility((messageRes == null || messageRes.intValue() != R.string.retry) ? View.GONE : View.VISIBLE);
    }

    public final void loadRates() {
        if (this.loading) {
            return;
        }
        // Every rate view shows a dash first, so values from an earlier load never stay on screen
        // during a load or after a failure.
        for (Triple row : this.rows) {
            ((TextView) findViewById(((Number) row.getSecond()).intValue())).setText("—");
            ((TextView) findViewById(((Number) row.getThird()).intValue())).setText("—");
        }
        // Asia/Kolkata time with English month names makes the date label independent of the
        // device's zone and language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Kolkata");
        Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(...)");
        simpleDateFormat.setTimeZone(timeZone);
        String today = simpleDateFormat.format(new Date());
        TextView dateView = findViewById(R.id.rates_date);
        String dateText = getString(R.string.rates_for_date, today);
        Intrinsics.checkNotNullExpressionValue(dateText, "getString(...)");
        dateView.setText(dateText);
        String prefsName = AppConfig.PREFS_NAME;
        SharedPreferences sharedPreferences = getSharedPreferences("matka", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        String mobile = sharedPreferences.getString("mobile", "");
        if (mobile == null) {
            mobile = "";
        }
        String storedSession = sharedPreferences.getString("session", "");
        String session = storedSession != null ? storedSession : "";
        // isBlank also treats whitespace-only values as missing. No request is sent and the flag
        // stays false, so a later retry can try again.
        if (StringsKt.isBlank(mobile) || StringsKt.isBlank(session)) {
            showStatus(Integer.valueOf(R.string.error_no_internet_connection));
            return;
        }
        // Set before queuing so a second call before the reply returns at the guard.
        this.loading = true;
        View ratesProgress = findViewById(R.id.rates_progress);
        Intrinsics.checkNotNullExpressionValue(ratesProgress, "findViewById(...)");
        ratesProgress.setVisibility(View.VISIBLE);
        View ratesMessage = findViewById(R.id.rates_message);
        Intrinsics.checkNotNullExpressionValue(ratesMessage, "findViewById(...)");
        ratesMessage.setVisibility(View.GONE);
        View ratesRetry = findViewById(R.id.rates_retry);
        Intrinsics.checkNotNullExpressionValue(ratesRetry, "findViewById(...)");
        ratesRetry.setVisibility(View.GONE);
        String url = AppConfig.baseUrl + "delhi_markets.php";
        RatesLoadHandler ratesLoadHandler = new RatesLoadHandler(this);
        RatesLoadHandler ratesLoadHandler2 = new RatesLoadHandler(this);
        MobileSessionRequest request = new MobileSessionRequest(mobile, session, url, ratesLoadHandler, ratesLoadHandler2, 2);
        request.setTag(this);
        // A 15-second timeout with zero retries means a single attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((RequestQueue) this.requestQueue.getValue()).add(request);
    }
}
