/*
 * Shows the student's exam records as a paged, refreshable list in which each card holds a nested
 * list of that exam's attempts. Page 1 replaces the data and later pages append; an empty later
 * page adds a no-more-data footer, and mCurrentPage goes up after every response. Each time an
 * outer card is bound, initInnerRv gives its inner RecyclerView a new InnerExamStatuesAdapter,
 * which marks each attempt as passed or not against the exam's pass_proportion. Tapping an attempt
 * opens ShiTiActivity with that attempt's testpaper id.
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
import com.youth.cadrelearning.activity.ShiTiActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.ExamBean;
import com.youth.cadrelearning.bean.model.ExamRecondsBean;
import com.youth.cadrelearning.bean.model.TestpaperResutlsBean;
import com.youth.cadrelearning.bean.parsebean.MyExamRecordParseBean;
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

public class MyExamRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener  {

    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private List mDataList; //返回的list列表
    private MyExamRecordAdapter mContentAdapter;
    private View mEmptyView;
    /**
     * Next page to request; refresh resets it to 1, and every response adds one, including an
     * empty page.
     */
    private  int mCurrentPage = 1;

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
        // The adapter is created before the first request, because onResponse writes into
        // mContentAdapter.
        initRecyclerView();
        initListener();
        getExamListFromNet(1);
    }

    /**
     * 初始化recycler的方法
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(linearLayoutManager);
        mDataList = new ArrayList();
        mContentAdapter = new MyExamRecordAdapter(mDataList);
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
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child taps on an outer card get no handling here beyond the superclass.
                super.onItemChildClick(adapter, view, position);
            }
        });
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        // The fragment handles load-more itself through onLoadMoreRequested.
        mContentAdapter.setOnLoadMoreListener(this);
    }

    /**
     * 初始化监听器的方法
     */
    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }


    /*请求网络数据的方法*/
    private void getExamListFromNet(final int pageNum) {
        // GET with the cached student id, the page number and a page size of 15, tagged with this
        // fragment for cancellation.
        OkHttpUtils
                .get()
                .url(Api.GET_EXAM_MY_EXAM_RECORD)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", "15")
                .tag(this)
                .build()
                .execute(new GenericsCallback<MyExamRecordParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failure only stops the spinner and leaves mCurrentPage as it was, so
                        // the same page is asked for again next time.
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(MyExamRecordParseBean myExamRecordParseBean) {
                        // Page 1 replaces the records; a null or empty later page adds the end
                        // footer and calls loadComplete, and any other page is appended.
                        if (pageNum == 1) {
                            //加载第一页数据的时候
                            mContentAdapter.setNewData(myExamRecordParseBean.getData().getExamReconds());
                        } else {
                            if (myExamRecordParseBean.getData().getExamReconds() == null || myExamRecordParseBean.getData().getExamReconds().size() == 0) {
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                mContentAdapter.loadComplete();
                            } else {
                                mContentAdapter.addData(myExamRecordParseBean.getData().getExamReconds());
                            }
                        }
                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    }
                });
    }


    /*实现SwipeRefreshLayout.OnRefreshListener接口的方法*/
    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Clears a footer left by an earlier end-of-list so paging can start again from page 1.
        mContentAdapter.removeAllFooterView();
        getExamListFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        getExamListFromNet(mCurrentPage);
    }

    /**
     * 实现监听子类的方法--右侧第一个监听器
     */
    public void onRightFirstClick() {

    }



    /**
     * 我的考试-结果列表-内嵌adapter内部类
     */
    public class InnerExamStatuesAdapter extends BaseQuickAdapter<TestpaperResutlsBean> {
        /**
         * Lowest score that counts as a pass for this exam's attempts.
         */
        private int mPassedSocre;

        public InnerExamStatuesAdapter(List<TestpaperResutlsBean> data,int passedSocre) {
            super(R.layout.item_my_exam_record_inner, data);
            mPassedSocre =passedSocre;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TestpaperResutlsBean testpaperResutlsBean) {
            Boolean isPassed = false;
            // Equal counts as passed: with a threshold of 60, a score of 60 shows 已通过 and a score
            // of 59 shows 未通过.
            if (testpaperResutlsBean.getScore()>=mPassedSocre){
                isPassed = true;
            }
            // The end time and used time go through StringUtil, and the score is shown as its
            // plain number.
            baseViewHolder
                    .setText(R.id.tv_time, StringUtil.getExamRecordTimeStr(testpaperResutlsBean.getEnd_time()))
                    .setText(R.id.tv_score,testpaperResutlsBean.getScore()+"")
                    .setText(R.id.tv_used_time,StringUtil.secToTime(testpaperResutlsBean.getUsed_time()))
                    .setText(R.id.tv_is_passed,isPassed?"已通过":"未通过");
        }
    }

    /**
     * 自定义adapter 内部类
     */
    public class MyExamRecordAdapter extends BaseQuickAdapter<ExamRecondsBean> {

        /**
         * 构造方法
         *
         * @param data 考试记录列表数据
         */
        public MyExamRecordAdapter(List data) {
            super(R.layout.item_my_exam_record, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ExamRecondsBean examRecondsBean) {
            ExamBean exam = examRecondsBean.getExam();
            RecyclerView rvInner = (RecyclerView) baseViewHolder.getView(R.id.rv_inner);
            // The nested attempt list is built first, using the layout position to find this
            // record's pass threshold.
            initInnerRv(rvInner,examRecondsBean.getTestpaperResults(),baseViewHolder.getLayoutPosition());
            // The pass badge shows for any isPassed value other than 0.
            baseViewHolder
                    .setText(R.id.tv_course_title,exam.getTitle())
                    .setText(R.id.tv_max_score,"最高成绩"+examRecondsBean.getMaxScore()+"分")
                    .setVisible(R.id.iv_passed,examRecondsBean.getIsPassed()==0?false:true);//只是用与不显示右边的“通过”按钮
            ImageLoaderUtil.getInstance().loadImage(getActivity(),examRecondsBean.getImgPath(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course_img));
        }
    }

    private void initInnerRv(RecyclerView innerRv, List<TestpaperResutlsBean> testpaperResutls,int layoutPosition) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        innerRv.setLayoutManager(linearLayoutManager);
        DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        // A row bound again keeps the divider and tap listener of its first binding; the listener
        // reads the adapter on show.
        boolean first = innerRv.getTag() == null;
        // The tag always holds the attempts bound last, and a null tag marks the very first
        // binding of this inner RecyclerView.
        innerRv.setTag(testpaperResutls);
        if (first) innerRv.addItemDecoration(dividerLine);
        // A new adapter on every bind keeps the attempts and the threshold matched to the card
        // shown; the threshold is the pass_proportion of the record at layoutPosition in the outer
        // data.
        InnerExamStatuesAdapter innerAdapter = new InnerExamStatuesAdapter(testpaperResutls,mContentAdapter.getData().get(layoutPosition).getExam().getPass_proportion());
        if (first) innerRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Reads the attempt from the adapter given to the callback, so a card bound again
                // opens the attempts it now shows.
                TestpaperResutlsBean testpaperResutlsBean = (TestpaperResutlsBean) baseQuickAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The testpaper id goes to ShiTiActivity as a string under the key "testpaper".
                bundle.putString("testpaper",testpaperResutlsBean.getTestpaper_id()+"");
                startActivityWithData(ShiTiActivity.class,bundle);
            }
        });
        innerRv.setAdapter(innerAdapter);
    }

    @Override
    public void onDestroyView() {
        // Cancels this fragment's tagged record requests before its views go away, since their
        // callbacks use mSrl and mContentAdapter.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
