/*
 * Shows a paged list of open courses in a pull-to-refresh RecyclerView. initView takes the swipe
 * layout and the list from a Pull2RefreshLayout, and initOther builds the adapter and then loads
 * page 1. getCoursesFromNet is the one fetch path shared by the first load, swipe refresh and
 * load-more. mCurrentPage is the shared page cursor: each successful response advances it, and
 * onRefresh resets it to 1. Requests carry the fragment as their tag so that onDestroyView can
 * cancel them.
 */
package com.youth.cadrelearning.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.CourseBaseListBean;
import com.youth.cadrelearning.bean.parsebean.OpenClassParseBean;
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
 * 公开课
 */
public class OpenClassFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private OpenClassCourseAdapter mContentAdapter;
    private View mEmptyView;
    private List mDataList;
    /**
     * Next page to request. It starts at 1, so the first load-more after page 1 asks for page 2.
     */
    private int mCurrentPage = 1;

    @Override
    protected int setResource() {
        return R.layout.fragment_commen;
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
        // The adapter must exist before the first request, because the response callback writes
        // into mContentAdapter.
        initRecyclerView();
        initListener();
        getCoursesFromNet(1);
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList();

        mContentAdapter = new OpenClassCourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setOnClickListener(this);
        this.mEmptyView = ViewUtils.getEmptyView(inflater,mRv);
        // 设置空布局
        mContentAdapter.setEmptyView(this.mEmptyView);
        // 设置加载布局
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));

        DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        // Registering load-more makes the adapter call onLoadMoreRequested, which fetches
        // mCurrentPage.
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    /**
     * 从网络上 获取 公开课列表
     *
     * @param pageNum 页码
     */
    private void getCoursesFromNet(final int pageNum) {
        // Fetches one page of 15 courses. Page 1 replaces the list and a later page appends to it.
        // An empty or null later page adds a "no more data" footer and ends the loading row.
        // Example: after page 1 succeeds, mCurrentPage is 2, so the next load-more asks for page 2
        // and, on success, moves the cursor to 3.
        OkHttpUtils.get().
                url(Api.GET_OPEN_CLASS_LIST).
                addParams("pageNumber", pageNum + "").
                addParams("pageSize", "15").
                tag(this).build().
                execute(new GenericsCallback<OpenClassParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request only stops the refresh spinner; the list and
                        // mCurrentPage keep their values.
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(OpenClassParseBean response) {
                        if (pageNum == 1) {
                            mContentAdapter.setNewData(response.getData().getOpenClassList());
                        } else {
                            if (response.getData().getOpenClassList() == null || response.getData().getOpenClassList().size() == 0) {
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                mContentAdapter.loadComplete();
                            } else {
                                mContentAdapter.addData(response.getData().getOpenClassList());
                            }
                        }
                        // This runs after every successful response, including an empty later
                        // page.
                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The cursor is reset before the request so the response is handled as page 1 and replaces
        // the list. The old "no more data" footer is removed so that paging can continue.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getCoursesFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage already points one past the last page loaded.
        getCoursesFromNet(mCurrentPage);
    }

    public class OpenClassCourseAdapter extends BaseQuickAdapter {

        public OpenClassCourseAdapter(List data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // Items must be CourseBaseListBean; the unchecked cast throws ClassCastException for
            // any other type.
            CourseBaseListBean courseBaseListBean = (CourseBaseListBean) o;
            // The star rating is scaled by 10 for the progress bar and truncated to an int; for
            // example, a star_num of 4.5 gives 45.
            baseViewHolder.setText(R.id.tv_learning_hour, "学时: " + courseBaseListBean.getCourse().getMinutes() + "")
                    .setText(R.id.tv_learning_num, courseBaseListBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBaseListBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + courseBaseListBean.getCourse().getTeacher_name())
                    .setProgress(R.id.rb, (int) (courseBaseListBean.getCourse().getStar_num() * 10.0));
            ((SlantedTextView) baseViewHolder.getView(R.id.stv_tag)).setText(Utils.getCourseTypeStr(courseBaseListBean.getCourse().getType()));
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBaseListBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any still-pending requests that getCoursesFromNet tagged with this fragment
        // before the view is torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
