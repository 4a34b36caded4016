/*
 * An edit text with an eye icon at its end edge that switches password masking on and off. A
 * finger lifted inside the 48 dp strip at that edge toggles it, and so does an accessibility
 * action. Each toggle keeps the caret position and announces the new state.
 */
package com.rallanix.gamatkafff.Utils;

import callbacks.TaskCallback;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import kotlin.ranges.RangesKt;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;
import com.rallanix.gamatkafff.R;

public final class VisiblePasswordEditText extends AppCompatEditText {
   public boolean passwordVisible;

   public VisiblePasswordEditText(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_eye_on, 0);
      // 12 dp of space between the text and the icon.
      int drawablePadding = (int)(12 * this.getResources().getDisplayMetrics().density);
      this.setCompoundDrawablePadding(drawablePadding);
      ViewCompat.addAccessibilityAction(this, "Show or hide password", new TaskCallback(this, 18));
   }

   public final boolean onTouchEvent(MotionEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // The strip is 48 dp wide; at density 3.0 that is 144 px.
      int touchWidth = (int)(48 * this.getResources().getDisplayMetrics().density);
      // The toggle icon sits at the end edge, which is on the left in right-to-left layouts
      boolean inToggleArea;
      if (this.getLayoutDirection() == 1) {
         inToggleArea = event.getX() <= (float)touchWidth;
      } else {
         inToggleArea = event.getX() >= (float)(this.getWidth() - touchWidth);
      }

      // Only the release (ACTION_UP) toggles. Other events in the strip, and all events outside
      // it, go to the normal handling.
      if (inToggleArea && event.getAction() == 1) {
         this.togglePasswordVisibility();
         return true;
      }

      return super.onTouchEvent(event);
   }

   public final void togglePasswordVisibility() {
      // The caret is saved because changing the transformation method can move the selection.
      int pos = this.getSelectionStart();
      boolean wasVisible = this.passwordVisible;
      this.passwordVisible = !wasVisible;
      // A null method shows plain text; the password transformation masks it again.
      this.setTransformationMethod(!wasVisible ? null : PasswordTransformationMethod.getInstance());
      CharSequence text = this.getText();
      // The saved position is clamped to the text length, and an absent text counts as length 0.
      this.setSelection(RangesKt.coerceAtMost(pos, text != null ? text.length() : 0));
      this.announceForAccessibility(this.passwordVisible ? "Password visible" : "Password hidden");
   }
}
