/*
 * Supplies the POST form fields for many Volley requests, with kind choosing the branch. Each
 * branch casts source to one screen, reads its strings, views and stored mobile and session
 * values, and returns them as a map. Volley calls getParams when it builds the request body, so
 * values are read at send time, not when the request object is created. Kind 1 returns a map built
 * by the caller unchanged, and any kind outside 0 to 12 is treated as a fund-instructions request.
 * Most branches throw NullPointerException through Intrinsics.checkNotNull when a required value
 * is missing; only the default branch substitutes empty strings.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.AdapterView;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.Activity.FullSangam;
import com.rallanix.gamatkafff.Activity.HalfSangam;
import com.rallanix.gamatkafff.Activity.Login;
import com.rallanix.gamatkafff.Activity.OddEven;
import com.rallanix.gamatkafff.Activity.Profile;
import com.rallanix.gamatkafff.Activity.RedBracket;
import com.rallanix.gamatkafff.Activity.SignUp;
import com.rallanix.gamatkafff.Activity.SingleBet;
import com.rallanix.gamatkafff.Activity.SpDpTp;
import com.rallanix.gamatkafff.Activity.SpMotor;
import com.rallanix.gamatkafff.Activity.TransferCoin;
import com.rallanix.gamatkafff.Utils.FundInstructions;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * Builds the request parameters for several screens. The kind value decides which screen type
 * source must be. A source of the wrong type fails with ClassCastException when getParams() runs, not at
 * construction.
 */
public final class ParamsBuilder extends StringRequest {
    /**
     * Chooses the branch in getParams, and so the type that source must have; it is set once at
     * construction.
     */
    public final int kind;
    /**
     * Kept by reference, so its field and view values are read only when getParams runs, not when
     * the request is created.
     */
    public final Object source;

    public ParamsBuilder(Object source, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, int kind) {
        // Always a POST; StringRequest form-encodes the map from getParams into the request body.
        super(Request.Method.POST, url, responseListener, errorListener);
        this.kind = kind;
        this.source = source;
    }

    /**
     * Used only by kind 1. The caller's map is handed back unchanged, so its keys and values are
     * exactly what gets sent.
     */
    private final Map asMap() {
        return (Map) this.source;
    }

    @Override
    public final Map getParams() {
        int kind = this.kind;
        Object source = this.source;
        // No case falls through; each one builds and returns its own map.
        switch (kind) {
            case 0:
                // Deposit request: it sends only mobile and session, both read from the private
                // preferences file and both required, so a missing key throws NullPointerException
                // at checkNotNull.
                HashMap params = new HashMap();
                SharedPreferences prefs = ((DepositMoney) source).getSharedPreferences("matka", Context.MODE_PRIVATE);
                Intrinsics.checkNotNull(prefs);
                String mobile = prefs.getString("mobile", null);
                Intrinsics.checkNotNull(mobile);
                params.put("mobile", mobile);
                // The preferences file is fetched again for session; both reads target the same
                // private file.
                String string = ((DepositMoney) source).getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(string);
                params.put("session", string);
                return params;
            // Kind 1 casts to no screen. Source must be a Map, and whatever it holds is sent.
            case 1:
                return asMap();
            case 2:
                Map paramsFullSangam = new HashMap();
                FullSangam fullSangam = (FullSangam) source;
                // The two spinner selections are joined with " - ", so an open selection of 123
                // and a close selection of 45 give "123 - 45". Only the spinners are null-checked,
                // so an empty selection is concatenated as the text null.
                AdapterView openDigitSpinnerOption = fullSangam.openSpinner;
                Intrinsics.checkNotNull(openDigitSpinnerOption);
                Object selectedItem = openDigitSpinnerOption.getSelectedItem();
                AdapterView closeDigitSpinnerOption = fullSangam.closeSpinner;
                Intrinsics.checkNotNull(closeDigitSpinnerOption);
                paramsFullSangam.put("number", selectedItem + " - " + closeDigitSpinnerOption.getSelectedItem());
                EditText amountField = fullSangam.amountInput;
                Intrinsics.checkNotNull(amountField);
                // amount and total both come from the same amount field, so they always carry
                // identical text.
                paramsFullSangam.put("amount", amountField.getText().toString());
                String market = fullSangam.market;
                Intrinsics.checkNotNull(market);
                // The market value is sent under the key bazar, as in every bet case in this
                // switch.
                paramsFullSangam.put("bazar", market);
                EditText amountField2 = fullSangam.amountInput;
                Intrinsics.checkNotNull(amountField2);
                paramsFullSangam.put("total", amountField2.getText().toString());
                // game and market are strings held on the screen, and they must already be set
                // when the request is sent.
                String game = fullSangam.game;
                Intrinsics.checkNotNull(game);
                paramsFullSangam.put("game", game);
                SharedPreferences fullSangamPrefs = fullSangam.prefs;
                // An unassigned prefs property throws UninitializedPropertyAccessException naming
                // prefs, not a NullPointerException.
                if (fullSangamPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The stored mobile must exist; a missing key throws at checkNotNull.
                String fullSangamMobile = fullSangamPrefs.getString("mobile", null);
                Intrinsics.checkNotNull(fullSangamMobile);
                paramsFullSangam.put("mobile", fullSangamMobile);
                // Mobile comes from the screen's prefs field, while session is always reread from
                // the private preferences file.
                String fullSangamSession = fullSangam.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(fullSangamSession);
                paramsFullSangam.put("session", fullSangamSession);
                return paramsFullSangam;
            case 3:
                // Half-sangam builds the same keys as the full-sangam case, with the same " - "
                // number format and amount-as-total rule, reading HalfSangam's own views.
                Map paramsHalfSangam = new HashMap();
                HalfSangam halfSangam = (HalfSangam) source;
                AdapterView spinner = halfSangam.openSpinner;
                Intrinsics.checkNotNull(spinner);
                Object selectedItem2 = spinner.getSelectedItem();
                AdapterView spinner2 = halfSangam.closeSpinner;
                Intrinsics.checkNotNull(spinner2);
                paramsHalfSangam.put("number", selectedItem2 + " - " + spinner2.getSelectedItem());
                // Here too the single amount field is sent as both amount and total.
                EditText editText = halfSangam.amountInput;
                Intrinsics.checkNotNull(editText);
                paramsHalfSangam.put("amount", editText.getText().toString());
                String halfSangamBazar = halfSangam.market;
                Intrinsics.checkNotNull(halfSangamBazar);
                paramsHalfSangam.put("bazar", halfSangamBazar);
                EditText halfSangamAmountInput = halfSangam.amountInput;
                Intrinsics.checkNotNull(halfSangamAmountInput);
                paramsHalfSangam.put("total", halfSangamAmountInput.getText().toString());
                String halfSangamGame = halfSangam.game;
                Intrinsics.checkNotNull(halfSangamGame);
                paramsHalfSangam.put("game", halfSangamGame);
                SharedPreferences halfSangamPrefs = halfSangam.prefs;
                // Same unassigned-prefs rule as the full-sangam case.
                if (halfSangamPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String halfSangamMobile = halfSangamPrefs.getString("mobile", null);
                Intrinsics.checkNotNull(halfSangamMobile);
                paramsHalfSangam.put("mobile", halfSangamMobile);
                String halfSangamSession = halfSangam.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(halfSangamSession);
                paramsHalfSangam.put("session", halfSangamSession);
                return paramsHalfSangam;
            case 4:
                // Login and sign-up are the only cases that read no preferences; their session
                // value is the screen's nonce.
                Map paramsLogin = new HashMap();
                Login login = (Login) source;
                EditText loginEmailField = login.emailField;
                Intrinsics.checkNotNull(loginEmailField);
                // Only the mobile text goes through StringsKt.trim. The password is sent exactly as
                // typed.
                paramsLogin.put("mobile", StringsKt.trim(loginEmailField.getText().toString()).toString());
                EditText loginPasswordField = login.passwordField;
                Intrinsics.checkNotNull(loginPasswordField);
                paramsLogin.put("pass", loginPasswordField.getText().toString());
                // nonce is put without a null check, so a null nonce enters the map as a null
                // value.
                paramsLogin.put("session", login.nonce);
                return paramsLogin;
            case 5:
                // Odd/even request: number and amount are strings the screen already holds; they
                // are not read from views here.
                Map paramsOddEven = new HashMap();
                OddEven oddEven = (OddEven) source;
                String str = oddEven.number;
                Intrinsics.checkNotNull(str);
                paramsOddEven.put("number", str);
                String oddEvenAmount = oddEven.amount;
                Intrinsics.checkNotNull(oddEvenAmount);
                paramsOddEven.put("amount", oddEvenAmount);
                String oddEvenMarket = oddEven.market;
                Intrinsics.checkNotNull(oddEvenMarket);
                paramsOddEven.put("bazar", oddEvenMarket);
                oddEven.getClass();
                // total is always the literal 0 for this screen.
                paramsOddEven.put("total", "0");
                String oddEvenGame = oddEven.game;
                Intrinsics.checkNotNull(oddEvenGame);
                paramsOddEven.put("game", oddEvenGame);
                SharedPreferences oddEvenPrefs = oddEven.prefs;
                // Unlike the sangam screens, a null prefs here throws NullPointerException from
                // checkNotNull.
                Intrinsics.checkNotNull(oddEvenPrefs);
                String oddEvenMobile = oddEvenPrefs.getString("mobile", null);
                Intrinsics.checkNotNull(oddEvenMobile);
                paramsOddEven.put("mobile", oddEvenMobile);
                String oddEvenTypes = oddEven.types;
                Intrinsics.checkNotNull(oddEvenTypes);
                paramsOddEven.put("types", oddEvenTypes);
                // timing is optional and is sent only when it differs from "". A null timing also
                // differs from "", so it reaches checkNotNull and throws; callers must use "" to
                // mean no timing.
                if (!Intrinsics.areEqual(oddEven.timing, "")) {
                    String oddEvenTiming = oddEven.timing;
                    Intrinsics.checkNotNull(oddEvenTiming);
                    paramsOddEven.put("timing", oddEvenTiming);
                }
                String oddEvenSession = oddEven.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(oddEvenSession);
                paramsOddEven.put("session", oddEvenSession);
                return paramsOddEven;
            case 6:
                // Profile update sends name and email exactly as typed, without trimming, and
                // takes mobile through getPrefs().
                Map paramsProfile = new HashMap();
                Profile profile = (Profile) source;
                EditText profileNameView = profile.nameView;
                Intrinsics.checkNotNull(profileNameView);
                paramsProfile.put("name", profileNameView.getText().toString());
                EditText profileEmailView = profile.emailView;
                Intrinsics.checkNotNull(profileEmailView);
                paramsProfile.put("email", profileEmailView.getText().toString());
                String profileMobile = profile.getPrefs().getString("mobile", null);
                Intrinsics.checkNotNull(profileMobile);
                paramsProfile.put("mobile", profileMobile);
                // Session is read from the private preferences file directly, not through
                // getPrefs().
                String profileSession = profile.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(profileSession);
                paramsProfile.put("session", profileSession);
                return paramsProfile;
            case 7:
                // Red-bracket request: like odd/even it sends total 0, and it sends no timing key.
                Map paramsRedBracket = new HashMap();
                RedBracket redBracket = (RedBracket) source;
                String number = redBracket.numbersText;
                Intrinsics.checkNotNull(number);
                paramsRedBracket.put("number", number);
                String amount = redBracket.amountsText;
                Intrinsics.checkNotNull(amount);
                paramsRedBracket.put("amount", amount);
                String market2 = redBracket.market;
                Intrinsics.checkNotNull(market2);
                paramsRedBracket.put("bazar", market2);
                redBracket.getClass();
                paramsRedBracket.put("total", "0");
                String game2 = redBracket.game;
                Intrinsics.checkNotNull(game2);
                paramsRedBracket.put("game", game2);
                SharedPreferences redBracketPrefs = redBracket.prefs;
                Intrinsics.checkNotNull(redBracketPrefs);
                String redBracketMobile = redBracketPrefs.getString("mobile", null);
                Intrinsics.checkNotNull(redBracketMobile);
                paramsRedBracket.put("mobile", redBracketMobile);
                // sessionsText is sent under the key types, as in the SingleBet, SpDpTp and
                // SpMotor cases.
                String extraLabel = redBracket.sessionsText;
                Intrinsics.checkNotNull(extraLabel);
                paramsRedBracket.put("types", extraLabel);
                // Map.put replaces the mobile taken from redBracket.prefs with this one from the
                // private preferences file, so this read decides the value sent. Both reads must
                // still be non-null.
                String s3 = redBracket.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("mobile", null);
                Intrinsics.checkNotNull(s3);
                paramsRedBracket.put("mobile", s3);
                String redBracketSession = redBracket.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(redBracketSession);
                paramsRedBracket.put("session", redBracketSession);
                return paramsRedBracket;
            case 8:
                // Sign-up trims mobile, name and email but sends pass and refcode as typed. An
                // empty referral field sends an empty refcode; the key is not left out.
                Map paramsSignup = new HashMap();
                SignUp signUp = (SignUp) source;
                EditText signUpMobileEdit = signUp.mobileEdit;
                Intrinsics.checkNotNull(signUpMobileEdit);
                paramsSignup.put("mobile", StringsKt.trim(signUpMobileEdit.getText().toString()).toString());
                EditText signUpNameEdit = signUp.nameEdit;
                Intrinsics.checkNotNull(signUpNameEdit);
                paramsSignup.put("name", StringsKt.trim(signUpNameEdit.getText().toString()).toString());
                EditText signUpEmailEdit = signUp.emailEdit;
                Intrinsics.checkNotNull(signUpEmailEdit);
                paramsSignup.put("email", StringsKt.trim(signUpEmailEdit.getText().toString()).toString());
                EditText signUpPasswordEdit = signUp.passwordEdit;
                Intrinsics.checkNotNull(signUpPasswordEdit);
                paramsSignup.put("pass", signUpPasswordEdit.getText().toString());
                EditText signUpReferralEdit = signUp.referralEdit;
                Intrinsics.checkNotNull(signUpReferralEdit);
                paramsSignup.put("refcode", signUpReferralEdit.getText().toString());
                // nonce and verificationToken are put without null checks.
                paramsSignup.put("session", signUp.nonce);
                paramsSignup.put("verification_token", signUp.verificationToken);
                return paramsSignup;
            // Single-bet request carries the full bet key set: number, amount, bazar, total, game,
            // mobile, types, session and the optional timing.
            case 9:
                Map paramsSingleBet = new HashMap();
                SingleBet singleBet = (SingleBet) source;
                // numbersText and amountsText are strings the screen has already built, and they
                // are sent as they are.
                String extraText1 = singleBet.numbersText;
                Intrinsics.checkNotNull(extraText1);
                paramsSingleBet.put("number", extraText1);
                String extraText2 = singleBet.amountsText;
                Intrinsics.checkNotNull(extraText2);
                paramsSingleBet.put("amount", extraText2);
                String market3 = singleBet.market;
                Intrinsics.checkNotNull(market3);
                paramsSingleBet.put("bazar", market3);
                // total is totalAmount turned into text by string concatenation; for example, 150
                // becomes "150".
                paramsSingleBet.put("total", "" + singleBet.totalAmount);
                String game3 = singleBet.game;
                Intrinsics.checkNotNull(game3);
                paramsSingleBet.put("game", game3);
                SharedPreferences singleBetPrefs = singleBet.prefs;
                if (singleBetPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String singleBetMobile = singleBetPrefs.getString("mobile", null);
                Intrinsics.checkNotNull(singleBetMobile);
                paramsSingleBet.put("mobile", singleBetMobile);
                String extraText3 = singleBet.sessionsText;
                Intrinsics.checkNotNull(extraText3);
                paramsSingleBet.put("types", extraText3);
                // Same optional-timing rule as odd/even: timing is skipped only when it equals ""
                // exactly.
                if (!Intrinsics.areEqual(singleBet.timing, "")) {
                    String timing = singleBet.timing;
                    Intrinsics.checkNotNull(timing);
                    paramsSingleBet.put("timing", timing);
                }
                String singleBetSession = singleBet.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(singleBetSession);
                paramsSingleBet.put("session", singleBetSession);
                return paramsSingleBet;
            // SpDpTp request: the same keys as single bet, but game is derived from betMode.
            case 10:
                Map paramsSpDpTp = new HashMap();
                SpDpTp spDpTp = (SpDpTp) source;
                // betMode fixes game before anything is read. Values 0, 1 and 2 select the three
                // names below, and the choice is written back to the screen's game field. Any
                // other mode leaves the existing game in place, and it must then be non-null for
                // the check further down.
                int i = spDpTp.betMode;
                if (i == 0) {
                    spDpTp.game = "singlepatti";
                } else if (i == 1) {
                    spDpTp.game = "doublepatti";
                } else if (i == 2) {
                    spDpTp.game = "triplepatti";
                }
                // Here timing is checked first, so a null timing throws before any other field is
                // read.
                if (!Intrinsics.areEqual(spDpTp.timing, "")) {
                    String timing2 = spDpTp.timing;
                    Intrinsics.checkNotNull(timing2);
                    paramsSpDpTp.put("timing", timing2);
                }
                String spDpTpNumbersText = spDpTp.numbersText;
                Intrinsics.checkNotNull(spDpTpNumbersText);
                paramsSpDpTp.put("number", spDpTpNumbersText);
                String spDpTpAmountsText = spDpTp.amountsText;
                Intrinsics.checkNotNull(spDpTpAmountsText);
                paramsSpDpTp.put("amount", spDpTpAmountsText);
                String spDpTpMarket = spDpTp.market;
                Intrinsics.checkNotNull(spDpTpMarket);
                paramsSpDpTp.put("bazar", spDpTpMarket);
                // total is the selectedCount number as text; for example, 4 becomes "4".
                paramsSpDpTp.put("total", "" + spDpTp.selectedCount);
                String spDpTpGame = spDpTp.game;
                Intrinsics.checkNotNull(spDpTpGame);
                paramsSpDpTp.put("game", spDpTpGame);
                // Same unassigned-prefs rule as the sangam cases.
                SharedPreferences spDpTpPrefs = spDpTp.prefs;
                if (spDpTpPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String spDpTpMobile = spDpTpPrefs.getString("mobile", null);
                Intrinsics.checkNotNull(spDpTpMobile);
                paramsSpDpTp.put("mobile", spDpTpMobile);
                String spDpTpSessionsText = spDpTp.sessionsText;
                Intrinsics.checkNotNull(spDpTpSessionsText);
                paramsSpDpTp.put("types", spDpTpSessionsText);
                String spDpTpSession = spDpTp.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(spDpTpSession);
                paramsSpDpTp.put("session", spDpTpSession);
                return paramsSpDpTp;
            case 11:
                // SpMotor request: the same key set as single bet, with total taken from betTotal.
                Map paramsSpMotor = new HashMap();
                SpMotor spMotor = (SpMotor) source;
                String type = spMotor.numbersText;
                Intrinsics.checkNotNull(type);
                paramsSpMotor.put("number", type);
                String number2 = spMotor.amountsText;
                Intrinsics.checkNotNull(number2);
                paramsSpMotor.put("amount", number2);
                String market4 = spMotor.market;
                Intrinsics.checkNotNull(market4);
                paramsSpMotor.put("bazar", market4);
                // total is betTotal as text; for example, 60 becomes "60".
                paramsSpMotor.put("total", "" + spMotor.betTotal);
                String game4 = spMotor.game;
                Intrinsics.checkNotNull(game4);
                paramsSpMotor.put("game", game4);
                SharedPreferences spMotorPrefs = spMotor.prefs;
                if (spMotorPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String spMotorMobile = spMotorPrefs.getString("mobile", null);
                Intrinsics.checkNotNull(spMotorMobile);
                paramsSpMotor.put("mobile", spMotorMobile);
                String extra = spMotor.sessionsText;
                Intrinsics.checkNotNull(extra);
                paramsSpMotor.put("types", extra);
                if (!Intrinsics.areEqual(spMotor.timing, "")) {
                    String timing3 = spMotor.timing;
                    Intrinsics.checkNotNull(timing3);
                    paramsSpMotor.put("timing", timing3);
                }
                String spMotorSession = spMotor.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(spMotorSession);
                paramsSpMotor.put("session", spMotorSession);
                return paramsSpMotor;
            case 12:
                // Coin transfer: user is the sender's stored mobile, while mobile is the recipient
                // typed into the form.
                Map paramsTransfer = new HashMap();
                TransferCoin transferCoin = (TransferCoin) source;
                // Both stored values are required; a missing mobile or session throws before any
                // form field is read.
                String s4 = transferCoin.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("mobile", null);
                Intrinsics.checkNotNull(s4);
                paramsTransfer.put("user", s4);
                String transferSession = transferCoin.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(transferSession);
                paramsTransfer.put("session", transferSession);
                EditText transferCoinCoinsField = transferCoin.coinsField;
                Intrinsics.checkNotNull(transferCoinCoinsField);
                paramsTransfer.put("amount", transferCoinCoinsField.getText().toString());
                EditText transferCoinRecipientMobileField = transferCoin.recipientMobileField;
                Intrinsics.checkNotNull(transferCoinRecipientMobileField);
                paramsTransfer.put("mobile", transferCoinRecipientMobileField.getText().toString());
                EditText transferCoinPasswordField = transferCoin.passwordField;
                Intrinsics.checkNotNull(transferCoinPasswordField);
                // The password is sent exactly as typed, and amount is not checked here for being
                // numeric.
                paramsTransfer.put("password", transferCoinPasswordField.getText().toString());
                return paramsTransfer;
            // The default covers every kind not listed above, including negative values.
            default:
                // Fund-instructions request: prefs is used without a null check. getString with a
                // default of "" plus the null guards turn missing keys into empty strings instead
                // of throwing.
                SharedPreferences fundPrefs = ((FundInstructions) source).prefs;
                String fundMobile = fundPrefs.getString("mobile", "");
                Pair mobilePair = new Pair("mobile", fundMobile == null ? "" : fundMobile);
                String fundSession = fundPrefs.getString("session", "");
                Pair[] pairs = {mobilePair, new Pair("session", fundSession != null ? fundSession : "")};
                // mapCapacity(2) sizes the LinkedHashMap for the two pairs, and insertion order
                // keeps mobile before session.
                LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(2));
                MapsKt.putAll(linkedHashMap, pairs);
                return linkedHashMap;
        }
    }
}
