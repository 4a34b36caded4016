/*
 * Plain holder with no cached views. Binding looks each child view up by id.
 */
package app.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RowHolder extends RecyclerView.ViewHolder {

    public RowHolder(final View itemView) {
        super(itemView);
    }
}
