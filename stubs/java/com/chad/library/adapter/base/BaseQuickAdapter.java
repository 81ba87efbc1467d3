// Replacement for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (stubs/): one item layout, header/footer/empty/loading rows, load more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows in order: one row holding all header views, then either the data items or the empty view
 * (when there is no data), then the loading row (while load more is open), then one row holding
 * all footer views. The header, empty, loading and footer views are moved into their row when it
 * binds, so one view may be handed to several adapters in turn.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int ALPHAIN = 0x00000001;

    protected static final int HEADER_VIEW = 0x00000111;
    protected static final int LOADING_VIEW = 0x00000222;
    protected static final int FOOTER_VIEW = 0x00000333;
    protected static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private View mEmptyView;
    private View mLoadingView;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /** Rows needed before the loading row shows; 0 shows it under any non-empty data. */
    private int mPageSize;
    /** Set by openLoadMore or setOnLoadMoreListener. */
    private boolean mLoadMoreOpen;
    /** Set by loadComplete; cleared by setNewData. */
    private boolean mLoadMoreClosed;
    /** A request was fired and no data has come since. */
    private boolean mLoadingMore;
    private int mAnimationType;
    private Handler mHandler;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public void openLoadAnimation(int animationType) {
        // Rows appear without an animation; the type is only kept.
        this.mAnimationType = animationType;
    }

    public void openLoadMore(int pageSize) {
        this.mPageSize = pageSize;
        this.mLoadMoreOpen = true;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mLoadMoreOpen = true;
        notifyDataSetChanged();
    }

    /** Closes load more (no further requests) until setNewData starts a new list. */
    public void loadComplete() {
        mLoadMoreClosed = true;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreClosed = false;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        if (newData != null) {
            mData.addAll(newData);
        }
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setLoadingView(View loadingView) {
        this.mLoadingView = loadingView;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (header == null || mHeaderViews.contains(header)) {
            return;
        }
        mHeaderViews.add(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        for (View v : mHeaderViews) {
            detach(v);
        }
        mHeaderViews.clear();
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footer == null || mFooterViews.contains(footer)) {
            return;
        }
        mFooterViews.add(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        for (View v : mFooterViews) {
            detach(v);
        }
        mFooterViews.clear();
        notifyDataSetChanged();
    }

    /** 1 when there are header views (they share one row), else 0. */
    public int getHeaderLayoutCount() {
        return mHeaderViews.isEmpty() ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterViews.isEmpty() ? 0 : 1;
    }

    private boolean isEmptyShown() {
        return mData.isEmpty() && mEmptyView != null;
    }

    private boolean isLoadingShown() {
        return mLoadMoreOpen && !mLoadMoreClosed && mRequestLoadMoreListener != null
                && !mData.isEmpty() && mData.size() >= mPageSize;
    }

    @Override
    public int getItemCount() {
        int body = isEmptyShown() ? 1 : mData.size() + (isLoadingShown() ? 1 : 0);
        return getHeaderLayoutCount() + body + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int p = position - headers;
        if (isEmptyShown()) {
            return p == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        if (p < mData.size()) {
            return getDefItemViewType(p);
        }
        if (p == mData.size() && isLoadingShown()) {
            return LOADING_VIEW;
        }
        return FOOTER_VIEW;
    }

    /** View type of the data item at dataPosition. */
    protected int getDefItemViewType(int dataPosition) {
        return 0;
    }

    /** Holder for a data item of the given view type. */
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    private static boolean isSpecialType(int viewType) {
        return viewType == HEADER_VIEW || viewType == LOADING_VIEW
                || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
            case FOOTER_VIEW: {
                LinearLayout box = new LinearLayout(mContext);
                box.setOrientation(LinearLayout.VERTICAL);
                box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseViewHolder(box);
            }
            case LOADING_VIEW:
            case EMPTY_VIEW: {
                FrameLayout box = new FrameLayout(mContext);
                box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseViewHolder(box);
            }
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                fill((ViewGroup) holder.itemView, mHeaderViews);
                break;
            case FOOTER_VIEW:
                fill((ViewGroup) holder.itemView, mFooterViews);
                break;
            case EMPTY_VIEW:
                fillSingle((ViewGroup) holder.itemView, mEmptyView);
                break;
            case LOADING_VIEW:
                // When no loading view has been set, this row stays empty, unlike the library,
                // which inflates its own default loading layout.
                fillSingle((ViewGroup) holder.itemView, mLoadingView);
                requestLoadMore();
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Special rows take the full width of a staggered grid.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (isSpecialType(holder.getItemViewType()) && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /** Fires the listener once per page: the loading row binds during layout, so it is posted. */
    private void requestLoadMore() {
        if (mLoadingMore || mRequestLoadMoreListener == null) {
            return;
        }
        mLoadingMore = true;
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingMore && isLoadingShown()) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                } else {
                    mLoadingMore = false;
                }
            }
        });
    }

    private static void fill(ViewGroup box, List<View> views) {
        box.removeAllViews();
        for (View v : views) {
            detach(v);
            ViewGroup.LayoutParams src = v.getLayoutParams();
            int height = src == null ? ViewGroup.LayoutParams.WRAP_CONTENT : src.height;
            box.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    private static void fillSingle(ViewGroup box, View v) {
        box.removeAllViews();
        if (v == null) {
            return;
        }
        detach(v);
        ViewGroup.LayoutParams src = v.getLayoutParams();
        int height = src == null ? ViewGroup.LayoutParams.WRAP_CONTENT : src.height;
        box.getLayoutParams().height = height;
        box.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    private static void detach(View v) {
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
