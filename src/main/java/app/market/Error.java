/*
 * Singleton state that ConfigViewModel sets when it cannot build the config request.
 */
package app.market;

public final class Error extends SettingsResult {
    public static final Error INSTANCE = new Error();
}
