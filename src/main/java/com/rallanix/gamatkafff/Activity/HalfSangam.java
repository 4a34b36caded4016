/*
 * Builds the half sangam bet screen. One spinner offers the open digit 0-9 and the other every
 * close panna, each list starting with a placeholder. The list and adapter helpers are reused from
 * FullSangam. Back and submit go to HalfSangamClickListener, which reads the public fields.
 * Several views and the preferences are stored under two names that hold the same object. The
 * wallet text is refreshed from the "matka" preferences on every resume.
 */
package com.rallanix.gamatkafff.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rallanix.gamatkafff.R;
import com.rallanix.gamatkafff.Utils.latobold;

import androidx.appcompat.app.AppCompatActivity;

import dialogs.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.listeners.HalfSangamClickListener;

import app.lock.AppConfig;

/**
 * Half sangam bet screen: the open digit, the close panna and the points. Market and game come
 * from the intent; the bet goes to the same endpoint as the other bet screens.
 */
public final class HalfSangam extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_STATE = 0;

    public ImageView backButton;
    public latobold submitButton;
    public TextView titleText;
    public TextView walletText;
    // HalfSangamClickListener reads the first names, ParamsBuilder kind 3 the second ones; each
    // pair holds the same object.
    public EditText pointsEdit, amountInput;
    public Spinner firstSpinner, openSpinner;
    public Spinner secondSpinner, closeSpinner;
    /**
     * Both names are assigned the same preferences object below.
     */
    public SharedPreferences preferences, prefs;
    public LoadingDialog progress;
    // The bet URL: HalfSangamClickListener sends the request to this field.
    public String marketName;
    public String market, game;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_sangam);

        backButton = findViewById(R.id.sangam_back);
        submitButton = (latobold) findViewById(R.id.sangam_submit);
        titleText = findViewById(R.id.sangam_title);
        walletText = findViewById(R.id.sangam_wallet);
        pointsEdit = amountInput = findViewById(R.id.sangam_points);
        firstSpinner = openSpinner = findViewById(R.id.sangam_first);
        secondSpinner = closeSpinner = findViewById(R.id.sangam_second);

        // This date uses the device default locale and time zone.
        ((TextView) findViewById(R.id.sangam_date)).setText(new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault())
                .format(new Date()));

        marketName = AppConfig.baseUrl + getString(R.string.game_images);
        preferences = prefs = getSharedPreferences("matka", MODE_PRIVATE);
        market = getIntent().getStringExtra("market");
        game = getIntent().getStringExtra("game");

        // As on the full sangam screen, underscores are removed, so "MAIN_DAY" is titled "MAINDAY,
        // " followed by the game title.
        titleText.setText(market.replace("_", "").toUpperCase(Locale.ROOT) + ", "
                + getString(R.string.games_half_sangam).toUpperCase(Locale.ROOT));

        // Open digit 0-9 against a close panna; each list starts with a placeholder containing
        // "Line", which the listener rejects.
        ArrayList<String> digits = new ArrayList<>();
        for (int digit = 0; digit <= 9; digit++) {
            digits.add(String.valueOf(digit));
        }
        // spinnerItems puts the placeholder at index 0 of digits, so the digits sit at positions 1
        // to 10.
        firstSpinner.setAdapter(FullSangam.spinnerItems(this, getString(R.string.sangam_pick_open_digit), digits));
        // A fresh pattis() list gives the close spinner its own 220 pannas plus its placeholder.
        secondSpinner.setAdapter(FullSangam.spinnerItems(this, getString(R.string.sangam_pick_close_panna), FullSangam.pattis()));

        backButton.setOnClickListener(new HalfSangamClickListener(this, 0));
        submitButton.setOnClickListener(new HalfSangamClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The wallet is re-read on every resume, so it shows changes made on other screens; it
        // shows "0" when nothing is stored.
        walletText.setText(getSharedPreferences("matka", MODE_PRIVATE).getString("wallet", "0"));
    }
}
