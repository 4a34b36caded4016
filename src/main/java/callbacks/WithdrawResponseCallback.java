/*
 * Handles the withdraw screen's replies. Which constructor built the instance decides what it
 * carries. The loading path carries the field map and the text snapshot taken at request time. The
 * submit path carries an onSuccess function and the loading dialog. For the load, only keys
 * present in the reply whose field is unchanged are overwritten. For a submit, finishSubmit always
 * runs first, then a session error, a success or a failure alert follows.
 */
package callbacks;

import android.widget.EditText;
import android.widget.Toast;

import dialogs.LoadingDialog;

import com.android.volley.Response;
import com.rallanix.gamatkafff.Activity.Withdraw;

import java.util.Map;

import org.json.JSONObject;

/**
 * Withdraw screen replies. Kind 6 (get_bank_details.php) fills the saved payout details into the
 * fields the user has not touched since the request; kind 7 (withdraw or payout-details submit)
 * ends the submission and hands a successful reply to onSuccess.
 */
public final class WithdrawResponseCallback implements Response.Listener<String> {
    public final Withdraw activity;
    public final int kind;
    /**
     * fields maps each reply key to its EditText; snapshot maps the same key to that field's text
     * when the request was sent.
     */
    public final Map fields;
    public final Map snapshot;
    public final kotlin.jvm.functions.Function1 onSuccess;
    public final LoadingDialog dialog;

    /**
     * Constructor for the payout-details load (kind 6); onSuccess and dialog stay null.
     */
    public WithdrawResponseCallback(Withdraw activity, Map fields, Map snapshot, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.fields = fields;
        this.snapshot = snapshot;
        this.onSuccess = null;
        this.dialog = null;
    }

    /**
     * Constructor for submissions; fields and snapshot stay null.
     */
    public WithdrawResponseCallback(Withdraw activity, kotlin.jvm.functions.Function1 onSuccess, LoadingDialog dialog, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.fields = null;
        this.snapshot = null;
        this.onSuccess = onSuccess;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(String response) {
        Withdraw activity = this.activity;
        switch (this.kind) {
            case 6: {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("nosession")) {
                        return;
                    }
                    for (Object entry : this.fields.entrySet()) {
                        String key = (String) ((Map.Entry) entry).getKey();
                        EditText field = (EditText) ((Map.Entry) entry).getValue();
                        // Text typed while the request ran wins over the saved value.
                        if (json.has(key) && field.getText().toString().equals(this.snapshot.get(key))) {
                            // Example: the snapshot holds "" for a key and the field still shows
                            // "", so the saved value is filled in. If the user typed "12"
                            // meanwhile, the field keeps "12".
                            field.setText(json.optString(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Every kind other than 6 takes this branch.
            default: {
                // The submission is ended before the liveness check and before parsing, so a bad
                // or late reply never leaves the dialog showing.
                Withdraw.finishSubmit(this.dialog, activity);
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("nosession")) {
                        Toast.makeText(activity, "You are not authorized to use this, please login again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String success = json.optString("success");
                    // Success accepts "1" or "true"; the whole reply object is handed to
                    // onSuccess.
                    if ("1".equals(success) || "true".equals(success)) {
                        this.onSuccess.invoke(json);
                        return;
                    }
                    // A failure reply without "msg" shows "Please try again later."
                    activity.showAlert("Request failed", json.optString("msg", "Please try again later."));
                } catch (Exception e) {
                    Toast.makeText(activity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
