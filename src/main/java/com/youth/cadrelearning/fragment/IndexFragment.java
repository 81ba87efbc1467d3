/*
 * Builds a home screen with an auto-scrolling banner and its row of dots, a vertical list of two
 * sections, and three tabbed course pages. initView sets up the section list and the tab pager,
 * and initOther fetches the index data. When that response arrives, it fills both the banner
 * (through initPagerView and initDots) and the sections (through initCourses). Each section row
 * builds its own nested list in initInnerRv: a two-column grid for courses or a vertical list for
 * topics, whose taps open course or topic detail screens. The fetched bean is kept in
 * mTopIndexParseBean and read again by the page-change listener to keep the dots in step with the
 * banner.
 */
package com.youth.cadrelearning.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haozhang.lib.SlantedTextView;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.activity.ExerciseChallengeActivity;
import com.youth.cadrelearning.activity.IndexActivity;
import com.youth.cadrelearning.activity.OpenClassActivity;
import com.youth.cadrelearning.activity.RankingListActivity;
import com.youth.cadrelearning.activity.SpecialCourseActivity;
import com.youth.cadrelearning.activity.SpecialDetailActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.IndexImagesBean;
import com.youth.cadrelearning.bean.model.LikecCourseBasesBean;
import com.youth.cadrelearning.bean.model.TopicsBean;
import com.youth.cadrelearning.bean.parsebean.TopIndexParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.interfaceentity.EventClick;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.ImageLoaderUtil;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.util.Utils;
import com.youth.cadrelearning.util.ViewUtils;
import com.youth.cadrelearning.widget.DividerLine;
import com.youth.cadrelearning.widget.autoviewpager.AutoScrollViewPager;
import com.youth.cadrelearning.widget.autoviewpager.ImagePagerAdapter;
import com.youth.cadrelearning.widget.autoviewpager.ListUtils;
import com.youth.cadrelearning.net.Api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class IndexFragment extends BaseFragment {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mVp;
    @Bind(R.id.rv_first)
    RecyclerView mRvFirst;
    @Bind(R.id.auto_view_pager)
    AutoScrollViewPager mAutoViewpager;
    @Bind(R.id.ll_container)
    LinearLayout mLlContainer;

    private ArrayList<HashMap<String, String>> arrayList;  //pagerview 中的数据源
    private IndexActivity mActivity;
    /**
     * Index of the dot currently shown blue; onPageSelected turns it gray before colouring the new
     * one.
     */
    private int oldPosition;
    private int index;//当前页的下标
    private IndexAdapter mContentAdapter;

    /**
     * Latest index response; it stays null until the request succeeds, and initCourses and the
     * page-change listener are only reached after it is set.
     */
    private TopIndexParseBean mTopIndexParseBean;

    @Override
    protected int setResource() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView() {
        // The host must be an IndexActivity or this cast throws; initPagerView later asks this
        // activity for its current position.
        mActivity = (IndexActivity) getActivity();

        initRvFirst();

        // Three pages titled by the three strings; the count must not exceed the size of the title
        // list, because getPageTitle indexes it directly.
        CommonTabPagerAdapter adapter = new CommonTabPagerAdapter(getChildFragmentManager(),
                3, Arrays.asList("最新", "最热", "好评"), getActivity());

        // The listener has to be set before setAdapter, since the pager may ask getItem for pages
        // right away; each page is a new IndexBottomCourseFragment given its tab index 0, 1 or 2.
        adapter.setListener(new TabPagerListener() {
            @Override
            public Fragment getFragment(int pos) {
                IndexBottomCourseFragment courseFragment = new IndexBottomCourseFragment();
                courseFragment.setmType(pos);
                return courseFragment;
            }
        });

        mVp.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page from getPageTitle and keeps tab
        // selection and swiping in step.
        mTabLayout.setupWithViewPager(mVp);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void initOther() {
        // The single fetch of index data; the banner and the sections stay empty until it answers.
        getTopIndexFromNet();
    }

    @Override
    public void onResume() {
        // Auto-scroll restarts on every resume, pairing with the stop in onPause.
        super.onResume();
        // 开启轮询
        mAutoViewpager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止轮询
        mAutoViewpager.stopAutoScroll();
    }


    private void initRvFirst() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRvFirst.setLayoutManager(llm);

        // Starts with an empty list, so the empty view shows until initCourses supplies the two
        // sections.
        List mDataList = new ArrayList();
        mContentAdapter = new IndexAdapter(getActivity(), mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View mEmptyView = ViewUtils.getEmptyView(inflater, mRvFirst);
        mContentAdapter.setEmptyView(mEmptyView);
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRvFirst));
        DividerLine line = new DividerLine(DividerLine.VERTICAL, false);
        line.setSize(2);
        line.setColor(0xfff3f3f3);
        mRvFirst.addItemDecoration(line);
        mRvFirst.setAdapter(mContentAdapter);

        // Only child clicks act here; they come from the tv_more views that IndexAdapter registers
        // with addOnClickListener.
        mRvFirst.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.i("onItemChildClick   " + position);
                switch (view.getId()) {
                    case R.id.tv_more:
                        // Row 1 is the topics section, because initCourses puts courses at index 0
                        // and topics at index 1; the more link on row 0 does nothing.
                        if (1 == position) {
                            startActivity(SpecialCourseActivity.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 从网络获取 top_index
     */
    private void getTopIndexFromNet() {

        // The request is tagged with this fragment so onDestroyView can cancel it by the same tag.
        OkHttpUtils.get()
                .url(Api.GET_TOP_INDEX)
                .tag(this)
                .build()
                .execute(new GenericsCallback<TopIndexParseBean>(new JsonGenericsSerializator()) {

                    // A failed request leaves the banner and section list as they were.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(TopIndexParseBean response) {

                        // Stored before the two calls, because initPagerView and initCourses read
                        // this field rather than taking the response as an argument.
                        mTopIndexParseBean = response;

                        initPagerView();

                        initCourses();
                    }
                });
    }

    /**
     * 初始化底部两个列表
     */
    private void initCourses() {
        // Each element is a whole list, so the outer adapter shows one row per section and each
        // row's convert hands a list to initInnerRv.
        List<List> datas = new ArrayList<>();
        datas.add(mTopIndexParseBean.getData().getLikecCourseBases());
        datas.add(mTopIndexParseBean.getData().getTopics());
        mContentAdapter.setNewData(datas);
    }

    /**
     * 初始化 底部RecyclerView
     *
     * @param rvInner
     */
    private void initInnerRv(RecyclerView rvInner, Object object, final int position) {

        List<IndexInnerItem> innerItems = new ArrayList<>();

        // object is one section's list; when it is null or empty, the inner adapter gets no items
        // and the row's layout manager is left unchanged.
        List item = (List) object;
        if (item != null && item.size() != 0) {

            for (int i = 0; i < item.size(); i++) {
                IndexInnerItem innerItem = null;
                // Courses get TYPE_COURSE and topics TYPE_SPECIAL; InnerIndexAdapter picks the row
                // layout from that type.
                if (item.get(i) instanceof LikecCourseBasesBean) {
                    innerItem = new IndexInnerItem(IndexInnerItem.TYPE_COURSE, 2);

                } else if (item.get(i) instanceof TopicsBean) {
                    innerItem = new IndexInnerItem(IndexInnerItem.TYPE_SPECIAL, 1);
                }
                innerItem.setData(item.get(i));
                innerItems.add(innerItem);
            }

            // The first element decides the layout: a course list becomes a two-column staggered
            // grid, and a topic list a single vertical column.
            if (item.get(0) instanceof LikecCourseBasesBean) {
                StaggeredGridLayoutManager sglm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                rvInner.setLayoutManager(sglm);
            } else if (item.get(0) instanceof TopicsBean) {
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                llm.setOrientation(LinearLayoutManager.VERTICAL);
                rvInner.setLayoutManager(llm);
            }
        }

        DividerLine line = new DividerLine(DividerLine.VERTICAL, false);
        line.setSize(2);
        line.setColor(0xfff3f3f3);
        // A row bound again keeps the divider and tap listener of its first binding; the listener
        // reads the adapter on show.
        boolean first = rvInner.getTag() == null;
        rvInner.setTag(innerItems);
        if (first) rvInner.addItemDecoration(line);
        // A new adapter is built on every bind and swapped in by setAdapter at the end, replacing
        // the row's earlier one.
        InnerIndexAdapter innerAdapter = new InnerIndexAdapter(innerItems);
        if (first) rvInner.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // The item is taken from the adapter passed to the callback, and its view type
                // chooses which detail screen opens.
                IndexInnerItem innerItem = (IndexInnerItem) baseQuickAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                if (IndexInnerItem.TYPE_COURSE == baseQuickAdapter.getItemViewType(position)) {
                    // The course id is passed as a string under the key courseId.
                    bundle.putString("courseId", "" + ((LikecCourseBasesBean) innerItem.getData()).getCourse().getId());
                    startActivityWithData(CourseDetailActivity.class, bundle);
                } else if (IndexInnerItem.TYPE_SPECIAL == baseQuickAdapter.getItemViewType(position)) {
                    TopicsBean topicsBean = ((TopicsBean) innerItem.getData());
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("content", topicsBean.getItem_desc());
                    // The topic's group_name is sent under imgUrl; the special row also loads its
                    // picture from this same field.
                    bundle1.putString("imgUrl", topicsBean.getGroup_name());
                    bundle1.putString("itemKey", topicsBean.getItem_key());

                    startActivityWithData(SpecialDetailActivity.class, bundle1);
                }
            }
        });
        rvInner.setAdapter(innerAdapter);
    }

    /**
     * 初始化 PagerView 中的数据和 方法
     */
    private void initPagerView() {
        // Does nothing when there are no banner images, or when the host activity reports a
        // current position other than 0.
        if ((mTopIndexParseBean == null || mTopIndexParseBean.getData().getIndexImages() == null || mTopIndexParseBean.getData().getIndexImages().size() == 0)
                || mActivity.getmCurrentPositon() != 0) {
            return;
        }
        // Dots are rebuilt before the adapter is set, so the child indexes the listener colours
        // already exist when pages start changing.
        initDots();
        // With infinite looping on, the listener reduces each page position modulo the image count
        // to find its dot.
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getActivity(), mTopIndexParseBean.getData().getIndexImages(), new EventClick() {
            @Override
            public void eventClick(int clickPostion) {

            }
        }).setInfiniteLoop(true);
        //首次加载轮播图
        mAutoViewpager.setAdapter(pagerAdapter);
        // Attached before setCurrentItem(0), so the listener can also see the selection of the
        // first page.
        mAutoViewpager.setOnPageChangeListener(new MyOnPageChangeListener());

        //设置轮播间隔时间
        mAutoViewpager.setInterval(5000);
        //设置启动 循环轮播
        mAutoViewpager.startAutoScroll();
        //设置左右数对象数量
        mAutoViewpager.setOffscreenPageLimit(1);
        //设置初次加载偏移量
        mAutoViewpager.setCurrentItem(0);

    }

    /**
     * 初始化点
     */
    private void initDots() {
        // Old dots are removed first so a repeated call does not double them; one dot is added per
        // image, with the first blue to match page 0.
        mLlContainer.removeAllViews();
        for (int i = 0; i < mTopIndexParseBean.getData().getIndexImages().size(); i++) {
            if (i == 0) {
                mLlContainer.addView(setDaoHangText(R.drawable.shape_dot_blue));
            } else {
                mLlContainer.addView(setDaoHangText(R.drawable.shape_dot_gray));
            }
        }
    }

    /**
     * 设置导航 点 样式
     */
    private View setDaoHangText(int id) {
        View text = new View(getActivity());
        // Each dot is a square whose side is the y18 dimension, with margins of 15 pixels on the
        // left and right.
        LinearLayout.LayoutParams Viewpar = new LinearLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.y18),
                (int) getActivity().getResources().getDimension(R.dimen.y18));
        Viewpar.setMargins(15, 0, 15, 0);
        text.setLayoutParams(Viewpar);
        text.setBackgroundResource(id);
        return text;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending index request tagged with this fragment in getTopIndexFromNet.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Outer list adapter: each item is one section's list, and every row inflates item_index with
     * a title, a more link and a nested list.
     */
    public class IndexAdapter extends BaseQuickAdapter {
        public IndexAdapter(Context context, List data) {
            super(R.layout.item_index, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            RecyclerView rvInner = (RecyclerView) helper.getView(R.id.rv);

            String title = "";
            // Layout position 0 is titled with guess_you_like and every other row with
            // select_special, matching the order built in initCourses.
            if (helper.getLayoutPosition() == 0) {
                title = mContext.getResources().getString(R.string.guess_you_like);
            } else {
                title = mContext.getResources().getString(R.string.select_special);
            }
            helper.setText(R.id.tv_title, title).addOnClickListener(R.id.tv_more);
            initInnerRv(rvInner, item, helper.getLayoutPosition());

        }
    }

    /**
     * Maps each view type to a layout: TYPE_COURSE to item_index_course and TYPE_SPECIAL to
     * item_index_special.
     */
    public class InnerIndexAdapter extends BaseMultiItemQuickAdapter {

        public InnerIndexAdapter(List data) {
            super(data);
            addItemType(IndexInnerItem.TYPE_COURSE, R.layout.item_index_course);
            addItemType(IndexInnerItem.TYPE_SPECIAL, R.layout.item_index_special);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            IndexInnerItem innerItem = (IndexInnerItem) item;

            switch (helper.getItemViewType()) {
                case IndexInnerItem.TYPE_COURSE:

                    LikecCourseBasesBean likecCourseBasesBean = (LikecCourseBasesBean) innerItem.getData();

                    LogUtil.i("***" + (int) (likecCourseBasesBean.getCourse().getStar_num() * 100.0));

                    // The rating bar receives star_num times ten, truncated to an int: 4.5 gives
                    // 45 and 3.25 gives 32.
                    helper.setText(R.id.tv_learning_hour, "学时: " + likecCourseBasesBean.getCourse().getMinutes())
                            .setText(R.id.tv_learning_num, likecCourseBasesBean.getCount().getStudy_num() + "人学习")
                            .setText(R.id.tv_title, likecCourseBasesBean.getCourse().getName())
                            .setText(R.id.tv_teacher, "讲师：" + likecCourseBasesBean.getCourse().getTeacher_name())
                            .setProgress(R.id.rb, (int) (likecCourseBasesBean.getCourse().getStar_num() * 10.0))
                    ;

                    ((SlantedTextView) helper.getView(R.id.stv_tag)).setText(Utils.getCourseTypeStr(likecCourseBasesBean.getCourse().getType()));
                    ImageLoaderUtil.getInstance().loadImage(mContext,
                            likecCourseBasesBean.getCourse().getSmall_img(),
                            R.mipmap.img_none,
                            R.mipmap.img_none,
                            (ImageView) helper.getView(R.id.iv_course));
                    break;
                case IndexInnerItem.TYPE_SPECIAL:
                    TopicsBean topicsBean = (TopicsBean) innerItem.getData();

                    ImageLoaderUtil.getInstance()
                            .loadImage(mContext, topicsBean.getGroup_name(),
                                    R.mipmap.img_none,
                                    R.mipmap.img_none,
                                    (ImageView) helper.getView(R.id.iv_special));
                    break;
            }
        }
    }

    /**
     * Wraps one course or topic bean together with the view type that InnerIndexAdapter switches
     * on; data holds the bean itself.
     */
    public class IndexInnerItem implements MultiItemEntity {
        public static final int TYPE_COURSE = 1;
        public static final int TYPE_SPECIAL = 2;
        public int mType = 0;
        private final int itemType;
        private final int spanSize;

        private Object data;


        public IndexInnerItem(int itemType, int spanSize) {
            this.itemType = itemType;
            this.spanSize = spanSize;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setmType(int mType) {
            this.mType = mType;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }


    /**
     * 轮播图 定时器结束设置 点
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * This method will be invoked when a new page becomes selected.
         *
         * @param position Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {
            // Does nothing once the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                LogUtil.i("位置为：" + position);
                List<IndexImagesBean> indexImagesBeans = mTopIndexParseBean.getData().getIndexImages();
                // For example, with 3 images and page position 7, 7 % 3 gives 1, so dot 1 turns
                // blue after the dot at oldPosition turns gray, and oldPosition becomes 1.
                index = position % ListUtils.getSize(indexImagesBeans);
                if (mLlContainer != null) {
                    mLlContainer.getChildAt(oldPosition).setBackgroundResource(R.drawable.shape_dot_gray);
                    mLlContainer.getChildAt(position % ListUtils.getSize(indexImagesBeans)).setBackgroundResource(R.drawable.shape_dot_blue);
                    oldPosition = position % ListUtils.getSize(indexImagesBeans);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }


    /**
     * Fixed-count fragment pager whose titles come from the list and whose page fragments come
     * from the listener.
     */
    public class CommonTabPagerAdapter extends FragmentPagerAdapter {

        private final int PAGE_COUNT;
        private List<String> list;
        private Context context;
        private TabPagerListener listener;

        public void setListener(TabPagerListener listener) {
            this.listener = listener;
        }

        public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> list, Context context) {
            super(fm);
            // A null or empty title list, or a count of zero or less, makes the constructor throw
            // ExceptionInInitializerError.
            if (list == null || list.isEmpty()) {
                throw new ExceptionInInitializerError("list can't be null or empty");
            }
            if (count <= 0) {
                throw new ExceptionInInitializerError("count value error");
            }
            this.PAGE_COUNT = count;
            this.list = list;
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            // setListener must have been called before the pager first asks for a page.
            return listener.getFragment(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }
    }

    /**
     * Factory the tab pager calls to create the fragment for each position.
     */
    public interface TabPagerListener {
        Fragment getFragment(int pos);
    }

    /**
     * Each of the four tag rows opens its own activity; the view binder routes their clicks here
     * through a debouncing listener.
     */
    @OnClick(R.id.ll_tag_first)
    void onLlTagFirstClick(View view) {
        startActivity(OpenClassActivity.class);
    }

    @OnClick(R.id.ll_tag_secound)
    void onLlTagSecoundClick(View view) {
        startActivity(SpecialCourseActivity.class);
    }

    @OnClick(R.id.ll_tag_third)
    void onLlTagThirdClick(View view) {
        startActivity(ExerciseChallengeActivity.class);
    }

    @OnClick(R.id.ll_tag_four)
    void onLlTagFourClick(View view) {
        startActivity(RankingListActivity.class);
    }
}
