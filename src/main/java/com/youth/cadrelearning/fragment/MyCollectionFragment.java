/*
 * Shows the student's collected courses as a paged list with pull-to-refresh and load-more.
 * initView takes the refresh layout and list from a Pull2RefreshLayout, and initOther sets up the
 * adapter and requests page 1. Later pages come from onLoadMoreRequested using mCurrentPage, which
 * only moves forward when a response arrives. onRefresh resets to page 1 and clears footers. A
 * page-1 response replaces the list, later pages are appended, and an empty later page adds a
 * no-more-data footer. Tapping an item opens its course detail.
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
import com.haozhang.lib.SlantedTextView;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.CourseBaseListBean;
import com.youth.cadrelearning.bean.parsebean.BottomIndexParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.ImageLoaderUtil;
import com.youth.cadrelearning.util.UserCountCacheUtil;
import com.youth.cadrelearning.util.Utils;
import com.youth.cadrelearning.util.ViewUtils;
import com.youth.cadrelearning.widget.DividerLine;
import com.youth.cadrelearning.widget.Pull2RefreshLayout;
import com.youth.cadrelearning.net.Api;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyCollectionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;

    private List mDataList;
    private IndexBottomCourseAdapter mContentAdapter;
    /**
     * Next page to request. It starts at 1 and is incremented in onResponse for every reply, page
     * 1 included. Example: the first load of page 1 returns and mCurrentPage becomes 2, so the
     * first load-more asks for page 2.
     */
    private int mCurrentPage = 1;
    private View mEmptyView;
    /**
     * Sent as the type parameter on each request; setmType changes it for later requests, and the
     * first load uses whatever value it holds when initOther runs.
     */
    private int mType = 3;

    @Override
    protected int setResource() {
        return R.layout.fragment_commen;
    }

    @Override
    protected void initView() {
        super.initView();

        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);

        // mSrl and mRv come from the Pull2RefreshLayout and are used by initRecyclerView and the
        // request callbacks.
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();

        initRecyclerView();

        initListener();

        getCoursesFromNet(1, mType);
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);

        mDataList = new ArrayList();
        mContentAdapter = new IndexBottomCourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mRv.setOnClickListener(this);
        // The empty and loading views are inflated against mRv so the adapter can show them when
        // the list has no items or while more is loading.
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_collection, R.string.none_collection));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));


        DividerLine mDividerLine = new DividerLine(DividerLine.VERTICAL, false);
        mDividerLine.setSize(2);
        mDividerLine.setColor(0xfff3f3f3);

        // The item at the tapped position is cast to CourseBaseListBean, and its course id is
        // passed as a String under "courseId".
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBaseListBean courseBaseListBean = (CourseBaseListBean) adapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("courseId", courseBaseListBean.getCourse().getId() + "");
                startActivityWithData(CourseDetailActivity.class, bundle);
            }
        });

        mRv.addItemDecoration(mDividerLine);
        mRv.setAdapter(mContentAdapter);

        // Registering the fragment here lets the adapter call onLoadMoreRequested when the list
        // reaches its end.
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);

    }

    /**
     * Requests one page of 15 collected courses for the cached student id.
     */
    private void getCoursesFromNet(final int pageNum, int type) {
        OkHttpUtils
                .get()
                .url(Api.GET_PERSON_MY_COLLECTION)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("type", type + "")
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", "15")
                .tag(this)
                .build()
                .execute(new GenericsCallback<BottomIndexParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On error only the refresh spinner stops; mCurrentPage is not
                        // incremented, so the next load-more asks for the same page.
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(BottomIndexParseBean response) {
                        // Page 1, from the first load or a refresh, replaces the adapter data.
                        if (pageNum == 1) {
                            mContentAdapter.setNewData(response.getData().getCourseBaseList());
                        } else {
                            // A later page with items is appended; a null or empty list marks the
                            // end, so a no-more-data footer is added and loading is marked
                            // complete.
                            if (response.getData().getCourseBaseList() != null && response.getData().getCourseBaseList().size() != 0) {
                                mContentAdapter.addData(response.getData().getCourseBaseList());
                            } else {
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                mContentAdapter.loadComplete();
                            }
                        }
                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 and removing the footers clears any no-more-data footer from an
        // earlier end before the list is reloaded.
        mCurrentPage = 1;

        mContentAdapter.removeAllFooterView();

        getCoursesFromNet(mCurrentPage, mType);
    }

    @Override
    public void onLoadMoreRequested() {
        // There is no increment here; mCurrentPage already points at the next page because
        // onResponse advanced it.
        getCoursesFromNet(mCurrentPage, mType);
    }

    public void onRightFirstClick() {
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * Binds each CourseBaseListBean to the item_course layout; items are held untyped and cast in
     * convert.
     */
    public class IndexBottomCourseAdapter extends BaseQuickAdapter {

        public IndexBottomCourseAdapter(List data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            CourseBaseListBean courseBean = (CourseBaseListBean) item;
            // The star rating is scaled by 10 into the progress bar: a star_num of 4.5 gives 45.
            helper.setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourse().getMinutes())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + courseBean.getCourse().getTeacher_name())
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10.0));

            SlantedTextView slantedTextView = helper.getView(R.id.stv_tag);
            slantedTextView.setText(Utils.getCourseTypeStr(courseBean.getCourse().getType()));

            // img_none is shown both while the cover loads and if loading fails.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) helper.getView(R.id.iv_course));
        }
    }
}
