/*
 * Robolectric tests drive the home screen reached by logging in and the screens its tiles open,
 * comparing what shows with the server's own answer fetched through Screens.api. Where other tests
 * change the same data while these run, a test reads the server once before the screen loads and,
 * on a mismatch, once after, and accepts either. Helpers below walk view trees (find, shows,
 * titles) and send made-up touch sequences to the root view (swipeUp, bringIntoView) so lists
 * scroll and page as with a finger. The home field is shared: home() or openTile must run before a
 * test reads it.
 */
package com.youth.cadrelearning;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.activity.ExerciseChallengeActivity;
import com.youth.cadrelearning.activity.IndexActivity;
import com.youth.cadrelearning.activity.OpenClassActivity;
import com.youth.cadrelearning.activity.RankingListActivity;
import com.youth.cadrelearning.activity.SearchActivity;
import com.youth.cadrelearning.activity.SettingActivity;
import com.youth.cadrelearning.activity.SpecialCourseActivity;
import com.youth.cadrelearning.activity.SpecialDetailActivity;
import com.youth.cadrelearning.widget.CircleMenuLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5: the home screen after login, its tabs, head, course lists and back key; issue 6: the screens that the
 * home page's tiles open (open classes, topics, ranking, answer challenge).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set only by home(), which openTile also calls; null in a test until then.
     */
    private Activity home;

    /**
     * Runs before every test, so each test starts from Screens.start() and then logs in again.
     */
    @Before
    public void server() throws Exception {
        Screens.start();
    }

    /** Logs in as zhangwei, from the login screen to the home screen. */
    private Activity home() {
        // loginAs hands back the activity shown after login, which must be the home screen.
        home = Screens.loginAs("zhangwei", "123456");
        assertEquals(IndexActivity.class, home.getClass());
        return home;
    }

    @Test
    public void homeTabShowsBannersLikedCoursesAndTopics() throws Exception {
        // Read before the screen loads, so that together with the second read below it brackets
        // the answer the screen used.
        JsonObject top = Screens.api("/index/topIndex");
        home();
        // one dot per banner, and the banner shows an image
        assertEquals(top.getAsJsonArray("indexImages").size(), ((LinearLayout) home.findViewById(R.id.ll_container)).getChildCount());
        ViewPager banner = (ViewPager) home.findViewById(R.id.auto_view_pager);
        // the first banner's image came in place of the placeholder, and the banner moves on by itself
        assertTrue(loads((ImageView) banner.getChildAt(0)));
        // Idling 5100 ms lets the banner's own timer advance it; starting from item 0, it must be
        // on item 1 afterwards.
        Screens.idle(5100);
        assertEquals(1, banner.getCurrentItem());
        // the two sections: liked courses, then topics
        RecyclerView sections = (RecyclerView) home.findViewById(R.id.rv_first);
        assertEquals("猜你喜欢", ((TextView) sections.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("精选专题", ((TextView) sections.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // other tests praise courses while this runs: the screen shows the server's answer of just before or after
        List<String> shown = titles(inner(sections, 0));
        // One second read: if the screen matched neither answer, the assert below fails.
        if (!likedNames(top).equals(shown)) top = Screens.api("/index/topIndex");
        assertEquals(likedNames(top), shown);
        assertEquals(top.getAsJsonArray("topics").size(), inner(sections, 1).getChildCount());
    }

    @Test
    public void bottomListsShowTheirOwnOrdersAndPageOnScroll() throws Exception {
        List<List<String>> before = Arrays.asList(bottomNames(0), bottomNames(1), bottomNames(2));
        home();
        // The ScrollView sits two levels above the pager; six upward swipes move the page far
        // enough that the tab texts and the list pages are on screen.
        ScrollView page = (ScrollView) home.findViewById(R.id.viewpager).getParent().getParent();
        for (int i = 0; i < 6; i++) swipeUp(page);
        ViewPager vp = (ViewPager) home.findViewById(R.id.viewpager);
        String[] tabs = {"最新", "最热", "好评"};
        for (int type = 0; type < 3; type++) {
            TextView tab = Screens.findText(home, tabs[type]);
            bringIntoView(tab);
            Screens.tap(tab);
            assertEquals(type, vp.getCurrentItem());
            // the pager slides on draw, which Robolectric does not do: run the slide as drawing would
            for (int i = 0; i < 200 && vp.getScrollX() != type * vp.getWidth(); i++) {
                vp.computeScroll();
                Screens.idle(50);
            }
            // Only valid once the slide above has finished, since pageList matches a page's left
            // edge to the pager's scrollX.
            RecyclerView rv = pageList(vp);
            List<String> expected = before.get(type);
            // what shows while the list scrolls to its end: page 1, then page 2, then the end mark
            List<String> seen = new ArrayList<>();
            // At most 12 swipes; titles are gathered in order of first sight, so rows seen on two
            // screens count once.
            for (int i = 0; i < 12 && !shows(rv, "没有更多数据了"); i++) {
                for (String t : titles(rv)) if (!seen.contains(t)) seen.add(t);
                swipeUp(rv);
            }
            // The loop ends before reading the last screen, so its rows are added here.
            for (String t : titles(rv)) if (!seen.contains(t)) seen.add(t);
            // other tests select courses while this runs (the hottest order): the server's answer of before or after
            if (!expected.equals(seen)) expected = bottomNames(type);
            assertEquals(tabs[type], expected, seen);
            assertTrue(shows(rv, "没有更多数据了"));
        }
        // a course in the list opens its detail screen
        RecyclerView rv = pageList(vp);
        // A fully shown row is picked so the tap lands inside it and not under the screen edge.
        View row = shownRow(rv);
        String name = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        Screens.tap(row);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent carries only the course id; courseNameById maps it back through the
        // server's newest list.
        assertEquals(name, courseNameById(intent.getStringExtra("courseId")));
    }

    @Test
    public void eachTabOpensWithItsOwnHead() {
        home();
        // The head's title and right-hand button are shared by all tabs, so each tab must set both
        // when it is picked.
        TextView title = (TextView) home.findViewById(R.id.show_lesson_title);
        View right = home.findViewById(R.id.rl_headed_right_first);

        Screens.tap(home.findViewById(R.id.rb_secound));
        assertEquals("课程", title.getText().toString());
        assertFalse(right.isShown());
        Screens.tap(home.findViewById(R.id.rl_headed_left));
        assertEquals(SearchActivity.class.getName(), nextStarted());

        Screens.tap(home.findViewById(R.id.rb_third));
        assertEquals("培训", title.getText().toString());
        assertNotNull(Screens.findText(home, "暂无培训内容"));
        Screens.tap(home.findViewById(R.id.rl_headed_left));
        assertEquals(SearchActivity.class.getName(), nextStarted());

        Screens.tap(home.findViewById(R.id.rb_four));
        // The fourth tab shows an empty title and is the only one tested to show the right-hand
        // button, which opens settings.
        assertEquals("", title.getText().toString());
        assertTrue(right.isShown());
        Screens.tap(right);
        assertEquals(SettingActivity.class.getName(), nextStarted());

        Screens.tap(home.findViewById(R.id.rb_first));
        assertEquals("首页", title.getText().toString());
        assertFalse(right.isShown());
        Screens.tap(home.findViewById(R.id.rl_headed_left));
        assertEquals(SearchActivity.class.getName(), nextStarted());
    }

    @Test
    public void backAsksBeforeExitingAndYesExits() {
        home();
        Screens.pressBack(home);
        // The latest dialog is the one back opened; the activity must still be alive while it
        // asks.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        // The negative button only closes the dialog; the screen stays up.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(200);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        Screens.pressBack(home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(200);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeCoursesAndTopicsOpenTheirScreens() throws Exception {
        home();
        JsonObject top = Screens.api("/index/topIndex");
        RecyclerView sections = (RecyclerView) home.findViewById(R.id.rv_first);
        // a liked course opens its detail screen, once, after its row is bound again
        sections.getAdapter().notifyDataSetChanged();
        Screens.idle(300);
        View course = inner(sections, 0).getChildAt(0);
        String name = ((TextView) course.findViewById(R.id.tv_title)).getText().toString();
        bringIntoView(course);
        Screens.tap(course);
        Activity detail = Screens.next();
        assertEquals(CourseDetailActivity.class, detail.getClass());
        assertEquals(name, courseNameById(detail.getIntent().getStringExtra("courseId")));
        // Nothing else is queued after the detail screen, so the tap started exactly one activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // a topic opens its course list
        bringIntoView(inner(sections, 1).getChildAt(0));
        Screens.tap(inner(sections, 1).getChildAt(0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), intent.getComponent().getClassName());
        JsonObject topic = top.getAsJsonArray("topics").get(0).getAsJsonObject();
        // A topic opens its list by the server's item_key, passed as the "itemKey" extra.
        assertEquals(topic.get("item_key").getAsString(), intent.getStringExtra("itemKey"));
        // "more" over the topics opens all topics
        bringIntoView(sections.getChildAt(1).findViewById(R.id.tv_more));
        Screens.tap(sections.getChildAt(1).findViewById(R.id.tv_more));
        assertEquals(SpecialCourseActivity.class.getName(), nextStarted());
    }

    // ---------------------------------------------------------------- issue 6: the tiles' screens

    private Activity openTile(int tileId) {
        // Each tile test logs in afresh and returns the activity the tile started.
        home();
        View tile = home.findViewById(tileId);
        bringIntoView(tile);
        Screens.tap(tile);
        return Screens.next();
    }

    private static RecyclerView list(Activity a) {
        // The first RecyclerView found depth-first under the pull-to-refresh layout.
        return find(a.findViewById(R.id.p2rl), RecyclerView.class);
    }

    /** The tv_title texts that show while the list is scrolled to its end mark. */
    private static List<String> scrollToEnd(RecyclerView rv) {
        List<String> seen = new ArrayList<>();
        // At most 8 swipes here; if the end mark still does not show, the assert below fails the
        // test.
        for (int i = 0; i < 8 && !shows(rv, "没有更多数据了"); i++) {
            for (String t : titles(rv)) if (!seen.contains(t)) seen.add(t);
            swipeUp(rv);
        }
        for (String t : titles(rv)) if (!seen.contains(t)) seen.add(t);
        assertTrue("end mark", shows(rv, "没有更多数据了"));
        return seen;
    }

    /**
     * All keys but the last step into nested objects and the last names a string field; path
     * "course","name" on {"course":{"name":"X"}} gives "X". An empty path fails on path[-1].
     */
    private static List<String> names(JsonArray items, String... path) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            for (int i = 0; i < path.length - 1; i++) o = o.getAsJsonObject(path[i]);
            out.add(o.get(path[path.length - 1]).getAsString());
        }
        return out;
    }

    @Test
    public void openClassTileListsOpenClassesAndPages() throws Exception {
        Activity a = openTile(R.id.ll_tag_first);
        assertEquals(OpenClassActivity.class, a.getClass());
        // Two pages of 15 are expected, matching what the list shows before its end mark.
        List<String> expected = names(Screens.api("/index/openClassList?pageNumber=1&pageSize=15").getAsJsonArray("openClassList"), "course", "name");
        expected.addAll(names(Screens.api("/index/openClassList?pageNumber=2&pageSize=15").getAsJsonArray("openClassList"), "course", "name"));
        // Guards against two empty answers, which would match an empty list.
        assertTrue(expected.size() > 0);
        assertEquals(expected, scrollToEnd(list(a)));
    }

    @Test
    public void topicsTileListsTopicsAndATopicShowsItsOwnCourses() throws Exception {
        Activity a = openTile(R.id.ll_tag_secound);
        assertEquals(SpecialCourseActivity.class, a.getClass());
        JsonArray topics = Screens.api("/index/topicList?pageNumber=1&pageSize=15").getAsJsonArray("topicList");
        List<String> expected = names(topics, "item_desc");
        expected.addAll(names(Screens.api("/index/topicList?pageNumber=2&pageSize=15").getAsJsonArray("topicList"), "item_desc"));
        RecyclerView rv = list(a);
        assertEquals(expected, scrollToEnd(rv));

        // a topic that shows opens its own courses, under its own name
        View row = shownRow(rv);
        String title = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        // The row's title is found in the expected names and its position picks the topic object,
        // whose item_key and item_desc are checked next.
        JsonObject topic = topics.get(expected.indexOf(title)).getAsJsonObject();
        Screens.tap(row);
        Activity detail = Screens.next();
        assertEquals(SpecialDetailActivity.class, detail.getClass());
        assertEquals(topic.get("item_desc").getAsString(), ((TextView) detail.findViewById(R.id.show_lesson_title)).getText().toString());
        // The topic's courses come from its own item_key, first page only, so they must fit there
        // before the end mark.
        List<String> courses = names(Screens.api("/index/topicCoursesList?itemKey=" + topic.get("item_key").getAsString()
                + "&pageNumber=1&pageSize=15").getAsJsonArray("topicClassList"), "course", "name");
        assertTrue(courses.size() > 0);
        assertEquals(courses, scrollToEnd(list(detail)));
    }

    @Test
    public void rankingTileShowsTheStudentsInRankOrder() throws Exception {
        // other tests change what students complete while this runs: the screen shows the server's answer of
        // just before or just after
        String query = "/index/rankingList?studentId=1&pageNumber=1&pageSize=15";
        // First of the two reads that bracket the screen's answer.
        JsonArray before = Screens.api(query).getAsJsonArray("rankList");
        Activity a = openTile(R.id.ll_tag_four);
        assertEquals(RankingListActivity.class, a.getClass());
        RecyclerView rv = list(a);
        List<View> rows = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        // Rows without a tv_name, such as a footer, are skipped, so rows and shown stay aligned
        // with the server's list.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.tv_name);
            if (name == null) continue;
            rows.add(row);
            shown.add(name.getText().toString());
        }
        // If the screen matches the earlier answer it is used, else a fresh read, whose ranks then
        // drive the checks below.
        JsonArray ranks = names(before, "student", "name").equals(shown) ? before : Screens.api(query).getAsJsonArray("rankList");
        assertEquals(names(ranks, "student", "name"), shown);
        assertTrue(shown.containsAll(Arrays.asList("张伟", "李娜", "王强", "刘洋", "陈静")));
        // Starts at the largest int so the first row always passes; each later row must complete
        // no more than the one above.
        int lastDone = Integer.MAX_VALUE;
        for (int i = 0; i < rows.size(); i++) {
            View row = rows.get(i);
            int rank = ranks.get(i).getAsJsonObject().get("rankNum").getAsInt();
            // those who completed more come first
            int done = Integer.parseInt(((TextView) row.findViewById(R.id.tv_complete_course_num)).getText().toString());
            assertTrue(done <= lastDone);
            lastDone = done;
            // a medal for the first three, the rank number below them; each with an avatar
            assertEquals(rank <= 3, row.findViewById(R.id.iv_rank).isShown());
            if (rank > 3) assertEquals("" + rank, ((TextView) row.findViewById(R.id.tv_rank)).getText().toString());
            assertTrue(loads((ImageView) row.findViewById(R.id.iv_head)));
        }
    }

    @Test
    public void rankingErrorAnswerShowsTheServerMessage() throws Exception {
        // no one logged in: the server refuses the ranking
        Screens.launch(RankingListActivity.class);
        // With no one logged in the studentId is empty; the answer is fetched for the same query
        // the screen sends.
        JsonObject answer = Screens.answer("/index/rankingList?studentId=&pageNumber=1&pageSize=15");
        // Any error_code other than "0" counts as a refusal, and its msg must be the toast.
        assertTrue(!"0".equals(answer.get("error_code").getAsString()));
        assertEquals(answer.get("msg").getAsString(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerChallengeTileShowsTheStudentAndTheMenu() {
        Activity a = openTile(R.id.ll_tag_third);
        assertEquals(ExerciseChallengeActivity.class, a.getClass());
        assertEquals("— 张伟 —", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        CircleMenuLayout menu = (CircleMenuLayout) a.findViewById(R.id.cml);
        // the three items show round the centre, equally far from it, at different places
        String[] items = {"我要攻擂", "答题闯关", "人机对战"};
        // Centre of the menu in its own coordinates, the same frame as the items' left, top, right
        // and bottom.
        int cx = menu.getWidth() / 2, cy = menu.getHeight() / 2;
        double radius = -1;
        Set<String> places = new HashSet<>();
        for (String item : items) {
            View v = (View) Screens.findText(a, item).getParent();
            assertEquals(menu, v.getParent());
            // Distance from an item's centre to the menu's centre, e.g. centre (300,100) against
            // (300,300) gives 200.
            double r = Math.hypot((v.getLeft() + v.getRight()) / 2.0 - cx, (v.getTop() + v.getBottom()) / 2.0 - cy);
            // The first item fixes the radius; the others must lie within 2 px of it.
            if (radius < 0) radius = r;
            assertEquals(radius, r, 2);
            // Distinct top-left corners: three items must give three places, so none overlap.
            places.add(v.getLeft() + "," + v.getTop());
        }
        assertTrue(radius > 0);
        assertEquals(items.length, places.size());
    }

    // ---------------------------------------------------------------- helpers

    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when no activity was started; else the started class's name.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static RecyclerView inner(RecyclerView sections, int row) {
        // Each section row holds its own inner list under R.id.rv.
        return (RecyclerView) sections.getChildAt(row).findViewById(R.id.rv);
    }

    private static List<String> likedNames(JsonObject top) {
        List<String> out = new ArrayList<>();
        // The key is read exactly as the server names it.
        for (JsonElement e : top.getAsJsonArray("likecCourseBases")) out.add(courseName(e));
        return out;
    }

    /** The names in a bottom list's first two pages, as the server answers now. */
    private static List<String> bottomNames(int type) throws Exception {
        List<String> out = new ArrayList<>();
        // Pages 1 and 2 of 15 each, the two pages the list shows before its end mark.
        for (int p = 1; p <= 2; p++) {
            for (JsonElement e : Screens.api("/index/bottomIndex?type=" + type + "&pageNumber=" + p + "&pageSize=15").getAsJsonArray("courseBaseList")) {
                out.add(courseName(e));
            }
        }
        return out;
    }

    private static String courseName(JsonElement item) {
        return item.getAsJsonObject().getAsJsonObject("course").get("name").getAsString();
    }

    private static String courseNameById(String id) throws Exception {
        // One page of 100 newest courses stands in for all; an id beyond it gives null.
        for (JsonElement e : Screens.api("/index/bottomIndex?type=0&pageNumber=1&pageSize=100").getAsJsonArray("courseBaseList")) {
            if (e.getAsJsonObject().getAsJsonObject("course").get("id").getAsString().equals(id)) return courseName(e);
        }
        return null;
    }

    /** Whether the image view comes to show a loaded image in place of the placeholder (within a few seconds). */
    static boolean loads(ImageView iv) {
        // Drawables are compared by constant state, since a loaded image and the placeholder are
        // distinct objects.
        Drawable.ConstantState placeholder = iv.getResources().getDrawable(R.mipmap.img_none).getConstantState();
        // Up to 20 checks 250 ms apart, about five seconds, before giving up.
        for (int i = 0; i < 20; i++) {
            if (iv.getDrawable() != null && !placeholder.equals(iv.getDrawable().getConstantState())) return true;
            Screens.idle(250);
        }
        return false;
    }

    /** The first row with a title that shows whole on the screen. */
    static View shownRow(RecyclerView rv) {
        Rect r = new Rect();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            // Fully shown means the visible rect is as tall as the view; rows without tv_title,
            // such as footers, are skipped.
            if (v.findViewById(R.id.tv_title) != null && v.getGlobalVisibleRect(r) && r.height() == v.getHeight()) return v;
        }
        return null;
    }

    /** Whether a view with this text shows inside v. */
    static boolean shows(View v, String text) {
        // A hidden view hides its whole subtree; a view scrolled off screen still counts.
        if (v.getVisibility() != View.VISIBLE) return false;
        // Text is trimmed, so padding spaces around the end mark still match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The list on the page that the pager shows. */
    static RecyclerView pageList(ViewPager vp) {
        for (int i = 0; i < vp.getChildCount(); i++) {
            View page = vp.getChildAt(i);
            // The page whose left edge equals the pager's scrollX is the one filling the pager.
            if (page.getLeft() == vp.getScrollX()) return find(page, RecyclerView.class);
        }
        return null;
    }

    static <T extends View> T find(View v, Class<T> cls) {
        // Preorder depth-first, so v itself, then its first matching descendant.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The tv_title texts of the list's rows, top to bottom, left to right. */
    static List<String> titles(RecyclerView rv) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        // Sorted by top, then left, so a grid reads row by row, e.g. (0,0),(0,540),(300,0).
        Collections.sort(rows, new Comparator<View>() {
            public int compare(View x, View y) {
                return x.getTop() != y.getTop() ? x.getTop() - y.getTop() : x.getLeft() - y.getLeft();
            }
        });
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            TextView t = (TextView) row.findViewById(R.id.tv_title);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** Drags the screen's ScrollView, without a fling, until all of v shows. */
    static void bringIntoView(View v) {
        View sv = v;
        while (!(sv instanceof ScrollView)) sv = (View) sv.getParent();
        Rect svr = new Rect(), vr = new Rect();
        // Up to 10 drags, each followed by a visibility check.
        for (int i = 0; i < 10; i++) {
            sv.getGlobalVisibleRect(svr);
            if (v.getGlobalVisibleRect(vr) && vr.height() == v.getHeight()) return;
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Aims to put the view 10 px below the scroll view's top, clamped to 70% of its height
            // per drag; with height 1000, top 100 and the view at 1500, dy is 700.
            float dy = Math.max(-svr.height() * 0.7f, Math.min(svr.height() * 0.7f, at[1] - svr.top - 10));
            // A downward scroll starts near the bottom and an upward one near the top, so the
            // whole drag stays inside the scroll view.
            float x = svr.centerX(), y0 = dy > 0 ? svr.bottom - 5 : svr.top + 5;
            View root = v.getRootView();
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
            // Ten moves 20 ms apart cover the distance evenly.
            for (int k = 1; k <= 10; k++) {
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, MotionEvent.ACTION_MOVE, x, y0 - dy * k / 10, 0));
            }
            // The finger then rests at the end for about 180 ms before lifting, so the gesture
            // ends with no speed and no fling follows.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y0 - dy, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, y0 - dy, 0));
            Screens.idle(300);
        }
        // Ten drags without the view fully showing fail the test.
        throw new AssertionError("cannot bring into view: " + v);
    }

    /** Drags a finger upward over the part of v that shows, as a person scrolls. */
    static void swipeUp(View v) {
        Rect r = new Rect();
        // A list not on screen cannot be swiped, so the test fails at once.
        if (!v.getGlobalVisibleRect(r)) throw new AssertionError("not on screen: " + v);
        View root = v.getRootView();
        // From 7/8 down to 1/8 of the visible rect; for top 200 and bottom 1000 that is y 900 to
        // 300.
        float x = r.centerX(), y0 = r.bottom - r.height() / 8f, y1 = r.top + r.height() / 8f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        // The finger lifts 20 ms after the last move, so the list may keep scrolling; idling 500
        // ms lets it settle and load the next page.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y1, 0));
        Screens.idle(500);
    }

}
