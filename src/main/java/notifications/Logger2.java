package notifications;

import android.app.NotificationChannel;

/**
 * The channel the app's own notifications ("fcm_channel") are posted to. Callers run it only from
 * API 26, where channels exist.
 */
public final class Logger2 {

    private Logger2() {
    }

    // Left by the shrinker where it split the API 26 code off; there is nothing to set up.
    public static void prepare() {
    }

    // 4 is NotificationManager.IMPORTANCE_HIGH; creating an existing channel again only renames it.
    public static NotificationChannel defaultChannel() {
        return new NotificationChannel("fcm_channel", "Notifications", 4);
    }
}
