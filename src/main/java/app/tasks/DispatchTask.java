/*
 * Runs one of five jobs picked by kind, casting first and second to the types that job expects; a
 * mismatch throws ClassCastException when run.
 */
package app.tasks;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import app.update.AppRelease;
import app.update.UpdateViewModel;

/**
 * Runnable whose kind picks the job; each caller posts it with the two objects the job needs.
 */
public class DispatchTask implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public DispatchTask(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                // On the update executor: download and check the release package.
                ((UpdateViewModel) this.first).download((AppRelease) this.second);
                return;
            case 11: {
                // After layout: a tall QR dialog is capped at 90% of the screen height.
                Window window = (Window) this.first;
                // Example: heightPixels 2000 gives max 1800; a decor view 1950 px tall is resized
                // to 1800 while the width stays as set.
                int max = (int) (((DisplayMetrics) this.second).heightPixels * 0.9f);
                if (window.getDecorView().getHeight() > max) {
                    window.setLayout(window.getAttributes().width, max);
                }
                return;
            }
            case 12:
                ((InputMethodManager) this.first).showSoftInput((View) this.second, InputMethodManager.SHOW_IMPLICIT);
                return;
            // Only second is used here; first may be anything.
            case 13:
                // Brings the row just added to the bet list into view.
                ((NestedScrollView) this.second).fullScroll(View.FOCUS_DOWN);
                return;
            // Every kind other than 5, 11, 12 and 13 lands here: first must be a View (only its
            // resources are used) and second an EditText.
            default: {
                // Shows the focused field and 16 dp below it above the keyboard.
                EditText field = (EditText) this.second;
                // At density 3.0 the margin is 48 px.
                int extra = (int) (16 * ((View) this.first).getResources().getDisplayMetrics().density);
                // The rectangle is in the field's own coordinates; true asks for an immediate
                // scroll without animation.
                field.requestRectangleOnScreen(new Rect(0, 0, field.getWidth(), field.getHeight() + extra), true);
            }
        }
    }
}
