/*
 * Builds the full sangam bet screen. The screen reads market and game from the intent and fills
 * two spinners with every panna, each behind a placeholder. It hands back and submit to
 * FullSangamClickListener, which reads the public view fields. Several views are stored under two
 * names so that different readers find them. The wallet text is refreshed from the "matka"
 * preferences each time the screen resumes.
 */
package com.rallanix.gamatkafff.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import dialogs.LoadingDialog;

import com.rallanix.gamatkafff.R;
import com.rallanix.gamatkafff.Utils.latobold;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.listeners.FullSangamClickListener;

import app.lock.AppConfig;

/**
 * Full sangam bet screen: one open panna, one close panna and the points. Market and game come
 * from the intent; the bet goes to the same endpoint as the other bet screens.
 */
public final class FullSangam extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    public ImageView backButton;
    public latobold submitButton;
    public TextView titleText;
    public TextView walletText;
    // FullSangamClickListener reads the views under the first names, ParamsBuilder kind 2 under
    // the second ones; both name the same view.
    public EditText points, amountInput;
    public Spinner firstSpinner, openSpinner;
    public Spinner secondSpinner, closeSpinner;
    public SharedPreferences prefs;
    public LoadingDialog loader;
    public String url;
    public String market, game;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_sangam);

        backButton = findViewById(R.id.sangam_back);
        submitButton = (latobold) findViewById(R.id.sangam_submit);
        titleText = findViewById(R.id.sangam_title);
        walletText = findViewById(R.id.sangam_wallet);
        points = amountInput = findViewById(R.id.sangam_points);
        firstSpinner = openSpinner = findViewById(R.id.sangam_first);
        secondSpinner = closeSpinner = findViewById(R.id.sangam_second);

        // This date uses the device default locale and time zone.
        ((TextView) findViewById(R.id.sangam_date)).setText(new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault())
                .format(new Date()));

        url = AppConfig.baseUrl + getString(R.string.game_images);
        prefs = getSharedPreferences("matka", MODE_PRIVATE);
        market = getIntent().getStringExtra("market");
        game = getIntent().getStringExtra("game");

        // Underscores are removed, not turned into spaces: "MAIN_DAY" becomes "MAINDAY, " followed
        // by the game title in upper case.
        titleText.setText(market.replace("_", "").toUpperCase(Locale.ROOT) + ", "
                + getString(R.string.games_full_sangam).toUpperCase(Locale.ROOT));

        // The first item of each spinner is the placeholder; the listener rejects any pick that
        // starts with "Line".
        firstSpinner.setAdapter(spinnerItems(this, getString(R.string.sangam_pick_open_panna), pattis()));
        // pattis() is called once per spinner because spinnerItems inserts the placeholder into
        // the list it receives. A shared list would end up with two placeholders.
        secondSpinner.setAdapter(spinnerItems(this, getString(R.string.sangam_pick_close_panna), pattis()));

        // Kind 0 of the listener handles back and kind 1 handles submit.
        backButton.setOnClickListener(new FullSangamClickListener(this, 0));
        submitButton.setOnClickListener(new FullSangamClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Shows the stored wallet string as is, or "0" when none is stored.
        walletText.setText(getSharedPreferences("matka", MODE_PRIVATE).getString("wallet", "0"));
    }

    /**
     * All 220 pannas: three digits in rising order where 0 ranks after 9 ("128", "190", "550",
     * "000"), i.e. the 120 single, 90 double and 10 triple pattis SpDpTp lists.
     */
    public static ArrayList<String> pattis() {
        ArrayList<String> list = new ArrayList<>();
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    // a % 10 turns 10 into 0. Example: a=1, b=2, c=10 gives "120", and a=b=c=10
                    // gives "000". Because b starts at a and c starts at b, each digit combination
                    // appears once, giving C(12,3) = 220 entries.
                    list.add("" + a % 10 + b % 10 + c % 10);
                }
            }
        }
        return list;
    }

    // Spinner items with the placeholder first, so nothing valid is picked until the user chooses.
    public static ArrayAdapter<String> spinnerItems(Context context, String placeholder, ArrayList<String> items) {
        // The placeholder goes into the caller's own list, shifting the real items to index 1
        // onward.
        items.add(0, placeholder);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}
