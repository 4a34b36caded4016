/*
 * Handles the reply that creates a UPI order. The loading dialog is always dismissed first. A
 * session error or a non-"1" success shows a toast and frees the screen for another attempt. On
 * success, an order object is built from the reply and the request values. It becomes the
 * activity's pending request, is saved, and is passed to launchUpi. Any JSON error lands in the
 * catch with the generic failure toast.
 */
package callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.R;

import org.json.JSONObject;

/**
 * Reply of upi_payment.php. The order the server made is kept as the pending request (the status
 * check later sends its keys, and a restart resumes it) and paid in the UPI app.
 */
public final class UpiPaymentResponseListener implements Response.Listener<String> {
    public final DepositMoney activity;
    public final String amount;
    public final String type;
    public final String mobile;
    public final String session;

    public UpiPaymentResponseListener(DepositMoney activity, String amount, String type, String mobile, String session) {
        this.activity = activity;
        this.amount = amount;
        this.type = type;
        this.mobile = mobile;
        this.session = session;
    }

    @Override
    public final void onResponse(String response) {
        DepositMoney activity = this.activity;
        // The dialog is dismissed before parsing, so it is also gone on every error path below.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("nosession")) {
                // requestInFlight is cleared on the failure paths only. After a successful order
                // it stays set while the UPI app is open.
                activity.requestInFlight = false;
                Toast.makeText(activity, "You are not authorized to use this, please login again", Toast.LENGTH_LONG).show();
                return;
            }
            if (!"1".equals(json.optString("success"))) {
                activity.requestInFlight = false;
                String msg = json.optString("msg", json.optString("message", ""));
                Toast.makeText(activity, msg.length() > 0 ? msg : activity.getString(R.string.unable_create_payment_request), Toast.LENGTH_LONG).show();
                return;
            }
            // The server's amount and type win over what was asked for.
            JSONObject order = new JSONObject()
                    .put("mobile", this.mobile)
                    .put("session", this.session)
                    .put("amount", json.optString("amount", this.amount))
                    .put("type", json.optString("type", this.type))
                    .put("hash_key", activity.transactionId)
                    .put("hash", json.optString("hash"))
                    .put("attempt", json.optString("attempt", "1"))
                    .put("payee_vpa", json.getString("payee_vpa"))
                    .put("order_ref", json.getString("order_ref"));
            // The order is stored and saved before the UPI app is launched, so it survives if the
            // process dies during payment. A missing payee_vpa or order_ref throws in getString
            // above, which skips all three steps.
            activity.pendingRequest = order;
            activity.savePending();
            activity.launchUpi(order);
        } catch (Exception e) {
            activity.requestInFlight = false;
            Toast.makeText(activity, activity.getString(R.string.unable_create_payment_request), Toast.LENGTH_LONG).show();
        }
    }
}
