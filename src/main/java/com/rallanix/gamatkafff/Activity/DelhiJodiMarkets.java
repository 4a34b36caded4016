package com.rallanix.gamatkafff.Activity;

import app.market2.MarketListAdapter;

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
import app.listeners.ParamsRequest2;

import app.market.MarketTimes;
import app.market.ResultMapper;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import kotlin.LazyKt;

/**
 * Lists markets from delhi_markets.php, reloading on every resume and on swipe refresh.
 */
public final class DelhiJodiMarkets extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public int requestId;
    public final Lazy queueHolder;
    public List markets;

    /**
     * The queue is created only on first get(). markets starts empty so refreshAdapter works
     * before any response.
     */
    public DelhiJodiMarkets() {
        ActivityContextSupplier initializer = new ActivityContextSupplier(this, 2);
        this.queueHolder = LazyKt.lazy(initializer);
        this.markets = Collections.emptyList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558437);
        ((RecyclerView) findViewById(2131362334)).setLayoutManager(new LinearLayoutManager(this));
        findViewById(2131362593).setOnClickListener(new DelhiJodiClickHandler(this, 0));
        ((SwipeRefreshLayout) findViewById(2131362415)).setOnRefreshListener(new TaskCallback(this, 11));
        findViewById(2131362589).setOnClickListener(new DelhiJodiClickHandler(this, 1));
        findViewById(2131362588).setOnClickListener(new DelhiJodiClickHandler(this, 2));
    }

    @Override
    public final void onDestroy() {
        // Raising requestId makes late callbacks stale; cancelAll drops requests tagged with this
        // activity.
        this.requestId++;
        ((RequestQueue) this.queueHolder.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadMarkets();
    }

    /**
     * Null hides the message text. The progress view and refresh spinner always stop. The extra
     * view appears only for one message.
     */
    public final void showMessage(Integer message) {
        View findViewById = findViewById(2131362587);
        int i = 8;
        findViewById.setVisibility(8);
        ((SwipeRefreshLayout) findViewById(2131362415)).setRefreshing(false);
        TextView textView = (TextView) findViewById(2131362596);
        textView.setVisibility(message == null ? 8 : 0);
        if (message != null) {
            textView.setText(message.intValue());
        }
        findViewById(2131362593).setVisibility(message != null && message.intValue() == 2131886641 ? 0 : i);
    }

    public final void loadMarkets() {
        Lazy holder = this.queueHolder;
        ((RequestQueue) holder.getValue()).cancelAll(this);
        // Responses carrying an older id are ignored by the callbacks.
        int activeRequestId = this.requestId + 1;
        this.requestId = activeRequestId;
        // Old rows are cleared before the request, so stale markets never show while loading.
        this.markets = Collections.emptyList();
        refreshAdapter();
        String appName = AppConfig.appName;
        SharedPreferences prefs = getSharedPreferences("matka", 0);
        String mobile = prefs.getString("mobile", "");
        if (mobile == null) {
            mobile = "";
        }
        String session = prefs.getString("session", "");
        if (session == null) {
            session = "";
        }
        // Both mobile and session must be non-blank; otherwise a message shows and no request is
        // sent.
        if (!isBlank(mobile) && !isBlank(session)) {
            findViewById(2131362587).setVisibility(0);
            findViewById(2131362596).setVisibility(8);
            findViewById(2131362593).setVisibility(8);
            String url = new StringBuilder().append(AppConfig.baseUrl).append("delhi_markets.php").toString();
            MarketListCallback successCallback = new MarketListCallback(activeRequestId, this, 0);
            MarketListCallback errorCallback = new MarketListCallback(activeRequestId, this, 1);
            StringRequest stringRequest = new ParamsRequest2(mobile, session, url, successCallback, errorCallback, 1);
            stringRequest.setTag(this);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ((RequestQueue) holder.getValue()).add(stringRequest);
            return;
        }
        showMessage(2131886738);
    }

    public final void refreshAdapter() {
        // Sorted with three ResultMapper keys, then a fresh adapter replaces the old one.
        this.markets = MarketTimes.sortMarkets(this.markets, new ResultMapper(2), new ResultMapper(3), new ResultMapper(4));
        ((RecyclerView) findViewById(2131362334)).setAdapter(new MarketListAdapter(this, this.markets));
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
