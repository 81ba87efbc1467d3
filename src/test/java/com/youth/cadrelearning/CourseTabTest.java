/*
 * Drives the app's course tab and search screen under Robolectric after logging in as a seeded
 * user, and asserts on the texts that visible views show. Each test reaches its screen through
 * courseTab or search, acts with Screens.tap and type, and reads results back through titles,
 * history and find, which walk the view tree for visible TextViews. titles scrolls the list row by
 * row so that paging appends the remaining courses. popup reads the latest PopupWindow only while
 * it shows, so tapTag must open a popup before find(popup(), ...), option or rowAfter are used.
 */
package com.youth.cadrelearning;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.activity.SearchActivity;
import com.youth.cadrelearning.widget.Pull2RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course tab (its list, drop-down menu and list/grid switch) and the search screen, after login. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    @Before
    public void server() throws Exception {
        // Runs before each test, ahead of the login that courseTab and search perform.
        Screens.start();
    }

    @Test
    public void courseTabListsAllSeedCoursesPagingOnScroll() {
        // titles scrolls the whole list, so this count includes the rows that paging loads after
        // the first page.
        List<String> all = titles(courseTab());
        assertEquals(20, all.size());           // 15 on the first page, the rest loaded on scroll
        assertEquals("马克思主义基本原理导读", all.get(0));
        assertEquals("公文写作规范", all.get(19));
        // Distinct count equal to the size means no course repeats across the page boundary.
        assertEquals(20, all.stream().distinct().count());
    }

    @Test
    public void categoryShowsItsCoursesAndSortChangesTheirOrder() {
        Activity a = courseTab();
        // Tag 0 is 分类: a top category is tapped first, then one of its subcategories.
        tapTag(a, 0);
        Screens.tap(find(popup(), "科技军事"));
        Screens.tap(find(popup(), "信息技术"));
        // The tag's label becomes the chosen subcategory plus " ▼", which find matches through its
        // space-prefix rule.
        assertEquals("信息技术 ▼", find(a, "信息技术").getText().toString());
        assertEquals(Arrays.asList("信息技术与数字政务", "网络安全基础"), titles(a));

        tapTag(a, 1);
        // 最新 reverses the two filtered courses, so the sort applies on top of the chosen category.
        Screens.tap(find(popup(), "最新"));
        assertEquals(Arrays.asList("网络安全基础", "信息技术与数字政务"), titles(a));

        tapTag(a, 0);                       // "全部" under a category stands for the whole category
        // rowAfter takes the row below the 科技 heading in the popup list, and the 最新 order chosen
        // earlier still keeps 网络安全基础 ahead of 信息技术与数字政务.
        Screens.tap(rowAfter(popup(), "科技"));
        assertEquals(Arrays.asList("科技创新驱动发展", "网络安全基础", "信息技术与数字政务"), titles(a));
    }

    @Test
    public void preciseFilterNarrowsTheListAndResetWidensIt() {
        Activity a = courseTab();
        tapTag(a, 2);
        // option scrolls the 筛选 group list first, since a group lower down may not be laid out
        // yet.
        Screens.tap(option("履职能力"));
        Screens.tap(option("30分钟以内"));
        // The two chosen options take effect only on 确定 and together leave two courses.
        Screens.tap(find(popup(), "确定"));
        assertEquals(Arrays.asList("网络安全基础", "公文写作规范"), titles(a));

        tapTag(a, 2);
        // 重置 alone changes nothing on the list; the following 确定 restores all 20 courses.
        Screens.tap(find(popup(), "重置"));
        Screens.tap(find(popup(), "确定"));
        assertEquals(20, titles(a).size());
    }

    @Test
    public void arrangementSwitchShowsCoursesInTwoColumnsAndBack() {
        Activity a = courseTab();
        // Tapping 列表 switches to the grid, and the button then reads 宫格, the mode it switches to
        // next.
        Screens.tap(find(a, "列表"));
        assertNotNull(find(a, "宫格"));
        TextView first = find(a, "马克思主义基本原理导读"), second = find(a, "党史中的重要会议");
        // Equal tops and a larger left mean the first two courses share one row.
        assertEquals(top(first), top(second));
        assertTrue(left(second) > left(first));

        Screens.tap(find(a, "宫格"));
        // Back in list mode the second course lies below the first.
        assertTrue(top(find(a, "党史中的重要会议")) > top(find(a, "马克思主义基本原理导读")));
    }

    @Test
    public void typedSearchFindsTheCourseKeepsTheWordAndOpensTheCourse() {
        Activity s = search();
        // Results replace the 热门搜索 section, which find then no longer sees because it skips hidden
        // views.
        type(s, "网络");
        assertNotNull(find(s, "网络安全基础"));
        assertNull(find(s, "热门搜索"));

        Screens.tap(find(s, "网络安全基础"));
        // awaitNext waits up to 3000 ms for the activity the tap starts.
        Activity detail = Screens.awaitNext(3000);
        assertEquals(CourseDetailActivity.class, detail.getClass());
        assertNotNull(find(detail, "网络安全基础"));

        // Clearing the field brings back the hot keywords and history, and the word typed earlier
        // is now in history.
        Screens.tap(s.findViewById(R.id.rl_clean_et));
        assertNotNull(find(s, "热门搜索"));
        assertEquals(Arrays.asList("网络"), history(s));
    }

    @Test
    public void hotKeywordAndHistoryRowsSearchAndHistoryIsDeletedAndCleared() {
        Activity s = search();
        // Tapping a hot keyword fills the search field with it and searches.
        Screens.tap(find(s, "经济"));
        assertEquals("经济", ((EditText) s.findViewById(R.id.et_search)).getText().toString());
        assertNotNull(find(s, "宏观经济形势分析"));
        assertNotNull(find(s, "绿色发展与低碳经济"));
        Screens.tap(s.findViewById(R.id.rl_clean_et));
        type(s, "党史");
        Screens.tap(s.findViewById(R.id.rl_clean_et));
        // History lists newest first: 党史 was searched after 经济.
        assertEquals(Arrays.asList("党史", "经济"), history(s));

        // list(s) limits the lookup to the history list, so the tap hits the history row and not
        // the hot keyword 经济.
        Screens.tap(find(list(s), "经济"));
        assertNotNull(find(s, "宏观经济形势分析"));
        Screens.tap(s.findViewById(R.id.rl_clean_et));
        // Searching a word already in history moves it to the top instead of adding it again.
        assertEquals(Arrays.asList("经济", "党史"), history(s));

        // Each history row's parent holds that row's own delete button.
        Screens.tap(((ViewGroup) find(list(s), "经济").getParent()).findViewById(R.id.rl_clean_single_history));
        assertEquals(Arrays.asList("党史"), history(s));

        Screens.tap(s.findViewById(R.id.tv_clean_history));
        // Clearing all history asks for confirmation in an AlertDialog, and its positive button
        // confirms.
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(300);
        assertEquals(new ArrayList<String>(), history(s));
        // With history empty its 历史搜索 heading is hidden too.
        assertNull(find(s, "历史搜索"));
    }

    @Test
    public void historyKeepsWordsThatContainARepeatedOrDeletedWord() {
        Activity s = search();
        // 经济 searched twice must appear once, while 宏观经济, which contains 经济, must survive that
        // removal of duplicates.
        type(s, "宏观经济");
        type(s, "经济");
        type(s, "经济");
        Screens.tap(s.findViewById(R.id.rl_clean_et));
        assertEquals(Arrays.asList("经济", "宏观经济"), history(s));

        Screens.tap(((ViewGroup) find(list(s), "经济").getParent()).findViewById(R.id.rl_clean_single_history));
        // Deleting 经济 leaves 宏观经济 even though it contains the deleted word.
        assertEquals(Arrays.asList("宏观经济"), history(s));
    }

    @Test
    public void searchThatMatchesNothingShowsTheMessage() {
        Activity s = search();
        type(s, "量子力学");
        // No match shows a toast and leaves the hot keywords in view.
        assertEquals("未找到相关内容！", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(s, "热门搜索"));

        // Input of spaces only counts as empty and gives a different toast.
        type(s, "  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------ helpers

    private Activity courseTab() {
        // rb_secound is the bottom tab for courses; the 1000 ms idle leaves time for the first
        // page before titles reads it.
        Activity a = Screens.loginAs("zhangwei", "123456");
        Screens.tap(a.findViewById(R.id.rb_secound));
        Screens.idle(1000);
        return a;
    }

    /** The search screen, opened from the course tab's head. */
    private Activity search() {
        Activity a = courseTab();
        // rl_headed_left in the course tab's head opens the search screen.
        Screens.tap(a.findViewById(R.id.rl_headed_left));
        Activity s = Screens.awaitNext(3000);
        assertEquals(SearchActivity.class, s.getClass());
        return s;
    }

    /** Types into the head's search field and presses the keyboard's search key. */
    private static void type(Activity s, String text) {
        EditText et = (EditText) s.findViewById(R.id.et_search);
        et.setText(text);
        // onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search key, and
        // the idle leaves time for results.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle(1000);
    }

    private static RecyclerView list(Activity a) {
        // Both screens keep their list inside the Pull2RefreshLayout p2rl, and getmRv returns its
        // RecyclerView.
        return ((Pull2RefreshLayout) a.findViewById(R.id.p2rl)).getmRv();
    }

    /** The history words that the search screen's list shows. */
    private static List<String> history(Activity s) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = list(s);
        // Only laid-out children are read, and rows without an R.id.tv view are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.tv);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The course titles that show while scrolling the list from top to bottom (the list pages on the way). */
    private static List<String> titles(Activity a) {
        Screens.idle(500);
        RecyclerView rv = list(a);
        List<String> out = new ArrayList<>();
        // The item count is read on each pass, so it grows as paging appends courses, and i
        // advances only once a row is settled.
        for (int i = 0, waits = 0; i < rv.getAdapter().getItemCount(); ) {
            rv.scrollToPosition(i);
            Screens.idle(100);
            // The holder stays null until the row has been laid out after scrolling.
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : (TextView) h.itemView.findViewById(R.id.tv_title);
            if (t != null) {
                out.add(t.getText().toString());
                i++;
                waits = 0;
            } else if (h != null && find(h.itemView, "正在加载...") == null || waits++ >= 20) {
                i++;                            // a row with no course; else look again while it lays out or loads
                waits = 0;
            }
        }
        // Scrolling back to the top lets later find, top and left calls see the first rows.
        rv.scrollToPosition(0);
        Screens.idle(200);
        return out;
    }

    /** Taps one of the drop-down menu's tags (0 分类, 1 排序, 2 筛选), which opens its popup. */
    private static void tapTag(Activity a, int tag) {
        // ddml's children are the tags in order, so tag is a child index.
        Screens.tap(((ViewGroup) a.findViewById(R.id.ddml)).getChildAt(tag));
    }

    /** An option of the 筛选 popup, scrolling its list of groups down to it. */
    private static View option(String text) {
        // The popup content's first child is the RecyclerView of filter groups.
        RecyclerView rv = (RecyclerView) ((ViewGroup) popup()).getChildAt(0);
        // Stops once the text shows or every position has been scrolled to; find then returns null
        // if the text never appeared.
        for (int i = 0; find(rv, text) == null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            Screens.idle(100);
        }
        return find(rv, text);
    }

    private static View popup() {
        // Reads the latest popup from the shadow application and gives null when it is no longer
        // showing.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.isShowing() ? p.getContentView() : null;
    }

    /** The row that follows the row showing text in a popup's list. */
    private static View rowAfter(View popup, String text) {
        View row = find(popup, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView rv = (RecyclerView) row.getParent();
        // indexOfChild counts laid-out children only, so the following row must already be laid
        // out.
        return rv.getChildAt(rv.indexOfChild(row) + 1);
    }

    private static TextView find(Activity a, String text) {
        // The decor view covers the activity window with its head, but not popup windows, which
        // popup() reaches.
        return find(a.getWindow().getDecorView(), text);
    }

    /** The first visible text view whose text is text or starts with it followed by a space (" ▼"). */
    private static TextView find(View v, String text) {
        // A hidden or gone view prunes its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) {
            String s = ((TextView) v).getText().toString();
            // The space rule lets 信息技术 match "信息技术 ▼" but not 信息技术与数字政务.
            if (s.equals(text) || s.startsWith(text + " ")) return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first in child order: the first match wins.
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static int top(View v) {
        int[] at = new int[2];
        // getLocationInWindow fills x into index 0 and y into index 1.
        v.getLocationInWindow(at);
        return at[1];
    }

    private static int left(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0];
    }
}
