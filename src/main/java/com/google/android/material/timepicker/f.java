/*
 * ConstraintLayout that places its children evenly on a circle around one center child, drawn over
 * a round white shape. The constructor inflates the content, builds the shape drawable C with a
 * corner size of h_2(0.5f) on all four corners, and reads the radius B_3 from styled attributes.
 * g() writes a center id, radius and angle for each placed child into a ConstraintSet and applies
 * it. g() runs when inflation finishes, and again through the e_2 runnable that is posted to the
 * view's Handler after each child is added or removed.
 */
package com.google.android.material.timepicker;

import M.B_2;
import M.C_2;
import M.U;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.WeakHashMap;

import w.l_2;

public abstract class f extends ConstraintLayout {
  public final r2.g_2 C;
  /**
   * Radius in pixels, read from index 0 of the styled attributes, with 0 as the default.
   */
  public int B_3;
  public final e_2 A;

  public f(Context context, AttributeSet attributeSet) {
    // The third argument is the default style attribute, and the same one is used when the
    // attributes are read below.
    super(context, attributeSet, 2130969180);
    LayoutInflater.from(context).inflate(2131558540, this);
    this.C = new r2.g_2();
    r2.h_2 cornerSize = new r2.h_2(0.5f);
    // Copies the drawable's current shape model into a builder so that all four corners get the
    // same size.
    r2.j_2 builder = this.C.j.a.e();
    builder.e = cornerSize;
    builder.f = cornerSize;
    builder.g = cornerSize;
    builder.h = cornerSize;
    this.C.setShapeAppearanceModel(builder.a());
    this.C.k(ColorStateList.valueOf(-1));
    WeakHashMap weakHashMap = U.a;
    B_2.q(this, this.C);
    TypedArray obtainStyledAttributes =
        context.obtainStyledAttributes(
            attributeSet, U1.a_2.B, 2130969180, 0);
    this.B_3 = obtainStyledAttributes.getDimensionPixelSize(0, 0);
    this.A = new e_2(this);
    obtainStyledAttributes.recycle();
  }

  @Override
  public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
    super.addView(view, i, layoutParams);
    // A child without an id gets a generated one, because the ConstraintSet keys its entries by
    // view id.
    if (view.getId() == -1) {
      WeakHashMap weakHashMap = U.a;
      view.setId(C_2.a());
    }
    // Removing and then posting keeps at most one relayout pending, so several adds in a row run
    // g() once. When there is no Handler, nothing is queued, and onFinishInflate lays out the
    // inflated children.
    Handler handler = getHandler();
    if (handler != null) {
      e_2 relayout = this.A;
      handler.removeCallbacks(relayout);
      handler.post(relayout);
    }
  }

  // Places the children evenly on a circle around the center view.
  public final void g() {
    int childCount = getChildCount();
    // Starts at 1 to leave out the center view.
    int skipped = 1;
    int index = 0;
    // With 13 children, one of them tagged "skip", skipped becomes 2, so the 11 placed children
    // sit 360 / 11 degrees apart.
    for (int i = 0; i < childCount; i++) {
      if ("skip".equals(getChildAt(i).getTag())) {
        skipped++;
      }
    }
    l_2 constraintSet = new l_2();
    // Starts from the current constraints of every child, so only the placed children's circle
    // fields change.
    constraintSet.b(this);
    float angle = 0.0f;
    for (; index < childCount; index++) {
      View childAt = getChildAt(index);
      // The child with id 2131361933 is the point every other child is pinned to, so it is never
      // placed itself, and neither is a child tagged "skip".
      if (childAt.getId() != 2131361933 && !"skip".equals(childAt.getTag())) {
        int id = childAt.getId();
        int radius = this.B_3;
        Integer key = id;
        HashMap constraints = constraintSet.c;
        // Adds an entry when the set has none for this id, so the get below always finds one.
        if (!constraints.containsKey(key)) {
          constraints.put(id, new w.g_2());
        }
        w.h_2 layout = ((w.g_2) constraints.get(id)).d;
        layout.w_3 = 2131361933;
        layout.x = radius;
        layout.y = angle;
        // The angle grows after it is used, so the first placed child sits at 0 degrees.
        angle = 360.0f / (childCount - skipped) + angle;
      }
    }
    // Applies the set, clears any stored ConstraintSet on the layout, and then asks for a new
    // layout pass.
    constraintSet.a(this);
    setConstraintSet(null);
    requestLayout();
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    g();
  }

  @Override
  public final void onViewRemoved(View view) {
    super.onViewRemoved(view);
    Handler handler = getHandler();
    if (handler != null) {
      e_2 relayout = this.A;
      handler.removeCallbacks(relayout);
      handler.post(relayout);
    }
  }

  @Override
  public final void setBackgroundColor(int i) {
    // Tints the shape drawable C instead of replacing the background, so the round shape is kept.
    this.C.k(ColorStateList.valueOf(i));
  }
}
