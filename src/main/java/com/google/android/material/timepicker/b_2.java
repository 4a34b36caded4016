/*
 * Pre-draw listener that, on the first pass where the clock face is shown, derives its label
 * radius from the measured height and passes that radius to the hand.
 */
package com.google.android.material.timepicker;

import android.view.ViewTreeObserver;

public final class b_2 implements ViewTreeObserver.OnPreDrawListener {
  public final ClockFaceView j;

  public b_2(ClockFaceView clockFaceView) {
    this.j = clockFaceView;
  }

  @Override
  public final boolean onPreDraw() {
    ClockFaceView clockFaceView = this.j;
    // Returns true so drawing goes on; staying registered until the view is shown lets the height
    // be measured first.
    if (!clockFaceView.isShown()) return true;
    clockFaceView.getViewTreeObserver().removeOnPreDrawListener(this);
    // For example, height 256, D.k 20 and K 12 give 128 - 20 - 12 = 96.
    int radius = clockFaceView.getHeight() / 2 - clockFaceView.D.k - clockFaceView.K;
    if (radius != clockFaceView.B_3) {
      clockFaceView.B_3 = radius;
      clockFaceView.g();
      ClockHandView clockHandView = clockFaceView.D;
      clockHandView.s = clockFaceView.B_3;
      clockHandView.invalidate();
    }
    return true;
  }
}
