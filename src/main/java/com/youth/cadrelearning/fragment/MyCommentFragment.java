/*
 * Shows the signed-in student's own comments as a list fetched from the server, 15 per page.
 * initView takes the swipe layout and list from the pull-to-refresh wrapper, then initOther builds
 * the adapter, registers the refresh listener and loads page 1. Pull-to-refresh and the adapter's
 * load-more callback both go through getCommentFromNet, sharing mCurrentPage as the next page to
 * ask for. A page-1 response replaces the list, later pages append, and tapping an item opens that
 * comment's course.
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
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.MyCommentListBean;
import com.youth.cadrelearning.bean.parsebean.MyCommentListParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.ImageLoaderUtil;
import com.youth.cadrelearning.util.StringUtil;
import com.youth.cadrelearning.util.UserCountCacheUtil;
import com.youth.cadrelearning.util.ViewUtils;
import com.youth.cadrelearning.widget.DividerLine;
import com.youth.cadrelearning.widget.Pull2RefreshLayout;
import com.youth.cadrelearning.net.Api;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private List mDataList;
    private Pull2RefreshLayout mP2Rl;
    private MyCommentAdapter mContentAdapter;
    /**
     * Next page number to request: starts at 1, goes up after each successful response and is set
     * back to 1 by onRefresh.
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
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        // The wrapper owns both views, so initRecyclerView and initListener depend on this step
        // having run first.
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        initRecyclerView();
        initListener();
        // Asks for page 1 directly; on success mCurrentPage becomes 2, so the first load-more asks
        // for page 2.
        getCommentFromNet(1);
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);

        // Backing list handed to the adapter; setNewData and addData later change what the list
        // shows.
        mDataList = new ArrayList();
        mContentAdapter = new MyCommentAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setOnClickListener(this);
        // The adapter shows this view in place of rows when it holds no items, such as after an
        // empty first page.
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv,R.mipmap.img_none_course,R.string.none_comment));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL, false);

        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);

        // Reads the course id of the tapped comment and passes it as a string under "courseId",
        // the key CourseDetailActivity is given.
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MyCommentListBean itemAt= (MyCommentListBean)baseQuickAdapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putString("courseId",itemAt.getCourseBase().getId()+"");
                startActivityWithData(CourseDetailActivity.class,bundle);
            }
        });
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        // Load-more calls reach onLoadMoreRequested, which requests mCurrentPage.
        mContentAdapter.setOnLoadMoreListener(this);
    }

    /**
     * Fills one item_my_comment row from a MyCommentListBean, combining the comment's author, time
     * and text with its course's name and image.
     */
    public class MyCommentAdapter extends BaseQuickAdapter<MyCommentListBean> {


        public MyCommentAdapter(List data) {
            super(R.layout.item_my_comment, data);
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, MyCommentListBean myCommentListBean) {

            // Every row reads getComment() and getCourseBase(); the reply count is shown with the
            // suffix "条回复" appended to the number.
            baseViewHolder.setText(R.id.tv_name,myCommentListBean.getComment().getStudent_name())
                    .setText(R.id.tv_time, StringUtil.formateDataStr(myCommentListBean.getComment().getCreated_time()))
                    .setText(R.id.tv_comment_content,myCommentListBean.getComment().getContent())
                    .setText(R.id.tv_course_desc,myCommentListBean.getCourseBase().getName())
                    .setText(R.id.tv_replay,myCommentListBean.getReplyNum()+"条回复");

            // The same placeholder image is passed for both the loading and the failure case.
            ImageLoaderUtil.getInstance().loadImage(getActivity(),myCommentListBean.getComment().getStudent_head_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.civ));
            ImageLoaderUtil.getInstance().loadImage(getActivity(),myCommentListBean.getCourseBase().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course_img));

        }
    }


    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }


    /**
     * pageNum is captured by the callback to decide whether a response replaces the list or
     * appends to it; the request is tagged with this fragment.
     */
    private void getCommentFromNet(final int pageNum) {
        OkHttpUtils.get().url(Api.GET_PERSON_MY_COMMITS)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", "15")
                .tag(this)
                .build()
                .execute(new GenericsCallback<MyCommentListParseBean>(new JsonGenericsSerializator()) {
                             @Override
                             public void onError(Call call, Exception e) {
                                 // A failure stops the spinner and leaves the list and mCurrentPage; a failed later page
                                 // also ends the loading row, and a refresh starts paging again.
                                 mSrl.setRefreshing(false);
                                 if (pageNum != 1) mContentAdapter.loadComplete();
                             }

                             @Override
                             public void onResponse(MyCommentListParseBean response) {
                                 // Page 1, from the first load or a refresh, replaces all rows, so
                                 // no stale items stay after a refresh.
                                 if (pageNum == 1) {
                                     mContentAdapter.setNewData(response.getData().getMyCommentList());

                                 } else {
                                     // A null or empty later page means paging has ended: a "no
                                     // more data" footer is added and the loading row is closed.
                                     if (response.getData().getMyCommentList() == null || response.getData().getMyCommentList().size() == 0) {
                                         mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                         mContentAdapter.loadComplete();
                                     } else {
                                         mContentAdapter.addData(response.getData().getMyCommentList());
                                     }
                                 }
                                 // Runs after every successful response, empty pages included; for
                                 // example, if page 3 comes back empty, the count still moves to
                                 // 4.
                                 mCurrentPage++;
                                 mSrl.setRefreshing(false);
                             }
                         }
                );
    }


    public void onRightFirstClick() {

    }

    @Override
    public void onRefresh() {
        // Restarts paging and removes any "no more data" footer left from the earlier pass, so a
        // later end of data can add it again.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getCommentFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page mCurrentPage holds; it is not changed here, only when a response
        // arrives.
        getCommentFromNet(mCurrentPage);

    }
}
