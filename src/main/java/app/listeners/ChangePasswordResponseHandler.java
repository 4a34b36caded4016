package app.listeners;

import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.ChangePassword;


import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * The same class is registered as both the success listener and the error listener for the
 * password request.
 */
public final class ChangePasswordResponseHandler implements Response.Listener<String>, Response.ErrorListener {

    public final ChangePassword activity;

    public ChangePasswordResponseHandler(ChangePassword changePassword) {
        this.activity = changePassword;
    }

    @Override
    public final void onResponse(String response) {
        ChangePassword changePassword = this.activity;
        try {
            JSONObject json = new JSONObject(response);
            // A nosession key takes priority. After that, success must be exactly the string "1".
            // On failure, msg is shown, or the fallback text when msg fails the R check. null
            // means success.
            String string = json.has("nosession")
                    ? changePassword.getString(2131886738)
                    : !"1".equals(json.optString("success"))
                    ? StringsKt.isBlank(json.optString("msg"))
                    ? changePassword.getString(2131886754)
                    : json.optString("msg")
                    : null;
            if (string == null) {
                // Clear the three password fields after a successful change.
                for (Number number : CollectionsKt.<Number>listOf(new Integer[]{2131362639, 2131362286, 2131361944})) {
                    ((EditText) changePassword.findViewById(number.intValue())).getText().clear();
                }
                string = changePassword.getString(2131886758);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            }
            changePassword.showError(string);
        } catch (Exception unused) {
            String message = changePassword.getString(2131886754);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            changePassword.showError(message);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ChangePassword changePassword = this.activity;
        String string = changePassword.getString(2131886754);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        changePassword.showError(string);
    }
}
