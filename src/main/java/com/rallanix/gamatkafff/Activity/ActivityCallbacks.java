/*
 * Forwards the PIN screens' activity and back-press callback unchanged to WindowSetup.apply; the
 * class has no instances.
 */
package com.rallanix.gamatkafff.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * The PIN screens' name for WindowSetup.apply.
 */
public final class ActivityCallbacks {

    private ActivityCallbacks() {
    }

    public static void register(ComponentActivity activity, OnBackPressedCallback callback) {
        WindowSetup.apply(activity, callback);
    }
}
