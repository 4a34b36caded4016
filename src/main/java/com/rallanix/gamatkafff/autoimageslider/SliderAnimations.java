/*
 * Lists the page-change animation styles, of which SIMPLETRANSFORMATION is the only one.
 */
package com.rallanix.gamatkafff.autoimageslider;

/**
 * Page change animations of the image slider.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
