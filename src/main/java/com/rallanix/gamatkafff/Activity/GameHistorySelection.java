package com.rallanix.gamatkafff.Activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import app.listeners.GenericClickListener;
import app.listeners.SelectionClickListener;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import com.rallanix.gamatkafff.R;

/**
 * Lets the user pick a date range and a market for the game history.
 */
public final class GameHistorySelection extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_VALUE = 0;

    public final TimeZone timeZone;

    public final Calendar from;

    public final Calendar to;

    // The same two calendars under the names the click listener uses.
    public final Calendar fromCalendar;
    public final Calendar toCalendar;

    /**
     * Both ends of the range start at the current time in the Asia/Kolkata zone.
     */
    public GameHistorySelection() {
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Kolkata");
        Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(...)");
        this.timeZone = timeZone;
        this.from = Calendar.getInstance(timeZone);
        this.to = Calendar.getInstance(timeZone);
        this.fromCalendar = this.from;
        this.toCalendar = this.to;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_history_selection);
        // On a restore, the saved bounds replace the defaults. A missing key keeps the current
        // time.
        if (bundle != null) {
            this.from.setTimeInMillis(bundle.getLong("from", this.from.getTimeInMillis()));
            this.to.setTimeInMillis(bundle.getLong("to", this.to.getTimeInMillis()));
        }
        findViewById(R.id.nav_back).setOnClickListener(new SelectionClickListener(this, 0));
        findViewById(R.id.hs_date_range).setOnClickListener(new SelectionClickListener(this, 1));
        // Each market filter view opens the history for its market key
        Iterator it = CollectionsKt.listOf(new Pair[]{
                new Pair(R.id.history_filter_main, "main"),
                new Pair(R.id.history_filter_starline, "starline"),
                new Pair(R.id.history_filter_delhi, "delhi"),
                new Pair(R.id.history_filter_all, "all")
        }).iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            findViewById(((Number) pair.getFirst()).intValue()).setOnClickListener(new GenericClickListener(this, 3, (String) pair.getSecond()));
        }
        findViewById(R.id.hs_home).setOnClickListener(new SelectionClickListener(this, 2));
        findViewById(R.id.hs_profile).setOnClickListener(new SelectionClickListener(this, 3));
        findViewById(R.id.hs_top).setOnClickListener(new SelectionClickListener(this, 4));
        updateRangeLabel();
    }

    /**
     * Saves both bounds as epoch milliseconds under the same keys that onCreate reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "state");
        bundle.putLong("from", this.from.getTimeInMillis());
        bundle.putLong("to", this.to.getTimeInMillis());
        super.onSaveInstanceState(bundle);
    }

    /**
     * A new formatter is built on each call and bound to the screen's time zone, so the text
     * matches the range's calendars.
     */
    public final String formatDate(String pattern, Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        simpleDateFormat.setTimeZone(this.timeZone);
        String format = simpleDateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    /**
     * The label is the title, a newline, then "from – to".
     */
    // The date listener's name: after a new range only the label needs refreshing here.
    public final void loadHistory() {
        updateRangeLabel();
    }

    public final void updateRangeLabel() {
        String title = getString(R.string.hs_selected_dates);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String fromText = formatDate("dd MMM yyyy", this.from);
        String toText = formatDate("dd MMM yyyy", this.to);
        String label = title + "\n" + fromText + " – " + toText;
        TextView rangeView = findViewById(R.id.hs_date_range);
        // Smaller title on the first line, bold date range below it
        SpannableString spannableString = new SpannableString(label);
        // The size span covers only the title, e.g.
        // characters 0 to 5 for a five-character title.
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The bold span starts after the newline. For a five-character title it runs from 6 to the
        // end.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), title.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rangeView.setText(spannableString);
    }
}
