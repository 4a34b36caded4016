package app.coroutines;

import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.TextView;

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

/**
 * Each kind expects a target of the type it casts to, so a mismatched pair fails with
 * ClassCastException.
 */
public final class UiCallbackAction implements Function1 {
    public final int kind;
    public final Object target;

    public UiCallbackAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (i == 1) {
            AppUpdateActivity activity = (AppUpdateActivity) this.target;
            DownloadState state = (DownloadState) obj;
            TextView actionButton = (TextView) activity.findViewById(2131362803);
            ProgressBar progressBar = (ProgressBar) activity.findViewById(2131362804);
            TextView statusText = (TextView) activity.findViewById(2131362806);
            int progress = state.progress;
            String errorMessage = state.errorMessage;
            File file = state.file;
            // Negative progress means no download is running, so the button is disabled only while
            // a download is in progress without a file.
            actionButton.setEnabled(progress < 0 || file != null);
            // 0 is View.VISIBLE and 8 is View.GONE, so the bar shows only during an active
            // download.
            progressBar.setVisibility(progress >= 0 && file == null ? 0 : 8);
            // Clamped, so the bar never receives a negative value.
            progressBar.setProgress(progress < 0 ? 0 : progress);
            // Priority order: the error text, then the finished-file text, then progress, then
            // idle.
            String status;
            if (errorMessage != null) {
                status = errorMessage;
            } else if (file != null) {
                status = activity.getString(2131886859);
            } else if (progress >= 0) {
                status = activity.getString(2131886855, Integer.valueOf(progress));
            } else {
                status = activity.getString(2131886858);
            }
            statusText.setText(status);
            // The label checks the file before the error, so a ready file wins even if an error
            // message is set.
            actionButton.setText(activity.getString(file != null ? 2131886856 : errorMessage != null ? 2131886861 : 2131886819));
            // start the install only once per downloaded file
            if (file != null && !activity.installStarted) {
                activity.installStarted = true;
                activity.installUpdate(file);
            }
            return unit;
        } else if (i == 4) {
            ((OddEven) this.target).selectedValue = (Integer) obj;
            return unit;
        } else if (i == 5) {
            // RedBracket ignores the selected value
            return unit;
        } else if (i == 6) {
            ((SingleBet) this.target).selectedValue = (Integer) obj;
            return unit;
        } else if (i == 7) {
            ((SpDpTp) this.target).pendingIndex = (Integer) obj;
            return unit;
        } else if (i == 8) {
            ((SpMotor) this.target).selectedValue = (Integer) obj;
            return unit;
        } else if (i == 9) {
            Withdraw withdraw = (Withdraw) this.target;
            JSONObject data = (JSONObject) obj;
            String message = data.optString("msg", "Your payment details have been saved.");
            withdraw.showDialog("Payment details saved", message);
            return unit;
        } else {
            // Kind 10 and any other value land here; an existing "result" is never overwritten.
            SharedPreferences preferences = (SharedPreferences) this.target;
            if (!preferences.contains("result")) {
                preferences.edit().putString("result", "1").apply();
            }
            return unit;
        }
    }
}
