/*
 * Forwards ThankYou's activity and back-press callback unchanged to WindowSetup.apply; the class
 * cannot be instantiated.
 */
package com.rallanix.gamatkafff.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * ThankYou's name for WindowSetup.apply.
 */
public final class ActivityHooks {

    private ActivityHooks() {
    }

    public static void register(ComponentActivity activity, OnBackPressedCallback callback) {
        WindowSetup.apply(activity, callback);
    }
}
