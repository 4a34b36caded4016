/*
 * Shows help content as numbered paragraph rows. On each resume, loadContent cancels any request
 * tagged with this activity and clears the old rows. It then reads the mobile and session values
 * from the "matka" preferences and queues one request to content.php, passing the current
 * requestSerial to both callbacks. renderHtml removes head, script and style blocks, parses the
 * HTML, keeps only http(s) links, and splits the text on blank lines into one row each. showError
 * settles the spinner, message and retry button at the end of every path.
 */
package com.rallanix.gamatkafff.Activity;

import com.android.volley.DefaultRetryPolicy;

import androidx.core.text.HtmlCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.rallanix.gamatkafff.R;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;


import app.listeners.ActivityContextSupplier;
import app.listeners.HowToPlayCallback;
import app.listeners.HowToPlayClickListener;
import app.listeners.MobileSessionRequest;
import app.listeners.UrlClickableSpan;

import app.lock.AppConfig;

import kotlin.text.RegexOption;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

import kotlin.sequences.SequencesKt;

import kotlin.Lazy;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import kotlin.LazyKt;

public final class HowToPlay extends AppCompatActivity {

    public static final int defaultCode = 0;
    /**
     * Created on first use and then reused, so loadContent and onDestroy work on one queue;
     * cancelAll(this) reaches only requests tagged with this activity.
     */
    public final Lazy requestQueue = LazyKt.lazy(new ActivityContextSupplier(this, 5));
    // Counter handed to the response callbacks; bumped on every load and on destroy.
    public int requestSerial;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        // Both buttons share one listener class and are told apart only by the code, 0 or 1.
        findViewById(R.id.back_button).setOnClickListener(new HowToPlayClickListener(defaultCode, this));
        findViewById(R.id.how_to_retry).setOnClickListener(new HowToPlayClickListener(1, this));
    }

    @Override
    public final void onDestroy() {
        // Bumping the serial before cancelling leaves any serial held by an in-flight callback
        // different from requestSerial.
        requestSerial++;
        ((RequestQueue) requestQueue.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Because this runs on every resume, content is fetched again each time the screen returns
        // to the foreground, not only after creation.
        loadContent();
    }

    /**
     * Always hides the spinner, and a null message hides the message view too. Retry appears only
     * for error_content_unavailable, so a session-expired or no-content message offers no retry.
     */
    public final void showError(Integer message) {
        findViewById(R.id.how_to_loading).setVisibility(View.GONE);
        TextView messageView = findViewById(R.id.how_to_message);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        if (message != null) messageView.setText(message);
        findViewById(R.id.how_to_retry).setVisibility(message != null && message == R.string.error_content_unavailable ? View.VISIBLE : View.GONE);
    }

    public final void loadContent() {
        ((RequestQueue) requestQueue.getValue()).cancelAll(this);
        // Pre-increment gives each request a new value: after two earlier loads, serial and
        // requestSerial are both 3.
        int serial = ++requestSerial;
        ((LinearLayout) findViewById(R.id.how_to_sections)).removeAllViews();
        findViewById(R.id.how_to_loading).setVisibility(View.VISIBLE);
        findViewById(R.id.how_to_message).setVisibility(View.GONE);
        findViewById(R.id.how_to_retry).setVisibility(View.GONE);

        String siteUrl = AppConfig.siteUrl;
        SharedPreferences prefs = getSharedPreferences("matka", Context.MODE_PRIVATE);
        String mobile = prefs.getString("mobile", "");
        // The empty fallback keeps the isBlank checks from receiving null.
        if (mobile == null) mobile = "";
        String session = prefs.getString("session", "");
        if (session == null) session = "";
        // Stops before any network call, leaving the session-expired message with retry hidden.
        if (StringsKt.isBlank(mobile) || StringsKt.isBlank(session)) {
            showError(R.string.error_session_expired_message);
            return;
        }

        StringRequest request = new MobileSessionRequest(mobile, session, AppConfig.baseUrl + "content.php",
                new HowToPlayCallback(serial, this), new HowToPlayCallback(serial, this), 4);
        // The tag lets cancelAll(this), here on the next load or in onDestroy, drop this request.
        request.setTag(this);
        // A 15000 ms timeout with zero retries means a single failed attempt goes straight to the
        // error callback.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((RequestQueue) requestQueue.getValue()).add(request);
    }

    public final void renderHtml(String html) {
        // ORs each Kotlin option's value into a java.util.regex flags mask. DOT_MATCHES_ALL lets
        // the lazy .*? span line breaks, and \1 makes the closing tag match the opening one, so
        // "<style>p{}</style><p>Hi</p>" leaves "<p>Hi</p>".
        Iterator iterator = ArraysKt.toSet(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL}).iterator();
        int flags = 0;
        while (iterator.hasNext()) {
            flags |= ((RegexOption) iterator.next()).getValue();
        }
        // Case-insensitive matching also turns on Unicode case folding.
        String cleanHtml = Pattern.compile("<(head|script|style)\\b[^>]*>.*?</\\1>",
                (flags & Pattern.CASE_INSENSITIVE) != 0 ? flags | Pattern.UNICODE_CASE : flags).matcher(html).replaceAll("");
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Mode 0 is the legacy mode, matching what Html.fromHtml does on older releases.
            spanned = HtmlCompat.fromHtml(cleanHtml, 0);
        } else spanned = Html.fromHtml(cleanHtml);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            Uri uri = Uri.parse(span.getURL());
            // Why: help content comes from a server; only safe web URLs should become links.
            if (CollectionsKt.contains((Iterable) CollectionsKt.listOf(new String[]{"http", "https"}), uri.getScheme() == null ? null : uri.getScheme().toLowerCase(Locale.ROOT)) && uri.getHost() != null
                    && !StringsKt.isBlank(uri.getHost()) && uri.getUserInfo() == null) {
                builder.setSpan(new UrlClickableSpan(this, uri), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Matches runs of non-empty lines joined by single newlines, so a blank line ends a
        // paragraph: "A\nB\n\nC" gives "A\nB" and "C".
        Regex paragraphPattern = new Regex("[^\\n]+(?:\\n(?!\\n)[^\\n]+)*");
        if (builder.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + builder.length());
        }
        LinearLayout sections = findViewById(R.id.how_to_sections);
        int count = 0;
        for (MatchResult match : SequencesKt.toList(paragraphPattern.findAll(builder, 0))) {
            int start = match.getRange().getFirst();
            // The range's last index is inclusive, so one is added for subSequence's exclusive
            // end.
            int end = match.getRange().getLast() + 1;
            CharSequence paragraph = builder.subSequence(start, end);
            // A whitespace-only paragraph such as " \n " gets neither a row nor a number.
            if (StringsKt.isBlank(paragraph)) continue;
            View row = getLayoutInflater().inflate(R.layout.item_how_to_play_section, sections, false);
            // Why: visible numbering belongs to rendered rows, not skipped blank paragraphs.
            count++;
            ((TextView) row.findViewById(R.id.how_to_number)).setText(String.valueOf(count));
            TextView contentView = row.findViewById(R.id.how_to_section_text);
            contentView.setText(paragraph);
            // Without LinkMovementMethod the clickable spans would not react to taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            sections.addView(row);
        }
        // If no row was added, the no-content message shows; otherwise null hides both the message
        // and the spinner.
        showError(count == 0 ? R.string.error_no_content : null);
    }
}
