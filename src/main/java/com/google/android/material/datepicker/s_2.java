/*
 * Subclass of z_2 whose b returns 100 divided by the display's dpi, e.g. 100 / 160 = 0.625.
 */
package com.google.android.material.datepicker;

import android.content.Context;
import android.util.DisplayMetrics;

import o0.z_2;

public final class s_2 extends z_2 {
  @Override
  public final float b(DisplayMetrics displayMetrics) {
    return 100.0f / displayMetrics.densityDpi;
  }

  public s_2(Context context) {
    super(context);
  }
}
