/*
 * Sets up a bet entry screen for one market and game. onCreate puts both intent names into the
 * title, shows today's date, and gives the back, open, close and submit controls BetClickListener
 * kinds 3, 0, 1 and 2. It routes amount edits to an AmountTextWatcher of kind 6 and lets
 * GameScreenHelper build the side buttons and header. selectTab switches between the open and
 * close panels, and onCreate calls it with true so the open side shows first. onResume reloads the
 * wallet text from preferences every time the screen returns.
 */
package com.rallanix.gamatkafff.Activity;

import androidx.core.content.ContextCompat;

import app.coroutines.UiCallbackAction;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialogs.LoadingDialog;

import com.rallanix.gamatkafff.R;
import com.rallanix.gamatkafff.Utils.latobold;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.text.AmountTextWatcher;

import app.listeners.BetClickListener;

import app.lock.AppConfig;
import app.lock.GameScreenHelper;

import kotlin.text.StringsKt;

public final class RedBracket extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public EditText amountInput;
    public latobold submitButton;
    public TextView walletText;

    public TextView titleText;
    public LoadingDialog loadingDialog;
    public String imageUrl;
    public SharedPreferences prefs;
    public String game, market;
    public final ArrayList<String> pendingBets = new ArrayList<>();
    public final ArrayList<String> cachedBets = new ArrayList<>();
    public final ArrayList betHistory = new ArrayList<>();
    public String amountsText, sessionsText, numbersText;
    public LinearLayout openPanel, closePanel;

    public TextView openButton, closeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bracket);

        backButton = (ImageView) findViewById(R.id.nav_back);

        amountInput = (EditText) findViewById(R.id.et_points);
        submitButton = (latobold) findViewById(R.id.btn_submit);
        titleText = (TextView) findViewById(R.id.tv_title);
        walletText = (TextView) findViewById(R.id.tv_wallet_balance);
        TextView gameTitle = (TextView) findViewById(R.id.tv_title);
        TextView sideLeftText = (TextView) findViewById(R.id.side_left);
        TextView sideRightText = (TextView) findViewById(R.id.side_right);
        LinearLayout timingLayout = (LinearLayout) findViewById(R.id.timing_layout);
        LinearLayout toggleContainer = (LinearLayout) findViewById(R.id.bet_panel);
        openPanel = (LinearLayout) findViewById(R.id.open_panel);
        closePanel = (LinearLayout) findViewById(R.id.close_panel);
        openButton = (TextView) findViewById(R.id.tab_first);
        closeButton = (TextView) findViewById(R.id.tab_second);

        TextView currentDate = (TextView) findViewById(R.id.tv_bet_date);
        // The date uses the device zone and locale and is set once in onCreate, so it stays as
        // first shown while the screen is open.
        currentDate.setText(new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault())
                .format(new Date()));

        backButton.setOnClickListener(new BetClickListener(this,3));

        getIntent().getStringExtra("open_av");
        // imageUrl joins the configured base URL with the game_images string resource.
        imageUrl = AppConfig.baseUrl + getString(R.string.game_images);

        prefs = getSharedPreferences("matka", MODE_PRIVATE);

        // Both extras are required here: the title line below calls replace and toUpperCase on
        // them.
        game = getIntent().getStringExtra("game");
        market = getIntent().getStringExtra("market");
        getIntent().getStringArrayListExtra("list");

        // Underscores are removed from the market, and both parts are upper-cased in the root
        // locale; market "day_one" with game "single" gives "DAYONE, SINGLE".
        titleText.setText(StringsKt.replace(market, "_", "", false).toUpperCase(Locale.ROOT) + ", " +
                game.toUpperCase(Locale.ROOT));

        // The side buttons get a UiCallbackAction of kind 5 bound to this activity.
        GameScreenHelper.setupSideButtons(this, new UiCallbackAction(this, 5));

        openButton.setOnClickListener(new BetClickListener(this,0));
        closeButton.setOnClickListener(new BetClickListener(this,1));
        // This runs only after both tab views and both panels are found, since selectTab touches
        // all four; true starts on the open side.
        selectTab(this, true);

        amountInput.addTextChangedListener(new AmountTextWatcher(this, 6));

        submitButton.setOnClickListener(new BetClickListener(this,2));

        GameScreenHelper.setupGameHeader(this,R.string.mkt_matka_mange,10,20);

    }


    @Override
    public final void onResume() {
        super.onResume();
        // A finishing activity skips the refresh.
        if (isFinishing()) return;
        String prefsName = AppConfig.prefsName;
        // The balance is read again on each resume, "0" when none is stored, so a value saved by
        // another screen shows on return.
        walletText.setText(getSharedPreferences("matka", MODE_PRIVATE)
                .getString("wallet","0"));
    }

    /**
     * Both tabs get the same background and white text; only selected and activated differ, so the
     * picked tab's look comes from those states.
     */
    public static final void selectTab(RedBracket bracket, boolean openSelected) {
// Open tab
        bracket.openButton.setBackgroundResource(R.drawable.bg_rounded_rect);
        bracket.openButton.setTextColor(ContextCompat.getColor(bracket.openButton.getContext(), R.color.colorWhite));
        bracket.openButton.setSelected(openSelected);
        bracket.openButton.setActivated(openSelected);

// Close tab
        bracket.closeButton.setBackgroundResource(R.drawable.bg_rounded_rect);
        bracket.closeButton.setTextColor(ContextCompat.getColor(bracket.closeButton.getContext(), R.color.colorWhite));
        bracket.closeButton.setSelected(!openSelected);
        bracket.closeButton.setActivated(!openSelected);

// Bottom panels
        bracket.openPanel.setVisibility(openSelected ? View.VISIBLE : View.GONE);
        bracket.closePanel.setVisibility(openSelected ? View.GONE : View.VISIBLE);

    }

}
