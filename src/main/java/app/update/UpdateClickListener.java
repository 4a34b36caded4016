/*
 * Click handler for the buttons of AppUpdateActivity, with kind choosing the action. The default
 * action reads the state of the activity's view model: it passes a file already present to
 * install, or else marks the model as downloading, resets the state and hands the activity's
 * release to a DispatchTask on the model's executor.
 */
package app.update;

import app.tasks.DispatchTask;

import android.view.View;


import com.rallanix.gamatkafff.update.AppUpdateActivity;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateClickListener implements View.OnClickListener {
    public final int kind;
    public final AppUpdateActivity activity;

    public UpdateClickListener(AppUpdateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 call dismiss(); any other kind installs the downloaded file or starts the download.
        switch (kind) {
            case 0:
                AppUpdateActivity appUpdateActivity = this.activity;
                int mode = AppUpdateActivity.mode;
                appUpdateActivity.dismiss();
                return;
            case 1:
                AppUpdateActivity appUpdateActivity2 = this.activity;
                int mode2 = AppUpdateActivity.mode;
                appUpdateActivity2.dismiss();
                return;
            default:
                AppUpdateActivity appUpdateActivity3 = this.activity;
                UpdateViewModel viewModel = appUpdateActivity3.model;
                // model and release are late-initialised properties; reading one before it is set
                // throws UninitializedPropertyAccessException.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                Object stateValue = viewModel.state.getValue();
                // No state yet reads as null.
                if (stateValue == null) {
                    stateValue = null;
                }
                DownloadState downloadState = (DownloadState) stateValue;
                File file = downloadState != null ? downloadState.file : null;
                // When the current state carries a file, that file is installed and no new
                // download starts.
                if (file != null) {
                    appUpdateActivity3.install(file);
                    return;
                }
                UpdateViewModel viewModel2 = appUpdateActivity3.model;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                AppRelease appRelease = appUpdateActivity3.release;
                if (appRelease == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("release");
                    throw null;
                }
                // The downloading flag makes repeated taps return here, and it is set before the
                // task is queued so a second tap after this point is ignored.
                if (viewModel2.downloading) {
                    return;
                }
                viewModel2.downloading = true;
                // Flags 6 gives progress 0 with no file and no error.
                viewModel2.state.setValue(new DownloadState(0, null, null, 6));
                viewModel2.executor.execute(new DispatchTask(viewModel2, 5, appRelease));
                return;
        }
    }
}
