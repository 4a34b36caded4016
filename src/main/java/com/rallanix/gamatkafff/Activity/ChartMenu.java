/*
 * Chart list screen with three categories: main, starline and gali. onCreate restores or reads the
 * category, wires the tabs and the back, notice and retry buttons, and attaches a search watcher.
 * onResume calls fetchCharts, which sends a request for charts.php with the stored mobile number
 * and session, through a lazily built Volley queue. allCharts holds (name, category) pairs.
 * refreshChartList filters those pairs by category and search text, builds a chart URL for each
 * name, and hands both lists to a new MarketAdapter. It then recolours the tabs and updates the
 * message line. loading and errorMessageRes carry the request state between fetchCharts, showError
 * and refreshChartList.
 */
package com.rallanix.gamatkafff.Activity;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;


import app.text.AmountTextWatcher;

import app.listeners.ActivityContextSupplier;
import app.listeners.ChartMenuClickListener;
import app.listeners.ChartMenuResponseHandler;
import app.listeners.GenericClickListener;
import app.listeners.MobileSessionRequest;

import app.market.MarketAdapter;

import app.lock.AppConfig;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.DefaultRetryPolicy;

import kotlin.text.StringsKt;

import com.android.volley.RequestQueue;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import com.rallanix.gamatkafff.R;

public final class ChartMenu extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_STATE = 0;
    public static final int CLASS_MARKER;
    /**
     * Stops fetchCharts from sending a second request while one is running; showError clears it.
     */
    public boolean loading;
    /**
     * String resource of the current error, or null. refreshChartList shows it in place of the
     * empty-list text.
     */
    public Integer errorMessageRes;
    public EditText searchField;
    public RecyclerView chartList;
    /**
     * Created on first use; onDestroy forces its creation if no fetch has used it.
     */
    public final Lazy requestHolder;
    /**
     * Holds Pair(name, category) elements; refreshChartList casts every element that way.
     */
    public final ArrayList allCharts;
    /**
     * Starts as "main", and onCreate replaces it with a checked value.
     */
    public String category;

    static {
        CLASS_MARKER = 0;
    }

    public ChartMenu() {
        ActivityContextSupplier activityContextSupplier = new ActivityContextSupplier(this, 1);
        this.requestHolder = LazyKt.lazy(activityContextSupplier);
        this.allCharts = new ArrayList();
        this.category = "main";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String requestedCategory;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_menu);
        View searchView = findViewById(R.id.chart_search);
        Intrinsics.checkNotNullExpressionValue(searchView, "findViewById(...)");
        this.searchField = (EditText) searchView;
        View listView = findViewById(R.id.list);
        Intrinsics.checkNotNullExpressionValue(listView, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) listView;
        this.chartList = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Saved state wins over the launching intent, and the intent wins over "main". For
        // example, after a rotation the tab chosen before is kept even if the intent asked for
        // another.
        String savedCategory = savedInstanceState == null ? null : savedInstanceState.getString("category");
        if (savedCategory != null) {
            requestedCategory = savedCategory;
        } else {
            requestedCategory = getIntent().getStringExtra("category");
            if (requestedCategory == null) {
                requestedCategory = "main";
            }
        }
        String category = requestedCategory;
        // Any value other than the three known categories, e.g. "weekly", falls back to "main".
        if (!ArraysKt.asList(new String[]{"main", "starline", "gali"}).contains(category)) {
            category = null;
        }
        if (category == null) {
            category = "main";
        }
        this.category = category;
        findViewById(R.id.nav_back).setOnClickListener(new ChartMenuClickListener(this, 0));
        findViewById(R.id.chart_notice).setOnClickListener(new ChartMenuClickListener(this, 1));
        findViewById(R.id.chart_menu_retry).setOnClickListener(new ChartMenuClickListener(this, 2));
        for (Map.Entry entry : (Set<Map.Entry>) MapsKt.mapOf(new Pair("main", R.id.chart_tab_main), new Pair("starline", R.id.chart_tab_starline), new Pair("gali", R.id.chart_tab_gali)).entrySet()) {
            final String key = (String) entry.getKey();
            // Each tab's listener carries its own category key.
            findViewById(((Number) entry.getValue()).intValue()).setOnClickListener(new GenericClickListener(this, 0, key));
        }
        // The watcher is attached before the first refreshChartList. That first call draws
        // allCharts as it stands, which is empty on a fresh start, before any fetch.
        EditText search = this.searchField;
        if (search != null) {
            search.addTextChangedListener(new AmountTextWatcher(this, 2));
            refreshChartList();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("search");
        throw null;
    }

    @Override
    public final void onDestroy() {
        ((RequestQueue) this.requestHolder.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fetches on every resume, including the first one right after onCreate. fetchCharts
        // returns at once if a request is already loading.
        fetchCharts();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "state");
        // Stored under "category", which onCreate reads back first.
        bundle.putString("category", category);
        super.onSaveInstanceState(bundle);
    }

    /**
     * A null messageRes hides retry and leaves the message view as it was. Any other value shows
     * both retry and the message text. In both cases loading ends and the spinner is hidden.
     */
    public final void showError(Integer messageRes) {
        this.errorMessageRes = messageRes;
        this.loading = false;
        findViewById(R.id.chart_menu_retry).setVisibility(messageRes != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.chart_progress).setVisibility(View.GONE);
        findViewById(R.id.chart_menu_retry).setEnabled(true);
        if (messageRes != null) {
            TextView errorView = findViewById(R.id.chart_message);
            errorView.setText(messageRes.intValue());
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public final void fetchCharts() {
        if (this.loading) {
            return;
        }
        String prefsName = AppConfig.prefsName;
        SharedPreferences sharedPreferences = getSharedPreferences("matka", MODE_PRIVATE);
        // A stored null becomes "", so the check below treats missing and empty values alike.
        String mobile = sharedPreferences.getString("mobile", "");
        if (mobile == null) {
            mobile = "";
        }
        String session = sharedPreferences.getString("session", "");
        if (session == null) {
            session = "";
        }
        // Without both a mobile number and a session, no request is sent and session_expired is
        // shown.
        if (mobile.length() == 0 || session.length() == 0) {
            showError(R.string.session_expired);
            return;
        }
        // Clears the old error, sets loading and disables retry before sending, so neither retry
        // nor another resume can queue a second request.
        this.errorMessageRes = null;
        this.loading = true;
        findViewById(R.id.chart_progress).setVisibility(View.VISIBLE);
        findViewById(R.id.chart_menu_retry).setEnabled(false);
        String chartsUrl = AppConfig.baseUrl + "charts.php";
        ChartMenuResponseHandler responseHandler = new ChartMenuResponseHandler(this);
        ChartMenuResponseHandler errorHandler = new ChartMenuResponseHandler(this);
        // Success and error each get their own ChartMenuResponseHandler instance.
        StringRequest apiRequest = new MobileSessionRequest(mobile, session, chartsUrl, responseHandler, errorHandler, 0);
        // The tag lets onDestroy's cancelAll(this) drop this request.
        apiRequest.setTag(this);
        // 15-second timeout, no retries, and the default backoff multiplier.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((RequestQueue) this.requestHolder.getValue()).add(apiRequest);
    }

    public final void refreshChartList() {
        ArrayList matches = new ArrayList<>();
        ArrayList charts = this.allCharts;
        int size = charts.size();
        int visible = 0;
        int index = 0;
        // Keeps pairs whose second value equals the current category and whose name contains the
        // trimmed search text, ignoring case. An empty search matches every name. For example, "
        // star " becomes "star" and matches "Star Day".
        while (index < size) {
            Object item = charts.get(index);
            index++;
            Pair pair = (Pair) item;
            if (Intrinsics.areEqual(pair.getSecond(), this.category)) {
                CharSequence name = (CharSequence) pair.getFirst();
                EditText search = this.searchField;
                if (search == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("search");
                    throw null;
                }
                if (StringsKt.contains(name, StringsKt.trim(search.getText().toString()).toString(), true)) {
                    matches.add(item);
                }
            }
        }
        // Maps each match to its name; collectionSizeOrDefault only presizes the list.
        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matches, 10));
        int matchCount = matches.size();
        int matchIndex = 0;
        while (matchIndex < matchCount) {
            Object item = matches.get(matchIndex);
            matchIndex++;
            names.add((String) ((Pair) item).getFirst());
        }
        ArrayList markets = new ArrayList<>(names);
        ArrayList urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(markets, 10));
        int marketCount = markets.size();
        int marketIndex = 0;
        while (marketIndex < marketCount) {
            Object item = markets.get(marketIndex);
            marketIndex++;
            String market = (String) item;
            // Uri.encode escapes the name, e.g. "Main Day" becomes "Main%20Day". The URL list
            // keeps the same order as the names.
            urls.add(AppConfig.baseUrl + "chart2/getChart.php?market=" + Uri.encode(market));
        }
        ArrayList chartUrls = new ArrayList<>(urls);

        RecyclerView recyclerView = this.chartList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        // A new adapter is built on every refresh. Index i in content and index i in items
        // describe the same market.
        MarketAdapter adapter = new MarketAdapter();
        adapter.market = this;
        adapter.content = new ArrayList<>();
        new ArrayList<>();
        adapter.content = markets;
        adapter.items = chartUrls;
        recyclerView.setAdapter(adapter);

        // The selected tab gets a #F00076 tint with white text; the others get a white tint with
        // #0034B0 text.
        for (Map.Entry entry : (Set<Map.Entry>) MapsKt.mapOf(new Pair("main", R.id.chart_tab_main), new Pair("starline", R.id.chart_tab_starline), new Pair("gali", R.id.chart_tab_gali)).entrySet()) {
            String key = (String) entry.getKey();
            TextView tab = findViewById(((Number) entry.getValue()).intValue());
            tab.setSelected(Intrinsics.areEqual(key, this.category));
            boolean selected = tab.isSelected();
            String textColor = "#FFFFFF";
            tab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(selected ? "#F00076" : "#FFFFFF")));
            if (!tab.isSelected()) {
                textColor = "#0034B0";
            }
            tab.setTextColor(Color.parseColor(textColor));
        }
        TextView messageView = findViewById(R.id.chart_message);
        Integer errorRes = this.errorMessageRes;
        // Shows the error text if one is set, and list_empty otherwise.
        messageView.setText(errorRes != null ? errorRes.intValue() : R.string.list_empty);
        // 8 is View.GONE, and visible holds 0, View.VISIBLE. The line is hidden while loading, or
        // when there are matches and no error. For example, no matches while not loading shows
        // list_empty.
        messageView.setVisibility(!markets.isEmpty() && this.errorMessageRes == null || this.loading ? 8 : visible);
    }
}
