package app.market;

/**
 * State of the remote config load: Loading, Ready or Error. Callers tell them apart with
 * instanceof, so the base carries nothing.
 */
public abstract class SettingsResult {
}
