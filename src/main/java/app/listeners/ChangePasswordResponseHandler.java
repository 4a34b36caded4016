/*
 * Turns the reply to the password-change request into one message on the ChangePassword screen
 * through showError. On success it clears the fields and shows cp_success. A lost session, a
 * server refusal, a reply that isn't valid JSON and a network error each show their own text
 * instead.
 */
package app.listeners;

import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.ChangePassword;
import com.rallanix.gamatkafff.R;


import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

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
            // Order matters. nosession wins even if success is "1". Otherwise success must read as
            // the string "1", and optString also turns a numeric 1 into "1". A refusal shows the
            // server's msg unless it is blank: {"success":"0","msg":" "} shows cp_failed. A null
            // result means success.
            String string = json.has("nosession")
                    ? changePassword.getString(R.string.session_expired)
                    : !"1".equals(json.optString("success"))
                    ? StringsKt.isBlank(json.optString("msg"))
                    ? changePassword.getString(R.string.cp_failed)
                    : json.optString("msg")
                    : null;
            if (string == null) {
                // Clear the three password fields after a successful change.
                for (Number number : CollectionsKt.<Number>listOf(new Integer[]{R.id.cp_old_password, R.id.cp_new_password, R.id.cp_confirm_password})) {
                    ((EditText) changePassword.findViewById(number.intValue())).getText().clear();
                }
                string = changePassword.getString(R.string.cp_success);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            }
            changePassword.showError(string);
        } catch (Exception unused) {
            String message = changePassword.getString(R.string.cp_failed);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            changePassword.showError(message);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ChangePassword changePassword = this.activity;
        String string = changePassword.getString(R.string.cp_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        changePassword.showError(string);
    }
}
