/*
 * Singleton state for a config request in flight; loadConfig ignores further calls while it is
 * set.
 */
package app.market;

public final class Loading extends SettingsResult {
    public static final Loading INSTANCE = new Loading();
}
