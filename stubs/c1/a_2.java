package c1;

/**
 * Stand-in for the image picker's ImageProvider (com.github.dhaval2404.imagepicker, not served
 * here) under the name the app uses: where the picture comes from.
 */
public enum a_2 {
    GALLERY,
    CAMERA,
    BOTH
}
