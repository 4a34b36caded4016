/*
 * Text watcher that copies the edited text onto the chip's TextView j as a zero-padded two-digit
 * number, formatted in the view's locale.
 */
package com.google.android.material.timepicker;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import l2.z_2;

public final class a_2 extends z_2 {
  public final ChipTextInputComboView j;

  public a_2(ChipTextInputComboView chipView) {
    this.j = chipView;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    ChipTextInputComboView chipView = this.j;
    TextView textView = chipView.j;
    // Empty input falls back to "00", which parses to 0 and shows as "00". Non-empty text must be
    // an integer for parseInt. For example, "7" is shown as "07".
    if (TextUtils.isEmpty(editable)) {
      textView.setText(String.format(chipView.getResources().getConfiguration().locale, "%02d", Integer.valueOf(Integer.parseInt("00"))));
    } else {
      textView.setText(String.format(chipView.getResources().getConfiguration().locale, "%02d", Integer.valueOf(Integer.parseInt(String.valueOf(editable)))));
    }
  }
}
