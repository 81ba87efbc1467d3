/*
 * Robolectric tests of the student's mine tab, each starting from Screens.start(), a login as
 * zhangwei and a tap on the fourth bottom tab. Each test clicks real views, then waits with
 * Screens.idle, and compares what is on screen with the server's answers fetched through api(),
 * which fails unless error_code is "0". The text helpers walk the visible view tree and collect
 * TextViews by id in layout order, so list rows line up with the order of the server's list. The
 * avatar test also counts fetches of the head image in the server's request log after a /ping
 * mark.
 */
package com.youth.cadrelearning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.youth.cadrelearning.activity.ChangePhoneNumActivity;
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.activity.MyCollectionActivity;
import com.youth.cadrelearning.activity.MyCommentActivity;
import com.youth.cadrelearning.activity.MyCourseActivity;
import com.youth.cadrelearning.activity.ResetPasswordActivity;
import com.youth.cadrelearning.activity.UserInfoActivity;
import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.util.UserCountCacheUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: the mine tab, user info and avatar, my courses, my collection, my comments (student zhangwei). */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * The home screen returned by login; tests click its tab bar and mine-tab entries directly,
     * even after other screens were opened from it.
     */
    private Activity index;
    /**
     * Title of the row that openFirstOfMyCourses tapped, read before the tap so a test can look
     * for it later in the collection or comment lists.
     */
    private String tapped;

    /**
     * rb_four is the fourth radio button of the tab bar; the 300 ms idle lets the mine tab's views
     * be built before tests read their texts.
     */
    @Before
    public void loginAndOpenMineTab() throws Exception {
        Screens.start();
        index = Screens.loginAs("zhangwei", "123456");
        click(index.findViewById(R.id.rb_four));
        Screens.idle(300);
    }

    @Test
    public void mineTabAndUserInfoShowTheStudent() {
        assertTrue(Screens.texts(index).contains("张伟"));

        // civ is the avatar view on the mine tab; tapping it must open UserInfoActivity within
        // three seconds.
        click(index.findViewById(R.id.civ));
        Activity info = Screens.awaitNext(3000);
        assertEquals(UserInfoActivity.class, info.getClass());
        assertEquals("张伟", text(info, R.id.tv_name));
        // The phone shown must equal the number cached at login, so the test holds for whatever
        // phone the seed data gives the student.
        assertEquals(UserCountCacheUtil.getCachedPhoneNum(info), text(info, R.id.tv_phone));

        click(info.findViewById(R.id.rl_phone));
        // nextStarted only reads which activity the intent named and does not bring it up, so info
        // stays in front for the next click.
        assertEquals(ChangePhoneNumActivity.class.getName(), nextStarted());
        Screens.idle(100);
        click(info.findViewById(R.id.rl_reset_pwd));
        assertEquals(ResetPasswordActivity.class.getName(), nextStarted());
    }

    @Test
    public void avatarPickedFromAlbumIsServedByTheServer() throws Exception {
        // External storage is marked as mounted for the whole pick, crop and upload flow that
        // follows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String headUrl = UserCountCacheUtil.getCachedUserHeadImg(index);
        BufferedImage before = ImageIO.read(new ByteArrayInputStream(fetch(headUrl)));
        // Picks whichever of the two colours the current avatar's top-left pixel is not, so the
        // uploaded picture differs from the old one even when an earlier run left one of these
        // colours on the server.
        int colour = before.getRGB(0, 0) == 0xffc82828 ? 0xff2850c8 : 0xffc82828;

        click(index.findViewById(R.id.civ));
        Activity info = Screens.awaitNext(3000);
        click(info.findViewById(R.id.rl_user_head_img));
        // The head-image row opens a popup menu; the application's latest popup window is taken as
        // that menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        click(menu.getContentView().findViewById(R.id.tv_picture_album));
        assertFalse(menu.isShowing());

        // The album answers with the picture a person picked ...
        ShadowActivity screen = shadowOf(info);
        // Takes the pending album intent so its result can be fed back with receiveResult, as the
        // picker app would.
        ShadowActivity.IntentForResult album = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        screen.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Screens.idle(200);

        // ... and the crop step with the square picture of the size that the app asks for.
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        // outputX and outputY give the crop size the app asked for; the fake cropped bitmap is
        // made that size, and the picture served afterwards must have the same size.
        int w = crop.intent.getIntExtra("outputX", 0), h = crop.intent.getIntExtra("outputY", 0);
        Bitmap square = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        square.eraseColor(colour);
        // a crop left without a picture reaches the user info screen with no extras (the low 16 bits are its own code)
        ((BaseActivity) info).createBodyView().onActivityResult(crop.requestCode & 0xffff, Activity.RESULT_CANCELED, new Intent());
        Screens.answer("/ping");                                // a mark in the server's request log
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", square));
        // Two seconds cover the upload and the toast shown after it.
        Screens.idle(2000);
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, fetchesSinceMark(headUrl));       // user info shows the new picture
        // the mine tab fetches it again when its view is made again
        click(index.findViewById(R.id.rb_first));
        Screens.idle(500);
        click(index.findViewById(R.id.rb_four));
        Screens.idle(1500);
        // The count runs from the mark, so the reopened mine tab brings it from one to two.
        assertEquals(2, fetchesSinceMark(headUrl));

        // A third download, after the counts were read; the served picture must have the crop size
        // and the chosen colour at its centre.
        BufferedImage after = ImageIO.read(new ByteArrayInputStream(fetch(headUrl)));
        assertEquals(w, after.getWidth());
        assertEquals(h, after.getHeight());
        assertEquals(colour, after.getRGB(w / 2, h / 2));
    }

    @Test
    public void myCoursesShowProgressThatFollowsWatchedTime() throws Exception {
        Activity courses = openMyCourses();
        String sid = UserCountCacheUtil.getCachedStudentId(courses);
        // The first study plan's id picks the required, unpassed courses that my courses shows on
        // opening; each shown name is looked up in this list.
        String plan = api("/person/studyPlanList?studentId=" + sid).getAsJsonArray("plans").get(0).getAsJsonObject().get("id").getAsString();
        String query = "/person/myCourses?studentId=" + sid + "&isRequired=1&isPassed=0&planId=" + plan;
        Map<String, JsonObject> server = byName(api(query).getAsJsonArray("courseBaseList"));
        Map<String, String> shown = progressShown(courses);
        assertFalse(shown.isEmpty());
        for (Map.Entry<String, String> row : shown.entrySet()) {
            // Each shown percent must equal the one percent() derives from the server's item for
            // that name.
            assertEquals(row.getKey(), percent(server.get(row.getKey())) + "%", row.getValue());
        }

        // The player reports more watched time for the first course; my courses then show more of it learned.
        String name = shown.keySet().iterator().next();
        JsonObject c = server.get(name);
        // total is the course length in seconds; learned_hour is compared against it, so it is
        // counted in seconds as well.
        int total = c.getAsJsonObject("course").get("minutes").getAsInt() * 60;
        int learned = c.getAsJsonObject("courseStudent").get("learned_hour").getAsInt();
        // now lies halfway between what was learned and the whole course: learned 600 of total
        // 1800 gives now 1200, shown as 66% instead of 33%.
        int now = learned + (total - learned) / 2;
        // The watched time is reported straight to the server, not through the player screen.
        api("/course/watchCourse?studentId=" + sid + "&courseId=" + c.getAsJsonObject("course").get("id").getAsInt()
                + "&learnedTimes=" + now);
        // Finishing and reopening my courses makes the list load again from the server.
        courses.finish();
        String after = progressShown(openMyCourses()).get(name);
        assertEquals(now * 100 / total + "%", after);
        // The new percent must be higher than the old, truncated one; with learned equal to total,
        // now would not move and this check fails.
        assertTrue(now * 100 / total > learned * 100 / total);
    }

    @Test
    public void myCoursesSwitchBetweenSelfSelectedPassedAndPlans() throws Exception {
        Activity courses = openMyCourses();
        String sid = UserCountCacheUtil.getCachedStudentId(courses);
        // the plan list confirmed with no row tapped keeps the first plan
        JsonObject first = api("/person/studyPlanList?studentId=" + sid).getAsJsonArray("plans").get(0).getAsJsonObject();
        click(courses.findViewById(R.id.ll_study_plan));
        Screens.idle(300);
        // The confirm button is looked up in the latest popup window, which the tap on the plan
        // row has just opened.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        Screens.idle(1000);
        assertEquals(first.get("name").getAsString(), text(courses, R.id.tv_my_plan));
        // assertRowsAre compares the titles on screen with the head of the server's list for the
        // same filters.
        assertRowsAre(courses, "/person/myCourses?studentId=" + sid + "&isRequired=1&isPassed=0&planId=" + first.get("id").getAsInt());

        // The first right header button switches between required and self-selected courses; the
        // self-selected query carries no planId.
        click(courses.findViewById(R.id.rl_headed_right_first));
        Screens.idle(1000);
        assertEquals("自选课", text(courses, R.id.show_lesson_title));
        assertEquals("我的自选课程", text(courses, R.id.tv_my_plan));
        assertRowsAre(courses, "/person/myCourses?studentId=" + sid + "&isRequired=0&isPassed=0");

        // tv_finish_statue switches between unpassed and passed rows, and its label changes with
        // it.
        click(courses.findViewById(R.id.tv_finish_statue));
        Screens.idle(1000);
        assertEquals("查看未完成", text(courses, R.id.tv_finish_statue));
        assertRowsAre(courses, "/person/myCourses?studentId=" + sid + "&isRequired=0&isPassed=1");

        // Back to the required courses, and another plan picked in the plan list.
        click(courses.findViewById(R.id.rl_headed_right_first));
        Screens.idle(1000);
        assertEquals("必修课", text(courses, R.id.show_lesson_title));
        // Going back to required courses resets the finished switch, so its label and the query
        // are back to unpassed.
        assertEquals("查看已完成", text(courses, R.id.tv_finish_statue));
        click(courses.findViewById(R.id.ll_study_plan));
        Screens.idle(300);
        PopupWindow plans = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(plans.isShowing());
        JsonObject second = api("/person/studyPlanList?studentId=" + sid).getAsJsonArray("plans").get(1).getAsJsonObject();
        // Taps the second row of the plan list, which is taken to follow the order of the server's
        // plan list.
        Screens.tap(((ViewGroup) plans.getContentView().findViewById(R.id.rv)).getChildAt(1));
        click(plans.getContentView().findViewById(R.id.tv_confirm));
        Screens.idle(1000);
        assertFalse(plans.isShowing());
        assertEquals(second.get("name").getAsString(), text(courses, R.id.tv_my_plan));
        assertRowsAre(courses, "/person/myCourses?studentId=" + sid + "&isRequired=1&isPassed=0&planId=" + second.get("id").getAsInt());

        click(courses.findViewById(R.id.tv_finish_statue));
        Screens.idle(1000);
        List<String> passed = assertRowsAre(courses,
                "/person/myCourses?studentId=" + sid + "&isRequired=1&isPassed=1&planId=" + second.get("id").getAsInt());
        // Every passed row on screen must show the finished status at the same index.
        for (int i = 0; i < passed.size(); i++) {
            assertEquals("已完成", textsOf(courses.getWindow().getDecorView(), R.id.tv_statues).get(i));
        }
    }

    @Test
    public void courseCollectedInItsDetailShowsInMyCollection() {
        Activity detail = openFirstOfMyCourses();
        String name = tapped;
        if ("已收藏".equals(text(detail, R.id.tv_collection))) {     // collected earlier in this run: start over
            click(detail.findViewById(R.id.ll_collection_container));
            Screens.idle(2500);
        }
        // Tapped from the uncollected state, so the toast and label come from a new collection.
        click(detail.findViewById(R.id.ll_collection_container));
        Screens.idle(1500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", text(detail, R.id.tv_collection));
        detail.finish();

        click(index.findViewById(R.id.ll_my_collection));
        Activity collection = Screens.awaitNext(3000);
        assertEquals(MyCollectionActivity.class, collection.getClass());
        // The test expects the course just collected at the top of the collection list.
        assertEquals(name, textsOf(collection.getWindow().getDecorView(), R.id.tv_title).get(0));
    }

    @Test
    public void commentWrittenInCourseDetailShowsInMyComments() {
        Activity detail = openFirstOfMyCourses();
        String name = tapped;
        // nanoTime makes the text differ on each run, so the top row of my comments matches only
        // if this comment was saved and listed first.
        String comment = "讲得清楚 " + System.nanoTime();
        // fab opens the comment input; the text is set directly on the EditText and sent with
        // ll_add_comment.
        click(detail.findViewById(R.id.fab));
        ((EditText) detail.findViewById(R.id.et_comment)).setText(comment);
        click(detail.findViewById(R.id.ll_add_comment));
        Screens.idle(1500);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        detail.finish();

        click(index.findViewById(R.id.ll_my_comment));
        Activity mine = Screens.awaitNext(3000);
        assertEquals(MyCommentActivity.class, mine.getClass());
        View root = mine.getWindow().getDecorView();
        assertEquals(comment, textsOf(root, R.id.tv_comment_content).get(0));
        assertEquals(name, textsOf(root, R.id.tv_course_desc).get(0));
        assertEquals("张伟", textsOf(root, R.id.tv_name).get(0));
        // A new comment has no replies yet, so its reply count reads zero.
        assertEquals("0条回复", textsOf(root, R.id.tv_replay).get(0));
    }

    // ------------------------------------------------------------------ helpers

    /** A tap on a button; a person's next tap comes a moment later (ButterKnife drops taps in between). */
    private static void click(View v) {
        // performClick runs the view's listener at once; the pause after it keeps taps made in a
        // row apart.
        v.performClick();
        Screens.idle(100);
    }

    /**
     * Opens my courses from the mine tab, then waits 500 ms more so the list rows are there when
     * the caller reads them.
     */
    private Activity openMyCourses() {
        click(index.findViewById(R.id.ll_my_course));
        Activity courses = Screens.awaitNext(3000);
        assertEquals(MyCourseActivity.class, courses.getClass());
        Screens.idle(500);
        return courses;
    }

    /** Taps the first row of my courses; returns the course detail screen. */
    private Activity openFirstOfMyCourses() {
        Activity courses = openMyCourses();
        List<View> rows = new ArrayList<>();
        collect(courses.getWindow().getDecorView(), R.id.tv_title, rows);
        // The title is saved before the tap, since the courses screen is finished below and the
        // name is needed afterwards.
        tapped = ((TextView) rows.get(0)).getText().toString();
        Screens.tap(rows.get(0));
        Activity detail = Screens.awaitNext(3000);
        assertEquals(CourseDetailActivity.class, detail.getClass());
        Screens.idle(1000);
        courses.finish();
        return detail;
    }

    /** Course name to the percent text shown under it, for the rows of my courses on screen. */
    private static Map<String, String> progressShown(Activity courses) {
        // Pairs titles and percents by index; both lists come from the same walk of visible views,
        // so a row's title and percent share an index as long as each row shows both. A repeated
        // name keeps the last percent.
        View root = courses.getWindow().getDecorView();
        List<String> names = textsOf(root, R.id.tv_title), percents = textsOf(root, R.id.tv_file_size_desc);
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < names.size(); i++) out.put(names.get(i), percents.get(i));
        return out;
    }

    /** The rows on screen are the first of the server's answer to query (or the empty view); returns them. */
    private static List<String> assertRowsAre(Activity a, String query) throws Exception {
        List<String> shown = textsOf(a.getWindow().getDecorView(), R.id.tv_title);
        // Server names go through byName, so a repeated course name counts once.
        List<String> server = new ArrayList<>(byName(api(query).getAsJsonArray("courseBaseList")).keySet());
        if (server.isEmpty()) {
            assertNotNull(Screens.findText(a, "暂无课程"));
        } else {
            assertFalse(shown.isEmpty());
        }
        // subList lets a screen that shows fewer rows than the server sent pass, for example 4 of
        // 10 compared with the first 4; more rows shown than sent makes subList throw, and with an
        // empty server list any shown row fails.
        assertEquals(server.subList(0, shown.size()), shown);
        return shown;
    }

    /**
     * Percent learned, truncated: learned_hour 900 of a 30-minute course gives 900 * 100 / 1800 =
     * 50.
     */
    private static int percent(JsonObject item) {
        return item.getAsJsonObject("courseStudent").get("learned_hour").getAsInt() * 100
                / (item.getAsJsonObject("course").get("minutes").getAsInt() * 60);
    }

    /**
     * Keys course.name to the whole item in the server's order; a repeated name keeps its first
     * position but holds the later item.
     */
    private static Map<String, JsonObject> byName(JsonArray list) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonElement e : list) {
            out.put(e.getAsJsonObject().getAsJsonObject("course").get("name").getAsString(), e.getAsJsonObject());
        }
        return out;
    }

    private static String nextStarted() {
        // Takes the next started intent off the application's queue and returns its target class
        // name; that activity is not created.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Texts of the visible views with this id, in depth-first layout order; each match has to be a
     * TextView or the cast fails.
     */
    private static List<String> textsOf(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, views);
        List<String> out = new ArrayList<>();
        for (View v : views) out.add(((TextView) v).getText().toString());
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so hidden rows and
        // hidden lists add nothing.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The data of the server's answer to a GET under the API base. */
    private static JsonObject api(String pathAndQuery) throws Exception {
        JsonObject answer = Screens.answer(pathAndQuery);
        // The server's msg becomes the assertion message, so a failed call shows the server's own
        // text.
        assertEquals(answer.get("msg").getAsString(), "0", answer.get("error_code").getAsString());
        return answer.getAsJsonObject("data");
    }

    /** How many times the server has sent the file at the URL since the test's last /ping (its /test/log). */
    private static int fetchesSinceMark(String url) throws Exception {
        // Counts log lines of successful GETs for the URL's path only; getPath drops the host and
        // the query.
        return Screens.requestsSinceMark("GET " + new URL(url).getPath() + " -> 200");
    }

    private static byte[] fetch(String url) throws Exception {
        // Copies the whole response in 8 KB chunks until end of stream; try-with-resources closes
        // the stream on return or on failure.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
