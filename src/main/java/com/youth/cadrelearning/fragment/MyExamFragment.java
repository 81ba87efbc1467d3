/*
 * Shows the signed-in student's exams as a paged, pull-to-refresh RecyclerView in which each card
 * can open a practice screen or an exam screen. initOther builds the list and its listeners and
 * only then asks for page 1, because the response writes into mContentAdapter. getExamListFromNet
 * replaces the data for page 1 and appends later pages, and mCurrentPage always names the next
 * page to ask for. A tap on a card's bottom strip brings the next card to the top through
 * moveToPosition. That method may leave the final alignment to the scroll listener through the
 * shared move flag and mIndex.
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
import com.youth.cadrelearning.activity.ExamActivity;
import com.youth.cadrelearning.activity.ExerciseActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.ExamsBean;
import com.youth.cadrelearning.bean.parsebean.MyExamListParseBean;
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

/**
 * The fragment is its own refresh and load-more listener, and both callbacks lead into
 * getExamListFromNet with a page number.
 */
public class MyExamFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private Pull2RefreshLayout mP2Rl;
    private LinearLayoutManager mLinearLayoutManager; //recycler视图布局管理
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private List mDataList; //返回的list列表
    private MyExamAdapter mContentAdapter;
    private View mEmptyView;
    /**
     * Next page to request; it starts at 1 and goes up by one after every response, so once page 1
     * has loaded, a load-more asks for page 2.
     */
    private int mCurrentPage = 1;
    /**
     * Adapter position of the card to put at the top; moveToPosition gets it, and the scroll
     * listener reads it again when move is set.
     */
    private int mIndex;
    /**
     * Set only when the target card lay below the screen; the next onScrolled clears it and
     * finishes the alignment.
     */
    private boolean move;

    @Override
    protected int setResource() {
        return R.layout.fragment_commen;
    }

    @Override
    protected void initView() {
        super.initView();
        // The SwipeRefreshLayout and RecyclerView both come from this one Pull2RefreshLayout, so
        // they always belong to the same widget.
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        initRecyclerView();
        initListener();
        getExamListFromNet(1);
    }


    /**
     * 初始化recycler的方法
     */
    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(mLinearLayoutManager);
        // The adapter starts with this empty list, so its empty view shows until a response fills
        // it.
        mDataList = new ArrayList();
        mContentAdapter = new MyExamAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setOnClickListener(this);
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv,R.mipmap.img_none_exam,R.string.none_exam));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // 普通样式条目的点击事件
                ExamsBean item = (ExamsBean) baseQuickAdapter.getItem(position);
            }

            /**
             * 该方法是用于处理Item内部点击事件的方法，在改方法中区分时间传入的view执行响应的操作
             */
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read before the switch so both exam buttons use the same record's target id.
                ExamsBean examsBean = (ExamsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // On the last card there is no next one, so the tap does nothing; with 5
                    // cards, a tap on the strip at position 1 brings position 2 to the top.
                    case R.id.rl_bottom_container:
                        //该处用于处理分布提示框的点击
                        if (position != adapter.getItemCount() - 1) {
                            //点击跳转到下一条
                            mIndex = position + 1;
                            moveToPosition(mIndex);
                        }
                        break;
                    case R.id.tv_exercise_before_exam:
                        // The practice and exam screens get the same extras, type 1 and the exam's
                        // target id as a string; only the activity class differs.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString(Constant.TARGETID,examsBean.getExam().getTarget_id()+"");
                        startActivityWithData(ExerciseActivity.class,bundle);
                        break;
                    case R.id.tv_begain_exam:
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("type", 1);
                        bundle1.putString(Constant.TARGETID,examsBean.getExam().getTarget_id()+"");
                        startActivityWithData(ExamActivity.class,bundle1);
                        break;
                }
            }
        });
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        // The load-more page size of 15 matches the pageSize parameter sent with every request.
        mContentAdapter.openLoadMore(15);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    /**
     * 初始化监听器的方法
     */
    private void initListener() {
        mSrl.setOnRefreshListener(this);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This runs once per deferred move: scrollToPosition only scrolls a lower target
                // until it shows at the bottom, so the target's child top is measured and scrolled
                // by to lift it to the top; if it isn't among the attached children, nothing
                // further happens.
                if (move) {
                    move = false;
                    //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < mRv.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = mRv.getChildAt(n).getTop();
                        //最后的移动
                        mRv.scrollBy(0, top);
                    }
                }
            }
        });
    }


    /**
     * 移动item到指定位置的方法
     *
     * @param n 要置顶的项的位置
     */
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        // Example with items 3 to 6 visible: a target of 2 is scrolled into view with
        // scrollToPosition; a target of 5 is child 5-3=2 and is scrolled up by its top; a target
        // of 9 arrives at the bottom, so move is set for the scroll listener.
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRv.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRv.getChildAt(n - firstItem).getTop();
            mRv.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRv.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }

    /**
     * 网络请求数据的方法 --获取数据列表
     */
    private void getExamListFromNet(final int pageNum) {
        // GET with the cached student id, the page number and a fixed page size of 15; tag(this)
        // lets onDestroyView cancel it.
        OkHttpUtils
                .get()
                .url(Api.GET_EXAM_MY_EXAM_LIST)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", "15")
                .tag(this)
                .build()
                .execute(new GenericsCallback<MyExamListParseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure only the spinner stops; mCurrentPage is unchanged, so the
                        // next load-more asks for the same page again.
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(MyExamListParseBean myExamListParseBean) {
                        // Page 1, from the first load or a refresh, replaces all data; a later
                        // page appends, but a null or empty page adds the no-more-data footer and
                        // ends load-more instead.
                        if (pageNum == 1) {
                            //加载第一页数据的时候
                            mContentAdapter.setNewData(myExamListParseBean.getData().getExams());
                        } else {
                            if (myExamListParseBean.getData().getExams() == null || myExamListParseBean.getData().getExams().size() == 0) {
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                mContentAdapter.loadComplete();
                            } else {
                                mContentAdapter.addData(myExamListParseBean.getData().getExams());
                            }
                        }
                        // This counts up on every response, including an empty last page, so after
                        // a refresh shows page 1 the counter is 2.
                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    }
                });
    }

    /*实现SwipeRefreshLayout.OnRefreshListener接口的方法*/
    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Removes the footer left by an earlier end-of-list before page 1 is requested again, so
        // the refreshed list can page once more.
        mContentAdapter.removeAllFooterView();
        getExamListFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for whatever page mCurrentPage holds, for example page 2 after one full page of 15.
        getExamListFromNet(mCurrentPage);
    }

    /**
     * 实现监听子类的方法--右侧第一个监听器
     */
    public void onRightFirstClick() {

    }

    /**
     * 自定义adapter 内部类
     */
    public class MyExamAdapter extends BaseQuickAdapter<ExamsBean> {

        /**
         * 构造方法
         *
         * @param data 考试列表数据
         */
        public MyExamAdapter(List data) {
            super(R.layout.item_my_exam, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ExamsBean examsBean) {
            // With several cards the last one says it is the end; with a single card the "only one
            // exam" text is set last and wins; the down arrow shows on every card except the last.
            Boolean isDescShow = false;
            Boolean isArrowDownShow = true;
            String msg = "";
            int position = baseViewHolder.getLayoutPosition();
            //添加分不提示层的显示方式，加一个判断
            if (position == getItemCount() - 1 && getItemCount() > 1) {
                isDescShow = true;
                msg = "已经到底啦!";
            }
            if (position == getItemCount() - 1) {
                isArrowDownShow = false;
            }
            if (getItemCount() == 1) {
                msg = "您目前只有一门考试!";
                isDescShow = true;
            }
            // Shows the position as (position+1)/count, e.g. 2/5, and registers the three child
            // ids so that onItemChildClick receives their taps.
            baseViewHolder
                    .setText(R.id.tv_time, StringUtil.formateDataStr(examsBean.getExam().getEnd_time()))
                    .setText(R.id.tv_name, examsBean.getExam().getTitle())
                    .setText(R.id.tv_exam_num, examsBean.getExamStuNums() + "人考试")
                    .setText(R.id.tv_requirement, examsBean.getExamInfo())
                    .addOnClickListener(R.id.tv_exercise_before_exam)
                    .addOnClickListener(R.id.tv_begain_exam)
                    .setVisible(R.id.tv_desc, isDescShow)
                    .setVisible(R.id.iv_down, isArrowDownShow)
                    .setText(R.id.tv_position, (position + 1) + "/" + getItemCount())
                    .setText(R.id.tv_desc, msg)
                    .addOnClickListener(R.id.rl_bottom_container);
            // The same image is used as both placeholder and error image.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), examsBean.getImgPath(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_exam));
        }
    }


    @Override
    public void onDestroyView() {
        // Cancels the requests tagged with this fragment before the views go away, since their
        // callbacks touch mSrl and mContentAdapter.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
