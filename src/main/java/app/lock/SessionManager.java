package app.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import callbacks.UpdateCheckCallback;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import callbacks.TaskCallback;
import network.SuccessCallback;
import app.push.SessionFailureListener;
import kotlin.Result.Failure;
import java.util.concurrent.Executor;
import kotlin.io.FilesKt;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import com.google.android.gms.tasks.TaskExecutors;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Holds the shared throttle state for activity reports. All of it is read and written under the
 * INSTANCE lock.
 */
public final class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();
    public static final OkHttpClient httpClient;
    public static String lastSession = "";
    public static long lastRequestTime = 0;
    public static boolean requestPending = false;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.callTimeout(15L, unit);
        httpClient = clientBuilder.build();
    }

    /**
     * Only foreground requests touch the throttle. Every finish clears the pending flag, but only
     * a success records the time and session.
     */
    public static final void updateRequestState(boolean z, String str, boolean z2) {
        synchronized (INSTANCE) {
            if (z) {
                requestPending = false;
                if (z2) {
                    lastRequestTime = SystemClock.elapsedRealtime();
                    lastSession = str;
                }
            }
        }
    }

    public static final void sendUserActivity(SharedPreferences sharedPreferences, String str, Context context, String str2, boolean z, String str3) {
        // Drops the report when the stored session changed after the request started, still
        // releasing the throttle.
        if (!Intrinsics.areEqual(sharedPreferences.getString("session", ""), str)) {
            updateRequestState(z, str, false);
            return;
        }
        String installationId;
        try {
            installationId = INSTANCE.getInstallationId(context);
        } catch (IOException unused) {
            updateRequestState(z, str, false);
            return;
        }
        FormBody.Builder formFields = new FormBody.Builder();
        formFields.add("mobile", str2);
        formFields.add("session", str);
        formFields.add("installation_id", installationId);
        formFields.add("token", str3);
        formFields.add("foreground", z ? "1" : "0");
        FormBody formBody = formFields.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(StringsKt.trimEnd(AppConstants.baseUrl, '/') + "/user_activity.php");
        requestBuilder.method("POST", formBody);
        Request request = requestBuilder.build();
        httpClient.newCall(request).enqueue(new SuccessCallback(str, z));
    }

    /**
     * Synchronized so concurrent first calls cannot create two different ids. The file lives in
     * the no-backup directory, so a backup restore does not carry it over.
     */
    public final synchronized String getInstallationId(Context context) throws IOException {
        File file = new File(context.getNoBackupFilesDir(), "app-installation-id");
        String string;
        if (file.exists()) {
            string = StringsKt.trim(FilesKt.readText(file, Charsets.UTF_8)).toString();
        } else {
            string = "";
        }
        Object parsed;
        try {
            parsed = UUID.fromString(string);
        } catch (Throwable e) {
            parsed = kotlin.ResultKt.createFailure(e);
        }
        // a missing or malformed id is replaced by a fresh one
        if (parsed instanceof Failure) {
            string = null;
        }
        if (string == null) {
            string = UUID.randomUUID().toString();
            Charset charset = Charsets.UTF_8;
            FileOutputStream stream = new FileOutputStream(file);
            try {
                stream.write(string.getBytes(charset));
            } catch (Throwable e) {
                // The stream is closed on both paths, and a write failure is rethrown after
                // closing.
                CloseableKt.closeFinally(stream, e);
                throw e;
            }
            stream.close();
        }
        return string;
    }

    /**
     * Does nothing unless the mobile is exactly 10 digits and the session is 16 to 128 letters or
     * digits.
     */
    public final void registerSession(Context context, String str, boolean z) {
        String appName = AppConstants.appName;
        SharedPreferences sharedPreferences = context.getSharedPreferences("matka", 0);
        String string = sharedPreferences.getString("mobile", "");
        if (string == null) {
            string = "";
        }
        String string2 = sharedPreferences.getString("session", "");
        if (string2 == null) {
            string2 = "";
        }
        Pattern pattern = Pattern.compile("[0-9]{10}");
        if (pattern.matcher(string).matches()) {
            Pattern pattern2 = Pattern.compile("[a-zA-Z0-9]{16,128}");
            if (pattern2.matcher(string2).matches()) {
                // foreground reports run one at a time and at most once a minute per session
                synchronized (this) {
                    // A pending request blocks every session. A finished one blocks the same
                    // session for 60000 ms (60 s). Background calls bypass both checks.
                    if (z && (requestPending || Intrinsics.areEqual(lastSession, string2) && SystemClock.elapsedRealtime() - lastRequestTime < 60000L)) {
                        return;
                    }
                    if (z) {
                        requestPending = true;
                    }
                }
                // A supplied token is used directly. Otherwise it comes from the task below, whose
                // failure listener also gets the session and foreground flag.
                if (str != null) {
                    sendUserActivity(sharedPreferences, string2, context, string, z, str);
                    return;
                }
                com.google.android.gms.tasks.Task taskSource = FirebaseMessaging.getInstance().getToken();
                SessionSaveCallback callback = new SessionSaveCallback(sharedPreferences, string2, context, string, z);
                TaskCallback taskCallback = new TaskCallback(callback, 14);
                Executor executor = TaskExecutors.MAIN_THREAD;
                taskSource.addOnSuccessListener(executor, taskCallback);
                taskSource.addOnFailureListener(executor, new SessionFailureListener(string2, z));
            }
        }
    }
}
