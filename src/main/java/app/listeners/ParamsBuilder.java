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
    public final int kind;
    public final Object source;

    public ParamsBuilder(Object source, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, int kind) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.kind = kind;
        this.source = source;
    }

    /**
     * Unchecked cast. Only kind 1 uses it, and its source is a ready-made map.
     */
    private final Map asMap() {
        return (Map) this.source;
    }

    /**
     * Every kind except 1 builds a fresh map on each call, so preferences and field text are read
     * at call time, not at construction. Kinds 0 to 12 match the cases below; any other kind is
     * treated as FundInstructions.
     */
    @Override
    public final Map getParams() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                HashMap params = new HashMap();
                // Mode 0 is Context.MODE_PRIVATE. Every screen here reads "mobile" and "session"
                // from this same "matka" file.
                SharedPreferences prefs = ((DepositMoney) source).getSharedPreferences("matka", Context.MODE_PRIVATE);
                Intrinsics.checkNotNull(prefs);
                String mobile = prefs.getString("mobile", null);
                Intrinsics.checkNotNull(mobile);
                params.put("mobile", mobile);
                String string = ((DepositMoney) source).getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(string);
                params.put("session", string);
                return params;
            case 1:
                // Returns the caller's own map, not a copy, so later changes to it show up in the
                // request.
                return asMap();
            case 2:
                Map paramsFullSangam = new HashMap();
                FullSangam fullSangam = (FullSangam) source;
                AdapterView openDigitSpinnerOption = fullSangam.openSpinner;
                Intrinsics.checkNotNull(openDigitSpinnerOption);
                Object selectedItem = openDigitSpinnerOption.getSelectedItem();
                AdapterView closeDigitSpinnerOption = fullSangam.closeSpinner;
                Intrinsics.checkNotNull(closeDigitSpinnerOption);
                // The two items are joined by their string form. For example, open "123" and close
                // "45" give "123 - 45". A null selection gives the text "null".
                paramsFullSangam.put("number", selectedItem + " - " + closeDigitSpinnerOption.getSelectedItem());
                EditText amountField = fullSangam.amountInput;
                Intrinsics.checkNotNull(amountField);
                paramsFullSangam.put("amount", amountField.getText().toString());
                String market = fullSangam.market;
                Intrinsics.checkNotNull(market);
                paramsFullSangam.put("bazar", market);
                EditText amountField2 = fullSangam.amountInput;
                Intrinsics.checkNotNull(amountField2);
                // "total" repeats the amount text, read again from the same field.
                paramsFullSangam.put("total", amountField2.getText().toString());
                String game = fullSangam.game;
                Intrinsics.checkNotNull(game);
                paramsFullSangam.put("game", game);
                SharedPreferences prefs3 = fullSangam.prefs;
                // A null prefs field ends the call with an exception, so no partial map is
                // returned.
                if (prefs3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String string2 = prefs3.getString("mobile", null);
                Intrinsics.checkNotNull(string2);
                paramsFullSangam.put("mobile", string2);
                String string3 = fullSangam.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(string3);
                paramsFullSangam.put("session", string3);
                return paramsFullSangam;
            case 3:
                Map paramsHalfSangam = new HashMap();
                HalfSangam halfSangam = (HalfSangam) source;
                AdapterView spinner = halfSangam.openSpinner;
                Intrinsics.checkNotNull(spinner);
                Object selectedItem2 = spinner.getSelectedItem();
                AdapterView spinner2 = halfSangam.closeSpinner;
                Intrinsics.checkNotNull(spinner2);
                paramsHalfSangam.put("number", selectedItem2 + " - " + spinner2.getSelectedItem());
                EditText editText = halfSangam.amountInput;
                Intrinsics.checkNotNull(editText);
                paramsHalfSangam.put("amount", editText.getText().toString());
                String string4 = halfSangam.market;
                Intrinsics.checkNotNull(string4);
                paramsHalfSangam.put("bazar", string4);
                EditText editText2 = halfSangam.amountInput;
                Intrinsics.checkNotNull(editText2);
                paramsHalfSangam.put("total", editText2.getText().toString());
                String string5 = halfSangam.game;
                Intrinsics.checkNotNull(string5);
                paramsHalfSangam.put("game", string5);
                SharedPreferences sharedPreferences = halfSangam.prefs;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String string6 = sharedPreferences.getString("mobile", null);
                Intrinsics.checkNotNull(string6);
                paramsHalfSangam.put("mobile", string6);
                String string7 = halfSangam.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(string7);
                paramsHalfSangam.put("session", string7);
                return paramsHalfSangam;
            case 4:
                Map paramsLogin = new HashMap();
                Login login = (Login) source;
                EditText editText3 = login.emailField;
                Intrinsics.checkNotNull(editText3);
                // Only the mobile text goes through StringsKt.trim. The password is sent exactly as
                // typed.
                paramsLogin.put("mobile", StringsKt.trim(editText3.getText().toString()).toString());
                EditText editText4 = login.passwordField;
                Intrinsics.checkNotNull(editText4);
                paramsLogin.put("pass", editText4.getText().toString());
                // The login nonce is sent under "session" instead of a stored session. It is put
                // even if it is null.
                paramsLogin.put("session", login.nonce);
                return paramsLogin;
            case 5:
                Map paramsOddEven = new HashMap();
                OddEven oddEven = (OddEven) source;
                String str = oddEven.number;
                Intrinsics.checkNotNull(str);
                paramsOddEven.put("number", str);
                String str2 = oddEven.amount;
                Intrinsics.checkNotNull(str2);
                paramsOddEven.put("amount", str2);
                String str3 = oddEven.market;
                Intrinsics.checkNotNull(str3);
                paramsOddEven.put("bazar", str3);
                oddEven.getClass();
                // For this screen, total is always "0".
                paramsOddEven.put("total", "0");
                String str4 = oddEven.game;
                Intrinsics.checkNotNull(str4);
                paramsOddEven.put("game", str4);
                SharedPreferences sharedPreferences2 = oddEven.prefs;
                Intrinsics.checkNotNull(sharedPreferences2);
                String string8 = sharedPreferences2.getString("mobile", null);
                Intrinsics.checkNotNull(string8);
                paramsOddEven.put("mobile", string8);
                String str5 = oddEven.types;
                Intrinsics.checkNotNull(str5);
                paramsOddEven.put("types", str5);
                // Timing is optional. The key is present only when this check passes, so the
                // request may carry no "timing" entry at all.
                if (!Intrinsics.areEqual(oddEven.timing, "")) {
                    String str6 = oddEven.timing;
                    Intrinsics.checkNotNull(str6);
                    paramsOddEven.put("timing", str6);
                }
                String string9 = oddEven.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(string9);
                paramsOddEven.put("session", string9);
                return paramsOddEven;
            case 6:
                Map paramsProfile = new HashMap();
                Profile profile = (Profile) source;
                EditText editText5 = profile.nameView;
                Intrinsics.checkNotNull(editText5);
                paramsProfile.put("name", editText5.getText().toString());
                EditText editText6 = profile.emailView;
                Intrinsics.checkNotNull(editText6);
                paramsProfile.put("email", editText6.getText().toString());
                String string10 = profile.getPrefs().getString("mobile", null);
                Intrinsics.checkNotNull(string10);
                paramsProfile.put("mobile", string10);
                String string11 = profile.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(string11);
                paramsProfile.put("session", string11);
                return paramsProfile;
            case 7:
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
                // As with OddEven, total is always "0" here.
                paramsRedBracket.put("total", "0");
                String game2 = redBracket.game;
                Intrinsics.checkNotNull(game2);
                paramsRedBracket.put("game", game2);
                SharedPreferences prefs4 = redBracket.prefs;
                Intrinsics.checkNotNull(prefs4);
                String mobile2 = prefs4.getString("mobile", null);
                Intrinsics.checkNotNull(mobile2);
                paramsRedBracket.put("mobile", mobile2);
                String extraLabel = redBracket.sessionsText;
                Intrinsics.checkNotNull(extraLabel);
                paramsRedBracket.put("types", extraLabel);
                // This second put replaces the "mobile" taken from redBracket.prefs above. The
                // value sent is the one read from the "matka" file.
                String s3 = redBracket.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("mobile", null);
                Intrinsics.checkNotNull(s3);
                paramsRedBracket.put("mobile", s3);
                String string12 = redBracket.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(string12);
                paramsRedBracket.put("session", string12);
                return paramsRedBracket;
            case 8:
                Map paramsSignup = new HashMap();
                SignUp signUp = (SignUp) source;
                EditText editText7 = signUp.mobileEdit;
                Intrinsics.checkNotNull(editText7);
                paramsSignup.put("mobile", StringsKt.trim(editText7.getText().toString()).toString());
                EditText editText8 = signUp.nameEdit;
                Intrinsics.checkNotNull(editText8);
                paramsSignup.put("name", StringsKt.trim(editText8.getText().toString()).toString());
                EditText editText9 = signUp.emailEdit;
                Intrinsics.checkNotNull(editText9);
                paramsSignup.put("email", StringsKt.trim(editText9.getText().toString()).toString());
                EditText editText10 = signUp.passwordEdit;
                Intrinsics.checkNotNull(editText10);
                paramsSignup.put("pass", editText10.getText().toString());
                EditText editText11 = signUp.referralEdit;
                Intrinsics.checkNotNull(editText11);
                paramsSignup.put("refcode", editText11.getText().toString());
                // Sign-up sends its nonce as "session", the same way login does.
                paramsSignup.put("session", signUp.nonce);
                paramsSignup.put("verification_token", signUp.verificationToken);
                return paramsSignup;
            case 9:
                Map paramsSingleBet = new HashMap();
                SingleBet singleBet = (SingleBet) source;
                String extraText1 = singleBet.numbersText;
                Intrinsics.checkNotNull(extraText1);
                paramsSingleBet.put("number", extraText1);
                String extraText2 = singleBet.amountsText;
                Intrinsics.checkNotNull(extraText2);
                paramsSingleBet.put("amount", extraText2);
                String market3 = singleBet.market;
                Intrinsics.checkNotNull(market3);
                paramsSingleBet.put("bazar", market3);
                // String concatenation turns the number into text, e.g. 3 becomes "3".
                paramsSingleBet.put("total", "" + singleBet.totalAmount);
                String game3 = singleBet.game;
                Intrinsics.checkNotNull(game3);
                paramsSingleBet.put("game", game3);
                SharedPreferences sharedPreferences3 = singleBet.prefs;
                if (sharedPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String string13 = sharedPreferences3.getString("mobile", null);
                Intrinsics.checkNotNull(string13);
                paramsSingleBet.put("mobile", string13);
                String extraText3 = singleBet.sessionsText;
                Intrinsics.checkNotNull(extraText3);
                paramsSingleBet.put("types", extraText3);
                if (!Intrinsics.areEqual(singleBet.timing, "")) {
                    String timing = singleBet.timing;
                    Intrinsics.checkNotNull(timing);
                    paramsSingleBet.put("timing", timing);
                }
                String string14 = singleBet.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(string14);
                paramsSingleBet.put("session", string14);
                return paramsSingleBet;
            case 10:
                Map paramsSpDpTp = new HashMap();
                SpDpTp spDpTp = (SpDpTp) source;
                // Side effect: this writes spDpTp.game, which the "game" entry below reads.
                // betMode 0, 1 and 2 pick the patti name; any other value keeps whatever game was
                // already set.
                int i = spDpTp.betMode;
                if (i == 0) {
                    spDpTp.game = "singlepatti";
                } else if (i == 1) {
                    spDpTp.game = "doublepatti";
                } else if (i == 2) {
                    spDpTp.game = "triplepatti";
                }
                // This sits before the other entries, but HashMap has no order, so its position
                // changes nothing in the result.
                if (!Intrinsics.areEqual(spDpTp.timing, "")) {
                    String timing2 = spDpTp.timing;
                    Intrinsics.checkNotNull(timing2);
                    paramsSpDpTp.put("timing", timing2);
                }
                String str7 = spDpTp.numbersText;
                Intrinsics.checkNotNull(str7);
                paramsSpDpTp.put("number", str7);
                String str8 = spDpTp.amountsText;
                Intrinsics.checkNotNull(str8);
                paramsSpDpTp.put("amount", str8);
                String str9 = spDpTp.market;
                Intrinsics.checkNotNull(str9);
                paramsSpDpTp.put("bazar", str9);
                paramsSpDpTp.put("total", "" + spDpTp.selectedCount);
                String str10 = spDpTp.game;
                Intrinsics.checkNotNull(str10);
                paramsSpDpTp.put("game", str10);
                SharedPreferences sharedPreferences4 = spDpTp.prefs;
                if (sharedPreferences4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String string15 = sharedPreferences4.getString("mobile", null);
                Intrinsics.checkNotNull(string15);
                paramsSpDpTp.put("mobile", string15);
                String str11 = spDpTp.sessionsText;
                Intrinsics.checkNotNull(str11);
                paramsSpDpTp.put("types", str11);
                String string16 = spDpTp.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(string16);
                paramsSpDpTp.put("session", string16);
                return paramsSpDpTp;
            case 11:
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
                paramsSpMotor.put("total", "" + spMotor.betTotal);
                String game4 = spMotor.game;
                Intrinsics.checkNotNull(game4);
                paramsSpMotor.put("game", game4);
                SharedPreferences sharedPreferences5 = spMotor.prefs;
                if (sharedPreferences5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String string17 = sharedPreferences5.getString("mobile", null);
                Intrinsics.checkNotNull(string17);
                paramsSpMotor.put("mobile", string17);
                String extra = spMotor.sessionsText;
                Intrinsics.checkNotNull(extra);
                paramsSpMotor.put("types", extra);
                if (!Intrinsics.areEqual(spMotor.timing, "")) {
                    String timing3 = spMotor.timing;
                    Intrinsics.checkNotNull(timing3);
                    paramsSpMotor.put("timing", timing3);
                }
                String string18 = spMotor.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(string18);
                paramsSpMotor.put("session", string18);
                return paramsSpMotor;
            case 12:
                Map paramsTransfer = new HashMap();
                TransferCoin transferCoin = (TransferCoin) source;
                // The sender's own stored mobile is sent under "user", not under "mobile".
                String s4 = transferCoin.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("mobile", null);
                Intrinsics.checkNotNull(s4);
                paramsTransfer.put("user", s4);
                String string19 = transferCoin.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(string19);
                paramsTransfer.put("session", string19);
                EditText editText12 = transferCoin.coinsField;
                Intrinsics.checkNotNull(editText12);
                paramsTransfer.put("amount", editText12.getText().toString());
                EditText editText13 = transferCoin.recipientMobileField;
                Intrinsics.checkNotNull(editText13);
                paramsTransfer.put("mobile", editText13.getText().toString());
                EditText editText14 = transferCoin.passwordField;
                Intrinsics.checkNotNull(editText14);
                paramsTransfer.put("password", editText14.getText().toString());
                return paramsTransfer;
            default:
                // Every kind outside 0 to 12 lands here, so source must be FundInstructions.
                // Unlike the cases above, missing values become "" instead of failing. A null
                // prefs field still throws NullPointerException.
                SharedPreferences fundPrefs = ((FundInstructions) source).prefs;
                String fundMobile = fundPrefs.getString("mobile", "");
                Pair mobilePair = new Pair("mobile", fundMobile == null ? "" : fundMobile);
                String fundSession = fundPrefs.getString("session", "");
                Pair[] pairs = {mobilePair, new Pair("session", fundSession != null ? fundSession : "")};
                // LinkedHashMap keeps insertion order, so "mobile" comes before "session".
                LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(2));
                MapsKt.putAll(linkedHashMap, pairs);
                return linkedHashMap;
        }
    }
}
