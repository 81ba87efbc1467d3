/*
 * Shows the student ranking list under a transparent header whose top strip is sized to the status
 * bar. The header views come from ButterKnife bindings and the list comes from a
 * Pull2RefreshLayout. initView sets up both and builds the adapter; initOther then attaches swipe
 * refresh and loads page 1. getRankingDataFromNet is the one fetch path for the first load,
 * refresh and load-more; it sends the cached student id and uses mCurrentPage as the shared page
 * cursor. Requests carry the fragment as their tag so onDestroyView can cancel them.
 */
package com.youth.cadrelearning.fragment;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.RankListBean;
import com.youth.cadrelearning.bean.parsebean.RankingListParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.ImageLoaderUtil;
import com.youth.cadrelearning.util.UserCountCacheUtil;
import com.youth.cadrelearning.util.ViewUtils;
import com.youth.cadrelearning.widget.DividerLine;
import com.youth.cadrelearning.widget.Pull2RefreshLayout;
import com.youth.cadrelearning.net.Api;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 排行榜
 */
public class RankingListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * initView reads these bound fields, so binding must happen before it runs.
     */
    @Bind(R.id.rl_headstatues)
    RelativeLayout mRlStatues;
    @Bind(R.id.show_lesson_title)
    TextView mTvTitle;
    @Bind(R.id.rl_headed_left)
    RelativeLayout mRlBack;
    @Bind(R.id.rl_title_content)
    RelativeLayout mRlContent;
    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private View mEmptyView;
    private List mDataList;
    private RankingAdapter mContentAdapter;
    /**
     * Next page to request. Only a successful response with error code "0" advances it.
     */
    private int mCurrentPage = 1;

    @Override
    protected int setResource() {
        return R.layout.fragment_rankinglist;
    }

    @Override
    protected void initView() {
        super.initView();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();

        mRlBack.setVisibility(View.VISIBLE);
        // Both header layers are made transparent so the content under them shows through.
        mRlStatues.setBackgroundColor(getResources().getColor(R.color.transparent));
        mRlContent.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTvTitle.setText(R.string.ranking);

        // Runs after the bound header views are set up. On KitKat and above it gives the top strip
        // the status bar's height.
        initStatursBarHeight();

        // The adapter is built here, before initOther's first request, because the response
        // handler writes into mContentAdapter.
        initRecyclerView();

    }
    @Override
    protected void initOther() {
        super.initOther();
        initListener();
        getRankingDataFromNet(1);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList();

        // Rows must be RankListBean objects, since convert casts each item.
        mContentAdapter =new RankingAdapter(mDataList);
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
        mContentAdapter.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Removes any "no more data" footer so that a fresh page 1 can be followed by load-more
        // again.
        mContentAdapter.removeAllFooterView();
        getRankingDataFromNet(mCurrentPage);
    }

    /**
     * 从网络获取排行榜数据
     * @param pageNum 页码
     */
    public void getRankingDataFromNet(final int pageNum){
        // Fetches 15 ranking rows for the given page, along with the cached student id. A response
        // whose error_code is not "0" shows its message and changes nothing else. Otherwise page 1
        // replaces the list and a later page appends to it; an empty later page adds the "no more
        // data" footer and ends loading. Example: after page 1, mCurrentPage is 2, so load-more
        // asks for page 2.
        OkHttpUtils.get().
                url(Api.GET_RANKING_LIST).
                addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity())).
                addParams("pageNumber", pageNum + "").
                addParams("pageSize", "15").
                tag(this).build().
                execute(new GenericsCallback<RankingListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failure stops the spinner and leaves the list and mCurrentPage; a failed later page
                        // also ends the loading row, and a refresh starts paging again.
                        mSrl.setRefreshing(false);
                        if (pageNum != 1) mContentAdapter.loadComplete();
                    }

                    @Override
                    public void onResponse(RankingListParseBean response) {
                        // Success is the string "0". Calling equals on the constant means a null
                        // error code counts as a failure instead of throwing.
                        if(!"0".equals(response.getError_code())){
                            mSrl.setRefreshing(false);
                            showToast(response.getMsg());
                            return;
                        }
                        if (pageNum == 1) {
                            mContentAdapter.setNewData(response.getData().getRankList());
                        } else {
                            if (response.getData().getRankList() == null || response.getData().getRankList().size() == 0) {
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater,mRv));
                                mContentAdapter.loadComplete();
                            } else {
                                mContentAdapter.addData(response.getData().getRankList());
                            }
                        }
                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    }
                });

    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage already points one past the last page loaded.
        getRankingDataFromNet(mCurrentPage);
    }

    public class RankingAdapter extends BaseQuickAdapter {

        public RankingAdapter(List data) {
            super(R.layout.item_ranking, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            RankListBean rankListBean = (RankListBean) o;
            Boolean isShowImg = false;
            int imgId = 0;
            // Ranks 1, 2 and 3 pick a medal image, which is shown in place of the rank number
            // text. Other ranks show the number.
            if (rankListBean.getRankNum() <= 3) {
                isShowImg = true;
                if (rankListBean.getRankNum() == 1) {
                    imgId = R.mipmap.img_ranking_first;
                } else if (rankListBean.getRankNum() == 2) {
                    imgId = R.mipmap.img_ranking_secound;
                } else if (rankListBean.getRankNum() == 3) {
                    imgId = R.mipmap.img_ranking_third;
                }
            }
            // A row with no student shows "暂无" as the name. Only layout position 0 gets the
            // background with rounded top corners, so the first row forms the top of the card.
            baseViewHolder.setText(R.id.tv_name, rankListBean.getStudent() != null ? rankListBean.getStudent().getName() : "暂无")
                    .setText(R.id.tv_complete_course_num, rankListBean.getCompleteNum() + "")
                    .setText(R.id.tv_learning_hour, rankListBean.getPeriod() + "")
                    .setVisible(R.id.iv_rank, isShowImg)
                    .setVisible(R.id.tv_rank, !isShowImg)
                    .setBackgroundRes(R.id.iv_rank, imgId)
                    .setText(R.id.tv_rank, rankListBean.getRankNum() + "")
                    .setBackgroundRes(R.id.ll_container,baseViewHolder.getLayoutPosition() == 0 ? R.drawable.shape_round_bg_white_r12_top_left_right : R.drawable.selector_common_bg);
            // The avatar path is joined to Api.BASE_URL. When the row has no student, the loader
            // receives null as the URL.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), rankListBean.getStudent() != null ? Api.BASE_URL + rankListBean.getStudent().getMedium_img() : null, R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_head));
        }
    }

    /**
     * 初始化透明状态栏的高度
     */
    private void initStatursBarHeight() {
        // The status strip is only sized and shown from KitKat onward. Below that it keeps its
        // layout height and visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlStatues.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mRlStatues.setLayoutParams(layoutParams);
            mRlStatues.setVisibility(View.VISIBLE);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. If it is not found, the id
        // is 0 and the method returns 0, which leaves the strip with zero height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @OnClick(R.id.rl_headed_left)
    void onBackClick(View view) {
        // Reached through the binder's debounced click handler on rl_headed_left.
        finish();
    }
    @Override
    public void onDestroyView() {
        // Cancels any still-pending requests that getRankingDataFromNet tagged with this fragment
        // before the view is torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
