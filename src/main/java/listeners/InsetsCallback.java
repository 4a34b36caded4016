/*
 * Re-applies a content view's window insets each time a keyboard animation ends, unless its screen
 * is finishing.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Follows the keyboard's show/hide animation of a screen whose content pads itself for the insets:
 * when the animation ends the insets are applied again, so WindowInsetsApplier pads for the
 * keyboard's final height.
 */
public final class InsetsCallback extends WindowInsetsAnimationCompat.Callback {
    public final View contentView;
    public final Activity activity;

    public InsetsCallback(View contentView, Activity activity) {
        // DISPATCH_MODE_STOP keeps these callbacks from reaching the content's child views.
        super(DISPATCH_MODE_STOP);
        this.contentView = contentView;
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        // Insets pass through unchanged on every frame, so the padding changes once, at the end.
        return insets;
    }

    @Override
    public void onEnd(WindowInsetsAnimationCompat animation) {
        if (!activity.isFinishing()) {
            ViewCompat.requestApplyInsets(contentView);
        }
    }
}
