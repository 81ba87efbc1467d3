/*
 * Search screen that switches one RecyclerView between a keyword history list and paged course
 * results. Keywords are kept in SharedPreferences as one comma-terminated string.
 * saveSearchHistory, deleteSearchHistory and clearSearchHistory rewrite that string, and
 * initSearchHistoryData re-parses it into mHistoryList, newest first. A search from the keyboard,
 * a hot keyword or a history row resets mCurrentPage to 1 and calls getCoursesFromNet, whose first
 * page replaces the history adapter with a CourseAdapter; onRlCleanEtClick swaps back. The runtime
 * type of mContentAdapter acts as the shared mode flag that the click, refresh and load-more
 * handlers test.
 */
package com.youth.cadrelearning.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haozhang.lib.SlantedTextView;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.CourseBaseListBean;
import com.youth.cadrelearning.bean.parsebean.BottomIndexParseBean;
import com.youth.cadrelearning.bean.parsebean.HotSearchParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.ImageLoaderUtil;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.util.Utils;
import com.youth.cadrelearning.util.ViewUtils;
import com.youth.cadrelearning.widget.DividerLine;
import com.youth.cadrelearning.widget.Pull2RefreshLayout;
import com.youth.cadrelearning.net.Api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/*
 * 搜索页:保存搜索关键词,展示搜索历史和热门搜索,分页加载搜索结果
 */
public class SearchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Used both as the preferences file name and as the single key inside it that holds the whole
     * history string.
     */
    public static final String SEARCH_HISTORY = "search_history";
    @Bind(R.id.rv_hot_search)
    RecyclerView mRvHotSearch;
    @Bind(R.id.ll_header_container)
    LinearLayout mLlHeader;
    @Bind(R.id.tv_clean_history)
    TextView mTvCleanHistory;
    @Bind(R.id.rl_history_search_container)
    RelativeLayout mRlHistoryContainer;
    private BaseQuickAdapter mHotSearchAdapter;
    private EditText mEtSearch;
    private View mEmptyView;
    private List mDataList;
    private BaseQuickAdapter mContentAdapter;
    /**
     * Next page to request. It starts at 1 and advances by one after each accepted response, so
     * load-more asks for the following page.
     */
    private int mCurrentPage = 1;
    private String mCurrentKeyWords = "";
    /**
     * Parsed history, newest first. It is rebuilt by initSearchHistoryData and may be a fixed-size
     * list backed by an array.
     */
    private List<String> mHistoryList;
    /**
     * Kept in a field so onRlCleanEtClick can remove and re-add the same listener when it swaps
     * adapters.
     */
    private OnItemClickListener mOnItemClickListener;
    private RecyclerView mRv;
    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private ImageView mIvCleanEt;

    @Override
    protected int setResource() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull2RefreshLayout supplies both the swipe layout and the list, so mSrl and mRv are only
        // set once this runs; initOther relies on both.
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // Order matters here: history must be loaded and mContentAdapter created before
        // initSearchHistoryRecyclerView fills it.
        initSearchHistoryData();
        initRecyclerView();
        initHotSearchRecyclerView();
        initListener();
        getHotSearchFromNet();
        initSearchHistoryRecyclerView();
    }

    //初始化searchLayout的id
    public void initSearchLayout(LinearLayout mLlSearchContainer) {
        // mEtSearch stays null until the host calls this, and every search and clear handler reads
        // it.
        mEtSearch = (EditText) mLlSearchContainer.findViewById(R.id.et_search);
    }

    /**
     * Shows at most six history entries. Because mHistoryList is newest first, subList(0, 6) keeps
     * the six newest; for example, eight saved keywords show the latest six. Row positions
     * therefore still index mHistoryList directly.
     */
    private void initSearchHistoryRecyclerView() {
        Boolean isSub = false;
        if (mHistoryList != null) {
            if (mHistoryList.size() > 6) {
                isSub = true;
            }
        }
        mContentAdapter.setNewData(isSub ? mHistoryList.subList(0, 6) : mHistoryList);
    }

    private void initHotSearchRecyclerView() {
        StaggeredGridLayoutManager fullGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvHotSearch.setLayoutManager(fullGridLayoutManager);
        mDataList = new ArrayList();
        mHotSearchAdapter = new HotSearchAdapter(mDataList);
        mHotSearchAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRvHotSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Hot-search items are plain keyword strings, as HotSearchAdapter.convert also
                // assumes.
                String searchTxt = (String) baseQuickAdapter.getItem(position);
                mEtSearch.setText(searchTxt);
                saveSearchHistory(searchTxt);
                mCurrentKeyWords = searchTxt;
                mCurrentPage = 1;
                getCoursesFromNet(mCurrentPage, mCurrentKeyWords, false);
                dismissKeyboard();
            }
        });
        // This overwrites the empty view made in initRecyclerView, so the CourseAdapter built
        // later in getCoursesFromNet receives this one.
        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        mHotSearchAdapter.setEmptyView(mEmptyView);
        mHotSearchAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));

        DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL, false);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffeeeeee);
        mRvHotSearch.addItemDecoration(dividerLine);
        mRvHotSearch.setAdapter(mHotSearchAdapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList();
        mContentAdapter = new SearchHistoryAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // 15 matches the pageSize that getCoursesFromNet sends.
        mContentAdapter.openLoadMore(15);
        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        mContentAdapter.setEmptyView(mEmptyView);
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));

        mOnItemClickListener = new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                LogUtil.e("@@@@@@@@@@", position + "   " + mContentAdapter.getData().get(position));
                // The adapter's runtime type decides the action: a history row starts a search for
                // that keyword, and a course row opens its detail screen.
                if (mContentAdapter instanceof SearchHistoryAdapter) {
                    LogUtil.e("@@@@@@@@@@", position + "   " + mHistoryList.get(position));
                    // Indexing mHistoryList works because the shown rows are its first six
                    // entries, in the same order.
                    mCurrentKeyWords = mHistoryList.get(position);
                    mCurrentPage = 1;
                    mEtSearch.setText(mCurrentKeyWords);
                    saveSearchHistory(mCurrentKeyWords);
                    getCoursesFromNet(mCurrentPage, mCurrentKeyWords, false);
                    dismissKeyboard();
                } else {

                    CourseBaseListBean courseBaseListBean = (CourseBaseListBean) baseQuickAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // The course id travels as a string under the key courseId.
                    bundle.putString("courseId", "" + courseBaseListBean.getCourse().getId());
                    startActivityWithData(CourseDetailActivity.class, bundle);

                }

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    // Only the per-row delete area registered in SearchHistoryAdapter.convert
                    // reaches this case; it removes that row's keyword from storage and reloads
                    // the list.
                    case R.id.rl_clean_single_history:
                        deleteSearchHistory((String) mContentAdapter.getItem(position));
                        break;
                }
            }
        };
        mRv.addOnItemTouchListener(mOnItemClickListener);
        DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL, false);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffeeeeee);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    @OnClick(R.id.tv_clean_history)
    void onTvCleanHistoryClick(View v) {
        // Clearing happens only after the user confirms; the negative button just closes the
        // dialog.
        showDialog("确定要清除历史记录？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearSearchHistory();
                // Re-reading after the key is removed yields an empty mHistoryList, which the
                // history adapter then shows.
                initSearchHistoryData();
                if (mContentAdapter instanceof SearchHistoryAdapter) {
                    mContentAdapter.setNewData(mHistoryList);
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    public void initSearchHistoryData() {
        // Storage holds keywords oldest to newest, each followed by a comma, e.g. "a,b,".
        String historyStr = getActivity().getSharedPreferences(SEARCH_HISTORY, getActivity().MODE_PRIVATE)
                .getString(SEARCH_HISTORY, "");
        mHistoryList = new ArrayList<>();
        if (!TextUtils.isEmpty(historyStr)) {
            // split drops the trailing empty piece, so "a,b," gives two entries.
            String[] hisArrays = historyStr.split(",");
            LogUtil.d("999999", hisArrays.length + "");
            if (hisArrays.length != 0) {
                mHistoryList = Arrays.asList(hisArrays);
                // Reversing puts the newest keyword first, so "a,b," becomes [b, a].
                Collections.reverse(mHistoryList);
            }
        }
    }

    private void getHotSearchFromNet() {
        // Tagging the request with the fragment lets onDestroyView cancel it.
        OkHttpUtils.get().url(Api.GET_HOTKEYS)
                .tag(this)
                .build().execute(new GenericsCallback<HotSearchParseBean>(new JsonGenericsSerializator()) {
            // Failures are ignored, and the hot list keeps whatever it showed before.
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(HotSearchParseBean response) {
                // A response can arrive after the fragment is detached; without an activity, the
                // views are left untouched.
                if (getActivity() == null) {
                    return;
                }
                mHotSearchAdapter.setNewData(response.getData().getHotlist());
            }
        });
    }

    /**
     * Fetches one page of courses for keyWords. isLoaderMore marks a load-more call, which is
     * handled even when the page is empty so the end footer can be shown.
     */
    private void getCoursesFromNet(final int pageNum, String keyWords, final Boolean isLoaderMore) {
        OkHttpUtils.get().url(Api.GET_SEARCH_COURSE)
                .addParams("keyWord", keyWords)
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", "15")
                .tag(this)
                .build().execute(new GenericsCallback<BottomIndexParseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e) {
                mSrl.setRefreshing(false);
            }

            @Override
            public void onResponse(BottomIndexParseBean response) {
                if (getActivity() == null) {
                    return;
                }
                //加载更多时即使没有结果也继续处理,以便显示没有更多数据
                if ((response.getData() != null && response.getData().getCourseBaseList() != null && response.getData()
                        .getCourseBaseList().size() != 0) || isLoaderMore) {
                    // Any accepted response hides the history header.
                    mLlHeader.setVisibility(View.GONE);
                    // Page 1 means a new search or a refresh. An existing CourseAdapter is reused;
                    // otherwise the history adapter is replaced by a new one set up for paging.
                    if (pageNum == 1) {
                        if (mContentAdapter instanceof CourseAdapter) {
                            // A new search drops the end mark of the last one.
                            mContentAdapter.removeAllFooterView();
                            mContentAdapter.setNewData(response.getData().getCourseBaseList());
                        } else {
                            // The new adapter starts with this page's data and gets the same
                            // empty, loading and load-more setup that initRecyclerView gives the
                            // history adapter.
                            mContentAdapter = new CourseAdapter(response.getData().getCourseBaseList());
                            mRv.setAdapter(mContentAdapter);
                            mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                            mContentAdapter.openLoadMore(15);
                            mContentAdapter.setEmptyView(mEmptyView);
                            mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
                            mContentAdapter.openLoadMore(15);
                            mContentAdapter.setOnLoadMoreListener(SearchFragment.this);
                        }
                    } else {
                        if (mContentAdapter instanceof CourseAdapter) {
                            // An empty load-more page ends paging: a no-more-data footer is added
                            // and loading is marked complete.
                            if (response.getData() == null || response.getData().getCourseBaseList() == null || response.getData().getCourseBaseList().size() == 0) {
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                mContentAdapter.loadComplete();
                            } else {
                                mContentAdapter.addData(response.getData().getCourseBaseList());
                            }
                        }
                    }
                    // Advanced after every accepted response, so once page 1 has loaded, the next
                    // load-more asks for page 2.
                    mCurrentPage++;
                    mSrl.setRefreshing(false);
                } else {
                    // Only reached for a non-load-more request with no results; the current list
                    // is left as it was.
                    showToast("未找到相关内容！");
                }
            }
        });
    }

    /**
     * In course mode, pull-to-refresh reloads page 1 of the current keyword. In history mode there
     * is nothing to fetch, so the spinner is just stopped.
     */
    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        if (mContentAdapter instanceof SearchHistoryAdapter) {
            mSrl.setRefreshing(false);
        } else {
            // The end footer is removed first so the reloaded list can page again.
            mContentAdapter.removeAllFooterView();
            getCoursesFromNet(mCurrentPage, mCurrentKeyWords, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // History mode has no paging, so load-more is ignored there.
        if (!(mContentAdapter instanceof SearchHistoryAdapter)) {
            getCoursesFromNet(mCurrentPage, mCurrentKeyWords, true);
        }
    }

    /**
     * Empty or whitespace-only input only shows a toast. Otherwise the trimmed text is saved,
     * becomes the current keyword, and page 1 is fetched.
     */
    public void onKeyBoardSearchClick() {
        LogUtil.i("点击了搜索按钮.." + mEtSearch.getText().toString().trim());

        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            showToast("请输入内容");
        } else {
            saveSearchHistory(mEtSearch.getText().toString().trim());
            mCurrentKeyWords = mEtSearch.getText().toString().trim();
            mCurrentPage = 1;
            getCoursesFromNet(mCurrentPage, mCurrentKeyWords, false);

            dismissKeyboard();
        }
    }

    /**
     * Clears the keyword and the input, returns to history mode if courses are shown, shows the
     * header, and refills the list with up to six history entries.
     */
    public void onRlCleanEtClick() {
        LogUtil.i("onRlCleanEtClick  999");
        mCurrentKeyWords = "";
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            mEtSearch.setText("");
        }

        if (!(mContentAdapter instanceof SearchHistoryAdapter)) {
            mContentAdapter = new SearchHistoryAdapter(mDataList);
            // The item listener is taken off before the adapter swap and put back after, leaving
            // one registration on mRv.
            mRv.removeOnItemTouchListener(mOnItemClickListener);
            mRv.setAdapter(mContentAdapter);
            mRv.addOnItemTouchListener(mOnItemClickListener);
        }
        mLlHeader.setVisibility(View.VISIBLE);
        initSearchHistoryRecyclerView();
    }

    /**
     * Appends text as the newest entry, first removing any existing whole entry so each keyword is
     * stored once. Example: stored "a,b," with text "a" becomes ",a,b,", then ",b,", then "b,",
     * and finally "b,a,"; the reloaded list is [a, b].
     */
    private void saveSearchHistory(String text) {
        if (!TextUtils.isEmpty(text)) {
            SharedPreferences sp = getActivity().getSharedPreferences(SEARCH_HISTORY, getActivity().MODE_PRIVATE);
            String longhistory = sp.getString(SEARCH_HISTORY, "");
            String tmpHistory[] = longhistory.split(",");
            // The split list is only used to test whether text is already a whole entry.
            ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
            Collections.reverse(history);
            if (history.contains(text)) {
                // Whole entries only, so "经济" leaves "宏观经济" alone.
                longhistory = ("," + longhistory).replace("," + text + ",", ",").substring(1);
                longhistory = longhistory + text + ",";
            } else {
                longhistory = longhistory + text + ",";
            }
            // commit writes synchronously, so the reload below reads the new value.
            sp.edit().putString(SEARCH_HISTORY, longhistory).commit();
            initSearchHistoryData();
            // The visible list is refreshed only in history mode; in course mode the change
            // appears when onRlCleanEtClick returns to history.
            if (mContentAdapter instanceof SearchHistoryAdapter) {
                mContentAdapter.setNewData(mHistoryList);
            }
        }
    }

    /**
     * Entries are removed whole with their trailing comma first (a word inside another entry stays).
     * If that form is absent, the leading-comma form is tried, then the bare text.
     */
    private void deleteSearchHistory(String content) {
        if (!TextUtils.isEmpty(content)) {
            SharedPreferences sp = getActivity().getSharedPreferences(SEARCH_HISTORY, getActivity().MODE_PRIVATE);
            String longhistory = sp.getString(SEARCH_HISTORY, "");
            String s;
            if (longhistory.contains(content + ",")) {
                // Example: deleting "b" from "b,a," gives ",b,a,", then ",a,", then "a,".
                s = ("," + longhistory).replace("," + content + ",", ",").substring(1);
            } else if (longhistory.contains("," + content)) {
                s = longhistory.replace("," + content, "");
            } else {
                s = longhistory.replace(content, "");
            }
            sp.edit().putString(SEARCH_HISTORY, s).commit();
            initSearchHistoryData();
            if (mContentAdapter instanceof SearchHistoryAdapter) {
                mContentAdapter.setNewData(mHistoryList);
            }
        }
    }

    /**
     * Removes the whole key, so later reads fall back to the empty default.
     */
    private void clearSearchHistory() {
        SharedPreferences sp = getActivity().getSharedPreferences(SEARCH_HISTORY, getActivity().MODE_PRIVATE);
        sp.edit().remove(SEARCH_HISTORY).commit();
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests tagged in getHotSearchFromNet and getCoursesFromNet before the
        // views go away.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    public class HotSearchAdapter extends BaseQuickAdapter {

        public HotSearchAdapter(List data) {
            super(R.layout.item_hot_search, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            // Each hot-search item is a keyword string written into R.id.tv.
            baseViewHolder.setText(R.id.tv, (String) item);
        }
    }

    public class SearchHistoryAdapter extends BaseQuickAdapter {

        public SearchHistoryAdapter(List data) {
            super(R.layout.item_search_history, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            // Registers the delete area as a child click so onItemChildClick can remove that row's
            // keyword.
            baseViewHolder.setText(R.id.tv, (String) item)
                    .addOnClickListener(R.id.rl_clean_single_history);
        }

        /**
         * Toggles the history container on every count query, hiding it when mHistoryList is
         * empty; it checks mHistoryList rather than this adapter's data.
         */
        @Override
        public int getItemCount() {
            if (mHistoryList.size() == 0) {
                mRlHistoryContainer.setVisibility(View.GONE);
            } else {
                mRlHistoryContainer.setVisibility(View.VISIBLE);
            }
            return super.getItemCount();
        }
    }

    public class CourseAdapter extends BaseQuickAdapter {
        public CourseAdapter(List data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            CourseBaseListBean courseBean = (CourseBaseListBean) item;
            // The star value is scaled by ten for the progress bar, so 4.5 stars gives progress
            // 45.
            baseViewHolder.setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourse().getMinutes())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + courseBean.getCourse().getTeacher_name())
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10));
            SlantedTextView mStvTag = baseViewHolder.getView(R.id.stv_tag);
            mStvTag.setText(Utils.getCourseTypeStr(courseBean.getCourse().getType()));
            ImageLoaderUtil.getInstance().loadImage(
                    getActivity(),
                    courseBean.getCourse().getSmall_img()
                    , R.mipmap.img_none, R.mipmap.img_none
                    , (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
    }
}
