package o0;

import android.view.View;

/** RecyclerView.ViewHolder under a shrunk name; see recycler.ItemViewHolder. */
public class d0_2 extends app.recycler.ItemViewHolder {
    public d0_2(View itemView) {
        super(itemView);
    }
}
