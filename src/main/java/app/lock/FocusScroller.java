/*
 * Global focus listener: when focus lands on an EditText that raises the soft keyboard on focus,
 * it posts DispatchTask code 14 with the stored view and that field.
 */
package app.lock;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import app.tasks.DispatchTask;

public final class FocusScroller implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public final View viewToScrollTo;

    public FocusScroller(View view) {
        this.viewToScrollTo = view;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Fields that do not show the keyboard on focus are ignored. post runs the task after the
        // current focus change has been handled.
        if (newFocus instanceof EditText && ((EditText) newFocus).getShowSoftInputOnFocus()) {
            ((EditText) newFocus).post(new DispatchTask(viewToScrollTo, 14, (EditText) newFocus));
        }
    }
}
