/*
 * Shows the bets placed in a date range for one bet type, fetched from the server each time the
 * screen resumes. onCreate settles the type and the from/to calendars from saved state, then
 * intent extras, then defaults, and gives each control a PlayHistoryClickListener with its own
 * kind number. loadHistory cancels requests tagged with this activity, takes a new loadGeneration,
 * refreshes the filter labels, installs an empty adapter and posts one request whose success and
 * error handlers both carry that generation. showMessage switches between the list, the empty
 * panel and the error text. onDestroy moves the generation on once more and cancels what is
 * pending.
 */
package com.rallanix.gamatkafff.Activity;

import com.android.volley.DefaultRetryPolicy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;

import app.listeners.ActivityContextSupplier;
import app.listeners.HistoryAdapter;
import app.listeners.PlayHistoryClickListener;
import app.listeners.PlayHistoryResponseHandler;
import app.listeners.SessionParamsRequest;

import app.lock.AppConfig;

import kotlin.text.StringsKt;

import com.rallanix.gamatkafff.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;


import kotlin.jvm.internal.Intrinsics;

import com.android.volley.RequestQueue;
import kotlin.LazyKt;

/** Bet history for a date range ({@code from}/{@code to}) and a game type. */
public final class PlayHistory extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * The queue is built on first use from an ActivityContextSupplier of kind 9 bound to this
     * activity; loadHistory and onDestroy both reach it through this holder.
     */
    public final Lazy requestQueueHolder = LazyKt.lazy(new ActivityContextSupplier(this, 9));
    /** Id of the newest load, handed to its response handlers. */
    public int loadGeneration;
    /**
     * Dates are parsed, shown and sent in this fixed zone, so the chosen day does not move with
     * the device's zone.
     */
    public final TimeZone timeZone = TimeZone.getTimeZone("Asia/Kolkata");
    /**
     * Both calendars start at the current instant; only their yyyy-MM-dd date part is ever sent.
     */
    public final Calendar fromCalendar = Calendar.getInstance(timeZone);
    public final Calendar toCalendar = Calendar.getInstance(timeZone);
    public String betType = "all";
    /**
     * types and typeLabelIds are parallel: the label for types.get(i) is typeLabelIds.get(i), so
     * both lists must change together.
     */
    public final List<String> types = CollectionsKt.listOf(new String[]{"all", "main", "starline", "delhi"});
    public final List<Integer> typeLabelIds = CollectionsKt.listOf(new Integer[]{R.string.prompt_all,
            R.string.prompt_main_game, R.string.prompt_star_game, R.string.prompt_delhi_game});

    /** A small grey label line above a bold value line. */
    public static SpannableString styleTitle(String label, String value) {
        // The value starts one character past the label, after the newline; for label "Date" and
        // value "Today" the grey small span covers 0–4 and the bold span 5–10.
        SpannableString text = new SpannableString(label + "\n" + value);
        text.setSpan(new RelativeSizeSpan(0.75F), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.rgb(85, 85, 85)), 0, label.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), label.length() + 1, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_history);

        // Saved state wins over the intent extra, which wins over "all", so recreation keeps the
        // type that was on screen.
        betType = savedInstanceState != null ? savedInstanceState.getString("type") : null;
        if (betType == null) {
            betType = getIntent().getStringExtra("type");
            if (betType == null) {
                betType = "all";
            }
        }

        // An unknown type falls back to "all", so types.indexOf in loadHistory finds it.
        if (!types.contains(betType)) {
            betType = "all";
        }

        // A missing or invalid extra leaves that calendar at the current time; saved millis below
        // then override whatever the intent gave.
        parseDate(getIntent().getStringExtra("from"), fromCalendar);
        parseDate(getIntent().getStringExtra("to"), toCalendar);
        if (savedInstanceState != null) {
            // The current value is the getLong default, so a bundle without the key keeps the
            // intent's date.
            fromCalendar.setTimeInMillis(savedInstanceState.getLong("from", fromCalendar.getTimeInMillis()));
            toCalendar.setTimeInMillis(savedInstanceState.getLong("to", toCalendar.getTimeInMillis()));
        }

        // Keep the range ordered.
        if (fromCalendar.after(toCalendar)) {
            // When from is after to, to is moved to the same instant as from, so the request
            // covers that single day.
            toCalendar.setTimeInMillis(fromCalendar.getTimeInMillis());
        }

        ((RecyclerView) findViewById(R.id.list)).setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        findViewById(R.id.nav_back).setOnClickListener(new PlayHistoryClickListener(0, this));
        findViewById(R.id.submit).setOnClickListener(new PlayHistoryClickListener(1, this));
        findViewById(R.id.ph_date_filter).setOnClickListener(new PlayHistoryClickListener(2, this));
        findViewById(R.id.ph_apply).setOnClickListener(new PlayHistoryClickListener(3, this));
        findViewById(R.id.ph_type_filter).setOnClickListener(new PlayHistoryClickListener(4, this));
    }

    @Override
    public final void onDestroy() {
        // Invalidate any in-flight load before cancelling the requests tagged with this activity.
        loadGeneration++;
        ((RequestQueue) requestQueueHolder.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onCreate starts no load itself; this call fetches on first show, after recreation and
        // after returning from another screen.
        loadHistory();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The range is kept as epoch millis and the type as its key string, which onCreate reads
        // back.
        outState.putLong("from", fromCalendar.getTimeInMillis());
        outState.putLong("to", toCalendar.getTimeInMillis());
        outState.putString("type", betType);
        super.onSaveInstanceState(outState);
    }

    public final void showMessage(Integer msg) {
        // Only the no-bids message swaps the list for the panel; any other non-null message shows
        // as error text over the list, and null hides the error, panel and loading views.
        boolean showsPanel = msg != null && msg == R.string.ph_no_bids;
        findViewById(R.id.ph_panel).setVisibility(showsPanel ? View.VISIBLE : View.GONE);
        findViewById(R.id.list).setVisibility(showsPanel ? View.GONE : View.VISIBLE);
        findViewById(R.id.ph_loading).setVisibility(View.GONE);
        TextView error = findViewById(R.id.ph_error);
        error.setVisibility(msg == null || showsPanel ? View.GONE : View.VISIBLE);
        if (msg != null) {
            error.setText(msg);
        }
        // This button shows only for the payment_failed_title message; every other case, null
        // included, hides it.
        findViewById(R.id.submit).setVisibility(
                msg != null && msg == R.string.payment_failed_title ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call makes its own formatter, pinned to the fixed zone and to English month names, so
     * "dd MMM yyyy" reads the same on any device locale.
     */
    public final String formatDate(String pattern, Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(timeZone);
        return format.format(calendar.getTime());
    }

    /**
     * The previous request is cancelled by its activity tag and a new generation taken before
     * anything else, so any answer carrying an older generation can be told apart from this one.
     */
    public final void loadHistory() {
        // Hide leftovers of a previous load before fetching anew.
        findViewById(R.id.ph_panel).setVisibility(View.GONE);
        findViewById(R.id.list).setVisibility(View.VISIBLE);

        ((RequestQueue) requestQueueHolder.getValue()).cancelAll(this);
        // Each response handler gets the generation of this load.
        final int generation = ++loadGeneration;

        // The time of day in the calendars is dropped; for example a from calendar set late in the
        // day still sends just its date.
        final String fromTime = formatDate("yyyy-MM-dd", fromCalendar);
        final String toTime = formatDate("yyyy-MM-dd", toCalendar);
        // The label below shows one date when fromTime equals toTime, and "from – to" otherwise,
        // compared as yyyy-MM-dd strings rather than millis.
        final String type = betType;

        ((TextView) findViewById(R.id.ph_date_filter)).setText(styleTitle(getString(R.string.bet_history_filter_access),
                formatDate("dd MMM yyyy", fromCalendar) + (Intrinsics.areEqual(fromTime, toTime)
                        ? "" : " – " + formatDate("dd MMM yyyy", toCalendar))));
        // The position of betType in types picks the label at the same position in typeLabelIds.
        int typeIndex = types.indexOf(betType);
        ((TextView) findViewById(R.id.ph_type_filter)).setText(getString(typeLabelIds.get(typeIndex)));

        // An empty adapter replaces the last one, so old rows are gone while this load runs.
        final HistoryAdapter adapter = new HistoryAdapter(this, CollectionsKt.emptyList(), 0);
        ((RecyclerView) findViewById(R.id.list)).setAdapter(adapter);

        String prefsName = AppConfig.prefsName;
        // A stored null becomes "", so the blank check below treats missing, empty and
        // whitespace-only values alike.
        SharedPreferences prefs = getSharedPreferences("matka", MODE_PRIVATE);
        String phone = prefs.getString("mobile", "");
        if (phone == null) {
            phone = "";
        }
        String token = prefs.getString("session", "");
        if (token == null) {
            token = "";
        }

        // Without both a phone and a token, no request is made and the unauthorized message shows
        // over an empty list.
        if (StringsKt.isBlank(phone) || StringsKt.isBlank(token)) {
            showMessage(R.string.error_unauthorized_access);
            return;
        }

        // showMessage hides this indicator again.
        findViewById(R.id.ph_loading).setVisibility(View.VISIBLE);
        findViewById(R.id.ph_error).setVisibility(View.GONE);
        findViewById(R.id.submit).setVisibility(View.GONE);

        // Success and error listeners are separate PlayHistoryResponseHandler objects with the
        // same generation and activity.
        StringRequest apiRequest = new SessionParamsRequest(phone, token, fromTime, toTime, type,
                AppConfig.baseUrl + "games.php",
                new PlayHistoryResponseHandler(generation, this),
                new PlayHistoryResponseHandler(generation, this), 0);
        // 15 second timeout and zero retries, so a failed call is not sent again.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This tag is how cancelAll(this) in loadHistory and onDestroy finds the request.
        apiRequest.setTag(this);
        ((RequestQueue) requestQueueHolder.getValue()).add(apiRequest);
    }

    /**
     * The calendar is left unchanged on null, on a parse error and on any input that does not
     * format back to the same string; a single-digit month or day parses, but the zero-padded
     * output then differs, so it is ignored.
     */
    public final void parseDate(String value, Calendar calendar) {
        if (value != null) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                fmt.setTimeZone(timeZone);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                fmt.setLenient(false);
                Date date = fmt.parse(value);
                // Accept only strict yyyy-MM-dd input that formats back to the same string.
                if (date != null && Intrinsics.areEqual(fmt.format(date), value)) {
                    calendar.setTime(date);
                }
            } catch (Exception ignored) {
            }
        }
    }

}
