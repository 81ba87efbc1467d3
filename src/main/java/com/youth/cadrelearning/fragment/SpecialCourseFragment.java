/*
 * Lists topic courses page by page from Api.GET_TOPIC_LIST, fifteen per request, in a RecyclerView
 * taken from a Pull2RefreshLayout. initView fetches the swipe layout and the list, then initOther
 * builds the adapter, sets the refresh listener and requests page 1. Swipe refresh and load-more
 * both go through getTopicsFromNet, with mCurrentPage holding the next page to ask for and reset
 * to 1 on refresh. Tapping a row opens SpecialDetailActivity with the topic's description, image
 * URL and key.
 */
package com.youth.cadrelearning.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.SpecialDetailActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.TopicsBean;
import com.youth.cadrelearning.bean.parsebean.TopicListParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.ImageLoaderUtil;
import com.youth.cadrelearning.util.ViewUtils;
import com.youth.cadrelearning.widget.Pull2RefreshLayout;
import com.youth.cadrelearning.net.Api;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 专题课 Fragment
 */
public class SpecialCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private List mDataList;
    private OpenClassCourseAdapter mContentAdapter;
    /**
     * Next page to request; the first fetch loads page 1 and each successful response moves it up
     * by one, so the first load-more asks for page 2.
     */
    private int mCurrentPage = 1;
    private View mEmptyView;

    @Override
    protected int setResource() {
        return R.layout.fragment_commen;
    }

    @Override
    protected void initView() {
        super.initView();
        // The swipe layout and the RecyclerView come from the Pull2RefreshLayout rather than from
        // the fragment layout directly.
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();

        //初始化RecyclerView
        initRecyclerView();

        initListener();

        //刷新获取最新数据
        getTopicsFromNet(1);
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);

        mDataList = new ArrayList();
        mContentAdapter = new OpenClassCourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setOnClickListener(this);

        //空页面
        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        // The empty view is shown when the list has no rows, for example when page 1 returns no
        // topics, and the loading view is the row shown at the bottom while a further page is
        // fetched.
        mContentAdapter.setEmptyView(mEmptyView);

        //设置加载更多
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));

        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnLoadMoreListener(this);
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Rows hold TopicsBean items, so the raw adapter data is cast back; group_name is
                // passed as the image URL, the same field the adapter loads as the picture.
                TopicsBean topicsBean = (TopicsBean) baseQuickAdapter.getData().get(i);
                Bundle bundle = new Bundle();
                bundle.putString("content", topicsBean.getItem_desc());
                bundle.putString("imgUrl", topicsBean.getGroup_name());
                bundle.putString("itemKey", topicsBean.getItem_key());
                startActivityWithData(SpecialDetailActivity.class,bundle);
            }
        });
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    /**
     * pageNum is final so the callback can test it: 1 replaces the list, and any other value
     * appends to it.
     */
    private void getTopicsFromNet(final int pageNum) {
        OkHttpUtils.get()
                .url(Api.GET_TOPIC_LIST)
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", "15")
                .tag(this)
                .build()
                .execute(new GenericsCallback<TopicListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failure stops the spinner and leaves the list and mCurrentPage; a failed later page
                        // also ends the loading row, and a refresh starts paging again.
                        mSrl.setRefreshing(false);
                        if (pageNum != 1) mContentAdapter.loadComplete();

                    }

                    @Override
                    public void onResponse(TopicListParseBean response) {
                        // Page 1 replaces the whole list; a response without a data object passes
                        // null instead of a list.
                        if (pageNum == 1)
                            mContentAdapter.setNewData(response.getData() == null ? null : response.getData().getTopicList());
                        else {
                            // A later page that is missing or empty ends paging by adding the
                            // no-more-data footer and completing the load; a non-empty page is
                            // appended.
                            if (response.getData().getTopicList() == null ||
                                    response.getData().getTopicList().size() == 0) {
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                mContentAdapter.loadComplete();
                            } else {
                                mContentAdapter.addData(response.getData().getTopicList());
                            }
                        }
                        // The counter rises on every successful response, so a refresh that loads
                        // page 1 leaves it at 2.
                        mCurrentPage++;
                        mSrl.setRefreshing(false);

                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        getTopicsFromNet(mCurrentPage);
    }

    @Override
    public void onRefresh() {
        // The page resets to 1 and the footers, including any no-more-data footer, are removed
        // before the new request, so the refreshed list can page again.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getTopicsFromNet(mCurrentPage);
    }


    /**
     * Binds each TopicsBean row: item_desc as the title, item_value as the description, item_seq
     * followed by the "人已选课" suffix, and group_name loaded as the image with img_none as both
     * placeholder and error image.
     */
    public class OpenClassCourseAdapter extends BaseQuickAdapter {
        public OpenClassCourseAdapter(List data) {
            super(R.layout.item_special_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            TopicsBean topicsBean = (TopicsBean) o;
            baseViewHolder
                    .setText(R.id.tv_title, topicsBean.getItem_desc())
                    .setText(R.id.tv_desc, topicsBean.getItem_value())
                    .setText(R.id.tv_choose_lesson, topicsBean.getItem_seq() + "人已选课");
            ImageLoaderUtil.getInstance().loadImage(getActivity(), topicsBean.getGroup_name(), R.mipmap.img_none,
                    R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_img));

        }
    }
}
