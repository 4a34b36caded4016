package b1;

import android.graphics.RectF;

/**
 * Stand-in for PhotoView's OnMatrixChangedListener under the name the app uses (PhotoView is not
 * served here): told the picture's displayed rectangle after each zoom.
 */
public interface c {
    void onMatrixChanged(RectF rect);
}
