/*
 * Runnable that reruns the circle layout g() on the layout f it was built with.
 */
package com.google.android.material.timepicker;

public final class e_2 implements Runnable {
  public final f j;

  public e_2(f layout) {
    this.j = layout;
  }

  @Override
  public final void run() {
    this.j.g();
  }
}
