package app.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallanix.gamatkafff.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function1;
import app.listeners.GenericClickListener;

/**
 * Shows one row per digit. digits, games and amounts are parallel lists read at the same index.
 */
public final class DigitAdapter extends RecyclerView.Adapter<ViewHolder> {
    public final Function1 listener;
    public ArrayList amounts;
    public final ArrayList games;
    public ArrayList digits;

    public DigitAdapter(Context context, ArrayList digits, ArrayList amounts, ArrayList games, Function1 clickListener) {
        // These empty lists are replaced by the arguments below. The caller's lists are therefore
        // shared, not copied, and later changes show on the next bind.
        this.digits = new ArrayList<>();
        this.amounts = new ArrayList<>();
        this.digits = digits;
        this.amounts = amounts;
        this.games = games;
        listener = clickListener;
    }

    @Override
    public final int getItemCount() {
        // The row count comes from digits alone. A shorter games or amounts list makes onBindViewHolder throw for
        // the extra rows.
        return this.digits.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        DigitViewHolder holder = (DigitViewHolder) viewHolder;
        holder.digitText.setText((CharSequence) digits.get(position));
        holder.gameText.setText((CharSequence) games.get(position));
        holder.amountText.setText((CharSequence) amounts.get(position));
        // A fresh listener is set on every bind so it refers to this holder and adapter. 10 is
        // passed to GenericClickListener as given.
        holder.playButton.setOnClickListener(new GenericClickListener(holder, 10, this));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing parent with false gives the row the parent's layout params without attaching it
        // here.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_list_digit, parent, false);
        DigitViewHolder holder = new DigitViewHolder(itemView);
        View digitView = itemView.findViewById(R.id.digit);
        holder.digitText = (TextView) digitView;
        View amountView = itemView.findViewById(R.id.amountbutton);
        holder.amountText = (TextView) amountView;
        View gameView = itemView.findViewById(R.id.game);
        holder.gameText = (TextView) gameView;
        View playView = itemView.findViewById(R.id.image);
        holder.playButton = (ImageView) playView;
        return holder;
    }
}
