/*
 * Handles the reply of the update check. OkHttp calls it off the main thread. It reads the
 * optional "release" object, closes the response on every path, then posts the result to the main
 * looper for ActionRunnable. Failed calls, non-2xx replies and unparsable bodies post nothing.
 */
package callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import org.json.JSONObject;

import helpers.ReleaseParser;
import app.market.ActionRunnable;
import app.update.AppRelease;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply of app_update.php (kind 16). The release, or null when there is none, goes to ActionRunnable kind 1 on the main
 * thread, which stores it and opens the update screen when it is newer.
 */
public final class UpdateCheckCallback implements Callback {
    public final Context context;
    public final int kind;
    public final SharedPreferences prefs;

    public UpdateCheckCallback(Context context, int kind, SharedPreferences prefs) {
        this.context = context;
        this.kind = kind;
        this.prefs = prefs;
    }

    // A failed check is simply tried again on the next round.
    @Override
    public final void onFailure(Call call, IOException e) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        AppRelease release;
        try {
            // The finally block below still closes the response after this early return.
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            JSONObject json = new JSONObject(response.body().string());
            JSONObject found = json.optJSONObject("release");
            // A reply without "release" still goes on, as null, so the main-thread step learns
            // that there is no update.
            release = found != null ? ReleaseParser.parseRelease(found.toString()) : null;
        } catch (Exception e) {
            return;
        } finally {
            response.close();
        }
        // The UI step must run on the main thread, hence the post. The context must be an
        // Activity, or the cast fails here.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(call, (Activity) this.context, this.prefs, release, 1));
    }
}
