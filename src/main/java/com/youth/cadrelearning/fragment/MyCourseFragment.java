/*
 * Shows the student's courses as a paged, pull-to-refresh list filtered by three values: finished
 * or not (mIsPassed), required or self-chosen (mIsRequired), and for required courses a study plan
 * (mPlanId). Startup first fetches the plan list, which fills a bottom popup and picks the default
 * plan, and only then loads course page 1. Each filter change, refresh or popup confirm resets
 * mCurrentPage to 1 and calls getCoursesFromNet, which relabels the header texts and sends all
 * filters as query parameters. Load-more reuses mCurrentPage, which each response advances.
 */
package com.youth.cadrelearning.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haozhang.lib.SlantedTextView;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.activity.MyCourseActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.CourseBaseListBean;
import com.youth.cadrelearning.bean.model.PlansBean;
import com.youth.cadrelearning.bean.parsebean.BottomIndexParseBean;
import com.youth.cadrelearning.bean.parsebean.StudyPlanListParseBean;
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

/**
 * 我的课程页面
 */

public class MyCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;

    private List mDataList;

    // 课程列表适配器
    private CourseAdapter mContentAdapter;
    private BottomPopAdapter mBottomAdapter;

    /**
     * Header of the hosting MyCourseActivity; switchStatues rewrites its title and right-hand
     * text.
     */
    private Head mHead;

    // 空布局
    private View mEmptyView;

    // 分页
    private int mCurrentPage = 1;

    /**
     * Sent as isPassed: 0 lists courses in progress, 1 finished ones; toggled by
     * onTvFinishStatuesClick and reset to 0 by switchStatues.
     */
    private int mIsPassed = 0;
    /**
     * 1 lists required courses filtered by mPlanId, 0 self-chosen ones labelled with mFreeStr; the
     * initial 1 opens on required courses.
     */
    private int mIsRequired = 1;
    /**
     * Committed plan sent as planId; stays 0 when the student has no plans.
     */
    private int mPlanId = 0;


    // 显示学习计划列表的pop
    private PopupWindow mBottomPopupWindow;

    // 标记popwindow点击的学习计划id
    private int mPrepPlanId;

    // 标记popwindow点击的非必修课和学习计划菜单
    private String mRequiredStr;
    /**
     * Popup choice not yet confirmed; onClick copies it into mRequiredStr only on tv_confirm.
     */
    private String mPrepRequireStr;
    private String mFreeStr = "我的自选课程";

    private Pull2RefreshLayout mP2Rl;

    @Bind(R.id.tv_finish_statue)
    TextView mTvFinishStatues;

    @Bind(R.id.tv_my_plan)
    TextView mTvPlan;

    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;

    @Override
    protected int setResource() {
        return R.layout.fragment_my_course;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast means this fragment works only inside MyCourseActivity.
        mHead = ((MyCourseActivity) getActivity()).getmHead();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // The popup must be built before the plan request, because that response hands the plans
        // to mBottomAdapter.
        initRecyclerView();
        initPopWindow();
        initListener();

        getStudyPlanListFromNet();
    }

    private void initPopWindow() {
        // 底部popupwindow
        View popView = inflater.inflate(R.layout.layout_my_course_popwindow, null);


        // 取消确定按钮
        popView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Both buttons share this fragment's onClick, which switches on the view id.
        popView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.rv);
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(fullyLinearLayoutManager);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping a row only stages the plan in the mPrep fields; mPlanId and the course
                // list change when tv_confirm is pressed.
                PlansBean plansBean = (PlansBean) baseQuickAdapter.getData().get(i);

                // 改变选中位置
                mBottomAdapter.setmCheckPosition(i);

                mPrepPlanId = plansBean.getId();
                mPrepRequireStr = plansBean.getName();

                // setmCheckPosition does not redraw, so the whole list is refreshed to move the
                // blue highlight.
                mBottomAdapter.notifyDataSetChanged();
            }
        });
        // Starts empty and is filled by setNewData once the plan list arrives.
        mBottomAdapter = new BottomPopAdapter(null);
        recyclerView.setAdapter(mBottomAdapter);

        mBottomPopupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        mBottomPopupWindow.setFocusable(true);
        mBottomPopupWindow.setTouchable(true);
        mBottomPopupWindow.setOutsideTouchable(false);
        mBottomPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Undoes the 0.6 dimming applied in onLlStudyPlanClick, whichever way the popup is closed.
        mBottomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setBackgroundAlpha(getActivity(), 1f);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);

        mDataList = new ArrayList<>();

        mContentAdapter = new CourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.none_course));

        // 设置加载中布局
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));

        // 分割线
        DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);

        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The detail screen receives the course id as a String under the key courseId.
                CourseBaseListBean courseBaseListBean = (CourseBaseListBean) baseQuickAdapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putString("courseId", "" + courseBaseListBean.getCourse().getId());
                startActivityWithData(CourseDetailActivity.class, bundle);
            }
        });

        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);

        // Reaching the list end calls onLoadMoreRequested, which asks for mCurrentPage.
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    /**
     * 从网络上获取学习计划列表
     */
    private void getStudyPlanListFromNet() {
        // Only a successful response goes on to load course page 1, so an empty onError leaves the
        // course list unloaded until a refresh or filter change.
        OkHttpUtils.get()
                .url(Api.GET_PERSON_STUDY_PLAN_LIST)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .tag(this)
                .build()
                .execute(new GenericsCallback<StudyPlanListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(StudyPlanListParseBean response) {
                        if (response.getError_code().equals("0")) {

                            // The first plan becomes the default, also for a confirm with no row
                            // tapped. This matches BottomPopAdapter's initial mCheckPosition of 0. A
                            // student without plans keeps plan 0.
                            if (!response.getData().getPlans().isEmpty()) {
                                mPlanId = mPrepPlanId = response.getData().getPlans().get(0).getId();
                                mRequiredStr = mPrepRequireStr = response.getData().getPlans().get(0).getName();
                            }

                            mBottomAdapter.setNewData(response.getData().getPlans());

                            getCoursesFromNet(1);
                        } else {
                            // Any other error_code shows the server message and skips the course
                            // load.
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    // 从网络获取课程列表
    private void getCoursesFromNet(final int pageNum) {
        // Old footers, such as the no-more-data view, are dropped before each request so they do
        // not stay under a reloaded list.
        if (mContentAdapter != null) {
            mContentAdapter.removeAllFooterView();
        }
        // Labels name the action a tap performs: with mIsPassed 0 the button offers the finished
        // courses.
        if (mIsPassed == 0) {
            mTvFinishStatues.setText("查看已完成");
        } else {
            mTvFinishStatues.setText("查看未完成");
        }
        // mRequiredStr is the committed plan name, set by the plan-list response or by confirm.
        if (mIsRequired == 0) {
            mTvPlan.setText(mFreeStr);
        } else {
            mTvPlan.setText(mRequiredStr);
        }


        // All three filters and the page number go out as strings, 15 courses per page.
        OkHttpUtils.get()
                .url(Api.GET_PERSON_MYCOURSE)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("isPassed", "" + mIsPassed)
                .addParams("isRequired", "" + mIsRequired)
                .addParams("planId", "" + mPlanId)
                .addParams("pageNumber", "" + pageNum)
                .addParams("pageSize", "15")
                .tag(this)
                .build()
                .execute(new GenericsCallback<BottomIndexParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Failure only stops the refresh spinner; mCurrentPage is not advanced, so
                        // the next load-more asks for the same page again.
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(BottomIndexParseBean response) {
                        // Page 1 replaces the list; a later page appends, and an empty or null
                        // later page adds the no-more-data footer and ends loading instead.
                        if (pageNum == 1)
                            mContentAdapter.setNewData(response.getData().getCourseBaseList());
                        else
                            if (response.getData().getCourseBaseList() == null || response.getData().getCourseBaseList().size() == 0) {
                                // 无更多课程数据
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                mContentAdapter.loadComplete();
                            } else {
                                mContentAdapter.addData(response.getData().getCourseBaseList());
                            }
                        // Raised after every response, page 1 included: a refresh sets 1, its
                        // response makes it 2, the next load-more requests page 2 and leaves 3. An
                        // empty last page still advances it.
                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    }
                });
    }

    // 课程列表适配器
    public class CourseAdapter extends BaseQuickAdapter {
        /**
         * Renders one CourseBaseListBean per row with the item_my_course layout.
         */
        public CourseAdapter(List data) {
            super(R.layout.item_my_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            final CourseBaseListBean courseBean = (CourseBaseListBean) item;

            // 是否完成
            String txt;
            Boolean isPassed = false;
            int txtColor;
            // is_passed 0 means in progress, with green status text and a visible progress bar and
            // percentage; any other value means finished, in yellow, with both hidden.
            if (courseBean.getCourseStudent().getIs_passed() == 0) {
                isPassed = false;
                txt = "正在上课";
                txtColor = mContext.getResources().getColor(R.color.color_green_1);
            } else {
                isPassed = true;
                txt = "已完成";
                txtColor = mContext.getResources().getColor(R.color.color_yellow_1);
            }

            // Progress is learned_hour * 100 / (minutes * 60): with learned_hour 1800 and minutes
            // 60 that is 180000 / 3600 = 50, shown on the bar and as "50%". Zero minutes
            // short-circuits to 0 so nothing divides by zero.
            baseViewHolder
                    .setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourse().getMinutes())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + courseBean.getCourse().getTeacher_name())
                    .setVisible(R.id.pb, !isPassed)
                    .setVisible(R.id.tv_file_size_desc, !isPassed)
                    .setTextColor(R.id.tv_statues, txtColor)
                    .setText(R.id.tv_statues, txt)
                    .setProgress(R.id.pb, courseBean.getCourse().getMinutes() != 0 ? courseBean.getCourseStudent().getLearned_hour()
                            * 100 / (courseBean.getCourse().getMinutes() * 60) : 0)
                    .setText(R.id.tv_file_size_desc, courseBean.getCourse().getMinutes() != 0 ? courseBean.getCourseStudent().getLearned_hour()
                            * 100 / (courseBean.getCourse().getMinutes() * 60) + "%" : "0%");

            // The slanted corner tag shows the course type text from Utils.getCourseTypeStr.
            SlantedTextView slantedTextView = baseViewHolder.getView(R.id.stv_tag);
            slantedTextView.setText(Utils.getCourseTypeStr(courseBean.getCourse().getType()));
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
    }

    // 底部学习计划弹窗的适配器
    public class BottomPopAdapter extends BaseQuickAdapter<PlansBean> {

        /**
         * Highlighted row, starting at the first one to match the default plan the plan-list
         * response picks.
         */
        private int mCheckPosition = 0;

        public BottomPopAdapter(List data) {
            super(R.layout.item_my_course_bottom, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PlansBean plansBean) {
            int txtColor = R.color.color_black_1;
            // A row is blue when its layout position equals mCheckPosition, black otherwise.
            if (baseViewHolder.getLayoutPosition() == mCheckPosition) {
                // 选中
                txtColor = R.color.base_color_blue;
            }
            baseViewHolder
                    .setText(R.id.tv_name, plansBean.getName())
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(txtColor));
        }

        public int getmCheckPosition() {
            return mCheckPosition;
        }

        /**
         * Does not redraw; the caller refreshes the adapter afterwards.
         */
        public void setmCheckPosition(int mCheckPosition) {
            this.mCheckPosition = mCheckPosition;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // pop中确定按钮
            case R.id.tv_confirm:
                if (mBottomPopupWindow != null)
                    mBottomPopupWindow.dismiss();

                // Confirm commits the staged plan and reloads from page 1; cancel below only
                // closes the popup, leaving mPlanId and the list as they were.
                mPlanId = mPrepPlanId;
                mRequiredStr = mPrepRequireStr;

                mCurrentPage = 1;
                getCoursesFromNet(mCurrentPage);
                break;

            // pop中取消按钮
            case R.id.tv_cancel:
                if (mBottomPopupWindow != null)
                    mBottomPopupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the current filters.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getCoursesFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage was already advanced by the previous response, so this requests the page
        // after the last one loaded.
        getCoursesFromNet(mCurrentPage);
    }

    /**
     * 右上角切换布局方法
     */
    public void onRightFirstClick() {
        // 切换UI
        switchStatues(mIsRequired == 0);

        // switchStatues was given the mode being entered: from self-chosen (0) it gets true and
        // shows the required layout, then mIsRequired becomes 1. It also resets mIsPassed to 0, so
        // the reload lists courses in progress.
        if (mIsRequired == 0) {
            mIsRequired = 1;
        } else {
            mIsRequired = 0;
        }

        mCurrentPage = 1;
        getCoursesFromNet(mCurrentPage);
    }

    @OnClick(R.id.ll_study_plan)
    void onLlStudyPlanClick(View v) {
        // Plans only filter required courses, so the picker does not open while self-chosen
        // courses are shown.
        if (mIsRequired == 0) return;

        // Dims the activity to 0.6 alpha; the popup's dismiss listener restores 1.
        Utils.setBackgroundAlpha(getActivity(), 0.6f);
        mBottomPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    // 查看已完成/正在进行
    @OnClick(R.id.tv_finish_statue)
    void onTvFinishStatuesClick(View v) {
        if (mIsPassed == 0) {
            mIsPassed = 1;
        } else {
            mIsPassed = 0;
        }
        // Reloads from page 1 under the new filter; the button label flips inside
        // getCoursesFromNet.
        mCurrentPage = 1;
        getCoursesFromNet(mCurrentPage);
    }

    /**
     * isRequired is the mode being entered: true shows the required-course titles and the plan
     * arrow, false the self-chosen ones with the arrow hidden.
     */
    private void switchStatues(Boolean isRequired) {
        if (isRequired) {
            // 必修课

            mHead.mTvTitle.setText(R.string.required_course);
            mHead.mTvRightText.setText(R.string.free_select_course);
            mIvArrow.setVisibility(View.VISIBLE);
        } else {
            // 自选课

            mHead.mTvTitle.setText(R.string.free_select_course);
            mHead.mTvRightText.setText(R.string.required_course);
            mIvArrow.setVisibility(View.GONE);
        }
        // Every mode switch returns to courses in progress and relabels the finished button to
        // match.
        mIsPassed = 0;
        mTvFinishStatues.setText("查看已完成");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests sent with .tag(this), which both network methods use.
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
