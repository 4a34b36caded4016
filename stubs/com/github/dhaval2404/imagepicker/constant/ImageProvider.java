package com.github.dhaval2404.imagepicker.constant;

/**
 * Stand-in for the image picker's ImageProvider (com.github.dhaval2404.imagepicker, not served
 * here): where the picture comes from.
 */
public enum ImageProvider {
    GALLERY,
    CAMERA,
    BOTH
}
