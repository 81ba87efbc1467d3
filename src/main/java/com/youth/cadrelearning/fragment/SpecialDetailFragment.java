/*
 * Shows a paged list of topic courses for the item key in the host activity's intent, under a
 * header image loaded from the intent's imgUrl. initView takes the SwipeRefreshLayout and
 * RecyclerView out of the custom pull-to-refresh layout, and initOther must run after it because
 * it configures those views before fetching page 1. Pull-to-refresh and the adapter's load-more
 * callback both go through getCoursesFromNet, which shares mCurrentPage with them: each successful
 * response moves it to the next page, and a refresh sets it back to 1.
 */
package com.youth.cadrelearning.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.CourseBaseListBean;
import com.youth.cadrelearning.bean.parsebean.TopicClassParseBean;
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

public class SpecialDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private SpecialClassCourseAdapter mContentAdapter;
    /**
     * Next page number to ask for, 1-based; starts at 1, is advanced by every successful response
     * and reset by onRefresh.
     */
    private int mCurrentPage = 1;
    private String mItemKey;

    /**
     * Assigned by the ViewBinder in the same package, so it can't be private.
     */
    @Bind(R.id.iv_img)
    ImageView mIvTitle;
    private List mDataList;
    private View mEmptyView;


    @Override
    protected int setResource() {
        return R.layout.fragment_special_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // Order matters: the item key must be read before the first request, and the adapter and
        // refresh listener must exist before any response arrives.
        initData();
        initRecyclerView();
        initListener();
        getCoursesFromNet(1);
    }

    private void initData() {
        // When detached from an activity nothing is read, so mItemKey stays null and no header
        // image is loaded.
        if (getActivity() != null) {
            mItemKey = getActivity().getIntent().getStringExtra("itemKey");
            ImageLoaderUtil.getInstance().loadImage(getActivity(), getActivity().getIntent().getStringExtra("imgUrl"),
                    R.mipmap.img_none, R.mipmap.img_none, mIvTitle);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList<>();
        mContentAdapter = new SpecialClassCourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setOnClickListener(this);
        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        mContentAdapter.setEmptyView(mEmptyView);
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL, Boolean.FALSE);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        // Load-more routes to onLoadMoreRequested and so to the current page.
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    /**
     * Requests one page of 15 courses for mItemKey; pageNum is sent as a decimal string, and the
     * response handling branches on whether it is page 1.
     */
    private void getCoursesFromNet(final int pageNum) {
        OkHttpUtils
                .get()
                .url(Api.GET_TOPIC_COURSES_LIST)
                .addParams("itemKey", mItemKey)
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", "15")
                .tag(this)
                .build()
                .execute(new GenericsCallback<TopicClassParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failure stops the spinner and leaves the list and mCurrentPage; a failed later page
                        // also ends the loading row, and a refresh starts paging again.
                        mSrl.setRefreshing(false);
                        if (pageNum != 1) mContentAdapter.loadComplete();
                    }

                    @Override
                    public void onResponse(TopicClassParseBean response) {
                        // Page 1 covers both the first load and a refresh, so its results replace
                        // whatever the adapter showed.
                        if (pageNum == 1) {
                            mContentAdapter.setNewData(response.getData().getTopicClassList());
                        } else {
                            // A later page that is null or empty marks the end: a no-more-data
                            // footer is appended and the load-more row is closed; onRefresh later
                            // removes that footer.
                            if (response.getData().getTopicClassList() == null || response.getData().getTopicClassList().size() == 0) {
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                mContentAdapter.loadComplete();
                            } else {
                                mContentAdapter.addData(response.getData().getTopicClassList());
                            }
                        }
                        // Runs after every successful response, even an empty one: after page 1 it
                        // becomes 2, so the next load-more asks for page 2.
                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Reset before the call so the request goes out as page 1; footers are cleared so an old
        // no-more-data marker doesn't remain.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getCoursesFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for mCurrentPage, which already points past the last page that loaded.
        getCoursesFromNet(mCurrentPage);
    }

    public class SpecialClassCourseAdapter extends BaseQuickAdapter {
        public SpecialClassCourseAdapter(List data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            // Items are assumed to be CourseBaseListBean; any other type in the list would throw
            // ClassCastException here.
            CourseBaseListBean courseBaseListBean = (CourseBaseListBean) item;
            // The rating bar gets star_num times ten truncated to int, e.g. a star_num of 4.5
            // gives 45.
            baseViewHolder
                    .setText(R.id.tv_learning_hour, "学时: " + courseBaseListBean.getCourse().getMinutes())
                    .setText(R.id.tv_learning_num, courseBaseListBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBaseListBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + courseBaseListBean.getCourse().getTeacher_name())
                    .setProgress(R.id.rb, (int) (courseBaseListBean.getCourse().getStar_num() * 10.0));
            SlantedTextView stvTag = baseViewHolder.getView(R.id.stv_tag);
            stvTag.setText(Utils.getCourseTypeStr(courseBaseListBean.getCourse().getType()));
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBaseListBean.getCourse().getSmall_img(),
                    R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
    }

}
