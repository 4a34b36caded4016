package app.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.H1_2;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import adapters.TaskCallback;
import network.SuccessCallback;
import app.push.SessionFailureListener;
import connection.ApiCall;
import core.Failure;
import executors.Executor2;
import files.FileUtils;
import http.ClientBuilder;
import http.FormBody;
import http.HttpClient;
import http.Request;
import http.RequestBuilder;
import intrinsics.Intrinsics;
import streams.Closeables;
import tasks.TaskExecutors;
import tasks.TaskSource;
import app.search.Charsets;
import app.search.StringUtils;

/**
 * Holds the shared throttle state for activity reports. All of it is read and written under the
 * INSTANCE lock.
 */
public final class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();
    public static final HttpClient httpClient;
    public static String lastSession = "";
    public static long lastRequestTime = 0;
    public static boolean requestPending = false;

    static {
        ClientBuilder clientBuilder = new ClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.timeout(15L);
        httpClient = new HttpClient(clientBuilder);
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
        H1_2 formFields = new H1_2(6);
        formFields.o("mobile", str2);
        formFields.o("session", str);
        formFields.o("installation_id", installationId);
        formFields.o("token", str3);
        formFields.o("foreground", z ? "1" : "0");
        FormBody formBody = new FormBody((ArrayList) formFields.k, (ArrayList) formFields.l);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(StringUtils.trimEnd(AppConstants.baseUrl, '/') + "/user_activity.php");
        requestBuilder.method("POST", formBody);
        Request request = requestBuilder.build();
        new ApiCall(httpClient, request).enqueue(new SuccessCallback(str, z));
    }

    /**
     * Synchronized so concurrent first calls cannot create two different ids. The file lives in
     * the no-backup directory, so a backup restore does not carry it over.
     */
    public final synchronized String getInstallationId(Context context) throws IOException {
        File file = new File(context.getNoBackupFilesDir(), "app-installation-id");
        String string;
        if (file.exists()) {
            string = StringUtils.trim(FileUtils.readText(file)).toString();
        } else {
            string = "";
        }
        Object parsed;
        try {
            parsed = UUID.fromString(string);
        } catch (Throwable e) {
            parsed = com.bumptech.glide.d_2.p(e);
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
                FileUtils.writeText(stream, string, charset);
            } catch (Throwable e) {
                // The stream is closed on both paths, and a write failure is rethrown after
                // closing.
                Closeables.closeFinally(stream, e);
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
                TaskSource taskSource = FirebaseMessaging.c().e();
                SessionSaveCallback callback = new SessionSaveCallback(sharedPreferences, string2, context, string, z);
                TaskCallback taskCallback = new TaskCallback(callback, 14);
                Executor2 executor = TaskExecutors.executor;
                taskSource.addOnSuccessListener(executor, taskCallback);
                taskSource.addOnFailureListener(executor, new SessionFailureListener(string2, z));
            }
        }
    }
}
