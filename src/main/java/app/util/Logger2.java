package app.util;

/**
 * Left by the shrinker in front of the API 26 notification-channel code; there is nothing to do.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void v() {
    }
}
