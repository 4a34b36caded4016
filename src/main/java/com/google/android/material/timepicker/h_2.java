package com.google.android.material.timepicker;

/**
 * Its single method a reads TimePickerView.B and changes nothing.
 */
public final class h_2 {
  public final void a() {
    int i = TimePickerView.B;
  }
}
