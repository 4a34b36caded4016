package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener for a TimePickerView whose double-tap handler returns the
 * SimpleOnGestureListener default, false, after reading TimePickerView.B, without changing a.
 */
public final class i_2 extends GestureDetector.SimpleOnGestureListener {
  public final TimePickerView a;

  public i_2(TimePickerView timePickerView) {
    super();
    this.a = timePickerView;
  }

  @Override
  public final boolean onDoubleTap(MotionEvent motionEvent) {
    boolean onDoubleTap = super.onDoubleTap(motionEvent);
    int i = TimePickerView.B;
    this.a.getClass();
    return onDoubleTap;
  }
}
