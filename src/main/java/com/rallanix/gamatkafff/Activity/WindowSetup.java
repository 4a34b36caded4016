/*
 * Hooks a back-press callback to a screen's lifecycle.
 */
package com.rallanix.gamatkafff.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * Registers a screen's back-press handling, bound to the screen's lifecycle.
 */
public final class WindowSetup {

    private WindowSetup() {
    }

    public static void apply(ComponentActivity activity, OnBackPressedCallback callback) {
        // With the activity as owner, the callback works only while the activity is started and is
        // removed when it is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(activity, callback);
    }
}
