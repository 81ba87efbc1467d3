// Replacement for BaseRecyclerViewAdapterHelper's OnItemClickListener (stubs/): turns a tap on a data row into an item or item-child click.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Added with RecyclerView.addOnItemTouchListener. It only watches touches (never intercepts). A
 * single tap on a data row reports the data position (the header row not counted): to
 * onItemChildClick when the tap is inside a view the row registered with addOnClickListener (the
 * innermost one), otherwise to SimpleOnItemClick. Taps on header, footer, empty and loading rows
 * are not reported.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView mRecyclerView;
    private GestureDetector mGestureDetector;

    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mRecyclerView != rv || mGestureDetector == null) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    onTap(event);
                    return false;
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void onTap(MotionEvent e) {
        RecyclerView rv = mRecyclerView;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        RecyclerView.ViewHolder vh = rv.getChildViewHolder(child);
        if (!(vh instanceof BaseViewHolder)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int position = vh.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        View hit = null;
        int hitDepth = -1;
        for (Integer id : ((BaseViewHolder) vh).getChildClickViewIds()) {
            View v = child.findViewById(id);
            if (v == null || !v.isShown()) {
                continue;
            }
            int depth = depthIn(v, rv, e.getX(), e.getY());
            if (depth > hitDepth) {
                hit = v;
                hitDepth = depth;
            }
        }
        if (hit != null) {
            onItemChildClick(adapter, hit, position);
        } else {
            SimpleOnItemClick(adapter, child, position);
        }
    }

    /** Depth of v below rv when (x, y), in rv's coordinates, lies inside v; otherwise -1. */
    private static int depthIn(View v, View rv, float x, float y) {
        float left = 0;
        float top = 0;
        int depth = 0;
        View cur = v;
        while (cur != rv) {
            left += cur.getLeft() + cur.getTranslationX();
            top += cur.getTop() + cur.getTranslationY();
            ViewParent parent = cur.getParent();
            if (!(parent instanceof View)) {
                return -1;
            }
            cur = (View) parent;
            left -= cur.getScrollX();
            top -= cur.getScrollY();
            depth++;
        }
        boolean inside = x >= left && x < left + v.getWidth() && y >= top && y < top + v.getHeight();
        return inside ? depth : -1;
    }
}
