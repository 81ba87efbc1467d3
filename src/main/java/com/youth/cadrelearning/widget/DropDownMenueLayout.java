/*
 * Builds a bar of three filter tags plus a list/grid switch, and three PopupWindows whose lists
 * run on BaseQuickAdapters. The left 分类, 排序 and 筛选 adapters are filled from outside through the
 * getters; the right 分类 list is filled from the left choice. Tapping a tag toggles its popup and
 * closes any other. Picks are stored in the chosen-value fields, rows rebind from them through
 * notifyDataSetChanged, and results go to OnTagClickListener. In the constructor the tag row is
 * built before the popups exist, which refreshTag allows for, and the adapters before the popup
 * contents that attach them.
 */
package com.youth.cadrelearning.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.youth.cadrelearning.bean.model.CategoryListBean;
import com.youth.cadrelearning.bean.model.TagFirstListBean;
import com.youth.cadrelearning.bean.model.TagSecListBean;
import com.youth.cadrelearning.bean.model.TagThirdListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 下拉筛选菜单: a row of three tags (分类, 排序, 筛选) and a list/grid switch. A tag opens a
 * PopupWindow under the row:
 * <ul>
 * <li>分类: TagFirstListBean on the left (getCategoryName()); the chosen one's categories on the right,
 * each CategoryListBean with a name as a title row, followed by its subCategory entries. Choosing
 * an entry reports onTagClick(0, {code}); an entry with an empty code (the "全部" entries) stands
 * for its parent category, so it reports the parent's code ("" at the top level: all courses).</li>
 * <li>排序: TagSecListBean rows (getName()); choosing one reports onTagClick(1, {getCode()}).</li>
 * <li>筛选: TagThirdListBean groups, each a getName() title and its options (getSubTags(), each a
 * TagSecListBean with getName()/getCode()); at most one option per group, a second tap takes it back.
 * "确定" reports onTagClick(2, {domain, assembleType, cycle, timeScope}): the chosen option's
 * code of the first four groups in this order, "" where nothing is chosen.</li>
 * </ul>
 * Assumed asset shape (assets/drop_down_menue_data.json, data.tagThirdList):
 * [{"name":"知识领域","code":"domain","subTags":[{"name":"理论武装","code":"1"}, ...]},
 * {"name":"专题分类","code":"assembleType","subTags":[...]}, {"name":"课程分类","code":"cycle",...},
 * {"name":"课程时长","code":"timeScope",...}]; TagThirdListBean thus needs
 * List&lt;TagSecListBean&gt; getSubTags().
 */
public class DropDownMenueLayout extends LinearLayout {

    private static final int COLOR_TEXT = 0xff333333;
    private static final int COLOR_CHOSEN = 0xff0079d7;
    private static final int COLOR_BG_GRAY = 0xfff3f3f3;
    private static final String[] TAG_TEXTS = {"分类", "排序", "筛选"};
    /**
     * Cells per row in the 筛选 option grid, also used as each row's weight sum.
     */
    private static final int OPTIONS_PER_ROW = 4;

    /**
     * In both arrays index 0, 1 and 2 are 分类, 排序 and 筛选; the same index is the tagPosition passed
     * to onTagClick.
     */
    private final TextView[] mTagViews = new TextView[3];
    private final PopupWindow[] mPopupWindows = new PopupWindow[3];
    private TextView mTvArrangement;
    /**
     * False means list mode; each tap on mTvArrangement flips it and reports the new value.
     */
    private boolean mIsGrid = false;

    private BaseQuickAdapter<TagFirstListBean> mTagFirstLeftAdapter;
    private BaseQuickAdapter<CategoryListBean> mTagFirstRightAdapter;
    private BaseQuickAdapter<TagSecListBean> mTagSecondAdapter;
    private BaseQuickAdapter<TagThirdListBean> mTagThirdAdapter;

    /**
     * Data index of the chosen left 分类 row; -1 until one is chosen, so no left row is highlighted.
     */
    private int mFirstLeftPosition = -1;
    /**
     * Right-hand rows that are category titles (not choosable).
     */
    private final Set<CategoryListBean> mFirstRightTitles = Collections.newSetFromMap(new IdentityHashMap<CategoryListBean, Boolean>());
    /**
     * Right-hand entry -> the category it belongs to.
     */
    private final Map<CategoryListBean, CategoryListBean> mFirstRightParents = new IdentityHashMap<>();
    /**
     * Matched by == against rows, like the identity-based set and map above, so two distinct
     * objects count as distinct rows whatever their equals says. Null means nothing is chosen, and
     * the 分类 tag shows its default text.
     */
    private CategoryListBean mChosenCategory;
    /**
     * Shown on the 分类 tag: the chosen entry's name, or its category's name for a "全部" entry.
     */
    private String mChosenCategoryName;
    /**
     * Compared by == to highlight the chosen 排序 row; null until a row is tapped.
     */
    private TagSecListBean mChosenSort;
    /**
     * At most one chosen option per 筛选 group, keyed by the group bean's equals and hashCode; a
     * group with no entry has nothing chosen. Picks made without pressing 确定 stay here after the
     * popup closes.
     */
    private final Map<TagThirdListBean, TagSecListBean> mChosenOptions = new HashMap<>();

    private OnChangeArrangeMentRlClick mOnChangeArrListener;
    private OnPopWindowStatuesChangeListener mOnPopWindowStatuesChangeListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnChangeArrangeMentRlClick {
        void onClick(Boolean isGrid);
    }

    public interface OnPopWindowStatuesChangeListener {
        void isShowing(Boolean isShow);
    }

    public interface OnTagClickListener {
        void onTagClick(int tagPosition, String[] args);
    }

    public DropDownMenueLayout(Context context) {
        this(context, null);
    }

    public DropDownMenueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A background set in XML is kept; only a missing one becomes white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        initTagRow();
        // Must run before the create*Content calls below, which hand these adapters to their
        // RecyclerViews.
        initAdapters();
        // The 分类 and 筛选 popups take half the screen height; 排序 (part 0) wraps its content.
        mPopupWindows[0] = createPopupWindow(createFirstContent(), 0.5f);
        mPopupWindows[1] = createPopupWindow(createSecondContent(), 0);
        mPopupWindows[2] = createPopupWindow(createThirdContent(), 0.5f);
    }

    /**
     * Converts dp to pixels for this screen and truncates, e.g. 12 dp at density 2 gives 24 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initTagRow() {
        for (int i = 0; i < mTagViews.length; i++) {
            final int tagPosition = i;
            TextView tag = new TextView(getContext());
            tag.setGravity(Gravity.CENTER);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tag.setMaxLines(1);
            tag.setEllipsize(TextUtils.TruncateAt.END);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindow(tagPosition);
                }
            });
            // Weight 1 each, so the three tags split equally the width the wrap-content switch
            // leaves.
            addView(tag, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mTagViews[i] = tag;
            // The popups do not exist yet here, so refreshTag's null check gives each tag its
            // default text and a ▼.
            refreshTag(i);
        }
        mTvArrangement = new TextView(getContext());
        mTvArrangement.setGravity(Gravity.CENTER);
        mTvArrangement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvArrangement.setTextColor(COLOR_CHOSEN);
        mTvArrangement.setPadding(dp(12), 0, dp(12), 0);
        mTvArrangement.setText("列表");
        mTvArrangement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mode, then labels the new one: 列表 for list, 宫格 for grid.
                mIsGrid = !mIsGrid;
                mTvArrangement.setText(mIsGrid ? "宫格" : "列表");
                if (mOnChangeArrListener != null) {
                    mOnChangeArrListener.onClick(mIsGrid);
                }
            }
        });
        addView(mTvArrangement, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A tag shows its chosen value (blue) once one is chosen, and is blue while its popup shows.
     */
    private void refreshTag(int tagPosition) {
        // E.g. with a 排序 row named X chosen and its popup closed, tag 1 reads "X ▼" in blue.
        String text = TAG_TEXTS[tagPosition];
        boolean chosen = false;
        if (tagPosition == 0 && mChosenCategory != null) {
            text = mChosenCategoryName;
            chosen = true;
        } else if (tagPosition == 1 && mChosenSort != null) {
            text = mChosenSort.getName();
            chosen = true;
        } else if (tagPosition == 2) {
            chosen = !mChosenOptions.isEmpty();
        }
        // Null while the constructor is still building the row.
        boolean showing = mPopupWindows[tagPosition] != null && mPopupWindows[tagPosition].isShowing();
        mTagViews[tagPosition].setText(text + (showing ? " ▲" : " ▼"));
        mTagViews[tagPosition].setTextColor(chosen || showing ? COLOR_CHOSEN : COLOR_TEXT);
    }

    private void initAdapters() {
        mTagFirstLeftAdapter = new BaseQuickAdapter<TagFirstListBean>(android.R.layout.simple_list_item_1, new ArrayList<TagFirstListBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, TagFirstListBean item) {
                // getLayoutPosition counts header rows, so subtracting the header count gives the
                // data index compared with mFirstLeftPosition.
                boolean selected = helper.getLayoutPosition() - getHeaderLayoutCount() == mFirstLeftPosition;
                TextView tv = helper.getView(android.R.id.text1);
                styleRow(tv, item.getCategoryName(), selected);
                helper.itemView.setBackgroundColor(selected ? Color.WHITE : COLOR_BG_GRAY);
            }
        };
        mTagFirstRightAdapter = new BaseQuickAdapter<CategoryListBean>(android.R.layout.simple_list_item_1, new ArrayList<CategoryListBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryListBean item) {
                TextView tv = helper.getView(android.R.id.text1);
                // Title rows are bold on gray and never highlighted; entries sit on white, are
                // indented further and turn blue when they are the chosen object.
                if (mFirstRightTitles.contains(item)) {
                    styleRow(tv, item.getName(), false);
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    helper.itemView.setBackgroundColor(COLOR_BG_GRAY);
                } else {
                    styleRow(tv, item.getName(), item == mChosenCategory);
                    // Set after styleRow, which would otherwise reset the padding to 16 dp.
                    tv.setPadding(dp(24), 0, dp(16), 0);
                    helper.itemView.setBackgroundColor(Color.WHITE);
                }
            }
        };
        mTagSecondAdapter = new BaseQuickAdapter<TagSecListBean>(android.R.layout.simple_list_item_1, new ArrayList<TagSecListBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, TagSecListBean item) {
                styleRow((TextView) helper.getView(android.R.id.text1), item.getName(), item == mChosenSort);
            }
        };
        // rows are built in onCreateDefViewHolder, so no layout resource
        mTagThirdAdapter = new BaseQuickAdapter<TagThirdListBean>(0, new ArrayList<TagThirdListBean>()) {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                LinearLayout group = new LinearLayout(parent.getContext());
                group.setOrientation(VERTICAL);
                group.setPadding(dp(16), dp(8), dp(16), dp(8));
                // A RecyclerView.LayoutParams, because this view is the row itself handed to the
                // RecyclerView.
                group.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView title = new TextView(parent.getContext());
                // The ids let convert find the title and the option container in this hand-built
                // row.
                title.setId(android.R.id.title);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setTextColor(COLOR_TEXT);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                group.addView(title);
                LinearLayout options = new LinearLayout(parent.getContext());
                options.setId(android.R.id.list);
                options.setOrientation(VERTICAL);
                group.addView(options);
                return new BaseViewHolder(group);
            }

            @Override
            protected void convert(BaseViewHolder helper, TagThirdListBean item) {
                helper.setText(android.R.id.title, item.getName());
                // Rebuilds the option cells on every bind, which is how a tap's
                // notifyDataSetChanged shows the new choice.
                bindThirdOptions((LinearLayout) helper.getView(android.R.id.list), item);
            }
        };
    }

    /**
     * Resets size, typeface, colour and padding on every bind, since a recycled row may have been
     * a bold title or an indented entry before.
     */
    private void styleRow(TextView tv, String text, boolean chosen) {
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTypeface(Typeface.DEFAULT);
        tv.setTextColor(chosen ? COLOR_CHOSEN : COLOR_TEXT);
        tv.setPadding(dp(16), 0, dp(16), 0);
    }

    private PopupWindow createPopupWindow(View content, float heightPart) {
        // E.g. heightPart 0.5 on a 1920 px tall screen gives 960 px; 0 gives WRAP_CONTENT.
        int height = heightPart > 0 ? (int) (getResources().getDisplayMetrics().heightPixels * heightPart)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Focusable, so the popup takes key events such as Back, which dismiss it.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Runs however the popup closes (a pick, Back, an outside tap), so the tags lose their ▲
        // and the status listener hears false.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refreshTags();
                if (mOnPopWindowStatuesChangeListener != null) {
                    mOnPopWindowStatuesChangeListener.isShowing(false);
                }
            }
        });
        return popupWindow;
    }

    private void refreshTags() {
        for (int i = 0; i < mTagViews.length; i++) {
            refreshTag(i);
        }
    }

    private RecyclerView createList(BaseQuickAdapter adapter) {
        RecyclerView rv = new RecyclerView(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rv.setBackgroundColor(Color.WHITE);
        return rv;
    }

    private View createFirstContent() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(HORIZONTAL);
        RecyclerView left = createList(mTagFirstLeftAdapter);
        left.setBackgroundColor(COLOR_BG_GRAY);
        left.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                onTagFirstLeftRvClick(position);
            }
        });
        // Left list weight 1, right weight 2: one third and two thirds of the width.
        content.addView(left, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        RecyclerView right = createList(mTagFirstRightAdapter);
        right.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                onTagFirstRightRvClick(position);
            }
        });
        content.addView(right, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
        return content;
    }

    private View createSecondContent() {
        RecyclerView rv = createList(mTagSecondAdapter);
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                onTagSecondRvClick(position);
            }
        });
        return rv;
    }

    private View createThirdContent() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Height 0 with weight 1 lets the list fill what the fixed 44 dp button bar leaves.
        content.addView(createList(mTagThirdAdapter), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(HORIZONTAL);
        TextView reset = new TextView(getContext());
        reset.setText("重置");
        reset.setGravity(Gravity.CENTER);
        reset.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        reset.setTextColor(COLOR_TEXT);
        reset.setBackgroundColor(COLOR_BG_GRAY);
        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every group's pick and rebinds, but reports nothing and keeps the popup
                // open; only 确定 sends the filter.
                mChosenOptions.clear();
                mTagThirdAdapter.notifyDataSetChanged();
            }
        });
        buttons.addView(reset, new LayoutParams(0, dp(44), 1));
        TextView confirm = new TextView(getContext());
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(COLOR_CHOSEN);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagThirdConfirm();
            }
        });
        buttons.addView(confirm, new LayoutParams(0, dp(44), 1));
        content.addView(buttons, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return content;
    }

    /**
     * Lays the group's options out in rows of OPTIONS_PER_ROW equal cells.
     */
    private void bindThirdOptions(LinearLayout container, final TagThirdListBean group) {
        // The cells are rebuilt from scratch on each bind, so a recycled row keeps no old cells.
        container.removeAllViews();
        List<TagSecListBean> options = group.getSubTags();
        if (options == null) {
            return;
        }
        TagSecListBean chosen = mChosenOptions.get(group);
        LinearLayout row = null;
        for (int i = 0; i < options.size(); i++) {
            // Starts a new row at every fourth option: 6 options give rows of 4 and 2.
            if (i % OPTIONS_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // The weight sum keeps a short last row's cells as wide as full ones: 2 cells of
                // weight 1 out of 4 fill half the row.
                row.setWeightSum(OPTIONS_PER_ROW);
                container.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final TagSecListBean option = options.get(i);
            // Matched by ==, so a stored choice must be an object from this group's current list.
            boolean isChosen = option == chosen;
            TextView tv = new TextView(getContext());
            tv.setText(option.getName());
            tv.setGravity(Gravity.CENTER);
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(isChosen ? Color.WHITE : COLOR_TEXT);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(4));
            bg.setColor(isChosen ? COLOR_CHOSEN : COLOR_BG_GRAY);
            tv.setBackgroundDrawable(bg);
            tv.setPadding(dp(4), dp(6), dp(4), dp(6));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the chosen option clears the group and tapping another replaces it,
                    // which keeps at most one per group.
                    if (mChosenOptions.get(group) == option) {
                        mChosenOptions.remove(group);
                    } else {
                        mChosenOptions.put(group, option);
                    }
                    // Rebinds all groups so every cell's colours follow mChosenOptions.
                    mTagThirdAdapter.notifyDataSetChanged();
                }
            });
            LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(dp(4), dp(6), dp(4), 0);
            row.addView(tv, lp);
        }
    }

    private void showPopupWindow(int tagPosition) {
        PopupWindow popupWindow = mPopupWindows[tagPosition];
        // A second tap on an open tag closes its popup.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // Closing the others first keeps at most one popup open; each close runs its dismiss
        // listener.
        for (PopupWindow other : mPopupWindows) {
            if (other.isShowing()) {
                other.dismiss();
            }
        }
        // Anchored to the whole bar, so the popup drops below it at full width.
        popupWindow.showAsDropDown(this);
        // Called after showing, so isShowing is true and this tag gets ▲ and blue.
        refreshTags();
        if (mOnPopWindowStatuesChangeListener != null) {
            mOnPopWindowStatuesChangeListener.isShowing(true);
        }
    }

    /**
     * Chooses the left-hand entry at position of the 分类 popup and lists its categories on the right.
     */
    public void onTagFirstLeftRvClick(int position) {
        // Public, so the host can choose a left entry itself, e.g. 0 after filling the left
        // adapter, since no row is chosen before that. Out-of-range positions are ignored.
        List<TagFirstListBean> data = mTagFirstLeftAdapter.getData();
        if (position < 0 || position >= data.size()) {
            return;
        }
        mFirstLeftPosition = position;
        mTagFirstLeftAdapter.notifyDataSetChanged();

        // Rebuilds the right list as a flat list: each named category as a title, then its
        // subCategory entries, each mapped to it. E.g. category A with entries 全部 and X gives rows
        // [A, 全部, X], with 全部 and X mapped to A.
        mFirstRightTitles.clear();
        mFirstRightParents.clear();
        List<CategoryListBean> rows = new ArrayList<>();
        List<CategoryListBean> categoryList = data.get(position).getCategoryList();
        if (categoryList != null) {
            for (CategoryListBean category : categoryList) {
                // A category with an empty name gets no title row, but its entries are still
                // listed and mapped to it.
                if (!TextUtils.isEmpty(category.getName())) {
                    rows.add(category);
                    mFirstRightTitles.add(category);
                }
                if (category.getSubCategory() != null) {
                    for (CategoryListBean sub : category.getSubCategory()) {
                        rows.add(sub);
                        mFirstRightParents.put(sub, category);
                    }
                }
            }
        }
        // setNewData replaces the right list; a previously chosen entry stays chosen but is
        // highlighted only if its object appears again.
        mTagFirstRightAdapter.setNewData(rows);
    }

    private void onTagFirstRightRvClick(int position) {
        CategoryListBean item = mTagFirstRightAdapter.getItem(position);
        // Title rows are not choosable, so a tap on one does nothing.
        if (mFirstRightTitles.contains(item)) {
            return;
        }
        String code = item.getCode();
        String name = item.getName();
        // E.g. tapping 全部 under A, whose code is "12", reports {"12"}, and the tag shows A's name
        // instead of 全部.
        if (TextUtils.isEmpty(code)) {
            CategoryListBean parent = mFirstRightParents.get(item);
            // An entry without a parent mapping reports "", which stands for all courses.
            code = parent == null ? "" : parent.getCode();
            if (parent != null && !TextUtils.isEmpty(parent.getName())) {
                name = parent.getName();
            }
        }
        mChosenCategory = item;
        mChosenCategoryName = name;
        mTagFirstRightAdapter.notifyDataSetChanged();
        mPopupWindows[0].dismiss();
        refreshTag(0);
        if (mOnTagClickListener != null) {
            // A null code is sent as "", so the array never holds null.
            mOnTagClickListener.onTagClick(0, new String[]{code == null ? "" : code});
        }
    }

    private void onTagSecondRvClick(int position) {
        // A second tap on the same row reports it again; there is no deselect here.
        mChosenSort = mTagSecondAdapter.getItem(position);
        mTagSecondAdapter.notifyDataSetChanged();
        mPopupWindows[1].dismiss();
        refreshTag(1);
        if (mOnTagClickListener != null) {
            String code = mChosenSort.getCode();
            mOnTagClickListener.onTagClick(1, new String[]{code == null ? "" : code});
        }
    }

    private void onTagThirdConfirm() {
        List<TagThirdListBean> groups = mTagThirdAdapter.getData();
        // Always four slots in group order. E.g. with 3 groups and only group 1's option of code
        // "2" chosen, args is {"", "2", "", ""}; groups past the fourth are not reported.
        String[] args = new String[4];
        for (int i = 0; i < args.length; i++) {
            TagSecListBean chosen = i < groups.size() ? mChosenOptions.get(groups.get(i)) : null;
            args[i] = chosen == null || chosen.getCode() == null ? "" : chosen.getCode();
        }
        mPopupWindows[2].dismiss();
        refreshTag(2);
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(2, args);
        }
    }

    /**
     * The host fills the left 分类 list through this adapter; the right list has no getter because
     * onTagFirstLeftRvClick fills it.
     */
    public BaseQuickAdapter<TagFirstListBean> getmTagFirstLeftAdapter() {
        return mTagFirstLeftAdapter;
    }

    public BaseQuickAdapter<TagSecListBean> getmTagSecondAdapter() {
        return mTagSecondAdapter;
    }

    /**
     * onTagThirdConfirm reads these groups by index, so the order of the first four sets what each
     * args slot means.
     */
    public BaseQuickAdapter<TagThirdListBean> getmTagThirdAdapter() {
        return mTagThirdAdapter;
    }

    /**
     * Receives the new grid flag after each switch tap.
     */
    public void setmOnChangeArrListener(OnChangeArrangeMentRlClick onChangeArrListener) {
        mOnChangeArrListener = onChangeArrListener;
    }

    /**
     * Called with true when a popup opens and false when any closes, including a close caused by
     * opening another.
     */
    public void setmOnPopWindowStatuesChangeListener(OnPopWindowStatuesChangeListener listener) {
        mOnPopWindowStatuesChangeListener = listener;
    }

    public void setmOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }
}
