package app.market2;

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
        new ArrayList();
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
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_list_digit, parent, false);
        DigitViewHolder holder = new DigitViewHolder(view2);
        DigitViewHolder viewHolder = holder;
        View view3 = view2.findViewById(R.id.digit);
        viewHolder.digitText = (TextView) view3;
        DigitViewHolder viewHolder2 = holder;
        View view4 = view2.findViewById(R.id.amountbutton);
        viewHolder2.amountText = (TextView) view4;
        DigitViewHolder viewHolder3 = holder;
        View view5 = view2.findViewById(R.id.game);
        viewHolder3.gameText = (TextView) view5;
        DigitViewHolder viewHolder4 = holder;
        View view6 = view2.findViewById(R.id.image);
        viewHolder4.playButton = (ImageView) view6;
        return holder;
    }
}
