/*
 * Reports the signed-in user's activity to user_activity.php with the stored mobile, the session,
 * a per-install id and a push token. registerSession checks that the mobile is 10 digits and the
 * session is 16 to 128 letters or digits, applies the foreground throttle, then sends with the
 * given token or first fetches one from Firebase Messaging. sendUserActivity builds the form POST
 * and enqueues it. The static throttle fields are shared by all callers and guarded by the
 * INSTANCE lock, and background reports skip the throttle.
 */
package app.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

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
import com.google.android.gms.tasks.Task;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();
    public static final OkHttpClient httpClient;
    /**
     * Session and elapsed-realtime time of the last successful foreground report; these feed the
     * one-minute throttle.
     */
    public static String lastSession = "";
    public static long lastRequestTime = 0;
    /**
     * True from the start of a foreground report until updateRequestState runs for it.
     */
    public static boolean requestPending = false;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // The 15-second call timeout covers the whole call, not just connect or read.
        clientBuilder.callTimeout(15L, unit);
        httpClient = clientBuilder.build();
    }

    /**
     * Only foreground outcomes touch the state. A failure clears the pending flag but keeps the
     * old time, so a retry is allowed at once.
     */
    public static final void updateRequestState(boolean foreground, String session, boolean succeeded) {
        synchronized (INSTANCE) {
            if (foreground) {
                requestPending = false;
                if (succeeded) {
                    lastRequestTime = SystemClock.elapsedRealtime();
                    lastSession = session;
                }
            }
        }
    }

    public static final void sendUserActivity(SharedPreferences prefs, String session, Context context, String mobile, boolean foreground, String token) {
        // The session may change while the token is being fetched; a mismatch drops the report and
        // counts it as failed so the pending flag is released.
        if (!Intrinsics.areEqual(prefs.getString("session", ""), session)) {
            updateRequestState(foreground, session, false);
            return;
        }
        String installationId;
        try {
            installationId = INSTANCE.getInstallationId(context);
        } catch (IOException unused) {
            updateRequestState(foreground, session, false);
            return;
        }
        FormBody.Builder formFields = new FormBody.Builder();
        formFields.add("mobile", mobile);
        formFields.add("session", session);
        formFields.add("installation_id", installationId);
        formFields.add("token", token);
        formFields.add("foreground", foreground ? "1" : "0");
        FormBody formBody = formFields.build();
        Request.Builder requestBuilder = new Request.Builder();
        // trimEnd prevents a double slash when the base URL ends in '/'.
        requestBuilder.url(StringsKt.trimEnd(AppConstants.baseUrl, '/') + "/user_activity.php");
        requestBuilder.method("POST", formBody);
        Request request = requestBuilder.build();
        httpClient.newCall(request).enqueue(new SuccessCallback(session, foreground));
    }

    /**
     * Synchronized so concurrent callers cannot create two different ids. The file lives in the
     * no-backup directory, so backups do not carry it to another install.
     */
    public final synchronized String getInstallationId(Context context) throws IOException {
        File file = new File(context.getNoBackupFilesDir(), "app-installation-id");
        String id;
        if (file.exists()) {
            id = StringsKt.trim(FilesKt.readText(file, Charsets.UTF_8)).toString();
        } else {
            id = "";
        }
        Object parsed;
        try {
            // An empty string or any text that is not a UUID throws here and takes the
            // regeneration path.
            parsed = UUID.fromString(id);
        } catch (Throwable e) {
            parsed = kotlin.ResultKt.createFailure(e);
        }
        // a missing or malformed id is replaced by a fresh one
        if (parsed instanceof Failure) {
            id = null;
        }
        if (id == null) {
            id = UUID.randomUUID().toString();
            Charset charset = Charsets.UTF_8;
            // Overwrites any existing file. If the write fails, the stream is closed and the error
            // rethrown.
            FileOutputStream stream = new FileOutputStream(file);
            try {
                stream.write(id.getBytes(charset));
            } catch (Throwable e) {
                CloseableKt.closeFinally(stream, e);
                throw e;
            }
            stream.close();
        }
        return id;
    }

    public final void registerSession(Context context, String token, boolean foreground) {
        String appName = AppConstants.appName;
        SharedPreferences prefs = context.getSharedPreferences("matka", Context.MODE_PRIVATE);
        String mobile = prefs.getString("mobile", "");
        if (mobile == null) {
            mobile = "";
        }
        String session = prefs.getString("session", "");
        if (session == null) {
            session = "";
        }
        Pattern mobilePattern = Pattern.compile("[0-9]{10}");
        if (mobilePattern.matcher(mobile).matches()) {
            Pattern sessionPattern = Pattern.compile("[a-zA-Z0-9]{16,128}");
            if (sessionPattern.matcher(session).matches()) {
                // foreground reports run one at a time and at most once a minute per session
                synchronized (this) {
                    // Example: a foreground call 30 s after a successful report for the same
                    // session returns early, while one at 61 s goes ahead. A different session
                    // goes ahead at once unless a request is already pending.
                    if (foreground && (requestPending || Intrinsics.areEqual(lastSession, session) && SystemClock.elapsedRealtime() - lastRequestTime < 60000L)) {
                        return;
                    }
                    if (foreground) {
                        // Set inside the lock so a concurrent foreground caller sees it.
                        requestPending = true;
                    }
                }
                // A token supplied by the caller skips the Firebase lookup.
                if (token != null) {
                    sendUserActivity(prefs, session, context, mobile, foreground, token);
                    return;
                }
                Task taskSource = FirebaseMessaging.getInstance().getToken();
                SessionSaveCallback callback = new SessionSaveCallback(prefs, session, context, mobile, foreground);
                TaskCallback taskCallback = new TaskCallback(callback, 14);
                // Both listeners run on the main thread; the failure listener gets the session and
                // foreground flag so it can settle the throttle state.
                Executor executor = TaskExecutors.MAIN_THREAD;
                taskSource.addOnSuccessListener(executor, taskCallback);
                taskSource.addOnFailureListener(executor, new SessionFailureListener(session, foreground));
            }
        }
    }
}
