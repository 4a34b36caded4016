package indicator;

/**
 * The deposit screen's name for the slider's indicator animation.
 */
public final class IndicatorAnimationType {
    public static final C3.IndicatorAnimation WORM = C3.IndicatorAnimation.WORM;

    private IndicatorAnimationType() {
    }
}
