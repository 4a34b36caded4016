/*
 * One-shot layout listener that, after the next layout of the view it is attached to, scrolls the
 * target field into view with 16dp of extra room below it.
 */
package app.lock;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToFocusListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final View target;
    public final View root;

    public ScrollToFocusListener(View target, View root, int mode) {
        this.mode = mode;
        this.target = target;
        this.root = root;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (mode) {
            // target must be an EditText, or the cast fails. The rectangle extends 16dp below the
            // field, which is 48 extra pixels at density 3.0, and it is scrolled to immediately.
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                // The listener is detached before scrolling, so later layouts do not scroll again.
                view.removeOnLayoutChangeListener(this);
                ((EditText) target).requestRectangleOnScreen(new Rect(0, 0, ((EditText) target).getWidth(),
                        ((EditText) target).getHeight() + (int) (16 * root.getResources().getDisplayMetrics().density)), true);
                break;
            // Every mode other than 0 runs the same steps as mode 0.
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                view.removeOnLayoutChangeListener(this);
                ((EditText) target).requestRectangleOnScreen(new Rect(0, 0, ((EditText) target).getWidth(),
                        ((EditText) target).getHeight() + (int) (16 * root.getResources().getDisplayMetrics().density)), true);
                break;
        }


    }
}
