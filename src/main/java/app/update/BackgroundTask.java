package app.update;

import F4.A_2;
import F4.l_2;
import F4.x_2;
import F4.z_2;

import I.o_2;
import I.p_2;

import J4.j_2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.emoji2.text.k_2;

import com.google.android.gms.internal.measurement.H1_2;
import com.google.android.gms.internal.measurement.N1_2;

import java.util.ArrayList;

import app.lock.AppConfig;

import x1.q_2;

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
                // If the activity has been collected, no request is sent, but the task still
                // reschedules itself.
                if (context != null) {
                    String label = AppConfig.label;
                    SharedPreferences prefs = context.getSharedPreferences("matka", 0);
                    H1_2 builder = new H1_2(6);
                    String str = prefs.getString("mobile", "");
                    builder.o("mobile", str == null ? "" : str);
                    String str2 = prefs.getString("session", "");
                    builder.o("session", str2 != null ? str2 : "");
                    builder.o("version_code", String.valueOf(UpdateChecker.getVersionCode(context)));
                    // The version name is always sent as "1.1", whatever version is installed.
                    builder.o("version_name", "1.1");
                    l_2 body = new l_2((ArrayList) builder.k, (ArrayList) builder.l);
                    j_2 prev = UpdateChecker.currentCall;
                    // Cancelling the previous call keeps at most one check in flight.
                    if (prev != null) prev.cancel();
                    z_2 reqBuilder = new z_2();
                    reqBuilder.m(v4.j_2.g0(AppConfig.baseUrl, '/') + "/app_update.php");
                    reqBuilder.f("POST", body);
                    A_2 request = reqBuilder.b();
                    x_2 client = UpdateChecker.client;
                    client.getClass();
                    j_2 apiCall = new j_2(client, request);
                    apiCall.f(new H1_2(context, 16, prefs));
                    // Stored so the next run can cancel it.
                    UpdateChecker.currentCall = apiCall;
                }
                // The loop runs every 30 seconds until the task is removed from the handler.
                UpdateChecker.handler.postDelayed(this, 30000L);
                return;
            case 1:
                N1_2.i.incrementAndGet();
                return;
            case 2:
                try {
                    int traceLevel = p_2.a;
                    o_2.a("EmojiCompat.EmojiCompatInitializer.run");
                    if (k_2.j != null) {
                        k_2.a().c();
                    }
                } finally {
                    int traceLevel = p_2.a;
                    // Runs in finally so the trace section always ends, even if c() throws.
                    o_2.b();
                }
                return;
            default:
                // Mode 3, from the q_2 constructor, and any unknown mode throw
                // NullPointerException.
                throw null;
        }
    }

    public BackgroundTask(q_2 owner) {
        // The owner is not stored.
        this.mode = 3;
    }
}
