/*
 * Closes the dialog passed at construction when the view is clicked. All four branches (0, 1, 2
 * and any other action) end in dialog.dismiss(), so the action code doesn't change what the click
 * does.
 */
package app.listeners;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;

public final class DialogDismissListener implements View.OnClickListener {

    /**
     * Only chooses the switch branch, and every branch dismisses the same dialog.
     */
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
                TextToSpeech textToSpeech = MainActivity.tts;
                dialog.dismiss();
                break;
            case 1:
                TextToSpeech textToSpeech2 = MainActivity.tts;
                dialog.dismiss();
                break;
            case 2:
                TextToSpeech textToSpeech3 = MainActivity.tts;
                dialog.dismiss();
                break;
            default:
                int receiptValue = PaymentReceipt.DEFAULT_VALUE;
                dialog.dismiss();
                break;
        }
    }
}
