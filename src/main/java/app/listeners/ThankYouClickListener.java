/*
 * Handles the buttons on the thank-you screen: mode 0 closes it, and any other mode opens
 * MainActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.ThankYou;

public final class ThankYouClickListener implements View.OnClickListener {
    public final ThankYou activity;
    public final int mode;

    public ThankYouClickListener(ThankYou thankYou, int mode) {
        this.mode = mode;
        this.activity = thankYou;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ThankYou thankYou = this.activity;

        switch (mode) {
            case 0:
                thankYou.finish();
                break;
            default:
                Intent intent = new Intent(thankYou, MainActivity.class);
                // This screen is not finished here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                thankYou.startActivity(intent);
        }
    }
}
