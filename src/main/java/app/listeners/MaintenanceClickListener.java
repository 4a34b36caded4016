/*
 * Handles the maintenance screen's buttons by action code. Code 0 returns to the splash screen and
 * closes maintenance. Any other code opens the contact screen and keeps maintenance open behind
 * it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.rallanix.gamatkafff.Activity.ContactUs;
import com.rallanix.gamatkafff.Activity.Maintenance;
import com.rallanix.gamatkafff.Activity.Splash;

public final class MaintenanceClickListener implements View.OnClickListener {
    public final int action;
    public final Maintenance maintenance;

    public MaintenanceClickListener(Maintenance maintenance, int action) {
        this.action = action;
        this.maintenance = maintenance;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Maintenance maintenance = this.maintenance;

        switch (action) {
            case 0:
                maintenance.startActivity(new Intent(maintenance, Splash.class));
                // Finishing removes maintenance from the back stack, so pressing Back from splash
                // does not return here.
                maintenance.finish();
                return;
            default:
                maintenance.startActivity(new Intent(maintenance, ContactUs.class));
                return;
        }


    }
}
