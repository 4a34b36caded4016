package app.notify;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** NotificationManagerCompat under the name the app uses: whether the app may post notifications. */
public final class ConnectivityChecker {
    public final NotificationManagerCompat manager;

    public ConnectivityChecker(Context context) {
        this.manager = NotificationManagerCompat.from(context);
    }

    public boolean isEnabled() {
        return manager.areNotificationsEnabled();
    }
}
