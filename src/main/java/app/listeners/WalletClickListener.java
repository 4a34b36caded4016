/*
 * Routes clicks on the Wallet screen by an index fixed at construction. Index 0 closes the screen,
 * 1 asks Wallet to load transactions, and 2 shows a coming-soon dialog. Indexes 3 to 6 open the
 * deposit, withdraw, play-history and winning-history screens, and any other index opens
 * transaction history. Every screen launch sets FLAG_ACTIVITY_NEW_TASK, and none of them finishes
 * Wallet.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.Activity.PlayHistory;
import com.rallanix.gamatkafff.Activity.TransactionHistory;
import com.rallanix.gamatkafff.Activity.Wallet;
import com.rallanix.gamatkafff.Activity.WinningHistory;
import com.rallanix.gamatkafff.Activity.Withdraw;
import com.rallanix.gamatkafff.R;
import androidx.appcompat.app.AlertDialog;

public final class WalletClickListener implements View.OnClickListener {
    public final int index;
    public final Wallet wallet;

    public WalletClickListener(Wallet wallet, int index) {
        this.index = index;
        this.wallet = wallet;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        Wallet wallet = this.wallet;
        switch (index) {
            case 0: {
                wallet.finish();
                return;
            }
            case 1: {
                wallet.loadTransactions();
                return;
            }
            case 2: {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(wallet);
                // The message is read from string resources through the builder's context, so it
                // is localized like the rest of the activity.
                dialogBuilder.setMessage(dialogBuilder.getContext().getText(R.string.coming_soon));
                // A null listener means OK only dismisses the dialog.
                dialogBuilder.setPositiveButton(android.R.string.ok, null);
                dialogBuilder.show();
                return;
            }
            case 3: {
                // Wallet is not finished, so it stays beneath the opened screen.
                wallet.startActivity(new Intent(wallet, DepositMoney.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 4: {
                wallet.startActivity(new Intent(wallet, Withdraw.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 5: {
                wallet.startActivity(new Intent(wallet, PlayHistory.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 6: {
                wallet.startActivity(new Intent(wallet, WinningHistory.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            // Any index outside 0 to 6, including a negative one, lands here.
            default: {
                wallet.startActivity(new Intent(wallet, TransactionHistory.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
    }
}
