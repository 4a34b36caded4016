/*
 * Builds the Starline game-selection screen for one market and timing. onCreate inflates the
 * layout and reads the "market" and "timing" extras. It writes a title and an IST date line, then
 * attaches a StarlineGamesClickListener to each game tile and navigation view. Every listener gets
 * this activity and an integer code, and views that share a code (jodi and ll_jodi use 0, the two
 * sign views use 11) get identically built listeners. loadDigits refills the shared digits list
 * that the listeners can read through the public field.
 */
package com.rallanix.gamatkafff.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallanix.gamatkafff.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.listeners.StarlineGamesClickListener;

public final class StarlineGames extends AppCompatActivity {
    /**
     * Raw list that starts empty from the constructor and holds digit strings only after
     * loadDigits runs.
     */
    public final ArrayList digits;
    /**
     * Both extras stay null when the launching intent lacks them; only timing is null-checked
     * before display.
     */
    public String market;
    public String timing;
    public ImageView logoImage;
    public View menuButton;
    public View chartButton;
    public View walletButton;
    public View historyButton;
    public View backButton;
    public View withdrawButton;
    public View depositButton;
    public View profileButton;

    public StarlineGames() {
        this.digits = new ArrayList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, otherwise every lookup below returns null.
        this.setContentView(R.layout.activity_starline_games);
        logoImage = findViewById(R.id.img_logo);
        menuButton = findViewById(R.id.menu);
        chartButton = findViewById(R.id.charts);
        walletButton = findViewById(R.id.linear_wallet);
        historyButton = findViewById(R.id.ll_history);
        backButton = findViewById(R.id.back);
        withdrawButton = findViewById(R.id.withd);
        depositButton = findViewById(R.id.dep);
        profileButton = findViewById(R.id.linearProfile);

        // market and timing come from the intent
        market = getIntent().getStringExtra("market");
        timing = getIntent().getStringExtra("timing");

        TextView title = findViewById(R.id.txt_title);
        // For timing "10:00 AM" the title reads "Starline / 10:00 AM"; a missing extra leaves
        // "Starline / ".
        title.setText("Starline / " + (timing != null ? timing : ""));

        // current date in IST followed by the timing
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy '(IST)'", Locale.ENGLISH);
        // IST is UTC+5:30, so a device clock at 20:00 UTC already shows the next calendar day
        // here.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        TextView tv_date = findViewById(R.id.txt_date);
        // Produces "<dd MMM yyyy> (IST)    |    <timing>", with the separator padded by four
        // spaces on each side.
        tv_date.setText(sdf.format(new Date()) + "    |    " + (timing != null ? timing : ""));
        // click listeners
        List<Integer> btnIds = CollectionsKt.listOf(new Integer[]{R.id.jodi, R.id.ll_jodi});
        // Each boxed Integer from the Kotlin list is unboxed into the int loop variable.
        for (int id : btnIds) {
            findViewById(id).setOnClickListener(new StarlineGamesClickListener(this, 0));
        }

        List<Integer> signIds = CollectionsKt.listOf(new Integer[]{R.id.ll_sign_exind, R.id.ll_sign_inv});
        for (int id : signIds) {
            findViewById(id).setOnClickListener(new StarlineGamesClickListener(this, 11));
        }
        findViewById(R.id.ll_set).setOnClickListener(new StarlineGamesClickListener(this, 12));
        findViewById(R.id.ll_non_set).setOnClickListener(new StarlineGamesClickListener(this, 13));
        findViewById(R.id.ll_sign_other).setOnClickListener(new StarlineGamesClickListener(this, 14));
        findViewById(R.id.ll_harup).setOnClickListener(new StarlineGamesClickListener(this, 1));

        logoImage.setOnClickListener(new StarlineGamesClickListener(this, 2));
        withdrawButton.setOnClickListener(new StarlineGamesClickListener(this, 3));
        depositButton.setOnClickListener(new StarlineGamesClickListener(this, 4));
        profileButton.setOnClickListener(new StarlineGamesClickListener(this, 5));
        menuButton.setOnClickListener(new StarlineGamesClickListener(this, 6));
        chartButton.setOnClickListener(new StarlineGamesClickListener(this, 7));
        walletButton.setOnClickListener(new StarlineGamesClickListener(this, 8));
        historyButton.setOnClickListener(new StarlineGamesClickListener(this, 9));
        backButton.setOnClickListener(new StarlineGamesClickListener(this, 10));
    }

    //add digits [0..9]
    public final void loadDigits() {
        // Clearing first keeps repeated calls from stacking up copies, so the list always ends
        // with exactly ten entries, "0" to "9".
        digits.clear();
        digits.add("0");
        digits.add("1");
        digits.add("2");
        digits.add("3");
        digits.add("4");
        digits.add("5");
        digits.add("6");
        digits.add("7");
        digits.add("8");
        digits.add("9");
    }
}
