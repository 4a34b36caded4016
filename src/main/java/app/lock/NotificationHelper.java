/*
 * Static helpers for a notification channel with id "market_results", plus a call that keeps an
 * EditText out of autofill. NotificationChannel and setImportantForAutofill need API 26 or later,
 * so callers must check the version first, as AppLockController does.
 */
package app.lock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.widget.EditText;
import android.view.View;

public abstract class NotificationHelper {
    public static NotificationChannel createChannel() {
        // High importance lets results appear as heads-up notifications. Creating the object does
        // not register the channel with the NotificationManager.
        return new NotificationChannel("market_results", "Market results", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel getChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("market_results");
    }

    public static void describeChannel(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Open and Close results from Sample Results Service");
    }

    public static void disableAutofill(EditText editText) {
        editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }
}
