package app.listeners;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;

/**
 * Every action only dismisses the dialog, so any int gives the same result.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final int action;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Dialog dialog = this.dialog;
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
