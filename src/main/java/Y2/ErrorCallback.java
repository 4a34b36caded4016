package Y2;

import android.widget.Toast;

import androidx.emoji2.text.n_2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.Withdraw;

/**
 * Network failure of a withdraw submission (kind 9): ends the submission so it can be retried.
 */
public final class ErrorCallback implements Response.ErrorListener {
    public final Withdraw activity;
    public final int kind;
    public final n_2 dialog;

    public ErrorCallback(Withdraw activity, int kind, n_2 dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Withdraw.finishSubmit(this.dialog, this.activity);
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Toast.makeText(this.activity, "Check your internet connection", 0).show();
        }
    }
}
