package app.lock;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the token from the asynchronous task and forwards it with the session details captured
 * when the request began. sendUserActivity checks that session again before sending.
 */
public final class SessionSaveCallback implements Function1 {

    public final SharedPreferences preferences;

    public final String session;

    public final Context context;

    public final String mobile;

    public final boolean foreground;

    public SessionSaveCallback(SharedPreferences sharedPreferences, String str, Context context, String str2, boolean z) {
        this.preferences = sharedPreferences;
        this.session = str;
        this.context = context;
        this.mobile = str2;
        this.foreground = z;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        SessionManager.sendUserActivity(this.preferences, this.session, this.context, this.mobile, this.foreground, str);
        return Unit.INSTANCE;
    }
}
