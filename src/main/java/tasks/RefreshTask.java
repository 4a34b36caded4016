/*
 * A self-reposting Runnable: each run loads the screen's transactions, then queues itself again on
 * that screen's handler after PERIOD_MS.
 */
package tasks;

import android.os.Handler;

import com.rallanix.gamatkafff.Activity.TransactionHistory;
import com.rallanix.gamatkafff.Activity.Wallet;

/**
 * Keeps a money screen current while it is shown: loads its transactions now and again every
 * 30 seconds. Kind 25 is Wallet, 24 TransactionHistory; their onPause removes the next run.
 */
public class RefreshTask implements Runnable {
    // The same period as the update check.
    public static final long PERIOD_MS = 30000L;
    public final Object activity;
    public final int kind;

    public RefreshTask(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Handler handler;
        // Any kind other than 25 is cast to TransactionHistory, so the activity must match its
        // kind or the cast throws.
        switch (this.kind) {
            case 25: {
                Wallet wallet = (Wallet) this.activity;
                // Loading comes before rescheduling, so calling run directly refreshes at once and
                // then every period.
                wallet.loadTransactions();
                handler = wallet.mainHandler;
                break;
            }
            default: {
                TransactionHistory history = (TransactionHistory) this.activity;
                history.loadTransactions();
                handler = history.handler;
            }
        }
        // At most one run is pending, however often onResume starts it.
        handler.removeCallbacks(this);
        handler.postDelayed(this, PERIOD_MS);
    }
}
