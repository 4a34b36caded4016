/*
 * Handles notice screen clicks by action code. Code 0 closes the screen, and any other code calls
 * loadNotice on the same screen to load the notice again.
 */
package app.listeners;

import android.view.View;

import com.rallanix.gamatkafff.Activity.Notice;

public final class NoticeClickListener implements View.OnClickListener {
    public final int action;
    public final Notice notice;

    public NoticeClickListener(Notice notice, int action) {
        this.action = action;
        this.notice = notice;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Notice notice = this.notice;

        switch (action) {
            case 0:
                notice.finish();
                return;
            default:
                notice.loadNotice();
                return;
        }


    }
}
