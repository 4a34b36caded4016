/*
 * Dispatches one-argument callbacks by kind onto a screen or preferences object and returns Unit
 * for every kind. Kind 1 renders a DownloadState on the update screen. Kinds 4 to 9 store a
 * selected Integer on a betting screen, ignore the value, or show a saved-details dialog. Any
 * other kind marks a SharedPreferences entry.
 */
package app.coroutines;

import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import com.rallanix.gamatkafff.Activity.OddEven;
import com.rallanix.gamatkafff.Activity.SingleBet;
import com.rallanix.gamatkafff.Activity.SpDpTp;
import com.rallanix.gamatkafff.Activity.SpMotor;
import com.rallanix.gamatkafff.Activity.Withdraw;
import com.rallanix.gamatkafff.update.AppUpdateActivity;

import app.update.DownloadState;

import kotlin.jvm.functions.Function1;

import java.io.File;

import org.json.JSONObject;
import com.rallanix.gamatkafff.R;
import kotlin.Unit;

public final class UiCallbackAction implements Function1 {
    public final int kind;
    public final Object target;

    public UiCallbackAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        if (i == 1) {
            AppUpdateActivity activity = (AppUpdateActivity) this.target;
            DownloadState state = (DownloadState) value;
            TextView actionButton = (TextView) activity.findViewById(R.id.update_action);
            ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.update_progress);
            TextView statusText = (TextView) activity.findViewById(R.id.update_status);
            int progress = state.progress;
            String errorMessage = state.errorMessage;
            File file = state.file;
            // The button is enabled when idle (progress below 0) or once a file exists. For
            // example, progress 40 with no file disables it.
            actionButton.setEnabled(progress < 0 || file != null);
            // The bar shows only during an active download.
            progressBar.setVisibility(progress >= 0 && file == null ? View.VISIBLE : View.GONE);
            // Negative progress means idle, so the bar is clamped to 0 instead of being given a
            // negative value.
            progressBar.setProgress(progress < 0 ? 0 : progress);
            String status;
            // Order of precedence: error text, then ready, then percentage, else available. For
            // example, progress 40 with no file and no error gives update_progress_fmt filled with
            // 40.
            if (errorMessage != null) {
                status = errorMessage;
            } else if (file != null) {
                status = activity.getString(R.string.update_ready);
            } else if (progress >= 0) {
                status = activity.getString(R.string.update_progress_fmt, Integer.valueOf(progress));
            } else {
                status = activity.getString(R.string.update_available);
            }
            statusText.setText(status);
            // The label follows the same precedence: install when a file exists, retry after an
            // error, otherwise download.
            actionButton.setText(activity.getString(file != null ? R.string.update_install : errorMessage != null ? R.string.update_retry : R.string.update_download));
            // start the install only once per downloaded file
            if (file != null && !activity.installStarted) {
                // The flag is set before installUpdate is called, and no shown code resets it.
                // Later emissions that carry a file therefore skip this block.
                activity.installStarted = true;
                activity.installUpdate(file);
            }
            return unit;
        } else if (i == 4) {
            ((OddEven) this.target).selectedValue = (Integer) value;
            return unit;
        } else if (i == 5) {
            // RedBracket ignores the selected value
            return unit;
        } else if (i == 6) {
            ((SingleBet) this.target).selectedValue = (Integer) value;
            return unit;
        } else if (i == 7) {
            ((SpDpTp) this.target).pendingIndex = (Integer) value;
            return unit;
        } else if (i == 8) {
            ((SpMotor) this.target).selectedValue = (Integer) value;
            return unit;
        } else if (i == 9) {
            Withdraw withdraw = (Withdraw) this.target;
            JSONObject data = (JSONObject) value;
            // The default text is used when the response has no msg key.
            String message = data.optString("msg", "Your payment details have been saved.");
            withdraw.showDialog("Payment details saved", message);
            return unit;
        } else {
            // Every kind not matched above lands here, including 0, 2 and 3, and the target must
            // then be a SharedPreferences.
            SharedPreferences preferences = (SharedPreferences) this.target;
            // The code writes "1" only when no result entry exists, so an existing value is never
            // overwritten.
            if (!preferences.contains("result")) {
                preferences.edit().putString("result", "1").apply();
            }
            return unit;
        }
    }
}
