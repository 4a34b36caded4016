/*
 * Sets up a motor-bet screen for single or double patti. onCreate binds the views, reads game,
 * market, list and an optional timing extra from the intent, and sets the header text. The header
 * reads "DP Motor" for the game "doublepatti" and "SP Motor" otherwise. The back, submit and
 * confirm buttons get SpMotorClickListener kinds 2, 0 and 1. firstInput is relabelled and limited
 * to act as a digits field of at most ten characters. On every resume the wallet balance is reread
 * from shared preferences.
 */
package com.rallanix.gamatkafff.Activity;

import app.coroutines.UiCallbackAction;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import dialogs.LoadingDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.gamatkafff.Utils.latobold;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.listeners.SpMotorClickListener;

import app.lock.AppConfig;
import app.lock.GameScreenHelper;

import kotlin.text.StringsKt;

public final class SpMotor extends AppCompatActivity {
    public static final int NONE = 0;
    
    public ImageView backButton;
    public SharedPreferences prefs;
    public String game;
    public String market;
    public String heading;
    public LoadingDialog loadingDialog;
    public LinearLayout digitsLayout;
    public LinearLayout footerLayout;
    public RecyclerView resultList;
    public EditText totalField;
    public TextView titleView;
    public TextView walletView;
    /**
     * Stays empty unless the intent carries a "timing" extra.
     */
    public String timing = "";
    public int selectedCount;
    public String numberText;
    public String amountText;
    public String typeText;
    public int amountTotal;
    /**
     * Starts empty rather than null.
     */
    public String selectedDigits;
    // What the bet request sends (ParamsBuilder kind 11): numbers, amounts and sessions joined
    // with commas, and their total.
    public String numbersText, amountsText, sessionsText;
    public int betTotal;
    // Open (0) or close (1) side picked on the screen; UiCallbackAction kind 8 sets it.
    public int selectedValue;
    
    public EditText firstInput;
    public EditText secondInput;
    public latobold submitButton;
    /**
     * onCreate replaces it with the intent's "list" extra, which is null when that extra is
     * absent.
     */
    public ArrayList initialList;
    /**
     * Allocated once in the constructor and final, so the same list objects last for the
     * activity's lifetime.
     */
    public final ArrayList betNumbers;
    public final ArrayList betAmounts;
    public final ArrayList betSessions;
    public latobold confirmButton;
    
    /**
     * Allocates the lists and the empty digits string so no field is null before onCreate.
     */
    public SpMotor() {
        new ArrayList();
        this.selectedDigits = "";
        this.initialList = new ArrayList();
        this.betNumbers = new ArrayList();
        this.betAmounts = new ArrayList();
        this.betSessions = new ArrayList();
    }
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        this.setContentView(2131558465);
        final View backView = this.findViewById(2131361889);
        this.backButton = (ImageView)backView;
        final Spinner spinner = (Spinner)this.findViewById(2131362791);
        this.firstInput = (EditText)this.findViewById(2131362265);
        this.secondInput = (EditText)this.findViewById(2131361872);
        this.submitButton = (latobold)this.findViewById(2131361862);
        this.resultList = (RecyclerView)this.findViewById(2131362334);
        this.totalField = (EditText)this.findViewById(2131362775);
        this.confirmButton = (latobold)this.findViewById(2131362526);
        this.titleView = (TextView)this.findViewById(2131362767);
        this.walletView = (TextView)this.findViewById(2131361891);
        final TextView marketText = (TextView)this.findViewById(2131362767);
        final TextView sideLeftText = (TextView)this.findViewById(2131362272);
        final TextView sideRightText = (TextView)this.findViewById(2131361938);
        this.digitsLayout = (LinearLayout)this.findViewById(2131362792);
        this.footerLayout = (LinearLayout)this.findViewById(2131361990);
        final View dateView = this.findViewById(2131361962);
        final TextView tvDate = (TextView)dateView;
        final String datePattern = "MMM, d\nyyyy";
        final Locale locale = Locale.getDefault();
        final SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, locale);
        // Shows today's date in the default locale: abbreviated month and day, with the year on a
        // second line.
        tvDate.setText((CharSequence)dateFormat.format(new Date()));
        View backButtonView = this.backButton;
        backButtonView.setOnClickListener((View.OnClickListener)new SpMotorClickListener(this, 2));
        final String intentMarket = this.getIntent().getStringExtra("open_av");
        this.heading = AppConfig.baseUrl + this.getString(2131886111);
        // A timing extra both sets timing and hides digitsLayout. Without the extra, that layout
        // keeps the visibility set in its XML.
        if (this.getIntent().hasExtra("timing")) {
            this.timing = this.getIntent().getStringExtra("timing");
            final LinearLayout llDigitsRoot = this.digitsLayout;
            llDigitsRoot.setVisibility(View.GONE);
        }
        final SharedPreferences sharedPreferences = this.getSharedPreferences("matka", MODE_PRIVATE);
        this.prefs = sharedPreferences;
        this.game = this.getIntent().getStringExtra("game");
        this.market = this.getIntent().getStringExtra("market");
        this.initialList = this.getIntent().getStringArrayListExtra("list");
        final TextView titleView = this.titleView;
        final String market = this.market;
        // Underscores are removed and both parts are uppercased with Locale.ROOT. A market of
        // "day_one" and a game of "doublepatti" give "DAYONE, DOUBLEPATTI".
        final String marketName = StringsKt.replace(market, "_", "", false);
        final Locale root = Locale.ROOT;
        final String marketTitle = marketName.toUpperCase(root);
        final String game = this.game;
        final String gameTitle = game.toUpperCase(root);
        titleView.setText((CharSequence)(marketTitle + ", " + gameTitle));
        GameScreenHelper.setupSideButtons(this, new UiCallbackAction(this, 8));
        final latobold submitButton = this.submitButton;
        submitButton.setOnClickListener((View.OnClickListener)new SpMotorClickListener(this, 0));
        final latobold confirmButton = this.confirmButton;
        confirmButton.setOnClickListener((View.OnClickListener)new SpMotorClickListener(this, 1));
        GameScreenHelper.setupGameHeader(this, null, 0, 26);
        ((TextView)this.findViewById(2131362767)).setText((CharSequence)(Objects.equals(this.game, "doublepatti") ? "DP Motor" : "SP Motor"));
        final EditText digitsInput = this.firstInput;
        // Caps firstInput at ten characters, now that it serves as the digits entry.
        digitsInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
        final EditText firstInput = this.firstInput;
        // The hint and the label below repurpose the first input field as a digits field.
        firstInput.setHint((CharSequence)"Enter digits");
        ((TextView)this.findViewById(2131362348)).setText((CharSequence)"Digits");
    }
    
    @Override
    public final void onResume() {
        final TextView walletView = this.walletView;
        final String prefsName = AppConfig.prefsName;
        // Read again on every resume, so a balance changed elsewhere shows on return. The text is
        // "0" when no wallet is stored.
        walletView.setText((CharSequence)this.getSharedPreferences("matka", MODE_PRIVATE).getString("wallet", "0"));
        super.onResume();
    }
}
