/*
 * Draws a loading indicator of eight dots in a ring and pulses each dot's alpha between 125 and
 * 255 over one second. Start delays step by 120 ms, so the bright spot travels around the circle.
 * The animators exist only while the view is attached: they are created on attach and cancelled
 * and dropped on detach. Each animator's listener gets its dot index, and onDraw reads alphas to
 * paint each dot.
 */
package com.rallanix.gamatkafff.Utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.lock.SpinnerAnimatorListener;
import com.rallanix.gamatkafff.R;

public final class ReferenceSpinnerView extends View {
   // Read and dropped by the animator listener; the value does not matter.
   public static final int DEFAULT_INDEX = 0;
   public final ArrayList animators;
   public final int[] alphas;
   public final Paint paint;

   public ReferenceSpinnerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      Paint paint = new Paint(1);
      paint.setColor(context.getColor(R.color.spinner_dot));
      this.paint = paint;
      int[] alphas = new int[8];

      for(int i = 0; i < 8; ++i) {
         // 125 matches the low end of each pulse, so dots start dim before their animation begins.
         alphas[i] = 125;
      }

      this.alphas = alphas;
      this.animators = new ArrayList<>();
   }

   public final void onAttachedToWindow() {
      super.onAttachedToWindow();

      // One pulsing alpha animation per dot, staggered so the pulse travels around the circle
      for(int i = 0; i < 8; ++i) {
         ValueAnimator animator = ValueAnimator.ofInt(125, 255, 125);
         animator.setDuration(1000L);
         // Delays run from 0 ms for dot 0 up to 840 ms for dot 7.
         animator.setStartDelay(i * 120L);
         animator.setRepeatCount(-1);
         animator.addUpdateListener(new SpinnerAnimatorListener(this, i));
         animator.start();
         this.animators.add(animator);
      }

   }

   public final void onDetachedFromWindow() {
      ArrayList animators = this.animators;
      int size = animators.size();

      // Cancelling before clear stops updates from arriving once the view is detached.
      for(int i = 0; i < size; ++i) {
         ((ValueAnimator)animators.get(i)).cancel();
      }

      animators.clear();
      super.onDetachedFromWindow();
   }

   public final void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      super.onDraw(canvas);
      // The radius is one tenth of the shorter side; a 100 by 80 view gives 8.
      float itemRadius = (float)Math.min(this.getWidth(), this.getHeight()) / 10.0F;

      for(int i = 0; i < 8; ++i) {
         canvas.save();
         // Each dot rotates by 45 degrees about the centre, so 8 dots cover 360 degrees.
         canvas.rotate((float)(i * 45), (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F);
         this.paint.setAlpha(this.alphas[i]);
         // Dots sit at the top, centred horizontally and one radius down, so they touch the top
         // edge.
         canvas.drawCircle((float)this.getWidth() / 2.0F, itemRadius, itemRadius, this.paint);
         canvas.restore();
      }

   }
}
