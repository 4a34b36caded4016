/*
 * Loads the rate for each of seven bet types from rate.php and shows them, reloading whenever the
 * screen resumes. The constructor maps each rate key to the id of the view that displays it.
 * loadRates reads the stored mobile and session, disables retry, shows progress, and queues one
 * request tagged with the activity. The reply goes to two handler instances bound to this
 * activity. showStatus ends a load: it clears the flag, hides progress, re-enables retry and shows
 * or hides the error message. onDestroy cancels any request still pending.
 */
package com.rallanix.gamatkafff.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallanix.gamatkafff.R;

import app.listeners.ActivityContextSupplier;
import app.listeners.GameRatesClickListener;
import app.listeners.GameRatesLoadHandler;
import app.listeners.MobileSessionRequest;
import app.lock.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;


import com.android.volley.RequestQueue;

import com.android.volley.DefaultRetryPolicy;
import kotlin.LazyKt;

public final class GameRates extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_VALUE = 0;
    /**
     * True from queuing a request until showStatus runs; blocks overlapping loads from onResume or
     * retry.
     */
    public boolean loading;

    public final Lazy requestQueue;

    /**
     * Keys in insertion order, mapped to rate view ids.
     */
    public final LinkedHashMap rateViews;
    // The same map under the name the reply handler uses.
    public final LinkedHashMap gameIds;

    public GameRates() {
        // Rate keys mapped to the views that display them
        Pair[] pairs = new Pair[7];
        pairs[0] = new Pair("single", Integer.valueOf(R.id.rateSingle));
        pairs[1] = new Pair("jodi", Integer.valueOf(R.id.rateJodi));
        pairs[2] = new Pair("singlepatti", Integer.valueOf(R.id.rateSinglePatti));
        pairs[3] = new Pair("doublepatti", Integer.valueOf(R.id.rateDoublePatti));
        pairs[4] = new Pair("triplepatti", Integer.valueOf(R.id.rateTriplePatti));
        pairs[5] = new Pair("halfsangam", Integer.valueOf(R.id.rateHalfSangam));
        pairs[6] = new Pair("fullsangam", Integer.valueOf(R.id.rateFullSangam));
        // mapCapacity(7) sizes the map to hold the seven entries without resizing; iteration
        // follows the array order.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(7));
        MapsKt.putAll(linkedHashMap, pairs);
        this.rateViews = linkedHashMap;
        this.gameIds = linkedHashMap;
        // The RequestQueue is built on the first getValue call, at the first load with a session
        // or in onDestroy.
        this.requestQueue = LazyKt.lazy(new ActivityContextSupplier(this, 4));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_rates);
        findViewById(R.id.back).setOnClickListener(new GameRatesClickListener(this, 0));
        findViewById(R.id.game_rates_notice).setOnClickListener(new GameRatesClickListener(this, 1));
        findViewById(R.id.retry).setOnClickListener(new GameRatesClickListener(this, 2));
    }

    /**
     * Cancels requests tagged with this activity; getValue builds the queue here if none was sent.
     */
    @Override
    public final void onDestroy() {
        ((RequestQueue) this.requestQueue.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadRates();
    }

    public final void showStatus(Integer messageRes) {
        this.loading = false;
        View progressView = findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(...)");
        progressView.setVisibility(View.GONE);
        // Re-enables the retry view that loadRates disabled.
        findViewById(R.id.retry).setEnabled(true);
        TextView messageView = findViewById(R.id.error_message);
        messageView.setVisibility(messageRes != null ? View.VISIBLE : View.GONE);
        if (messageRes != null) {
            messageView.setText(messageRes.intValue());
        }
    }

    public final void loadRates() {
        if (this.loading) {
            return;
        }
        String prefsName = AppConfig.PREFS_NAME;
        SharedPreferences sharedPreferences = getSharedPreferences("matka", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        String storedMobile = sharedPreferences.getString("mobile", "");
        String mobile = storedMobile != null ? storedMobile : "";
        String storedSession = sharedPreferences.getString("session", "");
        String session = storedSession != null ? storedSession : "";
        // Only empty values count as missing, so whitespace-only values pass and are sent. A
        // missing value shows the session-expired message without setting the flag.
        if (mobile.length() == 0 || session.length() == 0) {
            showStatus(Integer.valueOf(R.string.session_expired));
            return;
        }
        // Set before queuing so repeated resumes or retries return at the guard.
        this.loading = true;
        View progressView = findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(...)");
        progressView.setVisibility(View.VISIBLE);
        // Retry stays disabled while the request is in flight, as well as being guarded by the
        // flag.
        findViewById(R.id.retry).setEnabled(false);
        String url = AppConfig.baseUrl + "rate.php";
        GameRatesLoadHandler gameRatesLoadHandler = new GameRatesLoadHandler(this);
        GameRatesLoadHandler gameRatesLoadHandler2 = new GameRatesLoadHandler(this);
        MobileSessionRequest request = new MobileSessionRequest(mobile, session, url, gameRatesLoadHandler, gameRatesLoadHandler2, 3);
        request.setTag(this);
        // A 15-second timeout with zero retries means a single attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((RequestQueue) this.requestQueue.getValue()).add(request);
    }
}
