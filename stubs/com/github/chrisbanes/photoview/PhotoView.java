package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served here): an ImageView whose
 * picture is fitted to the view and can be zoomed between a minimum and a maximum scale about a
 * point. Only the members the app calls; m is the attacher under the name the app reads.
 */
public class PhotoView extends AppCompatImageView {
    public final b1.o_2 m;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        m = new b1.o_2(this);
        setScaleType(ScaleType.MATRIX);
    }

    public float getScale() {
        return m.scale;
    }

    public float getMinimumScale() {
        return m.minScale;
    }

    public float getMaximumScale() {
        return m.maxScale;
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        m.g(scale, focalX, focalY, animate);
    }

    public void setOnMatrixChangeListener(b1.c listener) {
        m.listener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed (m is still null while the super constructor runs).
        if (m != null) {
            m.scale = m.minScale;
            m.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        m.update();
    }
}
