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

    public DialogDismissListener(Dialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Dialog dialog = this.dialog;
        switch (i) {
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
