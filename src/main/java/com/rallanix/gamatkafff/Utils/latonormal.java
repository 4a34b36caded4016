/*
 * A text view that sets the regular lato font resource as its typeface when built from a layout or
 * from code. onDraw only checks that the canvas is non-null before drawing as the parent text view
 * does.
 */
package com.rallanix.gamatkafff.Utils;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;
import com.rallanix.gamatkafff.R;

public final class latonormal extends AppCompatTextView {

   public latonormal(Context context, AttributeSet attrs) {
      super(context, attrs);
      Typeface typeface = ResourcesCompat.getFont(context, R.font.lato);
      this.setTypeface(typeface);
   }

   public final void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      super.onDraw(canvas);
   }
}
