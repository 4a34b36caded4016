/*
 * Accessibility delegate for clock labels that starts from the default node info, then links
 * traversal order and reports each label as a selectable collection item.
 */
package com.google.android.material.timepicker;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class c extends M.c {
  public final ClockFaceView d;

  public c(ClockFaceView clockFaceView) {
    super();
    this.d = clockFaceView;
  }

  @Override
  public final void d(View view, N.h_2 nodeInfo) {
    AccessibilityNodeInfo info = nodeInfo.a;
    this.a.onInitializeAccessibilityNodeInfo(view, info);
    // The tag holds the label's index. Index 0 gets no link, and any later label is read after the
    // label at index - 1 in G.
    int intValue = (Integer) view.getTag(2131362209);
    if (intValue > 0) {
      info.setTraversalAfter(
          (View)
              this.d.G.get(
                  intValue - 1));
    }
    nodeInfo.h(N.g_2.b(view.isSelected(), 0, 1, intValue, 1));
  }
}
