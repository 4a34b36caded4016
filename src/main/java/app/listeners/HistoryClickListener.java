/*
 * Handles a click on the transaction history screen by the mode fixed at construction: mode 0
 * finishes the activity, and any other value reloads the list.
 */
package app.listeners;

import android.view.View;

import com.rallanix.gamatkafff.Activity.TransactionHistory;

public final class HistoryClickListener
implements View.OnClickListener {
    public final TransactionHistory history;
    public final int mode;

    public HistoryClickListener(TransactionHistory transactionHistory, int mode) {
        this.mode = mode;
        this.history = transactionHistory;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TransactionHistory transactionHistory = this.history;

        switch (mode) {
            case 0: {
                transactionHistory.finish();
                break;
            }
            default: {
                // Starts a new request; its reply is matched against refreshCount in
                // BalanceResponseHandler.
                transactionHistory.loadTransactions();
            }
        }
    }
}
