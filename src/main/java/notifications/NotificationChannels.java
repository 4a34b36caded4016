/*
 * Builds the channel object for the app's notifications; registering it with NotificationManager
 * is up to the caller.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel the app's own notifications ("fcm_channel") are posted to. Callers run it only from
 * API 26, where channels exist.
 */
public final class NotificationChannels {

    private NotificationChannels() {
    }

    // Creating an existing channel again only renames it.
    public static NotificationChannel defaultChannel() {
        // High importance lets the channel make sound and show heads-up notifications.
        return new NotificationChannel("fcm_channel", "Notifications", NotificationManager.IMPORTANCE_HIGH);
    }
}
