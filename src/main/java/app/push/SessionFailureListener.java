/*
 * Passes false to SessionManager.updateRequestState with the session and foreground flag it was
 * built with whenever fetching the messaging token fails.
 */
package app.push;

import com.google.android.gms.tasks.OnFailureListener;

import app.lock.SessionManager;

/**
 * No messaging token: the activity report for this session is not sent, and the next one may run.
 */
public final class SessionFailureListener implements OnFailureListener {
    public final String session;
    public final boolean foreground;

    public SessionFailureListener(String session, boolean foreground) {
        this.session = session;
        this.foreground = foreground;
    }

    @Override
    public final void onFailure(Exception e) {
        SessionManager.updateRequestState(this.foreground, this.session, false);
    }
}
