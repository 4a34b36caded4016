/*
 * Holder for a title row and its tappable area. The adapter assigns both fields right after
 * construction.
 */
package app.market;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public View clickArea;

    public TitleHolder(View itemView) {
        super(itemView);

    }
}
