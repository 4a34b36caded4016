/*
 * Shows the game menu of one market, using intent values as its session state. Each button's index
 * in GAME_VIEWS is its game kind. isAvailable checks that kind against the open and close flags,
 * so unavailable buttons are dimmed. A tap maps the view id back to its kind. openGame then shows
 * a toast or starts the matching bet screen with market, game, the allowed number list and the
 * open flag.
 */
package com.rallanix.gamatkafff.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallanix.gamatkafff.R;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Game menu of one main market. The home market row and the banner slider start it with market,
 * is_open, is_close and timing ("open-close"); each game button opens its bet screen.
 */
public final class Games extends AppCompatActivity implements View.OnClickListener {
    // Button ids in the order of the game kinds of openGame.
    public static final int[] GAME_VIEWS = {R.id.game_single, R.id.game_jodi, R.id.game_patti, R.id.game_sp_motor,
            R.id.game_dp_motor, R.id.game_odd_even, R.id.game_red_bracket, R.id.game_half_sangam, R.id.game_full_sangam};

    public ImageView backButton;
    /**
     * Only the string "1" in isOpen or isClose counts as an open session in isAvailable; null or
     * any other value counts as closed.
     */
    public String market, isOpen, isClose, timing;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);
        market = getIntent().getStringExtra("market");
        isOpen = getIntent().getStringExtra("is_open");
        isClose = getIntent().getStringExtra("is_close");
        timing = getIntent().getStringExtra("timing");

        backButton = findViewById(R.id.games_back);
        backButton.setOnClickListener(this);
        // Underscores become spaces, so "MAIN_DAY" shows "MAIN DAY".
        ((TextView) findViewById(R.id.games_title)).setText(market == null ? "" : market.replace('_', ' ').toUpperCase(Locale.ROOT));
        // The date is shown in the Asia/Kolkata time zone with English month names, whatever the
        // device settings.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy '(IST)'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        ((TextView) findViewById(R.id.games_date)).setText(sdf.format(new Date()));
        ((TextView) findViewById(R.id.games_timing)).setText(getString(R.string.games_timing, timing != null ? timing : "\u2014"));

        // The loop index is the game kind that isAvailable and openGame use.
        for (int kind = 0; kind < GAME_VIEWS.length; kind++) {
            View button = findViewById(GAME_VIEWS[kind]);
            button.setOnClickListener(this);
            // Games whose session is over stay visible but dimmed; a tap explains why.
            button.setAlpha(isAvailable(kind) ? 1f : 0.45f);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.games_back) {
            finish();
            return;
        }
        // A click is mapped back to its kind by searching GAME_VIEWS for the view id; unknown ids
        // do nothing.
        for (int kind = 0; kind < GAME_VIEWS.length; kind++) {
            if (GAME_VIEWS[kind] == view.getId()) {
                openGame(kind);
                return;
            }
        }
    }

    /**
     * Jodi, red bracket and the sangams join the open and the close result, so they need the open
     * session; the other games can still be played on the close session alone.
     */
    public final boolean isAvailable(int kind) {
        // Example: is_open "0" and is_close "1" make jodi (kind 1) unavailable but single (kind 0)
        // available.
        boolean open = "1".equals(isOpen);
        switch (kind) {
            case 1:
            case 6:
            case 7:
            case 8:
                return open;
            default:
                return open || "1".equals(isClose);
        }
    }

    /**
     * Starts the bet screen of one game with market, game, list (allowed numbers) and open_av.
     * timing is not passed on: the bet screens hide the open/close choice when it is present.
     */
    public final void openGame(int kind) {
        if (!isAvailable(kind)) {
            // Only unavailable games reach here. If isClose is "1", the game must be one that
            // needs the open session, so the "open over" text fits. Otherwise both sessions are
            // shut.
            Toast.makeText(this, "1".equals(isClose) ? R.string.games_open_over : R.string.games_closed, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> digits = new ArrayList<>();
        for (int number = 0; number < 10; number++) {
            digits.add(String.valueOf(number));
        }
        ArrayList<String> jodis = new ArrayList<>();
        for (int number = 0; number < 100; number++) {
            // Zero padding gives "00" to "99"; for example, 7 becomes "07".
            jodis.add(String.format(Locale.ROOT, "%02d", number));
        }
        Class screen;
        String game;
        // The ten single digits are the default list; only jodi and red bracket swap in the 100
        // jodis.
        ArrayList<String> list = digits;
        switch (kind) {
            case 0:
                screen = SingleBet.class;
                game = "single";
                break;
            case 1:
                screen = SingleBet.class;
                game = "jodi";
                list = jodis;
                break;
            case 2:
                // SpDpTp switches between single, double and triple patti itself.
                screen = SpDpTp.class;
                game = "singlepatti";
                break;
            case 3:
                screen = SpMotor.class;
                game = "singlepatti";
                break;
            case 4:
                screen = SpMotor.class;
                game = "doublepatti";
                break;
            case 5:
                // Odd/even bets are five single digits each.
                screen = OddEven.class;
                game = "single";
                break;
            case 6:
                // A red bracket bet is ten jodis.
                screen = RedBracket.class;
                game = "jodi";
                list = jodis;
                break;
            case 7:
                screen = HalfSangam.class;
                game = "halfsangam";
                break;
            // Kind 8, and any higher kind, opens full sangam.
            default:
                screen = FullSangam.class;
                game = "fullsangam";
                break;
        }
        // open_av carries the is_open string unchanged.
        startActivity(new Intent(this, screen).putExtra("market", market).putExtra("game", game)
                .putStringArrayListExtra("list", list).putExtra("open_av", isOpen));
    }
}
