/*
 * Click listener bound to a TimePickerView; its onClick only reads TimePickerView.B and calls
 * getClass on j, changing no state.
 */
package com.google.android.material.timepicker;

import android.view.View;

public final class g_2 implements View.OnClickListener {
  public final TimePickerView j;

  public g_2(TimePickerView timePickerView) {
    this.j = timePickerView;
  }

  @Override
  public final void onClick(View view) {
    int i = TimePickerView.B;
    this.j.getClass();
  }
}
