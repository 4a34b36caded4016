package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served here): an ImageView whose
 * picture is fitted to the view and can be zoomed between a minimum and a maximum scale about a
 * point. Only the members the app uses, among them the attacher, which the app reads directly.
 */
public class PhotoView extends AppCompatImageView {
    public final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attacher = new PhotoViewAttacher(this);
        setScaleType(ScaleType.MATRIX);
    }

    public float getScale() {
        return attacher.scale;
    }

    public float getMinimumScale() {
        return attacher.minScale;
    }

    public float getMaximumScale() {
        return attacher.maxScale;
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        attacher.setScale(scale, focalX, focalY, animate);
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        attacher.listener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed (attacher is still null while the super constructor runs).
        if (attacher != null) {
            attacher.scale = attacher.minScale;
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        attacher.update();
    }
}
