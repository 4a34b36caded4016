/*
 * Handles a Splash dialog button in one of two modes, fixed by which constructor was used. Mode 0
 * opens a Uri in a browsable viewer. Mode 1 leaves Splash, either ending it or moving on to the
 * screen Splash picks from the given preferences. In both modes, finishFlag chooses between simply
 * finishing Splash and the mode's alternative.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.rallanix.gamatkafff.Activity.Splash;
import com.rallanix.gamatkafff.R;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Splash activity;
    public final Object payload;
    public final AlertDialog dialog;
    public final boolean finishFlag;

    /**
     * This is the mode 0 constructor, and payload holds the Uri to open.
     */
    public DialogClickListener(Splash splash, Uri uri, AlertDialog alertDialog, boolean finishFlag) {
        this.mode = 0;
        this.activity = splash;
        this.payload = uri;
        this.dialog = alertDialog;
        this.finishFlag = finishFlag;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Splash activity = this.activity;
        boolean finishFlag = this.finishFlag;
        AlertDialog dialog = this.dialog;
        if (this.mode == 0) {
            Uri uri = (Uri) payload;
            int stableFlag = Splash.stableFlag;
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", uri)
                        .addCategory("android.intent.category.BROWSABLE"));
                dialog.dismiss();
                if (finishFlag) {
                    activity.finish();
                } else {
                    activity.recreate();
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.no_app_for_link, Toast.LENGTH_SHORT).show();
            }
        } else {
            SharedPreferences preferences = (SharedPreferences) payload;
            int stableFlag = Splash.stableFlag;
            dialog.dismiss();
            if (finishFlag) {
                activity.finish();
            } else {
                // nextActivity picks the destination from the preferences. Splash finishes after
                // starting it, so back does not return to Splash.
                Class nextActivity = activity.nextActivity(preferences);
                activity.startActivity(new Intent(activity, nextActivity));
                activity.finish();
            }
        }
    }

    /**
     * This is the mode 1 constructor, and payload holds the SharedPreferences passed on to
     * nextActivity.
     */
    public DialogClickListener(AlertDialog alertDialog, boolean finishFlag, Splash splash, SharedPreferences preferences) {
        this.mode = 1;
        this.dialog = alertDialog;
        this.finishFlag = finishFlag;
        this.activity = splash;
        this.payload = preferences;
    }
}
