/*
 * Lists Delhi markets from the server and reloads them on every resume. The Volley queue comes
 * lazily from ActivityContextSupplier. loadMarkets cancels every request tagged with this
 * activity, bumps requestId and empties the list. It then posts the saved mobile and session to
 * delhi_markets.php, with callbacks bound to the new id. refreshAdapter sorts markets and installs
 * a fresh adapter, and showMessage ends the loading state and shows a status text. onDestroy bumps
 * requestId and cancels again, so responses to earlier requests carry a stale id.
 */
package com.rallanix.gamatkafff.Activity;

import app.market.MarketListAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.TaskCallback;

import app.lock.AppConfig;

import com.android.volley.DefaultRetryPolicy;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import app.listeners.ActivityContextSupplier;
import app.listeners.DelhiJodiClickHandler;
import app.listeners.MarketListCallback;
import app.listeners.MobileSessionRequest;

import app.market.MarketTimes;
import app.market.ResultMapper;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import kotlin.LazyKt;
import com.rallanix.gamatkafff.R;

public final class DelhiJodiMarkets extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public int requestId;
    /**
     * Built on the first getValue, so the queue exists only once a load or destroy needs it.
     */
    public final Lazy queueHolder;
    public List markets;

    public DelhiJodiMarkets() {
        ActivityContextSupplier initializer = new ActivityContextSupplier(this, 2);
        this.queueHolder = LazyKt.lazy(initializer);
        this.markets = Collections.emptyList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delhi_jodi_markets);
        ((RecyclerView) findViewById(R.id.list)).setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.markets_reload).setOnClickListener(new DelhiJodiClickHandler(this, 0));
        ((SwipeRefreshLayout) findViewById(R.id.refresh)).setOnRefreshListener(new TaskCallback(this, 11));
        findViewById(R.id.markets_notice).setOnClickListener(new DelhiJodiClickHandler(this, 1));
        findViewById(R.id.markets_menu).setOnClickListener(new DelhiJodiClickHandler(this, 2));
    }

    @Override
    public final void onDestroy() {
        // Like loadMarkets, this marks every earlier request's id as stale before cancelling.
        this.requestId++;
        ((RequestQueue) this.queueHolder.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadMarkets();
    }

    public final void showMessage(Integer message) {
        View marketsLoading = findViewById(R.id.markets_loading);
        marketsLoading.setVisibility(View.GONE);
        ((SwipeRefreshLayout) findViewById(R.id.refresh)).setRefreshing(false);
        TextView messageView = findViewById(R.id.markets_message);
        // A null message hides the text, and only the no_internet message also shows the reload
        // button.
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        if (message != null) {
            messageView.setText(message.intValue());
        }
        findViewById(R.id.markets_reload).setVisibility(message != null && message.intValue() == R.string.no_internet ? View.VISIBLE : View.GONE);
    }

    public final void loadMarkets() {
        Lazy holder = this.queueHolder;
        ((RequestQueue) holder.getValue()).cancelAll(this);
        // Responses carrying an older id are ignored by the callbacks.
        int activeRequestId = this.requestId + 1;
        this.requestId = activeRequestId;
        // Emptying the list and refreshing shows a blank list while the new request runs.
        this.markets = Collections.emptyList();
        refreshAdapter();
        String appName = AppConfig.appName;
        SharedPreferences prefs = getSharedPreferences("matka", MODE_PRIVATE);
        String mobile = prefs.getString("mobile", "");
        if (mobile == null) {
            mobile = "";
        }
        String session = prefs.getString("session", "");
        if (session == null) {
            session = "";
        }
        // Unless both mobile and session are non-blank, no request is sent and the session expired
        // message is shown.
        if (!isBlank(mobile) && !isBlank(session)) {
            findViewById(R.id.markets_loading).setVisibility(View.VISIBLE);
            findViewById(R.id.markets_message).setVisibility(View.GONE);
            findViewById(R.id.markets_reload).setVisibility(View.GONE);
            String url = new StringBuilder().append(AppConfig.baseUrl).append("delhi_markets.php").toString();
            MarketListCallback successCallback = new MarketListCallback(activeRequestId, this, 0);
            MarketListCallback errorCallback = new MarketListCallback(activeRequestId, this, 1);
            StringRequest stringRequest = new MobileSessionRequest(mobile, session, url, successCallback, errorCallback, 1);
            // The tag lets cancelAll(this) find this request on the next load or on destroy.
            stringRequest.setTag(this);
            // A 15000 ms timeout with 0 retries, so a slow server fails after one attempt.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ((RequestQueue) holder.getValue()).add(stringRequest);
            return;
        }
        showMessage(R.string.session_expired);
    }

    public final void refreshAdapter() {
        // Sorts with three ResultMapper instances before every adapter swap, so even the emptied
        // list passes through sortMarkets.
        this.markets = MarketTimes.sortMarkets(this.markets, new ResultMapper(2), new ResultMapper(3), new ResultMapper(4));
        ((RecyclerView) findViewById(R.id.list)).setAdapter(new MarketListAdapter(this, this.markets));
    }

    // True when the text is empty or only whitespace, including Unicode space characters.
    private static boolean isBlank(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }
}
