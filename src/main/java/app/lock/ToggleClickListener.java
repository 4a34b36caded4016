/*
 * Routes taps on the lock switch and on its row to AppLockController.setLockEnabled, passing the
 * cached current state.
 */
package app.lock;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

    // 0: the switch itself was tapped, otherwise the surrounding row
    public final int mode;

    public final AppLockController controller;

    public ToggleClickListener(AppLockController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AppLockController controller = this.controller;
        switch (mode) {
            case 0:
                // The tap has already flipped the switch on screen; resetting it to the stored
                // state keeps it unchanged until the preference actually changes and refreshToggle
                // runs.
                controller.toggle.setChecked(controller.enabled);
                controller.setLockEnabled(controller.enabled);
                break;
            default:
                controller.setLockEnabled(controller.enabled);
                break;
        }
    }
}
