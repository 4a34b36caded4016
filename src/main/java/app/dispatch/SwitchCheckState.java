/*
 * Answers one yes-or-no question per call from live system state. Nothing is cached, so each call
 * rereads the app-wide notification switch and, on API 26 and above, the channel that
 * NotificationHelper.getChannel returns.
 */
package app.dispatch;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import app.lock.NotificationHelper;

/**
 * Whether result notifications can reach the user: the app's notifications are on and, from
 * API 26, the results channel is not blocked (a channel not created yet counts as usable).
 */
public final class SwitchCheckState {
    public final int kind;

    public SwitchCheckState(int kind) {
        this.kind = kind;
    }

    public final boolean allowed(Context context) {
        // The app-wide switch is checked first, and when it is off the channel is never looked up.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = NotificationHelper.getChannel(context.getSystemService(NotificationManager.class));
            return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }
}
