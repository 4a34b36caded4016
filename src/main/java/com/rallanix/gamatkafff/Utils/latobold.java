/*
 * A text view that loads the lato_bold font resource as its typeface on construction. onDraw only
 * checks its canvas argument and draws as its parent does.
 */
package com.rallanix.gamatkafff.Utils;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;
import com.rallanix.gamatkafff.R;

public final class latobold extends AppCompatTextView {
   public latobold(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setTypeface(ResourcesCompat.getFont(context, R.font.lato_bold));
   }

   public final void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      super.onDraw(canvas);
   }
}
