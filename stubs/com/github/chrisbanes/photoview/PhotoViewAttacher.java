package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView's PhotoViewAttacher (PhotoView is not served here): keeps the zoom of
 * its ImageView and draws it through the image matrix.
 */
public final class PhotoViewAttacher {
    public final ImageView imageView;
    // PhotoView's default bounds.
    public float minScale = 1.0f;
    public float maxScale = 3.0f;
    public float scale = 1.0f;
    public float focalX;
    public float focalY;
    public OnMatrixChangedListener listener;

    public PhotoViewAttacher(ImageView view) {
        this.imageView = view;
    }

    /** setScale: zooms to scale about (x, y); the change is applied at once, without animation. */
    public final void setScale(float newScale, float x, float y, boolean animate) {
        if (newScale < minScale || newScale > maxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        scale = newScale;
        focalX = x;
        focalY = y;
        update();
    }

    /** Fits the picture to the view, then scales it about the focal point. */
    public final void update() {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF picture = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(picture, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        matrix.postScale(scale, scale, focalX, focalY);
        imageView.setImageMatrix(matrix);
        if (listener != null) {
            matrix.mapRect(picture);
            listener.onMatrixChanged(picture);
        }
    }
}
