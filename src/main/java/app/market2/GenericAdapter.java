package app.market2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.emoji2.text.ItemDiffCallback;

import app.lock.EntryViewHolder;
import app.lock.FundEntry;

import com.bumptech.glide.AdapterUpdateCallback;
import com.bumptech.glide.CompatHelper;
import com.rallanix.gamatkafff.R;

import helpers.UrlBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import recycler.AdapterBase;
import recycler.BatchingCallback;
import recycler.DiffOutcome;
import recycler.DiffRange;
import recycler.ItemViewHolder;
import recycler.MatchSegment;
import recycler.PendingMove;
import recycler.SegmentComparator;

/**
 * Kind 0 lists strings from an ArrayList and any other kind lists FundEntry rows. items must be
 * set before the adapter is first asked for its count.
 */
public final class GenericAdapter extends AdapterBase {

    public final int kind;
    public Object items;

    public GenericAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs items to be an ArrayList; any other List type fails this cast.
                return ((ArrayList) this.items).size();
            default:
                return ((List) this.items).size();
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        switch (this.kind) {
            case 0:
                ((TextHolder) viewHolder).titleView.setText((CharSequence) ((ArrayList) this.items).get(position));
                return;
            default:
                View itemView = ((EntryViewHolder) viewHolder).itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                CompatHelper.bindTransactionRow(itemView, (FundEntry) ((List) this.items).get(position), false);
                return;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (kind) {
            case 0:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558586, viewGroup, false);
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

    // Computes the difference between the current and the new list (Myers' algorithm)
    // and dispatches the resulting insert, remove, move and change events.
    public void submitList(List newList) {
        // Equal lists, with the same elements in order, produce no events at all.
        if (Intrinsics.areEqual(this.items, newList)) {
            return;
        }
        Object oldList = this.items;
        ItemDiffCallback callback = new ItemDiffCallback(oldList, newList, 22, false);
        int oldSize = ((List) oldList).size();
        int newSize = newList.size();
        ArrayList segments = new ArrayList<>();
        ArrayList stack = new ArrayList<>();
        DiffRange range = new DiffRange();
        range.oldStart = 0;
        range.oldEnd = oldSize;
        range.newStart = 0;
        range.newEnd = newSize;
        stack.add(range);
        // Diagonal k is stored at index max + k. For example, 3 old and 5 new items give max = 2 +
        // 8 = 10 and arrays of 20 entries.
        int max = Math.abs(oldSize - newSize) + (oldSize + newSize);
        int arraySize = max * 2;
        int[] forward = new int[arraySize];
        int[] backward = new int[arraySize];
        // Finished ranges are kept here and reused for later left halves, avoiding an allocation
        // per split.
        ArrayList rangePool = new ArrayList<>();
        while (!stack.isEmpty()) {
            // Each popped range pairs an old and a new sub-range that are still to be matched.
            DiffRange current = (DiffRange) stack.remove(stack.size() - 1);
            int oldStart = current.oldStart;
            int oldEnd = current.oldEnd;
            int newStart = current.newStart;
            int newEnd = current.newEnd;
            int oldLength = oldEnd - oldStart;
            int newLength = newEnd - newStart;
            MatchSegment segment;
            search: {
                // With either side empty there is nothing to match, so segment stays null and the
                // range goes to the pool.
                if (oldLength >= 1 && newLength >= 1) {
                    int delta = oldLength - newLength;
                    // Both passes meet within half the combined length. For example, lengths 3 and
                    // 5 give stepLimit 4.
                    int stepLimit = (oldLength + newLength + 1) / 2;
                    int fillStart = max - stepLimit - 1;
                    int fillEnd = max + stepLimit + 1;
                    // Only the slots this search can touch are reset. Backward starts at oldLength
                    // because it walks from the range ends, shifted by delta diagonals.
                    Arrays.fill(forward, fillStart, fillEnd, 0);
                    Arrays.fill(backward, fillStart + delta, fillEnd + delta, oldLength);
                    // The parity of delta decides which pass checks for overlap: forward checks
                    // when delta is odd, backward when it is even.
                    boolean oddDelta = delta % 2 != 0;
                    for (int step = 0; step <= stepLimit; step++) {
                        int minusStep = -step;
                        for (int k = minusStep; k <= step; k += 2) {
                            int x;
                            boolean removal;
                            // On the lowest diagonal the path can only come from above, as an
                            // insertion, and on the highest only from below, as a removal. Between
                            // them it takes the neighbor that reached further.
                            if (k != minusStep) {
                                if (k != step) {
                                    int neighbor = max + k;
                                    if (forward[neighbor - 1] < forward[neighbor + 1]) {
                                        x = forward[max + k + 1];
                                        removal = false;
                                    } else {
                                        x = forward[max + k - 1] + 1;
                                        removal = true;
                                    }
                                } else {
                                    x = forward[max + k - 1] + 1;
                                    removal = true;
                                }
                            } else {
                                x = forward[max + k + 1];
                                removal = false;
                            }
                            int y = x - k;
                            // Slide along matching items, keeping x and y relative to the range
                            // starts.
                            for (; x < oldLength && y < newLength && callback.areItemsTheSame(oldStart + x, newStart + y); x++, y++) {}
                            int index = max + k;
                            forward[index] = x;
                            // Only diagonals the backward pass has already reached can be
                            // compared.
                            if (oddDelta && k >= delta - step + 1 && k <= delta + step - 1) {
                                int backwardX = backward[index];
                                // On overlap, the segment runs from the backward end to the
                                // forward end on diagonal k.
                                if (x >= backwardX) {
                                    segment = new MatchSegment();
                                    segment.x = backwardX;
                                    segment.y = backwardX - k;
                                    segment.size = x - backwardX;
                                    segment.removal = removal;
                                    segment.reverse = false;
                                    break search;
                                }
                            }
                        }
                        for (int k = minusStep; k <= step; k += 2) {
                            // Backward diagonals are centered on delta, where the two range ends
                            // meet.
                            int backwardK = k + delta;
                            int x;
                            boolean removal;
                            if (backwardK != step + delta) {
                                if (backwardK != minusStep + delta) {
                                    int neighbor = max + backwardK;
                                    if (backward[neighbor - 1] < backward[neighbor + 1]) {
                                        x = backward[max + backwardK - 1];
                                        removal = false;
                                    } else {
                                        x = backward[max + backwardK + 1] - 1;
                                        removal = true;
                                    }
                                } else {
                                    x = backward[max + backwardK + 1] - 1;
                                    removal = true;
                                }
                            } else {
                                x = backward[max + backwardK - 1];
                                removal = false;
                            }
                            int y = x - backwardK;
                            // Slide back over matching items.
                            for (; x > 0 && y > 0 && callback.areItemsTheSame(oldStart + x - 1, newStart + y - 1); x--, y--) {}
                            int index = max + backwardK;
                            backward[index] = x;
                            if (!oddDelta && backwardK >= minusStep && backwardK <= step) {
                                int forwardX = forward[index];
                                if (forwardX >= x) {
                                    segment = new MatchSegment();
                                    segment.x = x;
                                    segment.y = x - backwardK;
                                    segment.size = forwardX - x;
                                    segment.removal = removal;
                                    segment.reverse = true;
                                    break search;
                                }
                            }
                        }
                    }
                    // Reached only if no overlap appears within stepLimit steps, which happens
                    // when item comparisons change their answers during the search.
                    throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
                }
                segment = null;
            }
            if (segment != null) {
                // Empty segments still split the range but are not recorded.
                if (segment.size > 0) {
                    segments.add(segment);
                }
                // Convert to absolute positions before splitting.
                segment.x += current.oldStart;
                segment.y += current.newStart;
                DiffRange left;
                if (rangePool.isEmpty()) {
                    left = new DiffRange();
                } else {
                    left = (DiffRange) rangePool.remove(rangePool.size() - 1);
                }
                left.oldStart = current.oldStart;
                left.newStart = current.newStart;
                // The left part ends where the segment begins. A forward removal or insertion step
                // lies just before the snake, so it is excluded by one on that side.
                if (segment.reverse) {
                    left.oldEnd = segment.x;
                    left.newEnd = segment.y;
                } else if (segment.removal) {
                    left.oldEnd = segment.x - 1;
                    left.newEnd = segment.y;
                } else {
                    left.oldEnd = segment.x;
                    left.newEnd = segment.y - 1;
                }
                stack.add(left);
                // The right part starts after the segment. In a backward segment the extra removal
                // or insertion step follows the snake, so that side starts one further on.
                if (segment.reverse) {
                    if (segment.removal) {
                        int segmentX = segment.x;
                        int segmentSize = segment.size;
                        current.oldStart = segmentX + segmentSize + 1;
                        current.newStart = segment.y + segmentSize;
                    } else {
                        int segmentX = segment.x;
                        int segmentSize = segment.size;
                        current.oldStart = segmentX + segmentSize;
                        current.newStart = segment.y + segmentSize + 1;
                    }
                } else {
                    int segmentX = segment.x;
                    int segmentSize = segment.size;
                    current.oldStart = segmentX + segmentSize;
                    current.newStart = segment.y + segmentSize;
                }
                // Left is pushed first and right last, so the right part is processed next.
                stack.add(current);
            } else {
                rangePool.add(current);
            }
        }
        Collections.sort(segments, SegmentComparator.INSTANCE);
        DiffOutcome outcome = new DiffOutcome(callback, segments, forward, backward);
        // Set before dispatching so that counts read during notifications already match the new
        // list.
        this.items = newList;
        AdapterUpdateCallback updateCallback = new AdapterUpdateCallback(this, 17);
        BatchingCallback batchingCallback = new BatchingCallback(updateCallback);
        ArrayList pendingMoves = new ArrayList<>();
        // Walking from the last segment back to the first leaves the positions of earlier items
        // untouched by the events sent so far.
        int segmentIndex = segments.size() - 1;
        int oldPos = outcome.oldListSize;
        int newPos = outcome.newListSize;
        for (; segmentIndex >= 0; segmentIndex--) {
            MatchSegment segment = (MatchSegment) segments.get(segmentIndex);
            int size = segment.size;
            int endX = segment.x + size;
            int endY = segment.y + size;
            boolean detectMoves = outcome.detectMoves;
            // Old items between this segment's end and the previous gap's start are absent from
            // the new list.
            if (endX < oldPos) {
                int count = oldPos - endX;
                if (!detectMoves) {
                    batchingCallback.onRemoved(endX, count);
                } else {
                    count--;
                    for (; count >= 0; count--) {
                        int position = endX + count;
                        int status = forward[position];
                        // The low five bits hold a flag, and status >> 5 identifies the partner
                        // used to find the matching pending move.
                        int flag = status & 0x1f;
                        if (flag != 0) {
                            // Flag 16 records a move whose other end is not reached yet. Flags 4
                            // and 8 complete a move, and 4 also reports a change; any other
                            // nonzero flag throws.
                            if (flag != 4 && flag != 8) {
                                if (flag != 16) {
                                    throw new IllegalStateException(UrlBuilder.messageBuilder("unknown flag for pos ", position, " ")
                                            .append(Long.toBinaryString(flag)).toString());
                                }
                                pendingMoves.add(new PendingMove(position, position, true));
                            } else {
                                PendingMove move = DiffOutcome.findPendingMove(status >> 5, pendingMoves, false);
                                batchingCallback.onMoved(position, move.currentPos - 1);
                                if (flag == 4) {
                                    int changedPos = move.currentPos - 1;
                                    batchingCallback.onChanged(changedPos, 1);
                                }
                            }
                        } else {
                            // Each removal shifts the recorded position of every pending move down
                            // by one.
                            batchingCallback.onRemoved(position, 1);
                            int pendingCount = pendingMoves.size();
                            int j = 0;
                            while (j < pendingCount) {
                                Object o = pendingMoves.get(j);
                                j++;
                                ((PendingMove) o).currentPos--;
                            }
                        }
                    }
                }
            }
            if (endY < newPos) {
                int count = newPos - endY;
                if (!detectMoves) {
                    // Inserts go at endX, the old-list position, because everything after it has
                    // already been handled.
                    batchingCallback.onInserted(endX, count);
                } else {
                    count--;
                    for (; count >= 0; count--) {
                        int position = endY + count;
                        int status = outcome.newItemStatuses[position];
                        int flag = status & 0x1f;
                        if (flag != 0) {
                            if (flag != 4 && flag != 8) {
                                if (flag != 16) {
                                    throw new IllegalStateException(UrlBuilder.messageBuilder("unknown flag for pos ", position, " ")
                                            .append(Long.toBinaryString(flag)).toString());
                                }
                                pendingMoves.add(new PendingMove(position, endX, false));
                            } else {
                                batchingCallback.onMoved(DiffOutcome.findPendingMove(status >> 5, pendingMoves, true).currentPos, endX);
                                if (flag == 4) {
                                    batchingCallback.onChanged(endX, 1);
                                }
                            }
                        } else {
                            // Each insertion shifts the recorded position of every pending move up
                            // by one.
                            batchingCallback.onInserted(endX, 1);
                            int pendingCount = pendingMoves.size();
                            int j = 0;
                            while (j < pendingCount) {
                                Object o = pendingMoves.get(j);
                                j++;
                                ((PendingMove) o).currentPos++;
                            }
                        }
                    }
                }
            }
            // Items in a matched segment flagged 2 are the same item with changed content.
            size--;
            for (; size >= 0; size--) {
                int position = segment.x + size;
                if ((forward[position] & 0x1f) == 2) {
                    batchingCallback.onChanged(position, 1);
                }
            }
            // The next, earlier segment's gaps end where this one begins.
            oldPos = segment.x;
            newPos = segment.y;
        }
        // The batching callback may still hold the last event, and this call sends it.
        batchingCallback.dispatchLastEvent();
    }
}
