/*
 * Builds a square view group with a centre view and a ring of menu items. The centre view is the
 * first inflated child, and setMenuItemIconsAndTexts builds the items. onMeasure picks the
 * square's side, sizes each item to a quarter of it and the centre view to a third. onLayout puts
 * the centre view in the middle and each item on a circle, by its order among the item children.
 * Every click goes to one shared OnMenuItemClickListener, read when the click happens, so it may
 * be set before or after the items are built.
 */
package com.youth.cadrelearning.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 圆形菜单: menu items (an icon over a text each) spread evenly on a circle, the first at the top,
 * going clockwise. A child given in the layout (the first one) is the centre view.
 */
public class CircleMenuLayout extends ViewGroup {

    /**
     * Item size as a part of the layout's side.
     */
    private static final float ITEM_SIZE_RATIO = 1 / 4f;
    /**
     * Centre view size as a part of the layout's side.
     */
    private static final float CENTER_SIZE_RATIO = 1 / 3f;

    /**
     * Set once after inflation; onMeasure, onLayout and the item rebuild tell it apart from menu
     * items by identity.
     */
    private View mCenterView;
    /**
     * Number of items built by the last setMenuItemIconsAndTexts call; onLayout divides the full
     * circle by it.
     */
    private int mMenuItemCount;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemCenterClick(View view);
    }

    public CircleMenuLayout(Context context) {
        this(context, null);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With no inflated child, mCenterView stays null and every child counts as a menu item.
        if (getChildCount() > 0) {
            setCenterView(getChildAt(0));
        }
    }

    private void setCenterView(View centerView) {
        mCenterView = centerView;
        mCenterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.itemCenterClick(v);
                }
            }
        });
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /**
     * Replaces the menu items: item i shows iconResIds[i] over texts[i]; either array may be null.
     */
    public void setMenuItemIconsAndTexts(int[] iconResIds, String[] texts) {
        // drop the old items, keep the centre view
        for (int i = getChildCount() - 1; i >= 0; i--) {
            // The loop runs backwards so removeViewAt does not shift the indices still to be
            // visited.
            if (getChildAt(i) != mCenterView) {
                removeViewAt(i);
            }
        }
        // The longer array sets the count, e.g. 3 icons and 4 texts give 4 items, the fourth with
        // text only; a null array counts as 0.
        mMenuItemCount = Math.max(iconResIds == null ? 0 : iconResIds.length, texts == null ? 0 : texts.length);
        for (int i = 0; i < mMenuItemCount; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            if (iconResIds != null && i < iconResIds.length) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(iconResIds[i]);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Height 0 with weight 1 lets the icon take whatever height the text below leaves
                // in the item's square cell.
                item.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
            if (texts != null && i < texts.length) {
                TextView text = new TextView(getContext());
                text.setText(texts[i]);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // Copied into a final local so each listener reports its own item's index.
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.itemClick(v, position);
                    }
                }
            });
            addView(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int side;
        // The side is a square: when only one dimension is unspecified the other is used, and when
        // both are, the screen width is used.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = getResources().getDisplayMetrics().widthPixels;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = height;
        } else {
            // E.g. AT_MOST 1080 wide and EXACTLY 800 high give a side of 800, items of 200 and a
            // centre view of 266 (truncated).
            side = Math.min(width, height);
        }
        setMeasuredDimension(side, side);

        int itemSpec = MeasureSpec.makeMeasureSpec((int) (side * ITEM_SIZE_RATIO), MeasureSpec.EXACTLY);
        int centerSpec = MeasureSpec.makeMeasureSpec((int) (side * CENTER_SIZE_RATIO), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mCenterView) {
                child.measure(centerSpec, centerSpec);
            } else {
                child.measure(itemSpec, itemSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int side = getMeasuredWidth();
        int center = side / 2;
        // Same size as the item measure spec in onMeasure; with side 800 it is 200, so the radius
        // below is 400 - 100 = 300 and an item's outer edge meets the layout's edge.
        int itemSize = (int) (side * ITEM_SIZE_RATIO);
        // item centres lie on this circle, so the items stay inside the layout
        float radius = side / 2f - itemSize / 2f;
        // Counts menu items only, so the centre view's place among the children does not shift the
        // angles.
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (child == mCenterView) {
                child.layout(center - childWidth / 2, center - childHeight / 2,
                        center - childWidth / 2 + childWidth, center - childHeight / 2 + childHeight);
                continue;
            }
            // start at the top (-90 degrees) and go clockwise
            double angle = Math.toRadians(-90 + 360.0 * index / mMenuItemCount);
            // E.g. with 4 items and side 800, index 0 sits at (400, 100) and index 1 at 0 degrees
            // at (700, 400); screen y grows downwards, so rising angles run clockwise.
            int x = (int) Math.round(center + radius * Math.cos(angle));
            int y = (int) Math.round(center + radius * Math.sin(angle));
            child.layout(x - childWidth / 2, y - childHeight / 2, x - childWidth / 2 + childWidth, y - childHeight / 2 + childHeight);
            index++;
        }
    }
}
