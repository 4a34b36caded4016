/*
 * Handles the reply to a coin transfer for the TransferCoin screen and acts as both of the
 * request's Volley listeners. Both paths first dismiss the loading dialog if there is one. The
 * reply path then stops if the screen is closing. Otherwise it parses the JSON and saves any
 * returned wallet balance into the "matka" preferences. It then shows a non-cancelable dialog
 * whose OK goes to MultiActionDialogClickListener action 7.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.TransferCoin;

import org.json.JSONObject;

/**
 * Reply and network failure of transfer.php. A done transfer shows the server's message in a
 * dialog whose OK closes the screen.
 */
public final class TransferCallback implements Response.Listener<String>, Response.ErrorListener {
    public final TransferCoin transferCoin;

    public TransferCallback(TransferCoin transferCoin) {
        this.transferCoin = transferCoin;
    }

    @Override
    public final void onResponse(String response) {
        TransferCoin transferCoin = this.transferCoin;
        if (transferCoin.loadingDialog != null) {
            transferCoin.loadingDialog.dismiss();
        }
        // Checked after the dismiss, so the dialog is never left showing. It comes before any
        // toast or dialog that would need a live window.
        if (transferCoin.isFinishing() || transferCoin.isDestroyed()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("nosession")) {
                Toast.makeText(transferCoin.getApplicationContext(), "You are not authorized to use this, please login again", Toast.LENGTH_SHORT).show();
                return;
            }
            // optString gives "" for a missing key, so a reply without success counts as a failure
            // and shows the server's msg or the default text.
            if ("1".equals(json.optString("success"))) {
                // The balance left after the transfer.
                if (json.has("wallet")) {
                    transferCoin.getSharedPreferences("matka", Context.MODE_PRIVATE).edit().putString("wallet", json.getString("wallet")).apply();
                }
                new AlertDialog.Builder(transferCoin)
                        .setMessage(json.optString("msg", "Coins transferred"))
                        .setCancelable(false)
                        .setPositiveButton("OK", new MultiActionDialogClickListener(transferCoin, 7))
                        .show();
                return;
            }
            Toast.makeText(transferCoin, json.optString("msg", "Transfer failed"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(transferCoin, "Transfer failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (this.transferCoin.loadingDialog != null) {
            this.transferCoin.loadingDialog.dismiss();
        }
        Toast.makeText(this.transferCoin, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
