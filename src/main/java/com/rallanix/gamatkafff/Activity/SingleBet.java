/*
 * Sets up a bet entry screen where a number is chosen from a list sent in the intent and an amount
 * is entered. onCreate binds the views, shows today's date and builds the title from the market
 * and game extras. It feeds the intent list to the number field's drop-down and gives the add,
 * submit and back controls ButtonClickListener kinds 0, 1 and 2. Amount edits go to an
 * AmountTextWatcher of kind 7, and the side buttons report through a UiCallbackAction of kind 6.
 * onResume copies the stored wallet value into two balance views.
 */
package com.rallanix.gamatkafff.Activity;

import app.coroutines.UiCallbackAction;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import dialogs.LoadingDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.gamatkafff.R;
import com.rallanix.gamatkafff.Utils.latobold;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.text.AmountTextWatcher;

import app.listeners.ButtonClickListener;

import app.lock.AppConfig;
import app.lock.GameScreenHelper;

import kotlin.text.StringsKt;

public final class SingleBet extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    public ImageView backButton;
    public AutoCompleteTextView numberInput;
    public EditText amountInput, searchInput;
    public latobold submitButton, addButton;
    public TextView titleText, balanceText, walletText;
    public RecyclerView numberList;
    public String amountsText, sessionsText;
    public final ArrayList<String> betAmounts = new ArrayList<>();
    public final ArrayList<String> betSessions = new ArrayList<>();
    public LinearLayout panel;

    public int totalAmount, extraNumber;
    public SharedPreferences prefs;
    public String baseUrl, game, market;
    /**
     * onCreate replaces numbers with the intent's list, and that same list object backs the number
     * drop-down.
     */
    public ArrayList<String> numbers = new ArrayList<>(), betNumbers = new ArrayList<>();
    /**
     * timing stays "" unless the intent carries a timing extra.
     */
    public String timing = "", numbersText;
    public LoadingDialog loadingDialog;
    // Open (0) or close (1) side picked on the screen; UiCallbackAction kind 6 sets it.
    public int selectedValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_bet);

        backButton = (ImageView) findViewById(R.id.nav_back);
        Spinner typeSelection = (Spinner) findViewById(R.id.bet_type_spinner);
        numberInput = (AutoCompleteTextView) findViewById(R.id.et_number);
        amountInput = (EditText) findViewById(R.id.et_points);
        // submitButton is bound to btn_add_bet and addButton to btn_submit; the listener kinds 0
        // and 1 below follow the field names, not the view ids.
        submitButton = (latobold) findViewById(R.id.btn_add_bet);
        numberList = (RecyclerView) findViewById(R.id.list);
        searchInput = (EditText) findViewById(R.id.et_bet_entry);
        addButton = (latobold) findViewById(R.id.btn_submit);
        titleText = (TextView) findViewById(R.id.tv_title);
        walletText = (TextView) findViewById(R.id.tv_wallet_balance);
        TextView gameTitle = (TextView) findViewById(R.id.tv_title);
        TextView sideLeftText = (TextView) findViewById(R.id.side_left);
        TextView sideRightText = (TextView) findViewById(R.id.side_right);
        LinearLayout timingLayout = (LinearLayout) findViewById(R.id.timing_layout);
        panel = (LinearLayout) findViewById(R.id.bet_panel);
        balanceText = (TextView) findViewById(R.id.tv_balance_secondary);

        TextView currentDate = (TextView) findViewById(R.id.tv_bet_date);
        currentDate.setText(new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault())
                .format(new Date()));

        backButton.setOnClickListener(new ButtonClickListener(this, 2));
        getIntent().getStringExtra("open_av");
        // baseUrl holds the configured base URL plus the game_images resource, not the bare server
        // address.
        baseUrl = AppConfig.baseUrl + getString(R.string.game_images);

        if (getIntent().hasExtra("timing")) timing = getIntent().getStringExtra("timing");
        prefs = getSharedPreferences("matka", MODE_PRIVATE);
        game = getIntent().getStringExtra("game");
        market = getIntent().getStringExtra("market");
        // The list extra is required, as the adapter below is built directly on it.
        numbers = getIntent().getStringArrayListExtra("list");

        // Same title rule as the other bet screens: underscores removed from the market, both
        // parts upper-cased in the root locale.
        titleText.setText(StringsKt.replace(market, "_", "", false).toUpperCase(Locale.ROOT) + ", " +
                game.toUpperCase(Locale.ROOT));

        // Each drop-down row uses the texview_white layout.
        ArrayAdapter<String> numberAdapter = new ArrayAdapter<String>(this, R.layout.texview_white, numbers);
        numberInput.setAdapter(numberAdapter);

        GameScreenHelper.setupSideButtons(this, new UiCallbackAction(this, 6));

        amountInput.addTextChangedListener(new AmountTextWatcher(this, 7));

        submitButton.setOnClickListener(new ButtonClickListener(this, 0));
        addButton.setOnClickListener(new ButtonClickListener(this, 1));

        GameScreenHelper.setupGameHeader(this, null, 0, 26);

    }

    @Override
    public final void onResume() {
        // Both balance views get the same stored wallet string, "0" when nothing is saved,
        // refreshed on every resume.
        String prefsName = AppConfig.prefsName;
        walletText.setText(getSharedPreferences("matka", MODE_PRIVATE)
                .getString("wallet","0"));
        balanceText.setText(getSharedPreferences("matka", MODE_PRIVATE)
                .getString("wallet","0"));
        super.onResume();
    }

}
