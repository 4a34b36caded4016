/*
 * Subclasses call notifyDataSetChanged after their items change, which runs every registered
 * slider observer.
 */
package com.rallanix.gamatkafff.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Base of the adapters the image slider shows: getCount() pages, each a view made by createView and
 * filled by bindView. Views of pages that scrolled away wait in recycledViews to be reused.
 */
public abstract class SliderViewAdapter {
    /**
     * Raw queue that SliderView's pager fills and drains; it holds View objects.
     */
    public LinkedList recycledViews;
    private final ArrayList<Runnable> observers = new ArrayList<>();

    public abstract int getCount();

    public abstract View createView(ViewGroup parent);

    public abstract void bindView(View page, int position);

    // The slider registers here to rebuild its pages when the items change.
    public final void registerObserver(Runnable observer) {
        // Registering the same observer twice keeps one entry, so each change runs it once.
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    public final void unregisterObserver(Runnable observer) {
        this.observers.remove(observer);
    }

    public final void notifyDataSetChanged() {
        // Iterates over a copy, so an observer may unregister itself while it runs.
        for (Runnable observer : new ArrayList<>(this.observers)) {
            observer.run();
        }
    }
}
