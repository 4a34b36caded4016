/*
 * Waits for a view's first layout, then has WindowInsetsHelper apply insets to the drawer and its
 * navigation view, exactly once.
 */
package listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.support.WindowInsetsHelper;

/**
 * Applies the drawer's insets after its first layout, then removes itself (kind 1 is the only one
 * used).
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final View navigationView;
    public final DrawerLayout drawer;

    public LayoutChangeListener(int kind, View navigationView, DrawerLayout drawer) {
        this.kind = kind;
        this.navigationView = navigationView;
        this.drawer = drawer;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener is removed before the work, so later layouts, including ones the insets
        // cause, never run it again.
        v.removeOnLayoutChangeListener(this);
        WindowInsetsHelper.applyInsets(drawer, navigationView);
    }
}
