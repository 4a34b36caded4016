/*
 * Lists the page indicator's animation styles, of which WORM is the only one.
 */
package com.rallanix.gamatkafff.autoimageslider;

/**
 * Animations of the slider's page indicator.
 */
public enum IndicatorAnimation {
    WORM
}
