/*
 * Ends a withdraw submission that failed on the network, so it can be retried. The toast appears
 * only while the screen is alive.
 */
package callbacks;

import android.widget.Toast;

import dialogs.LoadingDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.Withdraw;

/**
 * Network failure of a withdraw submission (kind 9): ends the submission so it can be retried.
 */
public final class WithdrawErrorCallback implements Response.ErrorListener {
    public final Withdraw activity;
    public final int kind;
    public final LoadingDialog dialog;

    public WithdrawErrorCallback(Withdraw activity, int kind, LoadingDialog dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // finishSubmit runs before the liveness check, so the dialog and submit state are released
        // even when the screen is closing.
        Withdraw.finishSubmit(this.dialog, this.activity);
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Toast.makeText(this.activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
