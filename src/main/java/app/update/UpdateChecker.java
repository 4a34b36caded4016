package app.update;

import F4.w_2;
import F4.x_2;

import J4.j_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.rallanix.gamatkafff.update.AppUpdateActivity;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

public abstract class UpdateChecker {
    public static final x_2 client;
    /**
     * Held weakly so the checker keeps no activity alive; while it is empty, checks skip the
     * request.
     */
    public static WeakReference contextRef = new WeakReference(null);
    public static final LinkedHashSet pendingReleases;
    public static j_2 currentCall;
    /**
     * Bound to the main looper, so checkTask always runs on the main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final BackgroundTask checkTask;

    public static boolean launchUpdate(Activity context, AppRelease release, boolean forResult) {
        r4.g_2.e(release, "release");
        // Shown only for a newer version code, and then either when forced or when its key is not
        // yet in pendingReleases.
        if (release.versionCode > getVersionCode(context) && (release.forceUpdate || !pendingReleases.contains(release.key()))) {
            Intent intent = new Intent(context, AppUpdateActivity.class).putExtra("release", release.toJson());
            r4.g_2.d(intent, "putExtra(...)");
            if (forResult) {
                // Request code 7041 identifies this result in onActivityResult.
                context.startActivityForResult(intent, 7041);
                return true;
            }
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the code is read through C.a_2.b; earlier, the int versionCode is
            // widened to long.
            return Build.VERSION.SDK_INT >= 28 ? C.a_2.b(info) : (long) info.versionCode;
        } catch (Throwable th) {
            // NameNotFoundException escapes unchecked.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        w_2 builder = new w_2();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.a(15L);
        client = new x_2(builder);
        pendingReleases = new LinkedHashSet();
        checkTask = new BackgroundTask(0);
    }
}
