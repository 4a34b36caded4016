/*
 * Sets up an odd/even bet entry screen from the game, market and optional timing passed in the
 * intent. The title shows the market and game in upper case, and a label shows today's date. Tabs,
 * back, the amount field and walletButton are wired to listeners. selectTab switches which of two
 * layouts is visible, starting on odd. Bets and selected numbers are kept in public lists on the
 * activity. onResume rereads the wallet balance from shared preferences each time.
 */
package com.rallanix.gamatkafff.Activity;

import androidx.core.content.ContextCompat;

import app.coroutines.UiCallbackAction;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialogs.LoadingDialog;

import com.rallanix.gamatkafff.Utils.latobold;

import app.lock.AppConfig;
import app.lock.GameScreenHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.text.AmountTextWatcher;

import app.listeners.OddEvenClickListener;

import kotlin.text.StringsKt;

public final class OddEven extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int defaultValue = 0;
    public String baseTitle;
    public TextView titleView;
    public ImageView backButton;
    public TextView walletBalance;
    public EditText amountInput;
    public latobold walletButton;
    public LinearLayout timingLayout;
    public TextView oddTab;
    public TextView evenTab;
    public LinearLayout oddLayout;
    public LinearLayout evenLayout;

    /**
     * Only timing has a default. game and market stay null until onCreate reads them from the
     * intent.
     */
    public String game, market, timing = "";

    public SharedPreferences prefs;
    public final ArrayList oddBets = new ArrayList<>();
    public final ArrayList evenBets = new ArrayList<>();
    public LoadingDialog loadingDialog;

    public int totalAmount;
    public String session;
    public String openTime;
    public String closeTime;
    public final ArrayList selectedNumbers = new ArrayList<>();
    // What the bet request sends (ParamsBuilder kind 5): digits, amounts and sessions joined with
    // commas.
    public String number, amount, types;
    // Open (0) or close (1) side picked on the screen; UiCallbackAction kind 4 sets it.
    public int selectedValue;

    public OddEven() {
        new ArrayList<>();
    }

    // Highlights the chosen tab and shows only the matching layout.
    public static final void selectTab(OddEven screen, boolean odd) {
        // One call updates both tabs: with odd true, oddTab becomes the selected one and evenTab
        // the unselected one, and with false the other way round.
        TextView selected = odd ? screen.oddTab : screen.evenTab;
        TextView unselected = odd ? screen.evenTab : screen.oddTab;

        assert selected != null;
        selected.setBackgroundResource(2131230826);
        selected.setTextColor(ContextCompat.getColor(selected.getContext(), 2131099685));
        // Both tabs receive the same background and color, so they differ only in the selected and
        // activated states set here.
        selected.setSelected(true);
        selected.setActivated(true);

        assert unselected != null;
        unselected.setBackgroundResource(2131230826);
        unselected.setTextColor(ContextCompat.getColor(unselected.getContext(), 2131099685));
        unselected.setSelected(false);
        unselected.setActivated(false);

        assert screen.oddLayout != null;
        // Exactly one layout is VISIBLE. The other is GONE, so it takes no space in the layout.
        screen.oddLayout.setVisibility(odd ? View.VISIBLE : View.GONE);
        assert screen.evenLayout != null;
        screen.evenLayout.setVisibility(odd ? View.GONE : View.VISIBLE);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558453);

        backButton = findViewById(2131361889);
        amountInput = findViewById(2131361872);
        walletButton = findViewById(2131362526);
        titleView = findViewById(2131362767);
        walletBalance = findViewById(2131361891);
        titleView = findViewById(2131362767);
        TextView sideLeftText = findViewById(2131362272);
        TextView sideRightText = findViewById(2131361938);
        timingLayout = findViewById(2131362792);
        LinearLayout decrement = findViewById(2131361990);

        oddLayout = findViewById(2131362268);
        evenLayout = findViewById(2131362023);
        oddTab = findViewById(2131362266);
        evenTab = findViewById(2131362022);

        TextView dateView = findViewById(2131361962);
        // Day, short month name and year in the device's locale, computed once when the screen is
        // created.
        String currentDate = new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault()).format(new Date());
        dateView.setText(currentDate);

        backButton.setOnClickListener(new OddEvenClickListener(this, 3));
        Intent intent = getIntent();

        String opd = intent.getStringExtra("open_av");
        baseTitle = AppConfig.baseUrl + getString(2131886111);

        prefs = getSharedPreferences("matka", MODE_PRIVATE);
        game = intent.getStringExtra("game");
        market = intent.getStringExtra("market");
        ArrayList<String> list = intent.getStringArrayListExtra("list");

        // When the caller supplies timing, that value is used as given and the timing layout is
        // hidden. Otherwise timing stays "".
        if (intent.hasExtra("timing")) {
            timing = intent.getStringExtra("timing");
            assert timingLayout != null;
            timingLayout.setVisibility(View.GONE);
        }

        // Java assert statements run only when assertions are enabled, so at runtime a null here
        // fails at the next call instead.
        assert titleView != null;
        assert market != null;
        // Underscores are removed and the names are upper-cased with Locale.ROOT, so the device
        // language cannot change the letters. For example, market "main_day" with game "odd" gives
        // "MAINDAY, ODD".
        String marketName = StringsKt.replace(market, "_", "", false).toUpperCase(Locale.ROOT);
        assert game != null;
        String gameName = game.toUpperCase(Locale.ROOT);
        titleView.setText(marketName + ", " + gameName);

        GameScreenHelper.setupSideButtons(this, new UiCallbackAction(this, 4));

        assert oddTab != null;
        oddTab.setOnClickListener(new OddEvenClickListener(this, 0));
        assert evenTab != null;
        evenTab.setOnClickListener(new OddEvenClickListener(this, 1));
        // The screen opens on the odd tab, so exactly one of the two layouts shows from the start.
        selectTab(this, true);

        assert amountInput != null;
        amountInput.addTextChangedListener(new AmountTextWatcher(this, 4));
        assert walletButton != null;
        walletButton.setOnClickListener(new OddEvenClickListener(this, 2));

        GameScreenHelper.setupGameHeader(this, 2131886143,5,20);
    }

    @Override
    public final void onResume() {
        // The balance is read on every resume rather than once in onCreate, so a value changed
        // while away shows on return. It shows "0" if nothing was ever stored.
        assert walletBalance != null;
        String prefsName = AppConfig.PREFS_NAME;
        walletBalance.setText(getSharedPreferences("matka", MODE_PRIVATE).getString("wallet", "0"));
        super.onResume();
    }
}
