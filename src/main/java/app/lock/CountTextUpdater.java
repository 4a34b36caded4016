/*
 * Global-layout listener that, after each layout pass, makes a text view show how many items the
 * adapter of the activity's R.id.list holds.
 */
package app.lock;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.gamatkafff.Utils.DesignApplication;

import kotlin.jvm.internal.Intrinsics;
import com.rallanix.gamatkafff.R;

public final class CountTextUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextView countView;
    public final Activity activity;

    public CountTextUpdater(Activity activity, TextView countView) {
        this.activity = activity;
        this.countView = countView;
    }

    @Override
    public final void onGlobalLayout() {
        int defaultKey = DesignApplication.DEFAULT_KEY;
        RecyclerView.Adapter adapter = null;
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.list);
        if (rv != null) {
            adapter = rv.getAdapter();
        }
        // A missing R.id.list or an adapter that is not set yet both count as 0, so the view then
        // shows "0".
        final String newCount = String.valueOf(adapter != null ? adapter.getItemCount() : 0);
        // setText runs only when the string differs. setText can itself request a layout, so
        // calling it on every pass could keep this listener firing.
        if (!Intrinsics.areEqual(countView.getText().toString(), newCount)) {
            countView.setText(newCount);
        }
    }
}
