/*
 * Lets DiffUtil work out the changes between two row lists by reporting both sizes and, for each
 * pair of positions, whether they hold the same row and whether that row's content changed. The
 * two checks differ only for FundEntry pairs: an edited transaction that keeps its id counts as a
 * changed row, not as a removal plus an insertion.
 */
package adapters;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import app.lock.FundEntry;

/**
 * Compares the old and new rows of GenericAdapter. A transaction row stays the same item while its id does; other rows by equality.
 */
public final class ItemDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;
    public final int kind;
    public final boolean flag;

    public ItemDiffCallback(Object oldList, Object newList, int kind, boolean flag) {
        // Both arguments are cast unchecked, so a non-List fails here with ClassCastException. The
        // lists are held, not copied, so they must not change while DiffUtil runs.
        this.oldList = (List) oldList;
        this.newList = (List) newList;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        Object before = this.oldList.get(oldPosition);
        Object after = this.newList.get(newPosition);
        // A FundEntry paired with any other kind of row falls through to plain equality.
        if (before instanceof FundEntry && after instanceof FundEntry) {
            return Objects.equals(((FundEntry) before).id, ((FundEntry) after).id);
        }
        return Objects.equals(before, after);
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        return Objects.equals(this.oldList.get(oldPosition), this.newList.get(newPosition));
    }
}
