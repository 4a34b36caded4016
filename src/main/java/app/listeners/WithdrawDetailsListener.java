/*
 * Serves as the Volley listener for two WithdrawDetails requests, told apart by a kind fixed at
 * construction. A reply to the fetch fills the four bank fields from the JSON. A reply to the save
 * shows the server's message and closes the screen on success. Replies that arrive after the
 * screen starts finishing are dropped once the progress dialog is gone.
 */
package app.listeners;

import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.WithdrawDetails;

import org.json.JSONObject;

/**
 * WithdrawDetails' requests: kind 0 is the reply of get_bank_details.php, 2 the reply of saving the
 * bank details (withdraw_mode.php), 1 and 3 their network failures. Each first closes the spinner.
 */
public class WithdrawDetailsListener implements Response.Listener<String>, Response.ErrorListener {
    public final WithdrawDetails details;
    public final int kind;

    public WithdrawDetailsListener(WithdrawDetails details, int kind) {
        this.details = details;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        WithdrawDetails details = this.details;
        if (details.progressDialog != null) {
            details.progressDialog.dismiss();
        }
        if (details.isFinishing() || details.isDestroyed()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("nosession")) {
                Toast.makeText(details.getApplicationContext(), "You are not authorized to use this, please login again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only kind 0 fills fields. Every other kind, including 1 and 3 if they are used as
            // reply listeners, takes the save-result branch.
            switch (this.kind) {
                case 0:
                    // The fields as the save request sends them (WithdrawParamsBuilder kind 0):
                    fill(details.bankNameInput, json, "bank");
                    fill(details.accountNumberInput, json, "acno");
                    fill(details.holderNameInput, json, "name");
                    fill(details.ifscInput, json, "ifsc");
                    return;
                default:
                    // A missing success key reads as "" and counts as failure, so the screen stays
                    // open.
                    if ("1".equals(json.optString("success"))) {
                        Toast.makeText(details, json.optString("msg", "Your payment details have been saved."), Toast.LENGTH_SHORT).show();
                        details.finish();
                        return;
                    }
                    Toast.makeText(details, json.optString("msg", "Unable to save details"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Only saved values are shown; a field stays as it is when the server has none.
    private static void fill(EditText field, JSONObject json, String key) {
        String value = json.optString(key, "");
        // optString turns a JSON null into the text "null", so that is skipped like an empty
        // value. A null field reference is ignored too.
        if (field != null && value.length() > 0 && !value.equals("null")) {
            field.setText(value);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (this.details.progressDialog != null) {
            this.details.progressDialog.dismiss();
        }
        Toast.makeText(this.details, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
