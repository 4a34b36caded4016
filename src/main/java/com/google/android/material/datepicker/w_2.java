/*
 * RecyclerView adapter that lists consecutive years for the calendar object c. Each row inflates
 * one TextView into a v_2 holder. Position i shows the year c.d0.j.l + i, and the row count comes
 * from c.d0.n. On bind, the row gets the year digits and a content description built from a string
 * template. A style is then chosen from c.g0, depending on whether the row's year equals the year
 * read from u_2.b().
 */
package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class w_2 extends RecyclerView.Adapter<ViewHolder> {
  public final j_2 c;

  public w_2(j_2 calendar) {
    this.c = calendar;
  }

  @Override
  public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    TextView textView =
        (TextView)
            LayoutInflater.from(viewGroup.getContext())
                .inflate(2131558563, viewGroup, false);
    return new v_2(textView);
  }

  @Override
  public final void onBindViewHolder(ViewHolder holder, int i) {
    v_2 yearHolder = (v_2) holder;
    j_2 calendar = this.c;
    // For example, a start year of 2000 puts 2005 at position 5.
    int year = calendar.d0.j.l + i;
    TextView textView = yearHolder.t;
    String string = textView.getContext().getString(2131886365);
    // The visible digits use the default locale, and the description fills the resource template
    // with the same year.
    textView.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(year)));
    textView.setContentDescription(String.format(string, Integer.valueOf(year)));
    D3.a_2 style = calendar.g0;
    if (u_2.b().get(1) == year) {
      Object todayStyle = style.l_3;
    } else {
      Object itemStyle = style.k;
    }
    throw null;
  }

  @Override
  public final int getItemCount() {
    return this.c.d0.n;
  }
}
