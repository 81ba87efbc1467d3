/*
 * Checks the course detail screen against the server. Each test logs in, opens a course from home
 * through open, taps on the screen and compares what it shows with the server's own course detail
 * or comment list for the same student. Helpers scroll a list the way a person would before
 * touching a row, because RecyclerView only has views for rows on screen. tapText sends real touch
 * events at a character position to reach the replier's name inside a reply line. The tests change
 * server state (likes, collection, selection, comments), so they read the current state first
 * instead of assuming seed values.
 */
package com.youth.cadrelearning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.universalvideoview.UniversalVideoView;
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.activity.ExamActivity;
import com.youth.cadrelearning.widget.Pull2RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course detail screen, opened from the home page: the course, video, likes, collection, selection, comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")       // a phone's screen: the list under the video gets room for a few rows
public class CourseDetailTest {

    /**
     * Student id of the account most of these tests log in as; it is passed to the server's
     * per-student queries.
     */
    private static final String LINA = "2";

    @Before
    public void setUp() throws Exception {
        Screens.start();
    }

    @Test
    public void homeCourseOpensWithItsSeedData() throws Exception {
        Activity d = open("zhangwei", "马克思主义基本原理导读");
        JsonObject course = detail("1", 1);
        List<String> shown = Screens.texts(d);
        assertTrue(shown.contains("马克思主义基本原理导读"));
        assertTrue(shown.contains("王建国"));
        assertEquals("必修课", text(d, R.id.tv_select_course));        // in a plan: required, no selection
        // The detail fetched here already includes this visit's view, while the screen shows the
        // count from before it, which is one less.
        assertEquals("播放: " + (course.getAsJsonObject("courseLesson").get("viewed_num").getAsInt() - 1) + "次",
                text(d, R.id.tv_play_num));
        assertEquals(course.getAsJsonObject("courseBase").get("ckgood_num").getAsString(), text(d, R.id.tv_approve_num));
        RecyclerView students = (RecyclerView) d.findViewById(R.id.rv_students);
        // One adapter item for each student on the course.
        assertEquals(course.getAsJsonArray("courseStudents").size(), students.getAdapter().getItemCount());
        // AndroidBug5497Workaround keeps the screen's content as tall as the visible part of the window
        View content = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        assertEquals(visible.bottom, content.getLayoutParams().height);
        // sharing hands the share service this course's title, description and image
        Screens.tap(d.findViewById(R.id.ll_share));
        JsonObject base = course.getAsJsonObject("courseBase");
        // The share toast joins name, intro and small image with newlines, so one comparison
        // checks all three.
        assertEquals(base.get("name").getAsString() + "\n" + base.get("intro").getAsString() + "\n"
                + base.get("small_img").getAsString(), ShadowToast.getTextOfLatestToast());
        // a required course opens its exam without a selection
        Screens.tap(d.findViewById(R.id.tv_exam));
        // The exam is checked through the intent the tap started, not by waiting for a screen.
        Intent exam = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("1", exam.getStringExtra("courseId"));
    }

    @Test
    public void likeCollectAndSelectChangeTheServerAndTheScreen() throws Exception {
        Activity d = open("lina", "财政与税收基础");
        int id = 19;
        JsonObject before = detail(LINA, id);
        int likes = before.getAsJsonObject("courseBase").get("ckgood_num").getAsInt();

        // State is read from the server each round, so the test passes whatever state an earlier
        // run left.
        for (int round = 0; round < 2; round++) {       // each one on, then off again (or off, then on)
            boolean praised = detail(LINA, id).get("praise").getAsInt() == 1;
            Screens.tap(d.findViewById(R.id.ll_approve_container));
            Screens.idle(1200);
            // A like that was on turns off with a cancel toast and lowers the count by one;
            // otherwise it turns on and raises it by one.
            assertEquals(praised ? "已取消点赞" : "点赞成功", ShadowToast.getTextOfLatestToast());
            likes += praised ? -1 : 1;
            assertEquals("" + likes, text(d, R.id.tv_approve_num));
            assertEquals(praised ? 0 : 1, detail(LINA, id).get("praise").getAsInt());

            boolean collected = detail(LINA, id).get("collection").getAsInt() == 1;
            Screens.tap(d.findViewById(R.id.ll_collection_container));
            Screens.idle(1200);
            // The label shows the state after the tap: 已收藏 once collected, 收藏 once uncollected.
            assertEquals(collected ? "收藏" : "已收藏", text(d, R.id.tv_collection));
            assertEquals(collected ? 0 : 1, detail(LINA, id).get("collection").getAsInt());

            boolean selected = detail(LINA, id).get("selected").getAsInt() == 1;
            Screens.tap(d.findViewById(R.id.tv_select_course));
            Screens.idle(1200);
            assertEquals(selected ? "选课" : "已选课", text(d, R.id.tv_select_course));
            assertEquals(selected ? 0 : 1, detail(LINA, id).get("selected").getAsInt());

            // the exam opens only for a selected course
            Screens.tap(d.findViewById(R.id.tv_exam));
            Intent exam = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // selected is the state before the tap, so if it was true the tap has just deselected
            // the course and the exam is refused.
            if (selected) {
                assertNull(exam);
                assertEquals("请先选课", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
                assertEquals("19", exam.getStringExtra("courseId"));
            }
        }
    }

    @Test
    public void playingReportsTheWatchedPosition() throws Exception {
        Activity d = open("lina", "领导干部沟通艺术");
        JsonObject course = detail(LINA, 18);
        int before = learned(course);
        UniversalVideoView video = (UniversalVideoView) d.findViewById(R.id.videoView);
        String url = course.getAsJsonObject("courseBase").get("media_url").getAsString();
        assertEquals(url, shadowOf(video).getVideoPath());

        // The host has no video decoder: the test stands for the player that the VideoView prepares for this file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30 * 60 * 1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(url);
        player.prepare();
        // Calls the prepared listener the view registered, handing it this player as real playback
        // would.
        shadowOf(video).getOnPreparedListener().onPrepared(player);

        Screens.tap(d.findViewById(R.id.iv_play));
        assertEquals(View.GONE, d.findViewById(R.id.iv_play).getVisibility());
        assertTrue(video.isPlaying());
        // Moves the player 60 seconds past the stored time, so pausing should store before + 60;
        // for example, 120 when 60 was stored.
        shadowOf(player).setCurrentPosition((before + 60) * 1000);
        Screens.tap(Screens.findText(d, "暂停"));
        // Gives the report request time to reach the server before the value is read back.
        Screens.idle(1000);
        assertEquals(before + 60, learned(detail(LINA, 18)));

        // fullscreen hides the rest of the screen; back leaves fullscreen first, then the screen
        Screens.tap(Screens.findText(d, "全屏"));
        assertEquals(View.GONE, d.findViewById(R.id.ll_bottom).getVisibility());
        // The first back press only leaves fullscreen and restores the bottom bar; the screen
        // stays open.
        d.onBackPressed();
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_bottom).getVisibility());
        assertFalse(d.isFinishing());
        d.onBackPressed();
        assertTrue(d.isFinishing());
    }

    @Test
    public void newCommentAndRepliesShowInTheList() throws Exception {
        Activity d = open("lina", "马克思主义基本原理导读");
        // Tab 1 holds the comment list.
        tab(d, 1);
        int count = commentNum(d);

        Screens.tap(d.findViewById(R.id.fab));
        Screens.tap(d.findViewById(R.id.ll_add_comment));
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        send(d, "案例很贴近工作实际。");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(count + 1, commentNum(d));
        View mine = row(d, "案例很贴近工作实际。");
        assertEquals(0, list(d).getChildAdapterPosition(mine) - 1);     // newest first, under the header
        assertEquals("李娜", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        tapIn(mine, R.id.tv_replay);
        // Replying to one's own comment is refused with a toast.
        assertEquals("不能评论自己！", ShadowToast.getTextOfLatestToast());

        // a reply to another's comment
        tapIn(row(d, "理论联系实际，很有启发。"), R.id.tv_replay);
        // Replying to someone else's comment puts that author's name into the field's hint.
        assertEquals("回复 张伟", ((EditText) d.findViewById(R.id.et_comment)).getHint().toString());
        send(d, "赞同，值得细读。");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(replies(row(d, "理论联系实际，很有启发。")).contains("李娜 回复 张伟 : 赞同，值得细读。"));

        // a reply to a reply: tap the replier's name
        tapText(reply(row(d, "理论联系实际，很有启发。"), "陈静 回复 张伟 : 说得对。"), 0);
        assertEquals("回复 陈静", ((EditText) d.findViewById(R.id.et_comment)).getHint().toString());
        send(d, "确实说得对。");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(replies(row(d, "理论联系实际，很有启发。")).contains("李娜 回复 陈静 : 确实说得对。"));
        // Replies do not change the comment count in the header.
        assertEquals(count + 1, commentNum(d));

        // a reply begun and left as the keyboard closes: the button then writes a comment again
        tapIn(row(d, "理论联系实际，很有启发。"), R.id.tv_replay);
        View top = d.findViewById(R.id.ll_top_container);
        // Making the top container 2000 px taller gives the screen the layout change a closing
        // keyboard causes, which drops the pending reply.
        top.layout(top.getLeft(), top.getTop(), top.getRight(), top.getBottom() + 2000);
        top.requestLayout();
        Screens.idle(100);
        Screens.tap(d.findViewById(R.id.fab));
        send(d, "讲解清楚。");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The text went in as a comment rather than a reply, so the count is now two above where
        // the test started.
        assertEquals(count + 2, commentNum(d));
    }

    @Test
    public void aCourseTheServerDoesNotKnowOpensNothing() {
        Screens.loginAs("lina", "123456");
        // Course 999 is not in the server's data, so no detail loads.
        Activity d = Screens.launch(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", "999"));
        d.findViewById(R.id.tv_exam).performClick();
        Screens.idle(500);
        // Without a loaded course, the exam tap starts no screen.
        assertNull(Screens.next());
    }

    @Test
    public void relatedCoursesShow() throws Exception {
        Activity d = open("zhangwei", "马克思主义基本原理导读");
        tab(d, 2);
        for (String name : new String[]{"党史中的重要会议", "依法行政与政策法规解读", "党性修养与作风建设", "公文写作规范"}) {
            assertNotNull(name, row(d, name));
        }
    }

    @Test
    public void likingACommentChangesItsCount() throws Exception {
        Activity d = open("lina", "马克思主义基本原理导读");
        tab(d, 2);          // a look at the related courses first, then the comments
        tab(d, 1);
        int first = likes(row(d, "理论联系实际，很有启发。"));
        for (int round = 0; round < 2; round++) {       // like, then unlike (or the other way round)
            int before = likes(row(d, "理论联系实际，很有启发。"));
            Screens.answer("/ping");
            tapIn(row(d, "理论联系实际，很有启发。"), R.id.ll_approve);
            Screens.idle(1200);
            // one tap, one request
            assertEquals(1, Screens.requestsSinceMark(before == 0 ? "/course/operateCourse " : "/course/cancelStatus "));
            assertEquals(before == 0 ? "点赞成功" : "已取消点赞", ShadowToast.getTextOfLatestToast());
            int now = likes(row(d, "理论联系实际，很有启发。"));
            assertEquals(before == 0, now > 0);      // a liker sees how many like it; others see 0
            assertEquals(now, commentPrise(LINA, 3));
        }
        // Two toggles bring the count back to where it began.
        assertEquals(first, likes(row(d, "理论联系实际，很有启发。")));
    }

    // ---- helpers ----

    /** Logs in, taps the course on the home page (scrolled into view first) and waits for its detail to load. */
    static Activity open(String user, String name) {
        Activity home = Screens.loginAs(user, "123456");
        Screens.idle(500);
        TextView v = Screens.findText(home, name);
        assertNotNull(name, v);
        // The course may lie below the visible part of home; asking for its rectangle scrolls it
        // into view so the tap lands on it.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Screens.idle(200);
        Screens.tap(v);
        Activity d = Screens.awaitNext(3000);
        assertEquals(CourseDetailActivity.class, d.getClass());
        Screens.idle(1000);
        return d;
    }

    static void tab(Activity d, int i) {
        TabLayout tl = (TabLayout) d.findViewById(R.id.tbl);
        // The TabLayout's first child holds the tab views in order, so child i is tab i.
        Screens.tap(((ViewGroup) tl.getChildAt(0)).getChildAt(i));
        Screens.idle(1000);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into the comment field and sends it. */
    static void send(Activity d, String text) {
        ((EditText) d.findViewById(R.id.et_comment)).setText(text);
        Screens.tap(d.findViewById(R.id.ll_add_comment));
        Screens.idle(1000);
    }

    /** The comment count in the list's header, scrolled back to the top. */
    static int commentNum(Activity d) {
        // The count lives in the list's header row, which only has a view while the top of the
        // list is showing.
        list(d).scrollToPosition(0);
        Screens.idle(100);
        return Integer.parseInt(text(d, R.id.tv_comment_num));
    }

    static RecyclerView list(Activity d) {
        return ((Pull2RefreshLayout) d.findViewById(R.id.p2rl)).getmRv();
    }

    /** The list's row that shows the text, scrolled into view as a person would. */
    static View row(Activity d, String text) {
        RecyclerView rv = list(d);
        rv.scrollToPosition(0);
        Screens.idle(100);
        // Scrolls 60 px at a time for up to 60 steps, about 3600 px, before giving up and
        // returning null.
        for (int i = 0; i < 60; i++) {
            TextView v = Screens.findText(rv, text);
            if (v != null) {
                // Climbs from the text view up to the list's direct child, which is the whole row.
                View r = v;
                while (r.getParent() != rv) r = (View) r.getParent();
                // The height is capped at the list's own, so a row taller than the list scrolls to
                // show its top.
                r.requestRectangleOnScreen(new Rect(0, 0, r.getWidth(), Math.min(r.getHeight(), rv.getHeight())), true);
                Screens.idle(100);
                return r;
            }
            rv.scrollBy(0, 60);
            Screens.idle(50);
        }
        return null;
    }

    /** Taps the view of the row, scrolled into view first. */
    static void tapIn(View row, int id) {
        View v = row.findViewById(id);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Screens.idle(100);
        Screens.tap(v);
    }

    /** The reply lines under a comment row. */
    static List<String> replies(View row) {
        List<String> out = new ArrayList<>();
        RecyclerView inner = (RecyclerView) row.findViewById(R.id.rv_inner);
        // Reads only the reply rows the inner list has laid out.
        for (int i = 0; i < inner.getChildCount(); i++) {
            out.add(((TextView) inner.getChildAt(i).findViewById(R.id.tv)).getText().toString().trim());
        }
        return out;
    }

    static TextView reply(View row, String line) {
        RecyclerView inner = (RecyclerView) row.findViewById(R.id.rv_inner);
        for (int i = 0; i < inner.getChildCount(); i++) {
            TextView tv = (TextView) inner.getChildAt(i).findViewById(R.id.tv);
            if (tv.getText().toString().trim().equals(line)) return tv;
        }
        return null;
    }

    /** Taps a text view on the character at the offset. */
    static void tapText(TextView tv, int offset) {
        tv.requestRectangleOnScreen(new Rect(0, 0, tv.getWidth(), tv.getHeight()), true);
        Screens.idle(100);
        Layout layout = tv.getLayout();
        int line = layout.getLineForOffset(offset);
        // x is the middle of the character, the mean of its start and end edges, plus the left
        // padding.
        float x = tv.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(offset) + layout.getPrimaryHorizontal(offset + 1)) / 2;
        float y = tv.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        int[] at = new int[2];
        // Event coordinates are in window space, so the view's offset in the window is added.
        tv.getLocationInWindow(at);
        View root = tv.getRootView();
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, sent through the root, make a short tap that passes
        // through normal touch dispatch.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        Screens.idle(500);
    }

    static int learned(JsonObject detail) {
        // A student who never watched the course gets a null courseStudent, counted here as 0
        // seconds.
        return detail.get("courseStudent").isJsonNull() ? 0 : detail.getAsJsonObject("courseStudent").get("learned_hour").getAsInt();
    }

    static int likes(View commentRow) {
        return Integer.parseInt(((TextView) commentRow.findViewById(R.id.tv_approve_num)).getText().toString());
    }

    /** The comment's like count as the server gives it to the student. */
    static int commentPrise(String studentId, int commentId) throws Exception {
        // A page size of 100 fetches the comments in one page; the course id is fixed at 1, the
        // course the comment tests open.
        for (JsonElement e : Screens.api("/course/courseCommentListNew?courseId=1&studentId=" + studentId + "&pageNumber=1&pageSize=100")
                .getAsJsonArray("commentList")) {
            JsonObject c = e.getAsJsonObject().getAsJsonObject("comment");
            if (c.get("id").getAsInt() == commentId) return c.get("commentPrise").getAsInt();
        }
        // Fails with the comment id when it is missing, rather than returning a count.
        throw new AssertionError("no comment " + commentId);
    }

    /** The course detail as the server answers it to the student. */
    static JsonObject detail(String studentId, int courseId) throws Exception {
        return Screens.api("/course/getCourseDetail?courseId=" + courseId + "&studentId=" + studentId);
    }
}
