/*
 * Shows the Starline timings of one market for a chosen day in IST. The day calendar, also exposed
 * as calendar, is the shared state. formatDate renders it, loadTimings sends it as yyyy-MM-dd, and
 * onSaveInstanceState and onCreate carry it across recreation as milliseconds. Each onResume calls
 * loadTimings, which cancels tagged requests and raises refreshCount to give the new request an
 * id. It then clears the list and either shows an error or queues a PasswordOrTimingsRequest whose
 * handlers hold that id. onDestroy also raises refreshCount, so the counter no longer equals any
 * id handed out earlier.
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
import com.rallanix.gamatkafff.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;


import app.listeners.ActivityContextSupplier;
import app.listeners.StarlineTimingsClickListener;
import app.listeners.StarlineTimingsResponseHandler;
import app.listeners.PasswordOrTimingsRequest;

import app.market.MarketAdapter;

import app.lock.AppConfig;

import kotlin.text.StringsKt;

import app.market.ResultMapper;
import app.market.MarketTimes;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class StarlineTimings extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_STATE = 0;
    /**
     * Asia/Kolkata zone, used both for the calendar and for every formatter that formatDate
     * builds.
     */
    public final TimeZone zone;
    /**
     * Starts at the instant the activity object is built, in IST; onCreate overwrites it from a
     * saved bundle when there is one.
     */
    public final Calendar day;
    // The same calendar under the name the date listeners use.
    public final Calendar calendar;
    /**
     * Id of the most recent load; it starts at 0, so the first loadTimings hands out id 1.
     */
    public int refreshCount;
    public final Lazy loader;
    /**
     * Emptied at the start of every load and replaced by a sorted copy in refreshList.
     */
    public List timings;
    /**
     * Cleared to "" on every load, so a selection never carries over to a new day or reload.
     */
    public String selectedTime;
    /**
     * Never null: onCreate stores "" when the intent has no "market" extra.
     */
    public String marketName;

    public StarlineTimings() {
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Kolkata");
        this.zone = timeZone;
        Calendar calendar = Calendar.getInstance(timeZone);

        // Both fields point to one Calendar object, so a change made through either one is seen by
        // formatDate and loadTimings.
        this.day = calendar;
        this.calendar = calendar;
        Lazy queue = LazyKt.lazy(new ActivityContextSupplier(this, 11));
        this.loader = queue;
        this.timings = CollectionsKt.emptyList();
        this.selectedTime = "";
        this.marketName = "";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_starline_timings);
        // market name from the intent
        String marketName = this.getIntent().getStringExtra("market");
        if (marketName == null) {
            marketName = "";
        }
        this.marketName = marketName;
        // A bundle exists only when the activity is recreated; restoring the saved milliseconds
        // keeps the chosen day across rotation.
        if (bundle != null) {
            long dayTime = bundle.getLong("day");
            this.day.setTimeInMillis(dayTime);
        }
        ((TextView) this.findViewById(R.id.title)).setText(this.marketName);
        ((RecyclerView) this.findViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(this));
        // This listener takes the code first and the activity second, the reverse of the other
        // screens' listeners.
        this.findViewById(R.id.btn_tab_open).setOnClickListener(new StarlineTimingsClickListener(2, this));
        this.findViewById(R.id.next).setOnClickListener(new StarlineTimingsClickListener(4, this));
        this.findViewById(R.id.date_text).setOnClickListener(new StarlineTimingsClickListener(5, this));
        this.findViewById(R.id.timings_retry).setOnClickListener(new StarlineTimingsClickListener(6, this));
        this.findViewById(R.id.btn_tab_close).setOnClickListener(new StarlineTimingsClickListener(7, this));
        this.findViewById(R.id.timings_back).setOnClickListener(new StarlineTimingsClickListener(8, this));
        List<Integer> ids = CollectionsKt.listOf(new Integer[]{R.id.btn_close, R.id.ok});
        for (int id : ids) {
            this.findViewById(id).setOnClickListener(new StarlineTimingsClickListener(9, this));
        }
        this.findViewById(R.id.edit_amount).setOnClickListener(new StarlineTimingsClickListener(10, this));
        this.findViewById(R.id.text_1).setOnClickListener(new StarlineTimingsClickListener(0, this));
        this.findViewById(R.id.validate).setOnClickListener(new StarlineTimingsClickListener(1, this));
        this.findViewById(R.id.cancel).setOnClickListener(new StarlineTimingsClickListener(3, this));
    }

    @Override
    public final void onDestroy() {
        // Raised before the cancel so that no id handed out earlier matches refreshCount anymore.
        this.refreshCount++;
        ((RequestQueue) this.loader.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume reloads the timings for whatever day the calendar currently holds.
        this.loadTimings();
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        // Saved as epoch milliseconds, which is the value onCreate reads back with getLong("day").
        state.putLong("day", day.getTimeInMillis());
        super.onSaveInstanceState(state);
    }

    /**
     * Unlike StarlineMarkets, there is no loading flag to reset here; only no_internet shows the
     * retry button.
     */
    public final void showError(Integer message) {
        this.findViewById(R.id.timings_progress).setVisibility(View.GONE);

        TextView errorTextView = this.findViewById(R.id.timings_error);
        errorTextView.setVisibility(message == null ? View.GONE : View.VISIBLE);

        if (message != null) {
            errorTextView.setText(message.intValue());
        }

        View retryButton = this.findViewById(R.id.timings_retry);
        retryButton.setVisibility((message != null && message == R.string.no_internet) ? View.VISIBLE : View.GONE);
    }

    // formats the selected day in IST
    public final String formatDate(String pattern) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared. For
        // example, "yyyy-MM-dd" yields a four-digit year, a two-digit month and a two-digit day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        simpleDateFormat.setTimeZone(this.zone);
        return simpleDateFormat.format(this.day.getTime());
    }

    public final void loadTimings() {
        ((RequestQueue) this.loader.getValue()).cancelAll(this);
        // With refreshCount at 3, this load gets id 4, and that id is given to both handlers
        // below.
        int newLoadId = this.refreshCount + 1;
        this.refreshCount = newLoadId;
        ((TextView) this.findViewById(R.id.date_text)).setText(this.formatDate("dd MMM yyyy '(IST)'"));
        // The list is emptied and redrawn before any check, so the previous day's rows disappear
        // even when an error branch follows.
        List emptyList = CollectionsKt.emptyList();
        this.timings = emptyList;
        this.refreshList();
        this.selectedTime = "";
        String apiBase = AppConfig.domain;
        SharedPreferences sharedPref = this.getSharedPreferences("matka", MODE_PRIVATE);
        String mobileNumber = sharedPref.getString("mobile", "");
        if (mobileNumber == null) {
            mobileNumber = "";
        }
        String authToken = sharedPref.getString("session", "");
        if (authToken == null) {
            authToken = "";
        }

        // isBlank treats whitespace-only values as missing; the session check comes first, so if
        // both are missing the screen shows session_expired.
        if (StringsKt.isBlank(mobileNumber) || StringsKt.isBlank(authToken)) {
            this.showError(R.string.session_expired);
        } else if (StringsKt.isBlank(marketName)) {
            this.showError(R.string.select_market);
        } else {
            // The progress view appears only on the network path; both error branches hide it
            // through showError.
            this.findViewById(R.id.timings_progress).setVisibility(View.VISIBLE);
            this.findViewById(R.id.timings_error).setVisibility(View.GONE);
            this.findViewById(R.id.timings_retry).setVisibility(View.GONE);
            // The request date comes from the same calendar as the heading, so they always name
            // the same IST day.
            String timingDate = formatDate("yyyy-MM-dd");
            String timingUrl = AppConfig.baseUrl + "starline_timings.php";
            StarlineTimingsResponseHandler responseListener = new StarlineTimingsResponseHandler(newLoadId, this);
            StarlineTimingsResponseHandler errorListener = new StarlineTimingsResponseHandler(newLoadId, this);
            PasswordOrTimingsRequest timingsRequest = new PasswordOrTimingsRequest(mobileNumber, authToken, this, timingDate, timingUrl, responseListener, errorListener);
            timingsRequest.setTag(this);
            // One attempt with a 15-second timeout and no retries.
            timingsRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ((RequestQueue) this.loader.getValue()).add(timingsRequest);
        }
    }

    public final void refreshList() {
        // The same mapper instance fills the second and third arguments of sortMarkets.
        ResultMapper mapper = new ResultMapper(12);
        List sortMarketsList = MarketTimes.sortMarkets(this.timings, mapper, mapper, new ResultMapper(13));
        this.timings = sortMarketsList;
        RecyclerView recyclerView = this.findViewById(R.id.recycler_view);
        String marketName = this.marketName;
        String formattedDate = this.formatDate("dd MMM yyyy '(IST)'");
        // Rebuilt on each refresh, and it receives the market name and the display date along with
        // the sorted timings.
        RecyclerView.Adapter adapter = new MarketAdapter(this, marketName, formattedDate, sortMarketsList);
        recyclerView.setAdapter(adapter);
    }
}
