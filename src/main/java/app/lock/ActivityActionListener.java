/*
 * Click handler whose fixed action code, set at construction, decides what happens to the held
 * activity: it finishes the screen, recreates it, or opens a link.
 */
package app.lock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rallanix.gamatkafff.Utils.DesignApplication;

public final class ActivityActionListener implements View.OnClickListener {

    public final Activity activity;
    public final int action;

    public ActivityActionListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int defaultKey = DesignApplication.DEFAULT_KEY;
        // Codes 0 and 3 finish the activity and codes 1 and 2 recreate it. Every other value, for
        // example 4 or -1, starts an ACTION_VIEW intent for the URL that AppConstants.getLinkUrl
        // returns for this activity.
        switch (action) {
            case 0:
                activity.finish();
                break;

            case 1:
                activity.recreate();
                break;
            case 2:
                activity.recreate();
                break;
            case 3:
                activity.finish();
                break;
            default:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.getLinkUrl(activity))));
                break;
        }


    }


}
