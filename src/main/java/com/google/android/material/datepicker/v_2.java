package com.google.android.material.datepicker;

import android.widget.TextView;

import o0.d0_2;

public final class v_2 extends d0_2 {
  /**
   * This is the same view passed to the superclass, kept with its TextView type so the text can be
   * set directly.
   */
  public final TextView t;

  public v_2(TextView textView) {
    super(textView);
    this.t = textView;
  }
}
