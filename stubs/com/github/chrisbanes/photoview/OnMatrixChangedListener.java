package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/**
 * Stand-in for PhotoView's OnMatrixChangedListener (PhotoView is not served here): told the
 * picture's displayed rectangle after each zoom.
 */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
