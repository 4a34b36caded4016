/*
 * Adapts one target object to several callback interfaces. Which method runs depends only on the
 * interface the caller registers the instance under. On each call, target is cast to the type that
 * method expects: the markets activity, a Function1, the header view or the password field. A
 * target of the wrong type fails with a ClassCastException. Only the insets path keeps state
 * between calls.
 */
package callbacks;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.rallanix.gamatkafff.Activity.DelhiJodiMarkets;
import com.rallanix.gamatkafff.Utils.VisiblePasswordEditText;

import kotlin.jvm.functions.Function1;

/**
 * One small callback per kind, each under the interface its caller registers it as:
 * 11 pull-to-refresh of DelhiJodiMarkets, 13/17 a finished topic task runs the next step,
 * 14 the messaging token goes on to the session report, 15 the drawer header clears the status
 * bar, 18 the password field's accessibility action.
 */
public class TaskCallback implements OnCompleteListener, OnSuccessListener, SwipeRefreshLayout.OnRefreshListener,
        OnApplyWindowInsetsListener, AccessibilityViewCommand {
    public final Object target;
    public final int kind;
    // Kind 15: the header's own top padding, before the status bar is added.
    private int basePaddingTop = -1;

    public TaskCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        ((DelhiJodiMarkets) this.target).loadMarkets();
    }

    // Kinds 13 and 17: the step runs whether the subscription worked or not.
    @Override
    public final void onComplete(Task task) {
        ((Function1) this.target).invoke(null);
    }

    /**
     * Kind 14: the successful task's result is passed unchanged to the Function1 target.
     */
    @Override
    public final void onSuccess(Object result) {
        ((Function1) this.target).invoke(result);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        View header = (View) this.target;
        if (header != null) {
            // The base padding is captured once, so repeated inset passes don't stack. With a 16
            // px base and a 24 px status bar, the top stays 40 on every pass instead of growing to
            // 64.
            if (this.basePaddingTop < 0) {
                this.basePaddingTop = header.getPaddingTop();
            }
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            header.setPadding(header.getPaddingLeft(), this.basePaddingTop + top, header.getPaddingRight(), header.getPaddingBottom());
        }
        // The insets are returned unconsumed, so views further down still receive them.
        return insets;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((VisiblePasswordEditText) this.target).togglePasswordVisibility();
        // Returning true reports the accessibility action as handled.
        return true;
    }
}
