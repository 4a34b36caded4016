/*
 * Routes how-to-play clicks: action 0 closes the activity, and every other action value calls
 * loadContent on it.
 */
package app.listeners;

import android.view.View;

import com.rallanix.gamatkafff.Activity.HowToPlay;

public final class HowToPlayClickListener implements View.OnClickListener {

    public final int action;
    public final HowToPlay activity;

    public HowToPlayClickListener(int action, HowToPlay activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        HowToPlay howToPlay = this.activity;
        switch (action) {
            case 0:
                howToPlay.finish();
                return;
            // Any non-zero action, not just 1, reloads the content.
            default:
                howToPlay.loadContent();
                return;
        }
    }
}
