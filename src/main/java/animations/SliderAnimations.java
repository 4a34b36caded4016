package animations;

/**
 * The deposit screen's name for the slider's page animation (one plain slide).
 */
public final class SliderAnimations {
    public static final w3.SliderAnimations SIMPLETRANSFORMATION = w3.SliderAnimations.SIMPLETRANSFORMATION;

    private SliderAnimations() {
    }
}
