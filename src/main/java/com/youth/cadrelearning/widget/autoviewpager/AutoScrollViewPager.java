/*
 * Turns pages on a main-looper timer. startAutoScroll sets the flag and posts one runnable, which
 * advances a page and then posts itself again after each interval. stopAutoScroll clears the flag
 * and removes the runnable, and detaching from the window removes any pending post. Every start
 * removes the runnable before posting it, so repeated starts leave at most one pending tick.
 */
package com.youth.cadrelearning.widget.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播ViewPager: while started, moves to the next page every interval; after the last page it
 * goes back to the first.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 1500;

    private long mInterval = DEFAULT_INTERVAL;
    private boolean mIsAutoScroll = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the flag is cleared, the self-reposting chain ends here.
            if (!mIsAutoScroll) {
                return;
            }
            scrollOnce();
            mHandler.postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts (or restarts) the timer; the first move comes one interval from now.
     */
    public void startAutoScroll() {
        mIsAutoScroll = true;
        // Removing first means a second start does not add a timer; it only pushes the next move
        // back a full interval.
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.postDelayed(mScrollRunnable, mInterval);
    }

    public void stopAutoScroll() {
        mIsAutoScroll = false;
        mHandler.removeCallbacks(mScrollRunnable);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count;
        // With no adapter, or fewer than two pages, nothing moves, but the timer still reposts and
        // checks again on the next tick.
        if (adapter == null || (count = adapter.getCount()) <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Wrapping jumps back without animation. With 3 pages and page 2 showing, next is 3, so
        // the pager snaps to 0 instead of sliding back across page 1.
        if (next >= count) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }
}
