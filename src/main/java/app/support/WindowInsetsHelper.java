/*
 * Static helpers with no state. One pads a drawer's navigation view by the bottom system-bar
 * inset, one searches a view tree for a text field, and one lets a container draw into its
 * padding.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/** The app's handling of the system bar and keyboard insets. */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    // Once the drawer is laid out, the navigation view is kept clear of the bottom system bar
    // (its header pads itself for the status bar).
    public static void applyInsets(DrawerLayout drawer, View navigationView) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(drawer);
        // Insets are null while the drawer is not attached to a window; nothing is padded then.
        if (insets == null) {
            return;
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Left, top and right padding are kept; the bottom is replaced, not added to, so repeated
        // calls do not stack.
        navigationView.setPadding(navigationView.getPaddingLeft(), navigationView.getPaddingTop(), navigationView.getPaddingRight(), bars.bottom);
    }

    // Only screens with a text field take over the insets: they must move their content above
    // the keyboard.
    public static boolean hasInsetsTarget(View view) {
        if (view instanceof EditText) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first search that stops at the first EditText; an empty group or a plain view
            // gives false.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasInsetsTarget(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    // The content is padded by the insets from now on; children may draw into that padding
    // while they scroll.
    public static void setInsetsEnabled(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipToPadding(false);
        }
    }
}
