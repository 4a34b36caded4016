/*
 * One-shot layout listener that, after the next layout, scrolls the focused text field into view
 * with extra room below it. WindowInsetsApplier attaches it whenever the bottom inset changes.
 */
package app.lock;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class FocusRevealListener implements View.OnLayoutChangeListener {
    public final Activity activity;
    public final boolean shouldScroll;
    public final View view;


    public FocusRevealListener(Activity activity, boolean shouldScroll, View view) {
        this.activity = activity;
        this.shouldScroll = shouldScroll;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(v, "view");
        // It removes itself first, so each attach scrolls at most once even if more layouts
        // follow.
        v.removeOnLayoutChangeListener(this);

        View currentFocus = activity.getCurrentFocus();
        if (shouldScroll && currentFocus instanceof EditText) {
            EditText et = (EditText) currentFocus;
            // The rectangle reaches 16dp below the field, which is 32 extra pixels at density 2.0.
            // The true argument asks for an immediate scroll rather than an animated one.
            et.requestRectangleOnScreen(new Rect(0, 0, et.getWidth(), et.getHeight() + (int) (16 * view.getResources().getDisplayMetrics().density)), true);
        }
    }
}
