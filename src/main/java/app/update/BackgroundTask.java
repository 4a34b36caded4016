/*
 * Runnable that performs the periodic update check when its mode is 0; any other mode does
 * nothing. It reads the saved mobile and session values from shared preferences, posts them with
 * the installed version code to the update endpoint through UpdateChecker's shared client, hands
 * the reply to UpdateCheckCallback and reposts itself on UpdateChecker's handler.
 */
package app.update;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;


import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import callbacks.UpdateCheckCallback;

import java.util.ArrayList;

import app.lock.AppConfig;
import kotlin.text.StringsKt;

public final class BackgroundTask implements Runnable {
    public final int mode;
    public BackgroundTask(int mode) {

        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Posts the update check and schedules the next one in 30 seconds.
                Context context = (Activity) UpdateChecker.contextRef.get();
                if (context != null) {
                    String label = AppConfig.label;
                    SharedPreferences prefs = context.getSharedPreferences("matka", Context.MODE_PRIVATE);
                    FormBody.Builder builder = new FormBody.Builder();
                    String mobile = prefs.getString("mobile", "");
                    // Missing preference values are sent as empty strings.
                    builder.add("mobile", mobile == null ? "" : mobile);
                    String session = prefs.getString("session", "");
                    builder.add("session", session != null ? session : "");
                    builder.add("version_code", String.valueOf(UpdateChecker.getVersionCode(context)));
                    builder.add("version_name", "1.1");
                    FormBody body = builder.build();
                    Call prev = UpdateChecker.currentCall;
                    // Cancelling the earlier call before storing the new one in currentCall leaves
                    // only the latest check running.
                    if (prev != null) prev.cancel();
                    Request.Builder reqBuilder = new Request.Builder();
                    // trimEnd strips every trailing slash from the base URL, so a base ending in
                    // "/" or "//" still gets exactly one slash before app_update.php.
                    reqBuilder.url(StringsKt.trimEnd(AppConfig.baseUrl, '/') + "/app_update.php");
                    reqBuilder.method("POST", body);
                    Request request = reqBuilder.build();
                    OkHttpClient client = UpdateChecker.client;
                    client.getClass();
                    Call apiCall = client.newCall(request);
                    apiCall.enqueue(new UpdateCheckCallback(context, 16, prefs));
                    UpdateChecker.currentCall = apiCall;
                }
                UpdateChecker.handler.postDelayed(this, 30000L);
                return;
        }
    }
}
