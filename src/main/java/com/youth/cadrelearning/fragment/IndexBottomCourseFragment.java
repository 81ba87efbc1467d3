/*
 * Shows a paged, pull-to-refresh list of courses of type mType, loaded 15 at a time from
 * Api.GET_BOTTOM_INDEX. initView takes the swipe layout and the RecyclerView out of one
 * Pull2RefreshLayout. initOther sets up the list and loads page 1. Pulling down resets to page 1,
 * and scrolling to the end asks the adapter for mCurrentPage, which each successful response moves
 * forward. Tapping a row opens CourseDetailActivity with that course's id.
 */
package com.youth.cadrelearning.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haozhang.lib.SlantedTextView;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.CourseBaseListBean;
import com.youth.cadrelearning.bean.parsebean.BottomIndexParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.ImageLoaderUtil;
import com.youth.cadrelearning.util.Utils;
import com.youth.cadrelearning.util.ViewUtils;
import com.youth.cadrelearning.widget.DividerLine;
import com.youth.cadrelearning.widget.Pull2RefreshLayout;
import com.youth.cadrelearning.net.Api;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Pull-to-refresh events come from mSrl, and load-more events come from the adapter when the list
 * reaches its end.
 */
public class IndexBottomCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    private View mEmptyView;//暂无

    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;

    /**
     * Holds CourseBaseListBean items; the adapter is built on this list, and convert and the item
     * click listener cast each item back to that type.
     */
    private List mDataList;
    private IndexBottomCourseAdapter mContentAdapter;

    //当前第几页的数据
    private int mCurrentPage =1;
    //当前请求的课程类型
    private int mType = 0;


    @Override
    protected int setResource() {
        return R.layout.fragment_commen;
    }

    @Override
    protected void initView() {
        super.initView();

        mP2Rl = (Pull2RefreshLayout)view.findViewById(R.id.p2rl);
        // The swipe layout and the RecyclerView come from the Pull2RefreshLayout's getters, not
        // from their own ids in the layout.
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        initRecyclerView();
        initListener();
        // Page 1 is requested explicitly here; mCurrentPage stays 1 until this response increments
        // it to 2, which is the page the first load-more asks for.
        getCoursesFromNet(1, mType);
    }

    /*初始化列表*/
    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList();
        mContentAdapter = new IndexBottomCourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setOnClickListener(this);

        //添加暂无数据的布局
        mEmptyView = ViewUtils.getEmptyView(inflater,mRv);
        // The adapter shows this view whenever its data is empty, for example when page 1 returns
        // no courses.
        mContentAdapter.setEmptyView(mEmptyView);
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater,mRv));

        /*添加两个item之间的分割线*/
        DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL,false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);




        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row's item is cast to CourseBaseListBean, and its course id is sent as a
                // string under the key "courseId".
                CourseBaseListBean courseBaseListBean = (CourseBaseListBean) baseQuickAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("courseId",""+courseBaseListBean.getCourse().getId());
                startActivityWithData(CourseDetailActivity.class,bundle);
            }
        });

        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        // The load-more listener is set after the adapter has been attached to the RecyclerView.
        mContentAdapter.setOnLoadMoreListener(this);
  }

    private void initListener() {
        /*  下拉刷新重新加载第一页数据*/
        mSrl.setOnRefreshListener(this);
    }




    /*获取网络数据*/
    private void getCoursesFromNet(final int pageNum, int type) {
        // Page size is fixed at 15, and the page number and type are sent as strings; the request
        // is tagged with this fragment.
        OkHttpUtils.get()
                .url(Api.GET_BOTTOM_INDEX)
                .addParams("type", ""+type)
                .addParams("pageNumber", pageNum+"")
                .addParams("pageSize", "15")
                .tag(this)
                .build()
                .execute(new GenericsCallback<BottomIndexParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failure stops the spinner and leaves the list and mCurrentPage; a failed later page
                        // also ends the loading row, and a refresh starts paging again.
                        mSrl.setRefreshing(false);
                        if (pageNum != 1) mContentAdapter.loadComplete();
                    }

                    @Override
                    public void onResponse(BottomIndexParseBean response) {
                        //分页加载
                        if (pageNum == 1) {
                            // Page 1 replaces all current data; this covers both the first load
                            // and a refresh.
                            mContentAdapter.setNewData(response.getData().getCourseBaseList());
                        } else {
                            // A later page that is null or empty adds a "no more data" footer and
                            // ends loading; a non-empty one is appended.
                            if (response.getData().getCourseBaseList() != null && response.getData().getCourseBaseList().size() != 0) {
                                mContentAdapter.addData(response.getData().getCourseBaseList());

                            } else {//显示没有更多数据的view
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater,mRv));
                                mContentAdapter.loadComplete();
                            }
                        }

                        // This increments on every successful response, even an empty one. For
                        // example, a refresh sets the page to 1, its response moves it to 2, and
                        // the next load-more requests page 2 and moves it to 3.
                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    }
                });
    }


    /*列表项目适配器*/
    public class IndexBottomCourseAdapter extends BaseQuickAdapter {

        public IndexBottomCourseAdapter(List data) {
            // Each row is inflated from item_course.
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            CourseBaseListBean courseBean = (CourseBaseListBean) item;
            // The rating bar receives star_num times 10, cut to an int, so 4.5 becomes 45. A blank
            // teacher name is shown as "暂无".
            baseViewHolder.setText(R.id.tv_learning_hour,"学时: "+courseBean.getCourse().getMinutes())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师："+ (TextUtils.isEmpty(courseBean.getCourse().getTeacher_name())?"暂无":courseBean.getCourse().getTeacher_name()))
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10.0));

            // The corner tag shows text derived from the course type. The cover image uses
            // img_none both while loading and if loading fails.
            SlantedTextView stv = (SlantedTextView) baseViewHolder.getView(R.id.stv_tag);
            //设置the little triangle text.
            stv.setText(Utils.getCourseTypeStr(courseBean.getCourse().getType()));
            //设置返回的图片内容
            ImageLoaderUtil.getInstance().loadImage(IndexBottomCourseFragment.this.getActivity(), courseBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
    }


    /*
     *
     * 刷新与加载更多数据的时候触发的方法 */
    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Removing all footers takes away an earlier "no more data" footer, so paging can start
        // over from page 1.
        mContentAdapter.removeAllFooterView();
        getCoursesFromNet(mCurrentPage , mType);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage is not incremented here; only a successful response moves it, so a failed
        // page is requested again on the next load-more.
        getCoursesFromNet(mCurrentPage , mType);
    }


    public int getmType() {
        return mType;
    }

    /**
     * Changing the type neither reloads the list nor resets the page; it only affects later
     * requests, and the first request uses whatever value mType holds when initOther runs.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }




}
