/*
 * Keeps process-wide update state in static fields: a shared HTTP client with a 15-second call
 * timeout, a weak reference to the current activity, the running check call, a set of release
 * keys, and a main-thread handler with the polling task. launchUpdate decides whether a release
 * opens AppUpdateActivity by comparing its version code with the installed one from
 * getVersionCode.
 */
package app.update;

import okhttp3.Call;
import okhttp3.OkHttpClient;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.pm.PackageInfoCompat;

import com.rallanix.gamatkafff.update.AppUpdateActivity;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public abstract class UpdateChecker {
    public static final OkHttpClient client;
    /**
     * Starts empty, so checkTask sends nothing until an activity is stored here.
     */
    public static WeakReference contextRef = new WeakReference(null);
    public static final LinkedHashSet pendingReleases;
    public static Call currentCall;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final BackgroundTask checkTask;

    public static boolean launchUpdate(Activity context, AppRelease release, boolean forResult) {
        Intrinsics.checkNotNullParameter(release, "release");
        // Opens the screen only for a newer version code that is forced or whose key is absent
        // from pendingReleases; for example with 10 installed, an unforced release 11 whose key is
        // in the set is skipped and false is returned.
        if (release.versionCode > getVersionCode(context) && (release.forceUpdate || !pendingReleases.contains(release.key()))) {
            Intent intent = new Intent(context, AppUpdateActivity.class).putExtra("release", release.toJson());
            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
            if (forResult) {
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
            // From API 28 the code is read through PackageInfoCompat; earlier, the int versionCode is
            // widened to long.
            return Build.VERSION.SDK_INT >= 28 ? PackageInfoCompat.getLongVersionCode(info) : (long) info.versionCode;
        } catch (Throwable th) {
            // getPackageInfo declares the checked NameNotFoundException, which reaches the caller
            // unwrapped through rethrow.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.callTimeout(15L, unit);
        client = builder.build();
        pendingReleases = new LinkedHashSet();
        checkTask = new BackgroundTask(0);
    }
}
