/*
 * Layout-change listener that calls Closeables.syncDrawerWidth for the held drawer and view
 * whenever the observed view's width changes.
 */
package app.lock;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.support.Closeables;

public final class DrawerLayoutRefresher implements View.OnLayoutChangeListener {
    public final DrawerLayout drawer;
    public final View view;

    public DrawerLayoutRefresher(DrawerLayout drawer, View view) {
        this.drawer = drawer;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only the width is compared. A move or a height-only change, such as the bottom going
        // from 400 to 600 with the same left and right, skips the sync.
        if (right - left != oldRight - oldLeft) {
            Closeables.syncDrawerWidth(drawer, view);
        }
    }
}
