package util;

import android.view.View;

/** androidx.viewbinding.ViewBindings.findChildViewById under the name the app uses. */
public final class ComparisonUtil {
    private ComparisonUtil() {
    }

    public static View findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
