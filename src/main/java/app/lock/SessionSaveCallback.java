/*
 * Continuation for the Firebase token task. It casts the result to String and passes it, with the
 * captured preferences, session, context, mobile and foreground flag, to
 * SessionManager.sendUserActivity, which rechecks that the stored session has not changed.
 */
package app.lock;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SessionSaveCallback implements Function1 {

    public final SharedPreferences preferences;

    public final String session;

    public final Context context;

    public final String mobile;

    public final boolean foreground;

    public SessionSaveCallback(SharedPreferences preferences, String session, Context context, String mobile, boolean foreground) {
        this.preferences = preferences;
        this.session = session;
        this.context = context;
        this.mobile = mobile;
        this.foreground = foreground;
    }

    @Override
    public final Object invoke(Object result) {
        String token = (String) result;
        SessionManager.sendUserActivity(this.preferences, this.session, this.context, this.mobile, this.foreground, token);
        return Unit.INSTANCE;
    }
}
