/*
 * Shows Wallet's error line in the transaction list when the request fails on the network. Each
 * listener carries the counter value of its own request, so only the latest request may change the
 * list.
 */
package callbacks;

import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.Wallet;
import com.rallanix.gamatkafff.R;

/**
 * Network failure of Wallet's recent-transactions request: the list shows the tappable error line
 * (as a failed reply does), unless a newer request has been made since.
 */
public final class TransactionErrorListener implements Response.ErrorListener {
    public final int request;
    public final Wallet wallet;
    public final LinearLayout container;

    public TransactionErrorListener(int request, Wallet wallet, LinearLayout container) {
        this.request = request;
        this.wallet = wallet;
        this.container = container;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Wallet wallet = this.wallet;
        // Stale failures are dropped. Example: if request 3 fails after request 4 was sent, 3
        // differs from requestCounter and the list is left for request 4.
        if (this.request != wallet.requestCounter || wallet.isFinishing() || wallet.isDestroyed()) {
            return;
        }
        Wallet.addMessageView(wallet, this.container, wallet.getString(R.string.quick_wallet_error), true);
    }
}
