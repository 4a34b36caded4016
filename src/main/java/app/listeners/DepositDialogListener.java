/*
 * Handles button clicks on dialogs shown by the deposit screen, and the type code given at
 * construction picks the action: 0 opens the contact screen, 1 clears the pending deposit, 2
 * starts the main screen in a new task and closes the deposit screen, and any other value rechecks
 * payment status.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.rallanix.gamatkafff.Activity.ContactUs;
import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.Activity.MainActivity;

public final class DepositDialogListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction, and onClick ignores its which argument, so a dialog with several
     * buttons needs one listener instance per button.
     */
    public final int type;
    public final DepositMoney activity;

    public DepositDialogListener(DepositMoney depositMoney, int type) {
        this.type = type;
        this.activity = depositMoney;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        DepositMoney activity = this.activity;
        switch (type) {
            case 0:
                activity.startActivity(new Intent(activity, ContactUs.class));
                break;
            case 1:
                activity.clearPending();
                break;
            case 2:
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                activity.finish();
                break;
            default:
                activity.checkPaymentStatus();
                break;
        }
    }
}
