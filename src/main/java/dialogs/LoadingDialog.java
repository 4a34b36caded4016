/*
 * A bare spinner dialog. It does not show over a finishing or destroyed activity and tolerates
 * being dismissed twice or after its window is gone.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The spinner shown while a request runs. It cannot be cancelled by the user; the reply handler
 * dismisses it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // The clear window background leaves only the spinner visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    // A dialog cannot be shown on a window that is going away.
    private boolean ownerGone() {
        Context context = getContext();
        // Unwraps context wrappers until it reaches an Activity or a plain context; a context with
        // no Activity behind it counts as not gone.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    @Override
    public void show() {
        if (!ownerGone()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing a hidden dialog returns at once, so repeated calls do nothing.
        if (!isShowing()) {
            return;
        }
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // The window was already detached with its activity; nothing is left to dismiss.
        }
    }
}
