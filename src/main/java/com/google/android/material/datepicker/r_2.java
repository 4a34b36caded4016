/*
 * Abstract fragment base that gives subclasses one shared, insertion-ordered set, b0.
 */
package com.google.android.material.datepicker;

import java.util.LinkedHashSet;

public abstract class r_2 extends androidx.fragment.app.n_2 {
  public final LinkedHashSet b0 = new LinkedHashSet<>();
}
