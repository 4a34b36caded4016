/*
 * Re-exports AppConfig's bet limits under upper-case names and adds one more alias of the support
 * link. The private constructor keeps it from being instantiated.
 */
package app.lock;

import android.content.Context;

/**
 * The same settings under the names app.lock uses; baseUrl and the rest are AppConfig's own
 * fields, reached through this subclass.
 */
public final class AppConstants extends AppConfig {
    // The limit line on bet screens.
    public static final int MIN_BET = minAmount;
    public static final int MAX_BET = maxAmount;

    private AppConstants() {
    }

    public static String getLinkUrl(Context context) {
        return contactUrl(context);
    }
}
