/*
 * The inner PagerAdapter builds pages from the SliderViewAdapter and reuses views that scrolled
 * away. An observer registered on that adapter rebuilds the pages and dots when its items change.
 * Cycling runs through one main-thread Handler. startAutoCycle posts this view, and each run moves
 * one page and posts itself again while autoCycle is on. stopAutoCycle, setAutoCycle(false) and
 * leaving the window each remove the pending run.
 */
package com.rallanix.gamatkafff.autoimageslider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedList;


/**
 * Banner slider: the adapter's pages in a ViewPager with a row of dots, moving on by itself every
 * scrollTimeInSec seconds while autoCycle is on. The screens post it as the Runnable of its own
 * handler; each run moves one page and posts the next run.
 */
public class SliderView extends FrameLayout implements Runnable {
    // Auto-cycle directions: 0 moves right (next page), 1 left, 2 back and forth.
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    /**
     * Bound to the main looper, so every cycle step runs on the UI thread, where the pager may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * May be null; the pager then reports no pages and the dots are hidden.
     */
    private SliderViewAdapter adapter;
    private IndicatorAnimation indicatorAnimation = IndicatorAnimation.WORM;
    private SliderAnimations transformAnimation = SliderAnimations.SIMPLETRANSFORMATION;
    /**
     * Values other than 1 and 2 step to the right, through the default branch of run.
     */
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private int selectedColor = 0xFFFFFFFF;
    private int unselectedColor = 0xFF888888;
    /**
     * Delay between steps, turned into milliseconds by getScrollTimeInMillis; 2 gives 2000 ms.
     */
    private int scrollTimeInSec = 2;
    /**
     * Only decides whether a step posts the next one; turning it on posts nothing, so
     * startAutoCycle must follow.
     */
    private boolean autoCycle;
    // Back-and-forth mode: the way the last step went.
    private boolean forward = true;
    /**
     * The pager is refreshed before the dots, so the dot colours follow its current item after the
     * rebuild.
     */
    private final Runnable onDataChanged = new Runnable() {
        @Override
        public void run() {
            pages.notifyDataSetChanged();
            updateDots();
        }
    };

    private final PagerAdapter pages = new PagerAdapter() {
        @Override
        public int getCount() {
            // With no adapter this is zero, so the pager never asks for a page while adapter is
            // null.
            return adapter != null ? adapter.getCount() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The recycle queue is created on first use and kept on the adapter, not on the
            // slider.
            if (adapter.recycledViews == null) {
                adapter.recycledViews = new LinkedList();
            }
            // Takes a waiting view when there is one and creates one otherwise; either way
            // bindView fills it for this position.
            View page = adapter.recycledViews.isEmpty() ? adapter.createView(container) : (View) adapter.recycledViews.poll();
            adapter.bindView(page, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view waits in the queue for the next instantiateItem; with no adapter or
            // queue it is dropped.
            container.removeView((View) object);
            if (adapter != null && adapter.recycledViews != null) {
                adapter.recycledViews.add(object);
            }
        }

        // Pages are rebuilt when the items change, so none is kept by position.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.pager = new ViewPager(context);
        // Android saves view state only for views with ids, so the pager gets a fresh id.
        this.pager.setId(View.generateViewId());
        // The pager is added before the dots, so the FrameLayout draws the dots on top of the
        // pages.
        addView(this.pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.dots = new LinearLayout(context);
        this.dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(this.dots, dotsParams);
        // Every page change, by swipe or by a cycle step, recolours the dots.
        this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
        this.pager.setAdapter(this.pages);
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: dp(7) at density 1.5 gives 10.5, kept as 10.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public final void setSliderAdapter(SliderViewAdapter adapter) {
        // The old adapter's observer is removed first, so later changes to that adapter no longer
        // touch this slider.
        if (this.adapter != null) {
            this.adapter.unregisterObserver(this.onDataChanged);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(this.onDataChanged);
        }
        // Pages and dots are rebuilt at once; a null adapter leaves no pages and hides the dots.
        this.pages.notifyDataSetChanged();
        updateDots();
    }

    public final SliderViewAdapter getSliderAdapter() {
        return this.adapter;
    }

    public final int getCurrentPagePosition() {
        return this.pager.getCurrentItem();
    }

    // One dot per page, the current one in the selected colour.
    private void updateDots() {
        int count = this.pages.getCount();
        // Dot views are rebuilt only when the page count changes; otherwise the existing ones are
        // only recoloured.
        if (this.dots.getChildCount() != count) {
            this.dots.removeAllViews();
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                this.dots.addView(dot, params);
            }
        }
        int current = this.pager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            // A new oval drawable per dot turns each square view into a circle of the chosen
            // colour.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == current ? this.selectedColor : this.unselectedColor);
            this.dots.getChildAt(i).setBackground(circle);
        }
        // With zero or one page there is nothing to move between, so the row is hidden.
        this.dots.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * One auto-cycle step: the next page in the cycle direction, then the next step after
     * scrollTimeInMillis, as long as autoCycle stays on.
     */
    @Override
    public void run() {
        // With zero or one page nothing moves, but the step still posts the next one while
        // autoCycle is on.
        int count = this.pages.getCount();
        if (count > 1) {
            int current = this.pager.getCurrentItem();
            int next;
            switch (this.autoCycleDirection) {
                case AUTO_CYCLE_DIRECTION_LEFT:
                    // Left wraps from the first page to the last: with 4 pages, 0 goes to 3.
                    next = current == 0 ? count - 1 : current - 1;
                    break;
                case AUTO_CYCLE_DIRECTION_BACK_AND_FORTH:
                    // Back and forth turns at either end: with 3 pages it runs 0, 1, 2, 1, 0, 1.
                    if (this.forward && current == count - 1) {
                        this.forward = false;
                    } else if (!this.forward && current == 0) {
                        this.forward = true;
                    }
                    next = this.forward ? current + 1 : current - 1;
                    break;
                default:
                    // Right, and any unknown direction, wraps from the last page to the first:
                    // with 4 pages, 3 goes to 0.
                    next = current == count - 1 ? 0 : current + 1;
            }
            this.pager.setCurrentItem(next, true);
        }
        // Removing any other pending run first keeps at most one step queued.
        this.handler.removeCallbacks(this);
        if (this.autoCycle) {
            this.handler.postDelayed(this, getScrollTimeInMillis());
        }
    }

    public final void startAutoCycle() {
        // Replaces any pending step, so the first move comes one full delay later. With autoCycle
        // off, only that single step happens.
        this.handler.removeCallbacks(this);
        this.handler.postDelayed(this, getScrollTimeInMillis());
    }

    public final void stopAutoCycle() {
        // autoCycle keeps its value, so a later startAutoCycle resumes cycling.
        this.handler.removeCallbacks(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A slider that left the screen stops cycling.
        this.handler.removeCallbacks(this);
        // Nothing restarts cycling on reattach, so the owner must call startAutoCycle again.
        super.onDetachedFromWindow();
    }

    public final Handler getCycleHandler() {
        return this.handler;
    }

    public final Handler getAutoCycleHandler() {
        return this.handler;
    }

    public final long getCycleDelay() {
        return getScrollTimeInMillis();
    }

    public final long getScrollTimeInMillis() {
        // Multiplied as a long, so large second counts do not overflow an int; 0 seconds posts
        // each step with no delay.
        return this.scrollTimeInSec * 1000L;
    }

    public final int getScrollTimeInSec() {
        return this.scrollTimeInSec;
    }

    public final void setScrollTimeInSec(int seconds) {
        // Takes effect from the next post; a step already queued keeps its old delay.
        this.scrollTimeInSec = seconds;
    }

    public final boolean isAutoCycle() {
        return this.autoCycle;
    }

    public final void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        // Turning it off also removes the queued step at once.
        if (!autoCycle) {
            this.handler.removeCallbacks(this);
        }
    }

    public final int getAutoCycleDirection() {
        return this.autoCycleDirection;
    }

    public final void setAutoCycleDirection(int direction) {
        this.autoCycleDirection = direction;
    }

    public final int getIndicatorSelectedColor() {
        return this.selectedColor;
    }

    public final void setIndicatorSelectedColor(int color) {
        this.selectedColor = color;
        // Recolours the dots now rather than at the next page change.
        updateDots();
    }

    public final int getIndicatorUnselectedColor() {
        return this.unselectedColor;
    }

    public final void setIndicatorUnselectedColor(int color) {
        this.unselectedColor = color;
        updateDots();
    }

    // The dots change at once; WORM is the only style offered.
    public final IndicatorAnimation getIndicatorAnimation() {
        return this.indicatorAnimation;
    }

    public final void setIndicatorAnimation(IndicatorAnimation animation) {
        this.indicatorAnimation = animation;
    }

    // Pages slide plainly; SIMPLETRANSFORMATION is the only style offered.
    public final SliderAnimations getSliderTransformAnimation() {
        return this.transformAnimation;
    }

    public final void setSliderTransformAnimation(SliderAnimations animation) {
        this.transformAnimation = animation;
    }
}
