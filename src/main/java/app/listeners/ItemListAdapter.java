package app.listeners;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The item count follows items only, which starts empty.
 */
public final class ItemListAdapter extends w3.m_2 {
    public final Context context;
    public final ArrayList items;

    public ItemListAdapter(Context context) {
        this.d = new LinkedList<>();
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public final int c() {
        return this.items.size();
    }
}
