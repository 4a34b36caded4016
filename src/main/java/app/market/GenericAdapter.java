/*
 * Shows either a list of text titles or a list of fund entries in a RecyclerView, and which one is
 * fixed by kind at construction. Kind 0 reads items as an ArrayList of CharSequence and uses
 * TextHolder rows. Any other kind reads items as a List of FundEntry and hands each row to
 * TransactionRows inside an EntryViewHolder. The list is replaced only through submitList (or i),
 * which diffs the old list against the new one so RecyclerView gets fine-grained updates instead
 * of a full refresh.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapters.ItemDiffCallback;
import androidx.recyclerview.widget.DiffUtil;

import app.lock.EntryViewHolder;
import app.lock.FundEntry;

import adapters.TransactionRows;
import com.rallanix.gamatkafff.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class GenericAdapter extends RecyclerView.Adapter<ViewHolder> {

    public final int kind;
    /**
     * Untyped so that one field can hold either list shape. Its runtime type must match kind, or
     * the casts in counting and binding throw ClassCastException.
     */
    public Object items;

    public GenericAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((ArrayList) this.items).size();
            default:
                return ((List) this.items).size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        switch (this.kind) {
            case 0:
                ((TextHolder) viewHolder).titleView.setText((CharSequence) ((ArrayList) this.items).get(position));
                return;
            default:
                View itemView = ((EntryViewHolder) viewHolder).itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                TransactionRows.bindTransactionRow(itemView, (FundEntry) ((List) this.items).get(position), false);
                return;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (kind) {
            case 0:
                // The holder's titleView is filled once here for each inflated view, so binding
                // only has to set text.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sp_grid_item, viewGroup, false);
                Intrinsics.checkNotNull(view);
                TextHolder holder = new TextHolder(view);
                View findViewById = view.findViewById(R.id.title_text);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                holder.titleView = (TextView) findViewById;
                return holder;
            default:
                View entryView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_transaction, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(entryView, "inflate(...)");
                return new EntryViewHolder(entryView);
        }
    }

    // The history screens' name for submitList.
    public final void i(List newList) {
        submitList(newList);
    }

    // Computes the difference between the current and the new list (Myers' algorithm)
    // and dispatches the resulting insert, remove, move and change events.
    public void submitList(List newList) {
        // Lists that are equal by equals, not only the same instance, return early, so
        // resubmitting the same content does no diffing and sends no notifications.
        if (Intrinsics.areEqual(this.items, newList)) {
            return;
        }
        Object oldList = this.items;
        ItemDiffCallback callback = new ItemDiffCallback(oldList, newList, 22, false);
        DiffUtil.DiffResult outcome = DiffUtil.calculateDiff(callback);
        // items is swapped before dispatching so that the adapter already reports the new size and
        // contents when the insert and remove notifications arrive.
        this.items = newList;
        outcome.dispatchUpdatesTo(this);
    }
}
