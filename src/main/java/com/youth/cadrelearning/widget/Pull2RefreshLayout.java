package com.youth.cadrelearning.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 下拉刷新列表: a SwipeRefreshLayout holding a RecyclerView, both filling this layout. Screens
 * take the two parts with getmSrl()/getmRv() and set them up themselves.
 */
public class Pull2RefreshLayout extends FrameLayout {

    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;

    public Pull2RefreshLayout(Context context) {
        this(context, null);
    }

    public Pull2RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSrl = new SwipeRefreshLayout(context);
        mRv = new RecyclerView(context);
        mSrl.addView(mRv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSrl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SwipeRefreshLayout getmSrl() {
        return mSrl;
    }

    public RecyclerView getmRv() {
        return mRv;
    }
}
