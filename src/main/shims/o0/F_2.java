package o0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter under its shrunk name: subclasses implement the short names, which the
 * real methods hand on to (a = getItemCount, d = onBindViewHolder, e = onCreateViewHolder).
 */
public abstract class F_2 extends RecyclerView.Adapter<d0_2> {
    public abstract int a();

    public abstract void d(d0_2 holder, int position);

    public abstract d0_2 e(ViewGroup parent, int viewType);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(d0_2 holder, int position) {
        d(holder, position);
    }

    @Override
    public final d0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return e(parent, viewType);
    }
}
