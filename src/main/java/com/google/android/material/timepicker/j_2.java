package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

/**
 * Touch listener that sends events to the GestureDetector only while the touched view, which must
 * implement Checkable, is checked; an unchecked view gets false and the detector never sees the
 * event.
 */
public final class j_2 implements View.OnTouchListener {
  public final GestureDetector j;

  public j_2(GestureDetector gestureDetector) {
    this.j = gestureDetector;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    return ((Checkable) view).isChecked() && this.j.onTouchEvent(motionEvent);
  }
}
