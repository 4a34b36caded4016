/*
 * Builds the POST form fields for the withdrawal-details screen: kind 0 sends bank details, and
 * any other kind sends only session and mobile. Values are read from the screen's preferences and
 * input views when Volley calls getParams to build the body, not when the request is created.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rallanix.gamatkafff.Activity.WithdrawDetails;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WithdrawParamsBuilder extends StringRequest {
    /**
     * 0 selects the bank-details fields; every other value selects the session-and-mobile set.
     */
    public final int kind;
    public final WithdrawDetails details;

    public WithdrawParamsBuilder(WithdrawDetails details, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, int kind) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.kind = kind;
        this.details = details;
    }

    @Override
    public final Map getParams() {
        int kind = this.kind;
        WithdrawDetails withdrawDetails = this.details;
        switch (kind) {
            case 0:
                Map paramsBank = new HashMap();
                WithdrawDetails bankDetails = withdrawDetails;
                SharedPreferences mobilePrefs = bankDetails.preferences;
                Intrinsics.checkNotNull(mobilePrefs);
                // mobile is required and throws at checkNotNull if missing, while session below
                // falls back to "".
                String bankMobile = mobilePrefs.getString("mobile", null);
                Intrinsics.checkNotNull(bankMobile);
                paramsBank.put("mobile", bankMobile);
                SharedPreferences sessionPrefs = bankDetails.preferences;
                Intrinsics.checkNotNull(sessionPrefs);
                String bankSession = sessionPrefs.getString("session", "");
                if (bankSession == null) {
                    bankSession = "";
                }
                paramsBank.put("session", bankSession);
                // mode is always the literal bank in this branch.
                paramsBank.put("mode", "bank");
                EditText editText = bankDetails.bankNameInput;
                // An unassigned bank-name view throws UninitializedPropertyAccessException
                // reporting the name bankName.
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bankName");
                    throw null;
                }
                paramsBank.put("bank", StringsKt.trim(editText.getText().toString()).toString());
                EditText editText2 = bankDetails.ifscInput;
                Intrinsics.checkNotNull(editText2);
                String obj = StringsKt.trim(editText2.getText().toString()).toString();
                Locale ROOT = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(ROOT, "ROOT");
                // The IFSC text is trimmed, then upper-cased with Locale.ROOT, so " abcd0001 "
                // becomes "ABCD0001" whatever the device locale.
                String upperCase = obj.toUpperCase(ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                paramsBank.put("ifsc", upperCase);
                EditText editText3 = bankDetails.holderNameInput;
                Intrinsics.checkNotNull(editText3);
                // Holder name and account number are sent without trimming, exactly as typed.
                paramsBank.put("name", editText3.getText().toString());
                EditText editText4 = bankDetails.accountNumberInput;
                Intrinsics.checkNotNull(editText4);
                paramsBank.put("acno", editText4.getText().toString());
                return paramsBank;
            default:
                Map paramsFetch = new HashMap();
                WithdrawDetails fetchDetails = withdrawDetails;
                // session here comes from the private preferences file and is required, unlike the
                // bank case, where it defaults to "".
                String fetchSession = fetchDetails.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(fetchSession);
                paramsFetch.put("session", fetchSession);
                SharedPreferences fetchPrefs = fetchDetails.preferences;
                // mobile still comes from the preferences field, which must be assigned.
                Intrinsics.checkNotNull(fetchPrefs);
                String fetchMobile = fetchPrefs.getString("mobile", null);
                Intrinsics.checkNotNull(fetchMobile);
                paramsFetch.put("mobile", fetchMobile);
                return paramsFetch;
        }
    }
}
