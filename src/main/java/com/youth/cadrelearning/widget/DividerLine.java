/*
 * Reserves a gap after items in getItemOffsets and paints a filled rectangle into that gap in
 * onDraw. Both consult hasLine, so gaps and drawn lines go to the same items. Size and colour are
 * read on each pass, so setSize and setColor apply from the next layout and draw.
 */
package com.youth.cadrelearning.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割线: draws a line of a given size and colour between the items of a RecyclerView.
 * orientation is the list's orientation (1 = vertical list, lines under the items; 0 =
 * horizontal list, lines right of the items); drawAfterLast also draws one after the last item.
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mOrientation;
    private final boolean mDrawAfterLast;
    private final Paint mPaint = new Paint();
    /**
     * Thickness in pixels, used both as the reserved gap and as the drawn rectangle's thickness.
     */
    private int mSize = 1;

    public DividerLine(int orientation, boolean drawAfterLast) {
        mOrientation = orientation;
        mDrawAfterLast = drawAfterLast;
        mPaint.setColor(0xffdddddd);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    private boolean hasLine(View child, RecyclerView parent) {
        if (mDrawAfterLast) {
            return true;
        }
        // Without drawAfterLast only items before the last get a line: with 5 items, positions 0
        // to 3 do and 4 does not. A child with NO_POSITION, or a list with no adapter, gets none.
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL) {
            // A vertical list reserves the gap below the item, a horizontal list to its right.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL) {
                // The line starts past the item's bottom margin and follows its translation, so it
                // moves with item animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans only the child's own left-to-right extent, not its side margins.
                c.drawRect(child.getLeft(), top, child.getRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop(), left + mSize, child.getBottom(), mPaint);
            }
        }
    }
}
