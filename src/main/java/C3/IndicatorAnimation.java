package C3;

/**
 * Animations of the slider's page indicator.
 */
public enum IndicatorAnimation {
    WORM
}
