/*
 * Holds a chart row's five latobold views; they start null and ChartAdapter.onCreateViewHolder
 * assigns them right after construction.
 */
package app.market;

import android.view.View;

import com.rallanix.gamatkafff.Utils.latobold;

import androidx.recyclerview.widget.RecyclerView;

public final class ChartViewHolder extends RecyclerView.ViewHolder {
    public latobold gameText;
    public latobold digitText;
    public latobold totalText;
    public latobold timeText;
    public latobold amountText;

    public ChartViewHolder(View itemView) {
        super(itemView);
    }
}
