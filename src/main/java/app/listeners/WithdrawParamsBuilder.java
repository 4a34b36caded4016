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

/**
 * Kind 0 builds a bank withdrawal request. Any other kind sends only session and mobile.
 */
public final class WithdrawParamsBuilder extends StringRequest {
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
                WithdrawDetails withdrawDetails2 = withdrawDetails;
                SharedPreferences sharedPreferences = withdrawDetails2.preferences;
                Intrinsics.checkNotNull(sharedPreferences);
                String string = sharedPreferences.getString("mobile", null);
                Intrinsics.checkNotNull(string);
                paramsBank.put("mobile", string);
                SharedPreferences sharedPreferences2 = withdrawDetails2.preferences;
                Intrinsics.checkNotNull(sharedPreferences2);
                // A missing mobile fails, but a missing session becomes "" and is still sent.
                String string2 = sharedPreferences2.getString("session", "");
                if (string2 == null) {
                    string2 = "";
                }
                paramsBank.put("session", string2);
                paramsBank.put("mode", "bank");
                EditText editText = withdrawDetails2.holderNameInput;
                // A null bankName field ends the call with an exception before "ifsc" and the
                // later entries are read.
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bankName");
                    throw null;
                }
                paramsBank.put("bank", StringsKt.trim(editText.getText().toString()).toString());
                EditText editText2 = withdrawDetails2.upiInput;
                Intrinsics.checkNotNull(editText2);
                String obj = StringsKt.trim(editText2.getText().toString()).toString();
                // Locale.ROOT makes the upper-casing the same on every device. Under a Turkish
                // locale, "i" would become a dotted capital İ.
                Locale ROOT = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(ROOT, "ROOT");
                String upperCase = obj.toUpperCase(ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                paramsBank.put("ifsc", upperCase);
                EditText editText3 = withdrawDetails2.ifscInput;
                Intrinsics.checkNotNull(editText3);
                paramsBank.put("name", editText3.getText().toString());
                EditText editText4 = withdrawDetails2.accountNumberInput;
                Intrinsics.checkNotNull(editText4);
                paramsBank.put("acno", editText4.getText().toString());
                return paramsBank;
            default:
                Map paramsIssues = new HashMap();
                WithdrawDetails withdrawDetails3 = withdrawDetails;
                // This branch reads the session from the "matka" file but the mobile from
                // details.preferences.
                String s = withdrawDetails3.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(s);
                paramsIssues.put("session", s);
                SharedPreferences sharedPreferences3 = withdrawDetails3.preferences;
                Intrinsics.checkNotNull(sharedPreferences3);
                String string3 = sharedPreferences3.getString("mobile", null);
                Intrinsics.checkNotNull(string3);
                paramsIssues.put("mobile", string3);
                return paramsIssues;
        }
    }
}
