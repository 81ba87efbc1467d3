/*
 * Shows a paged, filterable list of courses with a drop-down filter menu and a list/grid toggle.
 * initOther parses menu data from a bundled JSON asset, prepends "all" entries to it, feeds it to
 * the menu, builds the list adapter and requests page 1. Filter taps, pull-to-refresh and
 * scroll-to-bottom all go through getCoursesFromNet, which records the six filter values so that
 * later pages and refreshes repeat the same query. mCurrentPage is shared by these paths: filter
 * taps and refreshes reset it to 1 before a fresh query, and each successful response advances it.
 */
package com.youth.cadrelearning.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.haozhang.lib.SlantedTextView;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.CategoryListBean;
import com.youth.cadrelearning.bean.model.CourseBaseListBean;
import com.youth.cadrelearning.bean.model.TagFirstListBean;
import com.youth.cadrelearning.bean.parsebean.BottomIndexParseBean;
import com.youth.cadrelearning.bean.parsebean.MenueDataParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.ImageLoaderUtil;
import com.youth.cadrelearning.util.Utils;
import com.youth.cadrelearning.util.ViewUtils;
import com.youth.cadrelearning.widget.DividerLine;
import com.youth.cadrelearning.widget.DropDownMenueLayout;
import com.youth.cadrelearning.widget.Pull2RefreshLayout;
import com.youth.cadrelearning.net.Api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class IndexCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set by IndexCourseFragment$$ViewBinder from the view with id ddml. The menu setup below
     * dereferences it, so binding has to happen first.
     */
    @Bind(R.id.ddml)
    DropDownMenueLayout mDropDownMenueLayout;
    private RecyclerView mRv;
    private SwipeRefreshLayout mSrl;
    private Pull2RefreshLayout mP2Rl;
    private MenueDataParseBean mMenueDataParseBean;
    private List mDataList;
    private BaseQuickAdapter mContentAdapter;
    /**
     * Next page to request. It starts at 1 and becomes 2 once the first page arrives, because
     * onResponse increments it after every successful reply.
     */
    private int mCurrentPage = 1;
    private String mCurrentCategoryId = "";
    private String mCurrentBest = "";
    private String mCurrentDomain = "";
    private String mCurrentAssembleType = "";
    private String mCurrentCycle = "";
    private String mCurrentTimeScope = "";

    private View mEmptyView;

    @Override
    protected int setResource() {
        return R.layout.fragment_index_course;
    }

    @Override
    protected void initView() {
        super.initView();
        // The refresh spinner and the course list both come from the Pull2RefreshLayout, so mSrl
        // and mRv must be set here before initOther wires listeners to them.
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // Order matters. The menu data has to be parsed before the menu adapters read it, and the
        // adapter has to exist before the first request, because its callback writes into
        // mContentAdapter.
        initMenueData();
        initDropDownMenueLayout();
        initRecyclerView();
        initListener();
        // The first load uses page 1, with the filter fields at their initial values.
        getCoursesFromNet(1, mCurrentCategoryId, mCurrentBest, mCurrentDomain, mCurrentAssembleType, mCurrentCycle, mCurrentTimeScope);
    }

    /**
     * 为每个menue分类添加一级全选标记
     */
    private void initMenueData() {
        Gson mGson = new Gson();
        // Parses the whole menu tree from the bundled asset file. The loops below edit the parsed
        // lists in place, so those lists must be non-null and mutable.
        mMenueDataParseBean = mGson.fromJson(Utils.getStrFromAssetsJsonFile(getActivity(), "drop_down_menue_data.json"), MenueDataParseBean.class);
        List<TagFirstListBean> tagFirstList = mMenueDataParseBean.getData().getTagFirstList();
        for (int i = 0; i < tagFirstList.size(); i++) {
            //拿出每个菜单下的分类列表，加工后塞进去
            List<CategoryListBean> categoryList = tagFirstList.get(i).getCategoryList();
            // Reverse, append, reverse puts the new entry at the front: [A, B] becomes [B, A],
            // then [B, A, X], then [X, A, B]. The new first-level entry has an empty code, an
            // empty name and an empty sub-list.
            Collections.reverse(categoryList);
            CategoryListBean outCategoryListBean = new CategoryListBean();
            outCategoryListBean.setCode("");
            outCategoryListBean.setName("");
            outCategoryListBean.setSubCategory(new ArrayList<CategoryListBean>());
            categoryList.add(outCategoryListBean);
            Collections.reverse(categoryList);
            //对分类下面的二级分类进行加工
            for (int j = 0; j < categoryList.size(); j++) {
                List<CategoryListBean> subCategory = categoryList.get(j).getSubCategory();
                Collections.reverse(subCategory);
                CategoryListBean categoryListBean = new CategoryListBean();
                categoryListBean.setCode("");
                categoryListBean.setSubCategory(new ArrayList<CategoryListBean>());
                if (j == 0) {
                    categoryListBean.setName("全部" + tagFirstList.get(i).getCategoryName());
                } else {
                    categoryListBean.setName(getResources().getString(R.string.all));
                }
                subCategory.add(categoryListBean);
                Collections.reverse(subCategory);
            }
        }
    }

    /**
     * 初始化下拉菜单布局
     */
    private void initDropDownMenueLayout() {
        // Each of the three menu columns gets its own list from the parsed data; only the
        // first-level list was changed above.
        mDropDownMenueLayout.getmTagFirstLeftAdapter().setNewData(mMenueDataParseBean.getData().getTagFirstList());
        mDropDownMenueLayout.getmTagSecondAdapter().setNewData(mMenueDataParseBean.getData().getTagSecList());
        mDropDownMenueLayout.getmTagThirdAdapter().setNewData(mMenueDataParseBean.getData().getTagThirdList());
        // Runs after the adapters have their data, so position 0 refers to the entry prepended in
        // initMenueData.
        mDropDownMenueLayout.onTagFirstLeftRvClick(0);
        mDropDownMenueLayout.setmOnChangeArrListener(new DropDownMenueLayout.OnChangeArrangeMentRlClick() {
            @Override
            public void onClick(Boolean isGrid) {
                changeArrangeMent(isGrid);
            }
        });
        mDropDownMenueLayout.setmOnPopWindowStatuesChangeListener(new DropDownMenueLayout.OnPopWindowStatuesChangeListener() {
            @Override
            public void isShowing(Boolean isShow) {
                // Dims the activity background to 60% opacity while the popup is open and restores
                // full opacity when it closes.
                if (isShow) {
                    Utils.setBackgroundAlpha(getActivity(), 0.6f);
                } else {
                    Utils.setBackgroundAlpha(getActivity(), 1);
                }
            }
        });
        mDropDownMenueLayout.setmOnTagClickListener(new DropDownMenueLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int tagPosition, String[] args) {
                // Category and sort rule each replace one filter from args[0]. The exact filter
                // expects four values in the order domain, assemble type, cycle, time scope. Any
                // other position changes no filter but still triggers a reload.
                if (tagPosition == 0) {     //选择了分类
                    mCurrentCategoryId = args[0];
                } else if (tagPosition == 1) {      //选择了排序规则
                    mCurrentBest = args[0];
                } else if (tagPosition == 2) {      //选择了精准筛选
                    mCurrentDomain = args[0];       //知识领域
                    mCurrentAssembleType = args[1]; //专题分类
                    mCurrentCycle = args[2];        //课程分类
                    mCurrentTimeScope = args[3];    //课程时长
                }
                // Every selection restarts at page 1 and removes the no-more-data footer left by
                // an exhausted earlier query before reloading.
                mCurrentPage = 1;
                mContentAdapter.removeAllFooterView();
                getCoursesFromNet(mCurrentPage, mCurrentCategoryId, mCurrentBest, mCurrentDomain, mCurrentAssembleType, mCurrentCycle, mCurrentTimeScope);
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(mLinearLayoutManager);
        mDataList = new ArrayList();
        mContentAdapter = new CourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setOnClickListener(this);
        // 传入一个自定义的emptyview
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.none_course));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine mDividerLine = new DividerLine(DividerLine.VERTICAL, false);
        mDividerLine.setSize(2);
        mDividerLine.setColor(0xfff3f3f3);
        // Attached to the RecyclerView once here; changeArrangeMent does not add another. The
        // tapped item's course id is passed to the detail screen as a string under the key
        // courseId.
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CourseBaseListBean courseBaseListBean = (CourseBaseListBean) baseQuickAdapter.getItem(i);
                Bundle mB = new Bundle();
                mB.putString("courseId", courseBaseListBean.getCourse().getId() + "");
                startActivityWithData(CourseDetailActivity.class, mB);
            }
        });
        mRv.addItemDecoration(mDividerLine);
        mRv.setAdapter(mContentAdapter);
        // Reaching the end of the list calls onLoadMoreRequested, which asks for mCurrentPage.
        mContentAdapter.setOnLoadMoreListener(this);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    /**
     * Number of items per page, sent as pageSize on every request alongside pageNumber.
     */
    private int pageSize = 15;

    /**
     * 从网络获取课程数据
     *
     * @param pageNum
     */
    private void getCoursesFromNet(final int pageNum, String mCategoryId, String mBest, String mDomain, String mAssembleType, String mCycle, String mTimeScope) {
        // Stores the filters first, so that onRefresh and onLoadMoreRequested, which pass these
        // fields back in, repeat the same query.
        mCurrentCategoryId = mCategoryId;
        mCurrentBest = mBest;
        mCurrentDomain = mDomain;
        mCurrentAssembleType = mAssembleType;
        mCurrentCycle = mCycle;
        mCurrentTimeScope = mTimeScope;
        OkHttpUtils.get()
                .url(Api.GET_FILTER_COURSE)
                .addParams("categoryId", mCategoryId)
                .addParams("best", mBest)
                .addParams("domain", mDomain)
                .addParams("assembleType", mAssembleType)
                .addParams("cycle", mCycle)
                .addParams("timeScope", mTimeScope)
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", pageSize + "")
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
                        // Page 1 replaces the whole list, so a new filter or a refresh drops
                        // earlier results; later pages append. A later page that is null or empty
                        // is treated as the end: a no-more-data footer is added and loading is
                        // ended.
                        if (pageNum == 1) {   //如果是第一页
                            mContentAdapter.setNewData(response.getData().getCourseBaseList());
                        } else {
                            if (response.getData().getCourseBaseList() != null &&
                                    response.getData().getCourseBaseList().size() != 0) {
                                mContentAdapter.addData(response.getData().getCourseBaseList());
                            } else {
                                //没有更多数据
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                mContentAdapter.loadComplete();
                            }
                        }
                        // Advanced after every successful reply, including an empty later page.
                        // After page 1 it is 2, so the next scroll to the bottom asks for page 2.
                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    }
                });
    }

    //下拉刷新监听
    @Override
    public void onRefresh() {
        // Pull-to-refresh clears any end-of-list footer, then reloads page 1 with the current
        // filters.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getCoursesFromNet(mCurrentPage, mCurrentCategoryId, mCurrentBest, mCurrentDomain, mCurrentAssembleType, mCurrentCycle, mCurrentTimeScope);
    }

    //recyclerview滚动到底加载监听
    @Override
    public void onLoadMoreRequested() {
        // Uses mCurrentPage as last advanced by a successful response. The number is not changed
        // here, so a failed request is retried with the same page number next time.
        getCoursesFromNet(mCurrentPage, mCurrentCategoryId, mCurrentBest, mCurrentDomain, mCurrentAssembleType, mCurrentCycle, mCurrentTimeScope);
    }

    /**
     * 改变排列方式事件
     *
     * @param isGrid 是否改为grid
     */
    private void changeArrangeMent(boolean isGrid) {
        // The loaded items are carried over to the new adapter, so switching layout keeps the
        // pages fetched so far and mCurrentPage stays valid.
        List mContentAdapterData = mContentAdapter.getData();
        if (isGrid) {
            // Two columns, scrolling vertically.
            StaggeredGridLayoutManager mGrid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mGrid.setOrientation(LinearLayoutManager.VERTICAL);
            mRv.setLayoutManager(mGrid);
            // The new adapter has none of the old one's settings, so the animation, empty view,
            // loading view and load-more listener are set again below.
            mContentAdapter = new GridCourseAdapter(mContentAdapterData);
        } else {
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRv.setLayoutManager(mLinearLayoutManager);
            mContentAdapter = new CourseAdapter(mContentAdapterData);
        }
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setOnClickListener(this);
        // 传入一个自定义的emptyview
        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        mContentAdapter.setEmptyView(mEmptyView);
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine mDividerLine = new DividerLine(DividerLine.VERTICAL, false);
        mDividerLine.setSize(2);
        mDividerLine.setColor(0xfff3f3f3);
        mRv.addItemDecoration(mDividerLine);
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    //竖向课程
    public class GridCourseAdapter extends BaseQuickAdapter {

        public GridCourseAdapter(List data) {
            // Grid cells use the item_index_course layout and, unlike CourseAdapter, show no
            // course-type tag.
            super(R.layout.item_index_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final Object o) {
            CourseBaseListBean courseBean = (CourseBaseListBean) o;
            // The star value is scaled by 10 and truncated to an int for the progress widget, so
            // 4.5 becomes 45.
            baseViewHolder
                    .setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourse().getMinutes())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + courseBean.getCourse().getTeacher_name())
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10));
            // Loads the small course image, using the same placeholder for loading and for
            // failure.
            ImageLoaderUtil.getInstance().loadImage(getActivity(),
                    courseBean.getCourse().getSmall_img(),   //imgUrl
                    R.mipmap.img_none, //加载图
                    R.mipmap.img_none, //错误图
                    (ImageView) baseViewHolder.getView(R.id.iv_course));  //imgView
        }
    }

    //横向课程
    public class CourseAdapter extends BaseQuickAdapter {

        public CourseAdapter(List data) {
            // Rows use the item_course layout.
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final Object o) {
            CourseBaseListBean courseBean = (CourseBaseListBean) o;
            // Same bindings as GridCourseAdapter, plus a slanted tag whose text Utils derives from
            // the course type.
            baseViewHolder
                    .setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourse().getMinutes())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + courseBean.getCourse().getTeacher_name())
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10));
            ((SlantedTextView) baseViewHolder.getView(R.id.stv_tag)).setText(Utils.getCourseTypeStr(courseBean.getCourse().getType()));
            ImageLoaderUtil.getInstance().loadImage(getActivity(),
                    courseBean.getCourse().getSmall_img(),   //imgUrl
                    R.mipmap.img_none, //加载图
                    R.mipmap.img_none, //错误图
                    (ImageView) baseViewHolder.getView(R.id.iv_course));  //imgView
        }
    }

}
