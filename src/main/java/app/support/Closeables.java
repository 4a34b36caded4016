/*
 * Stateless static wrapper: the private constructor prevents instances, and syncDrawerWidth only
 * forwards to WindowInsetsHelper.applyInsets, which does nothing until the drawer has root insets.
 */
package app.support;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** Drawer helper of the app's insets handling. */
public final class Closeables {
    private Closeables() {
    }

    // After a width change (rotation, split screen) the navigation view is padded again for the
    // bars of the new window shape.
    public static void syncDrawerWidth(DrawerLayout drawer, View navigationView) {
        WindowInsetsHelper.applyInsets(drawer, navigationView);
    }
}
