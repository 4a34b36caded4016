package app.listeners;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rallanix.gamatkafff.Activity.WithdrawDetails;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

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
                r4.g_2.b(sharedPreferences);
                String string = sharedPreferences.getString("mobile", null);
                r4.g_2.b(string);
                paramsBank.put("mobile", string);
                SharedPreferences sharedPreferences2 = withdrawDetails2.preferences;
                r4.g_2.b(sharedPreferences2);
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
                    r4.g_2.h("bankName");
                    throw null;
                }
                paramsBank.put("bank", v4.j_2.f0(editText.getText().toString()).toString());
                EditText editText2 = withdrawDetails2.upiInput;
                r4.g_2.b(editText2);
                String obj = v4.j_2.f0(editText2.getText().toString()).toString();
                // Locale.ROOT makes the upper-casing the same on every device. Under a Turkish
                // locale, "i" would become a dotted capital İ.
                Locale ROOT = Locale.ROOT;
                r4.g_2.d(ROOT, "ROOT");
                String upperCase = obj.toUpperCase(ROOT);
                r4.g_2.d(upperCase, "toUpperCase(...)");
                paramsBank.put("ifsc", upperCase);
                EditText editText3 = withdrawDetails2.ifscInput;
                r4.g_2.b(editText3);
                paramsBank.put("name", editText3.getText().toString());
                EditText editText4 = withdrawDetails2.accountNumberInput;
                r4.g_2.b(editText4);
                paramsBank.put("acno", editText4.getText().toString());
                return paramsBank;
            default:
                Map paramsIssues = new HashMap();
                WithdrawDetails withdrawDetails3 = withdrawDetails;
                // This branch reads the session from the "matka" file but the mobile from
                // details.preferences.
                String s = withdrawDetails3.getSharedPreferences("matka", 0).getString("session", null);
                r4.g_2.b(s);
                paramsIssues.put("session", s);
                SharedPreferences sharedPreferences3 = withdrawDetails3.preferences;
                r4.g_2.b(sharedPreferences3);
                String string3 = sharedPreferences3.getString("mobile", null);
                r4.g_2.b(string3);
                paramsIssues.put("mobile", string3);
                return paramsIssues;
        }
    }
}
