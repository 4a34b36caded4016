package app.lock;

import android.view.View;

/**
 * Both the switch and its row route to the same action. Neither path changes the stored lock state
 * directly.
 */
public final class ToggleClickListener implements View.OnClickListener {

    // 0: the switch itself was tapped, otherwise the surrounding row
    public final int mode;

    public final AppLockController controller;

    public ToggleClickListener(AppLockController appLockController, int i) {
        this.mode = i;
        this.controller = appLockController;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        AppLockController appLockController = this.controller;
        switch (i) {
            case 0:
                // Undoes the switch's own visual flip, so the switch shows the stored state until
                // the PIN flow or disable path updates it.
                appLockController.toggle.setChecked(appLockController.enabled);
                appLockController.setLockEnabled(appLockController.enabled);
                break;
            default:
                appLockController.setLockEnabled(appLockController.enabled);
                break;
        }
    }
}
