/*
 * Insets listener that keeps a view clear of the system bars, the display cutout and the keyboard.
 * It does this by adding the insets to either saved base margins or saved base padding. When the
 * bottom inset changes, it attaches a FocusRevealListener so the focused field is revealed after
 * the layout that follows. lastBottomInset keeps the previous bottom value between calls. The
 * insets are consumed, so they are not passed on to child views.
 */
package app.lock;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class WindowInsetsApplier implements OnApplyWindowInsetsListener {
    /**
     * Margins are used only when both params and marginRect are non-null. Otherwise paddingRect
     * must be set, because it is read without a check.
     */
    public final ViewGroup.MarginLayoutParams params;
    /**
     * Base values that the insets are added to. Each call starts again from these bases, so
     * repeated calls do not stack insets.
     */
    public final Rect marginRect;
    public final View target;
    public final Rect paddingRect;
    /**
     * An IntRef shared with whoever created this listener, so the last bottom inset survives
     * between calls.
     */
    public final IntRef lastBottomInset;
    public final Activity activity;

    public WindowInsetsApplier(ViewGroup.MarginLayoutParams params, Rect marginRect, View target, Rect paddingRect, IntRef lastBottomInset, Activity activity) {
        this.params = params;
        this.marginRect = marginRect;
        this.target = target;
        this.paddingRect = paddingRect;
        this.lastBottomInset = lastBottomInset;
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(view, "<unused var>");

        WindowInsetsCompat impl = insets;
        // 135: system bars together with the display cutout
        Insets systemInsets = impl.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Intrinsics.checkNotNullExpressionValue(systemInsets, "getInsets(...)");
        int right = systemInsets.right;
        int top = systemInsets.top;
        int left = systemInsets.left;

        // Keyboard insets
        Insets imeInsets = impl.getInsets(WindowInsetsCompat.Type.ime());
        Intrinsics.checkNotNullExpressionValue(imeInsets, "getInsets(...)");
        boolean isKeyboardVisible = impl.isVisible(WindowInsetsCompat.Type.ime());
        // The bottom is whichever is larger, the bar inset or the keyboard inset. With a 48px
        // navigation bar and an 800px keyboard it is 800, and once the keyboard hides it is 48.
        int bottom = Math.max(systemInsets.bottom, imeInsets.bottom);

        if (params != null && marginRect != null) {
            params.setMargins(
                    marginRect.left + left,
                    marginRect.top + top,
                    marginRect.right + right,
                    marginRect.bottom + bottom
            );
            // The margins are set on the params object, and setLayoutParams makes the view lay out
            // again with them.
            target.setLayoutParams(params);
        } else {
            target.setPadding(
                    paddingRect.left + left,
                    paddingRect.top + top,
                    paddingRect.right + right,
                    paddingRect.bottom + bottom
            );
        }
        // Once the bottom inset changes, scroll the focused field into view after the next layout
        if (bottom != lastBottomInset.element) {
            lastBottomInset.element = bottom;
            // isKeyboardVisible decides whether the attached listener scrolls. When the keyboard
            // hides, the listener only removes itself.
            target.addOnLayoutChangeListener(new FocusRevealListener(activity, isKeyboardVisible, target));
        }

        return WindowInsetsCompat.CONSUMED;
    }
}
