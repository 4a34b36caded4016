/*
 * Closes a dialog by cancelling it, whichever of the seven branches the type selects.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rallanix.gamatkafff.Activity.FullSangam;
import com.rallanix.gamatkafff.Activity.HalfSangam;
import com.rallanix.gamatkafff.Activity.OddEven;
import com.rallanix.gamatkafff.Activity.RedBracket;
import com.rallanix.gamatkafff.Activity.SingleBet;
import com.rallanix.gamatkafff.Activity.SpDpTp;
import com.rallanix.gamatkafff.Activity.SpMotor;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogCancelListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Types 0 to 5 each read a static field of one activity class before cancelling, and any
        // other value takes the default branch; the dialog outcome is the same in every case,
        // since each branch ends with dialog.cancel() and returns.
        switch (this.type) {
            case 0:
                int i = FullSangam.DEFAULT_STATE;
                dialog.cancel();
                return;
            case 1:
                int i2 = HalfSangam.DEFAULT_STATE;
                dialog.cancel();
                return;
            case 2:
                int i3 = OddEven.defaultValue;
                dialog.cancel();
                return;
            case 3:
                int i4 = RedBracket.DEFAULT_VALUE;
                dialog.cancel();
                return;
            case 4:
                int i5 = SingleBet.DEFAULT_MODE;
                dialog.cancel();
                return;
            case 5:
                int i6 = SpDpTp.NONE;
                dialog.cancel();
                return;
            default:
                int i7 = SpMotor.NONE;
                dialog.cancel();
                return;
        }
    }
}
