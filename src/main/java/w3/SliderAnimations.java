package w3;

/**
 * Page change animations of the image slider.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
