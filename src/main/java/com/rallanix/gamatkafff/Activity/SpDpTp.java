/*
 * Runs a betting screen for three-digit numbers in three modes: single, double and triple.
 * onCreate binds the views and reads game, market and timing from the intent. It then fills three
 * fixed number lists, wires the tabs, inputs and buttons to listener kinds, and opens the mode
 * that matches the game extra. selectMode discards drafted rows when the mode changes, restyles
 * the tabs and calls updateBets. updateBets filters the current mode's list by the digit typed in
 * firstInput and shows the matches in a five-column grid. firstList, secondList and thirdList hold
 * drafted rows by a shared index, so every change to them touches all three at the same position.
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

import androidx.core.widget.NestedScrollView;
import dialogs.LoadingDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.gamatkafff.Utils.latobold;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.listeners.SpDpTpClickListener;
import app.listeners.SpDpTpAmountWatcher;

import app.market.GenericAdapter;

import app.lock.AppConfig;
import app.lock.GameScreenHelper;

import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;
import com.rallanix.gamatkafff.R;

public final class SpDpTp extends AppCompatActivity {
    public static final int NONE = 0;
    
    public ImageView backButton;
    public SharedPreferences prefs;
    /**
     * game and market come from the intent extras of the same names. onCreate calls toUpperCase on
     * both, so each must be present when the screen opens.
     */
    public String game;
    public String market;
    /**
     * Set in onCreate to AppConfig.baseUrl followed by a string resource.
     */
    public String heading;
    public LoadingDialog unusedDialog;
    public LinearLayout resultLayout;
    public RecyclerView resultList;
    public EditText totalField;
    public TextView titleView;
    public TextView walletView;
    /**
     * Stays empty unless the intent carries a "timing" extra.
     */
    public String timing = "";
    /**
     * betNumbers and betTypes are rebuilt together by each updateBets call. Entry i of betTypes is
     * the mode name for entry i of betNumbers. The grid adapter's items field is assigned this
     * same list object, so clearing it also changes what the grid holds.
     */
    public final ArrayList betNumbers = new ArrayList();
    public final ArrayList betTypes = new ArrayList();
    /**
     * 1 selects double, 2 selects triple, and any other value, 0 included, makes updateBets use
     * the single list.
     */
    public int betMode;
    /**
     * Reset to 0 on a mode change. removeDraft sets it to the sum of the amounts left in
     * secondList.
     */
    public int selectedCount;
    /**
     * The three draft lists are index-aligned rows. secondList holds amounts as numeric strings,
     * and whether thirdList is empty decides whether resultLayout is shown.
     */
    public final ArrayList firstList;
    public final ArrayList secondList;
    public final ArrayList thirdList;
    public String numberText;
    public String amountText;
    public String typeText;
    public int amountTotal;
    // What the bet request sends (ParamsBuilder kind 10): numbers, amounts and sessions joined
    // with commas.
    public String numbersText, amountsText, sessionsText;
    // The loading dialog of a bet request.
    public LoadingDialog loadingDialog;
    // Open (0) or close (1) side picked on the screen; UiCallbackAction kind 7 sets it.
    public int pendingIndex;
    
    public latobold singleTab;
    public latobold doubleTab;
    public latobold tripleTab;
    
    public EditText firstInput;
    public EditText secondInput;
    public latobold submitButton;
    public ArrayList singleNumbers;
    public ArrayList doubleNumbers;
    public ArrayList tripleNumbers;
    
    public RecyclerView gridList;
    public latobold confirmButton;
    
    /**
     * Allocates every list field so none is null before onCreate. onCreate later replaces the
     * three number lists with filled ones.
     */
    public SpDpTp() {
        new ArrayList();
        this.firstList = new ArrayList();
        this.secondList = new ArrayList();
        this.thirdList = new ArrayList();
        this.singleNumbers = new ArrayList();
        this.doubleNumbers = new ArrayList();
        this.tripleNumbers = new ArrayList();
    }
    
    /**
     * Instance form of the static selectMode, for callers that hold only the activity.
     */
    public final void selectMode(final int mode) {
        selectMode(this, mode);
    }

    /**
     * Removes one bet row (the list's remove button) and updates the total and the list.
     */
    public final void removeDraft(final int position) {
        // Positions outside the list are ignored, so any call on an empty draft does nothing.
        if (position < 0 || position >= this.firstList.size()) {
            return;
        }
        // The same index is removed from all three lists so the remaining rows stay paired. This
        // relies on the three lists having equal length.
        this.firstList.remove(position);
        this.secondList.remove(position);
        this.thirdList.remove(position);
        // The total is rebuilt from every remaining amount rather than decremented. For amounts
        // "10", "20" and "5", removing position 1 leaves 10 + 5 = 15. An amount that is not an
        // integer string throws NumberFormatException here.
        int total = 0;
        for (Object amount : this.secondList) {
            total += Integer.parseInt((String) amount);
        }
        // selectedCount and the total field are kept equal.
        this.selectedCount = total;
        this.totalField.setText(String.valueOf(total));
        final RecyclerView.Adapter adapter = this.resultList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The result block hides as soon as the last row is removed.
        this.resultLayout.setVisibility(this.thirdList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static final void selectMode(final SpDpTp spDpTp, final int mode) {
        // Drafted rows belong to one mode, so switching modes discards them. Selecting the mode
        // already active keeps the rows and only restyles and refilters.
        if (spDpTp.betMode != mode) {
            spDpTp.firstList.clear();
            spDpTp.secondList.clear();
            spDpTp.thirdList.clear();
            final RecyclerView resultList = spDpTp.resultList;
            final RecyclerView.Adapter adapter = resultList.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            final View resultLayout = spDpTp.resultLayout;
            // GONE, so the hidden block takes no space.
            resultLayout.setVisibility(View.GONE);
            // The count and the shown total both return to zero along with the cleared rows.
            spDpTp.selectedCount = 0;
            final TextView totalField = spDpTp.totalField;
            totalField.setText((CharSequence)"0");
        }
        // The mode is stored before the tabs are styled and updateBets runs, because updateBets
        // reads betMode to choose its list.
        spDpTp.betMode = mode;
        final latobold singleTab = spDpTp.singleTab;
        // Only the tab that matches mode is styled as selected. For a mode outside 0 to 2 no tab
        // is selected, while updateBets still shows single numbers.
        GameScreenHelper.styleSideButton(singleTab, mode == 0);
        final latobold doubleTab = spDpTp.doubleTab;
        GameScreenHelper.styleSideButton(doubleTab, mode == 1);
        final latobold tripleTab = spDpTp.tripleTab;
        GameScreenHelper.styleSideButton(tripleTab, mode == 2);
        spDpTp.updateBets();
    }
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        this.setContentView(2131558464);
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
        final LinearLayout timingLayout = (LinearLayout)this.findViewById(2131362792);
        this.resultLayout = (LinearLayout)this.findViewById(2131361990);
        // Shows today's date in the default locale: abbreviated month and day, with the year on a
        // second line.
        final View resultDate = this.findViewById(2131361962);
        ((TextView)resultDate).setText((CharSequence)new SimpleDateFormat("MMM, d\nyyyy", Locale.getDefault()).format(new Date()));
        View backButtonView = this.backButton;
        backButtonView.setOnClickListener((View.OnClickListener)new SpDpTpClickListener(this, 5));
        final ImageView bellIcon = (ImageView)this.findViewById(2131361941);
        final LinearLayout modeButtonsLayout = (LinearLayout)this.findViewById(2131362820);
        this.singleTab = (latobold)this.findViewById(2131362490);
        this.doubleTab = (latobold)this.findViewById(2131361997);
        this.tripleTab = (latobold)this.findViewById(2131362789);
        final LinearLayout patternLayout = (LinearLayout)this.findViewById(2131362501);
        final NestedScrollView container = (NestedScrollView)this.findViewById(2131362458);
        this.gridList = (RecyclerView)this.findViewById(2131362446);
        final String intentMarket = this.getIntent().getStringExtra("open_av");
        this.heading = AppConfig.baseUrl + this.getString(2131886111);
        // Without the extra, timing keeps its empty default.
        if (this.getIntent().hasExtra("timing")) {
            this.timing = this.getIntent().getStringExtra("timing");
        }
        // Later reads of the wallet use the same "matka" preferences file.
        final SharedPreferences sharedPreferences = this.getSharedPreferences("matka", MODE_PRIVATE);
        this.prefs = sharedPreferences;
        this.game = this.getIntent().getStringExtra("game");
        this.market = this.getIntent().getStringExtra("market");
        this.getIntent().getStringArrayListExtra("list");
        // Single patti numbers
        final ArrayList sp = new ArrayList();
        // Each string here has three different digits, and this list has 120 entries. updateBets
        // keeps list order when it filters, so the order of these adds is the order of the grid.
        sp.add((Object)"128");
        sp.add((Object)"137");
        sp.add((Object)"146");
        sp.add((Object)"236");
        sp.add((Object)"245");
        sp.add((Object)"290");
        sp.add((Object)"380");
        sp.add((Object)"470");
        sp.add((Object)"489");
        sp.add((Object)"560");
        sp.add((Object)"678");
        sp.add((Object)"579");
        sp.add((Object)"589");
        sp.add((Object)"129");
        sp.add((Object)"138");
        sp.add((Object)"147");
        sp.add((Object)"156");
        sp.add((Object)"237");
        sp.add((Object)"246");
        sp.add((Object)"345");
        sp.add((Object)"390");
        sp.add((Object)"480");
        sp.add((Object)"570");
        sp.add((Object)"679");
        sp.add((Object)"120");
        sp.add((Object)"139");
        sp.add((Object)"148");
        sp.add((Object)"157");
        sp.add((Object)"238");
        sp.add((Object)"247");
        sp.add((Object)"256");
        sp.add((Object)"346");
        sp.add((Object)"490");
        sp.add((Object)"580");
        sp.add((Object)"670");
        sp.add((Object)"689");
        sp.add((Object)"130");
        sp.add((Object)"149");
        sp.add((Object)"158");
        sp.add((Object)"167");
        sp.add((Object)"239");
        sp.add((Object)"248");
        sp.add((Object)"257");
        sp.add((Object)"347");
        sp.add((Object)"356");
        sp.add((Object)"590");
        sp.add((Object)"680");
        sp.add((Object)"789");
        sp.add((Object)"140");
        sp.add((Object)"159");
        sp.add((Object)"168");
        sp.add((Object)"230");
        sp.add((Object)"249");
        sp.add((Object)"258");
        sp.add((Object)"267");
        sp.add((Object)"348");
        sp.add((Object)"357");
        sp.add((Object)"456");
        sp.add((Object)"690");
        sp.add((Object)"780");
        sp.add((Object)"123");
        sp.add((Object)"150");
        sp.add((Object)"169");
        sp.add((Object)"178");
        sp.add((Object)"240");
        sp.add((Object)"259");
        sp.add((Object)"268");
        sp.add((Object)"349");
        sp.add((Object)"358");
        sp.add((Object)"457");
        sp.add((Object)"367");
        sp.add((Object)"790");
        sp.add((Object)"124");
        sp.add((Object)"160");
        sp.add((Object)"179");
        sp.add((Object)"250");
        sp.add((Object)"269");
        sp.add((Object)"278");
        sp.add((Object)"340");
        sp.add((Object)"359");
        sp.add((Object)"368");
        sp.add((Object)"458");
        sp.add((Object)"467");
        sp.add((Object)"890");
        sp.add((Object)"125");
        sp.add((Object)"134");
        sp.add((Object)"170");
        sp.add((Object)"189");
        sp.add((Object)"260");
        sp.add((Object)"279");
        sp.add((Object)"350");
        sp.add((Object)"369");
        sp.add((Object)"378");
        sp.add((Object)"459");
        sp.add((Object)"567");
        sp.add((Object)"468");
        sp.add((Object)"126");
        sp.add((Object)"135");
        sp.add((Object)"180");
        sp.add((Object)"234");
        sp.add((Object)"270");
        sp.add((Object)"289");
        sp.add((Object)"360");
        sp.add((Object)"379");
        sp.add((Object)"450");
        sp.add((Object)"469");
        sp.add((Object)"478");
        sp.add((Object)"568");
        sp.add((Object)"127");
        sp.add((Object)"136");
        sp.add((Object)"145");
        sp.add((Object)"190");
        sp.add((Object)"235");
        sp.add((Object)"280");
        sp.add((Object)"370");
        sp.add((Object)"479");
        sp.add((Object)"460");
        sp.add((Object)"569");
        sp.add((Object)"389");
        sp.add((Object)"578");
        this.singleNumbers = sp;
        // Double patti numbers
        final ArrayList dp = new ArrayList();
        // This list has 90 entries, and each has exactly two equal digits. Its order is also the
        // grid order in double mode.
        dp.add((Object)"100");
        dp.add((Object)"119");
        dp.add((Object)"155");
        dp.add((Object)"227");
        dp.add((Object)"335");
        dp.add((Object)"344");
        dp.add((Object)"399");
        dp.add((Object)"588");
        dp.add((Object)"669");
        dp.add((Object)"200");
        dp.add((Object)"110");
        dp.add((Object)"228");
        dp.add((Object)"255");
        dp.add((Object)"336");
        dp.add((Object)"499");
        dp.add((Object)"660");
        dp.add((Object)"688");
        dp.add((Object)"778");
        dp.add((Object)"300");
        dp.add((Object)"166");
        dp.add((Object)"229");
        dp.add((Object)"337");
        dp.add((Object)"355");
        dp.add((Object)"445");
        dp.add((Object)"599");
        dp.add((Object)"779");
        dp.add((Object)"788");
        dp.add((Object)"400");
        dp.add((Object)"112");
        dp.add((Object)"220");
        dp.add((Object)"266");
        dp.add((Object)"338");
        dp.add((Object)"446");
        dp.add((Object)"455");
        dp.add((Object)"699");
        dp.add((Object)"770");
        dp.add((Object)"500");
        dp.add((Object)"113");
        dp.add((Object)"122");
        dp.add((Object)"177");
        dp.add((Object)"339");
        dp.add((Object)"366");
        dp.add((Object)"447");
        dp.add((Object)"799");
        dp.add((Object)"889");
        dp.add((Object)"600");
        dp.add((Object)"114");
        dp.add((Object)"277");
        dp.add((Object)"330");
        dp.add((Object)"448");
        dp.add((Object)"466");
        dp.add((Object)"556");
        dp.add((Object)"880");
        dp.add((Object)"899");
        dp.add((Object)"700");
        dp.add((Object)"115");
        dp.add((Object)"133");
        dp.add((Object)"188");
        dp.add((Object)"223");
        dp.add((Object)"377");
        dp.add((Object)"449");
        dp.add((Object)"557");
        dp.add((Object)"566");
        dp.add((Object)"800");
        dp.add((Object)"116");
        dp.add((Object)"224");
        dp.add((Object)"233");
        dp.add((Object)"288");
        dp.add((Object)"440");
        dp.add((Object)"477");
        dp.add((Object)"558");
        dp.add((Object)"990");
        dp.add((Object)"900");
        dp.add((Object)"117");
        dp.add((Object)"144");
        dp.add((Object)"199");
        dp.add((Object)"225");
        dp.add((Object)"388");
        dp.add((Object)"559");
        dp.add((Object)"577");
        dp.add((Object)"667");
        dp.add((Object)"550");
        dp.add((Object)"668");
        dp.add((Object)"244");
        dp.add((Object)"299");
        dp.add((Object)"226");
        dp.add((Object)"488");
        dp.add((Object)"677");
        dp.add((Object)"118");
        dp.add((Object)"334");
        this.doubleNumbers = dp;
        // Triple patti numbers
        final ArrayList tp = new ArrayList();
        // Ten entries, one for each repeated digit. Each has a different last digit of its digit
        // sum, so any digit filter in triple mode matches exactly one. For example, digit 3
        // matches only "111".
        tp.add((Object)"000");
        tp.add((Object)"111");
        tp.add((Object)"222");
        tp.add((Object)"333");
        tp.add((Object)"444");
        tp.add((Object)"555");
        tp.add((Object)"666");
        tp.add((Object)"777");
        tp.add((Object)"888");
        tp.add((Object)"999");
        this.tripleNumbers = tp;
        final TextView titleView = this.titleView;
        final String market = this.market;
        // Underscores are removed and both parts are uppercased with Locale.ROOT, so device locale
        // rules cannot change the letters. A market of "day_one" and a game of "singlepatti" give
        // "DAYONE, SINGLEPATTI".
        final String marketName = StringsKt.replace(market, "_", "", false);
        final Locale root = Locale.ROOT;
        final String marketTitle = marketName.toUpperCase(root);
        final String game = this.game;
        final String gameTitle = game.toUpperCase(root);
        titleView.setText((CharSequence)(marketTitle + ", " + gameTitle));
        GameScreenHelper.setupSideButtons(this, new UiCallbackAction(this, 7));
        final latobold singleTab = this.singleTab;
        singleTab.setOnClickListener((View.OnClickListener)new SpDpTpClickListener(this, 0));
        final latobold doubleTab = this.doubleTab;
        doubleTab.setOnClickListener((View.OnClickListener)new SpDpTpClickListener(this, 1));
        final latobold tripleTab = this.tripleTab;
        tripleTab.setOnClickListener((View.OnClickListener)new SpDpTpClickListener(this, 2));
        final EditText firstInput = this.firstInput;
        firstInput.addTextChangedListener(new SpDpTpAmountWatcher(this, 0));
        final EditText secondInput = this.secondInput;
        secondInput.addTextChangedListener(new SpDpTpAmountWatcher(this, 1));
        final latobold submitButton = this.submitButton;
        submitButton.setOnClickListener((View.OnClickListener)new SpDpTpClickListener(this, 3));
        final latobold confirmButton = this.confirmButton;
        confirmButton.setOnClickListener((View.OnClickListener)new SpDpTpClickListener(this, 4));
        GameScreenHelper.setupGameHeader(this, 2131886130, 0, 24);
        final EditText firstInput2 = this.firstInput;
        // Limits firstInput to one character, which updateBets parses as the filter digit. A lone
        // non-digit such as "-" parses to null and leaves the grid empty.
        firstInput2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
        final latobold singleTab2 = this.singleTab;
        // Initial tab styling. The selectMode call below restyles all three tabs again for the
        // chosen mode.
        GameScreenHelper.styleSideButton(singleTab2, true);
        final latobold doubleTab2 = this.doubleTab;
        GameScreenHelper.styleSideButton(doubleTab2, false);
        final latobold tripleTab2 = this.tripleTab;
        GameScreenHelper.styleSideButton(tripleTab2, false);
        // Double and Triple Patti buttons open on their own tab.
        selectMode(this, "doublepatti".equals(this.game) ? 1 : "triplepatti".equals(this.game) ? 2 : 0);
    }
    
    @Override
    public final void onResume() {
        final TextView walletView = this.walletView;
        final String prefsName = AppConfig.prefsName;
        // Read again on every resume, so a balance changed on another screen shows on return. The
        // text is "0" when no wallet is stored.
        walletView.setText((CharSequence)this.getSharedPreferences("matka", MODE_PRIVATE).getString("wallet", "0"));
        super.onResume();
    }
    
    // Lists the numbers of the current mode whose digit sum ends in the entered digit.
    public final void updateBets() {
        final EditText firstInput = this.firstInput;
        // toIntOrNull gives null for empty or non-numeric text. In that case the filter is skipped
        // and both result lists stay empty.
        final Integer digit = StringsKt.toIntOrNull(firstInput.getText().toString());
        final int betMode = this.betMode;
        ArrayList numbers;
        if (betMode != 1) {
            if (betMode != 2) {
                numbers = this.singleNumbers;
            } else {
                numbers = this.tripleNumbers;
            }
        } else {
            numbers = this.doubleNumbers;
        }
        // The type label follows the same mode mapping as the list choice above, so each number is
        // tagged with the mode it came from.
        final String type = betMode != 1 ? betMode != 2 ? "singlepatti" : "triplepatti" : "doublepatti";
        final ArrayList betNumbers = this.betNumbers;
        // Clearing first means each call replaces the previous results instead of appending to
        // them.
        betNumbers.clear();
        final ArrayList betTypes = this.betTypes;
        betTypes.clear();
        // IntRange(0, 9) includes both ends, so only the digits 0 to 9 pass the check below.
        final IntRange range = new IntRange(0, 9);
        if (digit != null) {
            final int value = digit;
            if (value >= 0 && value <= range.getLast()) {
                final ArrayList matches = new ArrayList();
                final int size = numbers.size();
                int index = 0;
                while (index < size) {
                    final Object item = numbers.get(index);
                    index++;
                    final String number = (String)item;
                    int sum = 0;
                    // Adds the decimal digits of the number, so "238" gives 2 + 3 + 8 = 13.
                    for (int i = 0; i < number.length(); ++i) {
                        final char digitChar = number.charAt(i);
                        final int charDigit = Character.digit((int)digitChar, 10);
                        // Every entry in the lists built in onCreate consists of digits only, so
                        // this exception is reached only if non-digit strings are put in a list.
                        if (charDigit < 0) {
                            throw new IllegalArgumentException("Char " + digitChar + " is not a decimal digit");
                        }
                        sum += charDigit;
                    }
                    // A number matches when the last digit of its digit sum equals the typed
                    // digit. With 3 typed, "238" (13) and "300" (3) both match, and "128" (11)
                    // does not.
                    if (sum % 10 == digit.intValue()) {
                        matches.add(item);
                    }
                }
                // Matches are copied into betNumbers with the same-index type in betTypes, keeping
                // the two lists aligned.
                final int matchCount = matches.size();
                int position = 0;
                while (position < matchCount) {
                    final Object match = matches.get(position);
                    position++;
                    betNumbers.add((String)match);
                    betTypes.add(type);
                }
            }
        }
        final RecyclerView gridList = this.gridList;
        // A new five-column layout manager and a new adapter are created on every call, so the
        // grid is rebuilt rather than updated in place.
        gridList.setLayoutManager(new GridLayoutManager(this, 5));
        final RecyclerView gridList2 = this.gridList;
        final GenericAdapter adapter = new GenericAdapter(0);
        new ArrayList();
        // The adapter shows betNumbers itself, so the next updateBets call clears and refills the
        // same list object it displays.
        adapter.items = betNumbers;
        gridList2.setAdapter(adapter);
        // The empty-state view shows whenever there are no matches, including blank or invalid
        // input.
        this.findViewById(R.id.grid_empty).setVisibility(!betNumbers.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
