/*
 * Lists the Starline markets and reloads them on every onResume. loadMarkets reads mobile and
 * session from the "matka" preferences and sends a MobileSessionRequest through a lazily built
 * Volley RequestQueue. The request is tagged with this activity so onDestroy can cancel it. Two
 * StarlineMarketsResponseHandler instances receive the reply or the failure. The loading flag
 * blocks a second request until showError resets it. refreshList sorts the current markets with
 * MarketTimes.sortMarkets and binds them through a fresh MarketListAdapter.
 */
package com.rallanix.gamatkafff.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.rallanix.gamatkafff.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

import java.util.List;


import app.listeners.ActivityContextSupplier;
import app.listeners.StarlineMarketsClickListener;
import app.listeners.StarlineMarketsResponseHandler;
import app.listeners.MobileSessionRequest;

import app.market.MarketListAdapter;

import app.lock.AppConfig;

import app.market.ResultMapper;
import app.market.MarketTimes;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class StarlineMarkets extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_STATE = 0;
    /**
     * Holds the RequestQueue, created by the supplier on the first getValue call; loadMarkets and
     * onDestroy share that one queue.
     */
    public final Lazy loader;
    /**
     * Raw list that refreshList replaces with its sorted copy, so later reads see the sorted
     * order.
     */
    public List markets;
    /**
     * True from the moment a request is queued until showError runs; while true, loadMarkets does
     * nothing.
     */
    public boolean loading;

    public StarlineMarkets() {
        // The supplier is built with this activity and the code 10 and runs only when the queue is
        // first needed.
        Lazy queue = LazyKt.lazy(new ActivityContextSupplier(this, 10));
        this.loader = queue;
        // The list starts as CollectionsKt.emptyList() until the first response arrives.
        this.markets = CollectionsKt.emptyList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_starline_markets);
        ((RecyclerView) this.findViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(this));
        this.findViewById(R.id.markets_retry).setOnClickListener(new StarlineMarketsClickListener(this, 0));
        this.findViewById(R.id.txt_1).setOnClickListener(new StarlineMarketsClickListener(this, 1));
        this.findViewById(R.id.txt_2).setOnClickListener(new StarlineMarketsClickListener(this, 2));
        this.findViewById(R.id.markets_logo).setOnClickListener(new StarlineMarketsClickListener(this, 3));
        this.findViewById(R.id.txt_3).setOnClickListener(new StarlineMarketsClickListener(this, 4));
        this.findViewById(R.id.txt_4).setOnClickListener(new StarlineMarketsClickListener(this, 5));

        List<Integer> punarAyunUpdates = CollectionsKt.listOf(new Integer[]{R.id.opens_in, R.id.txt_didiver});
        for (int id : punarAyunUpdates) {
            this.findViewById(id).setOnClickListener(new StarlineMarketsClickListener(this, 6));
        }
    }

    @Override
    public final void onDestroy() {
        ((RequestQueue) this.loader.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen; the loading flag stops a
        // second request while one is outstanding.
        this.loadMarkets();
    }

    //handle error view
    public final void showError(Integer message) {
        this.loading = false;
        this.findViewById(R.id.markets_progress).setVisibility(View.GONE);
        TextView messageText = this.findViewById(R.id.markets_error);
        // A null message hides the error text.
        messageText.setVisibility(message == null ? View.GONE : View.VISIBLE);
        if (message != null) {
            // The message is a string resource id, so the int overload of setText is needed to
            // show the text instead of the number.
            messageText.setText(message.intValue());
        }
        View retryButton = this.findViewById(R.id.markets_retry);

        // The Integer is unboxed and compared numerically; only no_internet shows the retry
        // button, while session_expired and others hide it.
        int retryVisibility = message != null && message == R.string.no_internet ? View.VISIBLE : View.GONE;

        retryButton.setVisibility(retryVisibility);
    }

    //creates starline list request
    public final void loadMarkets() {
        if (this.loading) {
            return;
        }
        String endpoint = AppConfig.domain;
        SharedPreferences preferences = this.getSharedPreferences("matka", MODE_PRIVATE);
        String mobile = preferences.getString("mobile", "");
        // The "" default covers a missing key, and this check also turns a stored null into "".
        if (mobile == null) {
            mobile = "";
        }
        String session = preferences.getString("session", "");
        if (session == null) {
            session = "";
        }
        // Uses an emptiness test, so a whitespace-only value passes; on failure it clears and
        // redraws the list so stale rows vanish, and loading stays false.
        if (mobile.length() == 0 || session.length() == 0) {
            this.markets = CollectionsKt.emptyList();
            this.refreshList();
            this.showError(R.string.session_expired);
            return;
        }
        // Set before the request is queued so a resume during the request returns early.
        this.loading = true;
        this.findViewById(R.id.markets_progress).setVisibility(View.VISIBLE);
        this.findViewById(R.id.markets_error).setVisibility(View.GONE);
        this.findViewById(R.id.markets_retry).setVisibility(View.GONE);
        String url = AppConfig.baseUrl + "market_list_starline.php";
        // Two separate instances of the same handler class serve as the success listener and the
        // error listener.
        StarlineMarketsResponseHandler resp = new StarlineMarketsResponseHandler(this);
        StarlineMarketsResponseHandler errorListener = new StarlineMarketsResponseHandler(this);
        StringRequest request = new MobileSessionRequest(mobile, session, url, resp, errorListener, 7);
        request.setTag(this);
        // 15000 ms timeout with 0 retries: one attempt, reported as a failure after 15 seconds
        // without a reply.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((RequestQueue) this.loader.getValue()).add(request);
    }

    //updates RecyclerView
    public final void refreshList() {
        List list = this.markets;
        // The same mapper instance is passed as both the second and third arguments of
        // sortMarkets, with ResultMapper(11) as the fourth.
        ResultMapper mapper = new ResultMapper(10);
        List sortedList = MarketTimes.sortMarkets(list, mapper, mapper, new ResultMapper(11));
        this.markets = sortedList;
        RecyclerView recyclerView = this.findViewById(R.id.recycler_view);
        // A new adapter is built on each refresh rather than updating the old one.
        MarketListAdapter adapter = new MarketListAdapter(this, sortedList);
        recyclerView.setAdapter(adapter);
    }
}
