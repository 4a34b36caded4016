/*
 * View holder whose whole item view is a single TextView, kept in t so binding needs no lookup.
 */
package com.google.android.material.datepicker;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class v_2 extends RecyclerView.ViewHolder {
  public final TextView t;

  public v_2(TextView textView) {
    super(textView);
    this.t = textView;
  }
}
