package callbacks;

import android.widget.Toast;

import dialogs.LoadingDialog;

import com.rallanix.gamatkafff.Activity.Withdraw;

/**
 * Network failure of a withdraw submission (kind 9): ends the submission so it can be retried.
 */
public final class WithdrawErrorCallback implements z0.ErrorListener {
    public final Withdraw activity;
    public final int kind;
    public final LoadingDialog dialog;

    public WithdrawErrorCallback(Withdraw activity, int kind, LoadingDialog dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onRequestError(z0.ApiError error) {
        Withdraw.finishSubmit(this.dialog, this.activity);
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Toast.makeText(this.activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
