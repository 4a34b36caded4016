/*
 * Lists gameledger.php entries for a date range and a category tab. The state is fromDate, toDate
 * and category: onSaveInstanceState writes them to the bundle and onCreate reads them back,
 * resetting an unknown category to "all". onResume calls loadHistory, which cancels earlier
 * requests, bumps requestCounter, redraws the date label and tab highlights, empties the list and
 * then either shows a session message or sends a new request. showEmptyState ends the loading
 * state, with or without a message.
 */
package com.rallanix.gamatkafff.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.rallanix.gamatkafff.R;

import app.lock.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import app.listeners.ActivityContextSupplier;
import app.listeners.GenericClickListener;
import app.listeners.HistoryAdapter;
import app.listeners.SessionParamsRequest;
import app.listeners.WinningHistoryCallback;
import app.listeners.WinningHistoryClickListener;


import kotlin.collections.MapsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import android.view.View;

public final class WinningHistory extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int defaultCode = 0;
    public int requestCounter;
    /**
     * Fixing the zone makes the shown and sent dates follow India time whatever the device's zone
     * is.
     */
    public final TimeZone indiaTimeZone = TimeZone.getTimeZone("Asia/Kolkata");
    /**
     * Both calendars start at the current moment, so the first load covers a single day.
     */
    public final Calendar fromDate = Calendar.getInstance(indiaTimeZone);
    public final Calendar toDate = Calendar.getInstance(indiaTimeZone);
    public final Lazy requestQueue = LazyKt.lazy(new ActivityContextSupplier(this, 14));
    public String category = "all";
    /**
     * Maps each category key to its tab view id; its keys are the only categories accepted, and
     * its values drive tab styling and tab clicks.
     */
    public final Object categoryViews = MapsKt.mapOf(
            new Pair("all", R.id.tabAll), new Pair("main", R.id.tabMain),
            new Pair("starline", R.id.tabStarline), new Pair("gali", R.id.tabGali));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winning_history);

        // On a first start the bundle is null and both dates stay at the current moment.
        if (savedInstanceState != null) {
            fromDate.setTimeInMillis(savedInstanceState.getLong("from", fromDate.getTimeInMillis()));
            toDate.setTimeInMillis(savedInstanceState.getLong("to", toDate.getTimeInMillis()));
            String restoredCategory = savedInstanceState.getString("category", "all");
            category = restoredCategory;
        }

        // A restored value that is not a key in categoryViews, such as "xyz", falls back to "all".
        if (!((Map) categoryViews).containsKey(category)) {
            category = "all";
        }

        RecyclerView recyclerView = findViewById(R.id.historyRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.backBtn).setOnClickListener(new WinningHistoryClickListener(0, this));
        findViewById(R.id.wh_notice).setOnClickListener(new WinningHistoryClickListener(1, this));

        // The date label and the calendar button share WinningHistoryClickListener code 2.
        for (Number number : CollectionsKt.<Number>listOf(new Integer[]{R.id.dateRangeText, R.id.calendarBtn})) {
            findViewById(number.intValue()).setOnClickListener(new WinningHistoryClickListener(2, this));
        }

        findViewById(R.id.clearDatesBtn).setOnClickListener(new WinningHistoryClickListener(3, this));

        Map categoryViews = (Map) this.categoryViews;
        for (Map.Entry entry : (Set<Map.Entry>) categoryViews.entrySet()) {
            // Each tab gets GenericClickListener code 9 together with its category key.
            findViewById(((Number) entry.getValue()).intValue())
                    .setOnClickListener(new GenericClickListener(this, 9, (String) entry.getKey()));
        }
    }

    @Override
    public final void onDestroy() {
        // Raising the counter marks any response still arriving as belonging to an older request.
        requestCounter++;
        ((RequestQueue) requestQueue.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is reloaded on every resume, including after returning from another screen.
        loadHistory();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putLong("from", fromDate.getTimeInMillis());
        bundle.putLong("to", toDate.getTimeInMillis());
        bundle.putString("category", category);
        super.onSaveInstanceState(bundle);
    }

    /**
     * A null resId hides the message text; any other value shows that string.
     */
    public final void showEmptyState(Integer resId) {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        TextView emptyText = findViewById(R.id.emptyText);
        emptyText.setVisibility(resId != null ? View.VISIBLE : View.GONE);
        if (resId != null) {
            int number = resId.intValue();
            emptyText.setText(number);
        }
        // The clear-dates button appears only for the date_range_too_long message.
        findViewById(R.id.clearDatesBtn).setVisibility((resId != null && resId.intValue() == R.string.date_range_too_long) ? View.VISIBLE : View.GONE);
    }

    public final String formatDate(String pattern, Calendar calendar) {
        String datePattern = pattern;
        // Locale.ENGLISH keeps month abbreviations in English whatever the device language is, and
        // a new formatter is built on each call.
        DateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.ENGLISH);
        dateFormat.setTimeZone(indiaTimeZone);
        return dateFormat.format(calendar.getTime());
    }

    public final void loadHistory() {
        RequestQueue requestQueue = (RequestQueue) this.requestQueue.getValue();
        requestQueue.cancelAll(this);
        // The new value is handed to both callbacks of the request sent below.
        int requestCounter = this.requestCounter + 1;
        this.requestCounter = requestCounter;
        ((TextView) findViewById(R.id.dateRangeText)).setText(formatDate("dd MMM yyyy", fromDate) + " – " + formatDate("dd MMM yyyy", toDate) + "  ⌄");
        Iterator<Map.Entry<String, Integer>> iterator = ((Map<String, Integer>) this.categoryViews).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            String key = entry.getKey();
            TextView tab = findViewById(((Number) entry.getValue()).intValue());
            // Only the selected tab gets the white42_bg background, white text (-1) and the
            // selected state; the others get tab_bg and blue text.
            tab.setBackgroundResource(key.equals(category) ? R.drawable.white42_bg : R.drawable.tab_bg);
            tab.setTextColor(key.equals(category) ? -1 : Color.rgb(0, 46, 170));
            tab.setSelected(key.equals(category));
        }
        RecyclerView recyclerView = findViewById(R.id.historyRecycler);
        // An empty adapter clears rows from the previous load before the new data arrives.
        recyclerView.setAdapter(new HistoryAdapter(this, CollectionsKt.emptyList(), 1));
        recyclerView.setVisibility(View.GONE);
        findViewById(R.id.wh_empty).setVisibility(View.GONE);
        // Reading AppConfig makes sure its static state is initialised
        String prefsName = AppConfig.prefsName;
        SharedPreferences preferences = getSharedPreferences("matka", MODE_PRIVATE);
        String mobile = preferences.getString("mobile", "");
        String mobileNumber = mobile != null ? mobile : "";
        String session = preferences.getString("session", "");
        String sessionToken = session != null ? session : "";
        // Without both a mobile number and a session token no request is sent and the
        // session_expired message is shown.
        if (StringsKt.isBlank(mobileNumber) || StringsKt.isBlank(sessionToken)) {
            showEmptyState(R.string.session_expired);
        } else {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            findViewById(R.id.emptyText).setVisibility(View.GONE);
            findViewById(R.id.clearDatesBtn).setVisibility(View.GONE);
            // The server receives both dates as yyyy-MM-dd in India time.
            String from = formatDate("yyyy-MM-dd", fromDate);
            String to = formatDate("yyyy-MM-dd", toDate);
            String category = this.category;
            String url = AppConfig.baseUrl + "gameledger.php";
            WinningHistoryCallback successListener = new WinningHistoryCallback(requestCounter, this);
            // The same callback class is used for success and error, and both instances carry this
            // request's number.
            StringRequest request = new SessionParamsRequest(mobileNumber, sessionToken, from, to, category, url, successListener, new WinningHistoryCallback(requestCounter, this), 1);
            request.setTag(this);
            // Times out after 15 seconds and makes no retries; the tag lets cancelAll(this) remove
            // the request.
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }
    }
}
