/*
 * Shows the game choices for one Delhi market. The screen is titled from the "market" extra, and
 * the opening and timing extras are listed under a bold heading. A missing or blank value falls
 * back to a default title or an em dash. The five click targets each get a DelhiGamesClickListener
 * with its own index, and the views kept in fields stay reachable through the activity.
 * populateDigits refills digits with "0" to "9", clearing first so repeated calls never duplicate
 * entries.
 */
package com.rallanix.gamatkafff.Activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.listeners.DelhiGamesClickListener;
import com.rallanix.gamatkafff.R;
import android.graphics.Typeface;
import android.text.Spanned;

public final class DelhiGames extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public TextView titleText;
    public View primaryOption;
    public View secondaryOption;
    public String marketName;
    /**
     * Final, so populateDigits refills this same list rather than replacing it.
     */
    public final ArrayList<String> digits = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delhi_games);
        backButton = findViewById(R.id.nav_back);
        titleText = findViewById(R.id.tv_title);
        primaryOption = findViewById(R.id.delhi_single_left);
        secondaryOption = findViewById(R.id.delhi_jodi);
        ((TextView) findViewById(R.id.delhi_subtitle)).setText(R.string.delhi_choose_game);
        marketName = getIntent().getStringExtra("market");
        TextView title = titleText;
        String market = marketName;
        String displayName;
        if (market != null) {
            // Underscores become spaces, so "A_B" shows as "A B". A value made only of underscores
            // turns blank here and falls back to the default title.
            displayName = market.replace("_", " ");
            if (isBlank(displayName)) {
                displayName = null;
            }
            if (displayName == null) {
                displayName = getString(R.string.delhi_market_default);
            }
        } else {
            displayName = getString(R.string.delhi_market_default);
        }
        title.setText(displayName);
        String heading = getString(R.string.market_timings);
        String opening = getIntent().getStringExtra("opening");
        // An absent extra shows as an em dash instead of the text null.
        String openingText = opening == null ? "\u2014" : opening;
        String timing = getIntent().getStringExtra("timing");
        // market_timing_fmt receives the opening text and then the timing text, each already
        // defaulted.
        String timingText = getString(R.string.market_timing_fmt, openingText, timing != null ? timing : "\u2014");
        TextView infoText = findViewById(R.id.delhi_info);
        SpannableString spannable = new SpannableString(heading + "\n" + timingText);
        // Bold spans only the heading, not the newline. The exclusive flag stops it growing when text is
        // inserted at either edge.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, heading.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoText.setText(spannable);
        findViewById(R.id.delhi_notice).setOnClickListener(new DelhiGamesClickListener(this, 0));
        backButton.setOnClickListener(new DelhiGamesClickListener(this, 1));
        findViewById(R.id.delhi_single_right).setOnClickListener(new DelhiGamesClickListener(this, 2));
        primaryOption.setOnClickListener(new DelhiGamesClickListener(this, 3));
        secondaryOption.setOnClickListener(new DelhiGamesClickListener(this, 4));
    }

    public final void populateDigits() {
        ArrayList<String> list = digits;
        list.clear();
        list.add("0");
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        list.add("7");
        list.add("8");
        list.add("9");
    }

    // True when the text is empty or only whitespace, including Unicode space characters.
    private static boolean isBlank(String text) {
        // An empty string skips the loop and counts as blank.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }
}
