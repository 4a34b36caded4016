package notifications;

import android.app.NotificationChannel;

/**
 * The channel the app's own notifications ("fcm_channel") are posted to. Callers run it only from
 * API 26, where channels exist.
 */
public final class NotificationChannels {

    private NotificationChannels() {
    }

    // Nothing needs setting up before the channel is made.
    public static void prepare() {
    }

    // 4 is NotificationManager.IMPORTANCE_HIGH; creating an existing channel again only renames it.
    public static NotificationChannel defaultChannel() {
        return new NotificationChannel("fcm_channel", "Notifications", 4);
    }
}
