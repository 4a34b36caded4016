/*
 * Holder for one text row. The adapter sets titleView right after construction, not this
 * constructor.
 */
package app.market;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public TextHolder(View view) {
        super(view);
    }
}
