/*
 * Tests downloads for offline learning end to end under Robolectric: a course is queued from its
 * detail screen, followed through the downloading and downloaded lists, compared byte for byte on
 * disk, deleted, and played offline so that the watched time reaches the server at the next login.
 * setUp points /sdcard at Robolectric's external storage through a symbolic link and deletes
 * leftover files, and tearDown removes every download record and then the link. Helpers tap views
 * by dispatching touch events at their visible centre, scroll lists down to a course row, and read
 * rows and titles from each screen's ListView. network replaces the active network info to take
 * the app offline and back.
 */
package com.youth.cadrelearning;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.universalvideoview.UniversalVideoView;
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.activity.DownloadedActivity;
import com.youth.cadrelearning.activity.DownloadingActivity;
import com.youth.cadrelearning.activity.SplashActivity;
import com.youth.cadrelearning.bean.model.DownloadInfo;
import com.youth.cadrelearning.manager.download.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads for offline learning: from the course detail screen to the downloading and downloaded lists. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private static final String TITLE = "依法行政与政策法规解读";     // course 3
    /**
     * An absolute host path that setUp replaces with a link and tearDown removes again.
     */
    private static final Path SDCARD = Paths.get("/sdcard");

    @Before
    public void setUp() throws Exception {
        Screens.start();
        // The app saves downloads under /sdcard/xUtils, as on a device where /sdcard leads to the external storage:
        // here it leads to Robolectric's external storage directory, mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A link left by an earlier run is replaced, so it points at this run's storage directory;
        // a real directory at that path is left in place, since the link is only created when
        // nothing exists there.
        if (Files.isSymbolicLink(SDCARD)) Files.delete(SDCARD);
        if (!Files.exists(SDCARD)) Files.createSymbolicLink(SDCARD, Environment.getExternalStorageDirectory().toPath());
        for (String name : new String[]{"course_3.mp4", "course_9.mp4", "course_10.mp4"}) {     // none from an earlier run
            // Both the finished file and its .tmp part go, so each test's exists checks start out
            // false.
            Files.deleteIfExists(SDCARD.resolve("xUtils/" + name));
            Files.deleteIfExists(SDCARD.resolve("xUtils/" + name + ".tmp"));
        }
    }

    @After
    public void tearDown() throws Exception {
        // The download records outlive the test (the manager and its database stay in the JVM), and each later login
        // would send their times for whoever logs in: leave none behind for the other tests.
        for (DownloadInfo info : DownloadManager.getInstance().getAllDownloadInfos()) {
            // Each record is removed through the manager itself.
            DownloadManager.getInstance().removeDownload(info);
        }
        // A 300 ms idle after the removals, before the link they write through is deleted.
        Screens.idle(300);
        // Only a link is deleted, never a real directory.
        if (Files.isSymbolicLink(SDCARD)) Files.delete(SDCARD);
    }

    @Test
    public void downloadFromDetailRunsInDownloadingListThenShowsAsDownloadedAndDeletes() throws Exception {
        Activity home = Screens.loginAs("zhangwei", "123456");
        Screens.tap(home.findViewById(R.id.rb_secound));
        Screens.idle(1000);
        Activity detail = openCourse(home, TITLE);
        // ll_download_container queues the course, confirmed by the toast.
        Screens.tap(detail.findViewById(R.id.ll_download_container));
        assertEquals("加入下载队列成功！", ShadowToast.getTextOfLatestToast());
        detail.finish();

        Screens.tap(home.findViewById(R.id.rb_four));
        // rb_four is the tab with the downloads row; tapShown scrolls that row into view before
        // tapping it.
        tapShown(home.findViewById(R.id.ll_my_download));
        Activity downloaded = Screens.next();
        assertEquals(DownloadedActivity.class, downloaded.getClass());
        // The downloaded screen reuses the id ll_my_download for its row that leads to the
        // downloading list.
        assertTrue(downloaded.findViewById(R.id.ll_my_download).isShown());     // the "downloading" row
        tapShown(downloaded.findViewById(R.id.ll_my_download));
        Activity downloading = Screens.next();
        assertEquals(DownloadingActivity.class, downloading.getClass());
        assertTrue(titles(downloading).contains(TITLE));
        // Polls every 250 ms for up to 30 s until the title leaves the downloading list; if time
        // runs out the next assertion fails.
        for (long end = System.currentTimeMillis() + 30000; titles(downloading).contains(TITLE) && System.currentTimeMillis() < end; ) {
            Screens.idle(250);
        }
        assertFalse(titles(downloading).contains(TITLE));      // done: it leaves the downloading list

        Screens.tap(downloading.findViewById(R.id.rl_headed_left));
        // The result the downloading screen set when it finished is handed to the downloaded
        // screen with receiveResult, after which its list includes the finished course.
        shadowOf(downloaded).receiveResult(downloading.getIntent(), shadowOf(downloading).getResultCode(), null);
        Screens.idle(300);
        assertTrue(titles(downloaded).contains(TITLE));
        File file = new File("/sdcard/xUtils/course_3.mp4");
        // the bytes that the server sends for course 3 (its seed names clip3.mp4)
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/clip3.mp4")), Files.readAllBytes(file.toPath()));

        Screens.tap(downloaded.findViewById(R.id.rl_headed_right_first));       // 编辑
        // rows and titles share row order, so the title's index picks its row; in edit mode the
        // tap selects it for deletion.
        Screens.tap(rows(downloaded).get(titles(downloaded).indexOf(TITLE)));
        Screens.tap(downloaded.findViewById(R.id.tv_delete));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(titles(downloaded).contains(TITLE));
        // Deleting the record also deletes the file on disk.
        assertFalse(file.exists());
    }

    @Test
    public void deletingARunningDownloadStopsItAndLeavesNoFile() throws Exception {
        Activity home = Screens.loginAs("zhangwei", "123456");
        Screens.tap(home.findViewById(R.id.rb_secound));
        Screens.idle(1000);
        Activity detail = openCourse(home, "民生保障政策解读");
        Screens.tap(detail.findViewById(R.id.ll_download_container));
        detail.finish();
        Screens.tap(home.findViewById(R.id.rb_four));
        tapShown(home.findViewById(R.id.ll_my_download));
        Activity downloaded = Screens.next();
        tapShown(downloaded.findViewById(R.id.ll_my_download));
        Activity downloading = Screens.next();

        Screens.tap(downloading.findViewById(R.id.rl_headed_right_first));      // 编辑
        // In edit mode the head's right text reads 取消.
        assertEquals("取消", ((TextView) downloading.findViewById(R.id.tv_head_right_text)).getText().toString());
        Screens.tap(rows(downloading).get(titles(downloading).indexOf("民生保障政策解读")));
        // A running download writes to the name plus .tmp.
        File part = new File("/sdcard/xUtils/course_9.mp4.tmp");
        assertTrue(part.exists());                          // it runs: the part fetched so far
        Screens.tap(downloading.findViewById(R.id.tv_delete));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(titles(downloading).contains("民生保障政策解读"));
        // A 1000 ms idle after deleting, then neither the part nor a finished file may exist.
        Screens.idle(1000);
        assertFalse(part.exists());
        assertFalse(new File("/sdcard/xUtils/course_9.mp4").exists());
    }

    @Test
    public void timeWatchedOfflineReachesTheServerAtNextLogin() throws Exception {
        Activity home = Screens.loginAs("zhangwei", "123456");
        Screens.tap(home.findViewById(R.id.rb_secound));
        Screens.idle(1000);
        Activity detail = openCourse(home, "生态环境保护概论");
        Screens.tap(detail.findViewById(R.id.ll_download_container));
        File file = new File("/sdcard/xUtils/course_10.mp4");
        // Polls every 250 ms for up to 30 s until the finished file appears.
        for (long end = System.currentTimeMillis() + 30000; !file.exists() && System.currentTimeMillis() < end; ) {
            Screens.idle(250);
        }
        Screens.idle(500);
        Screens.tap(detail.findViewById(R.id.ll_download_container));
        // A second tap on a course already on disk shows this toast instead of queuing it again.
        assertEquals("已经下载过该课程！", ShadowToast.getTextOfLatestToast());
        detail.finish();
        // The server's count before offline play, the base for the later sums.
        int before = learned(10);

        // With no active network the downloaded course opens as a local file.
        network(false);
        Screens.tap(home.findViewById(R.id.rb_four));
        tapShown(home.findViewById(R.id.ll_my_download));
        Activity downloaded = Screens.next();
        Screens.tap(rows(downloaded).get(titles(downloaded).indexOf("生态环境保护概论")));
        Activity offline = Screens.next();
        assertEquals(CourseDetailActivity.class, offline.getClass());
        UniversalVideoView video = (UniversalVideoView) offline.findViewById(R.id.videoView);
        // Opening a downloaded row plays the local file path, not a server address.
        assertEquals(file.getPath(), shadowOf(video).getVideoPath());
        // The host has no video decoder: the test stands for the player that the VideoView prepares for this file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(600 * 1000, 0));
        // The media info gives a 600 s duration; a player prepared on the same path is passed to
        // the video's prepared listener.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(file.getPath());
        player.prepare();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        Screens.tap(offline.findViewById(R.id.iv_play));
        // With the position at 90 s, pausing counts 90 seconds watched, kept on the device while
        // offline.
        shadowOf(player).setCurrentPosition(90 * 1000);
        Screens.tap(Screens.findText(offline, "暂停"));
        assertEquals(before, learned(10));                  // offline: nothing sent yet

        network(true);
        Screens.loginAs("zhangwei", "123456");
        Screens.idle(1000);
        // With the network back, the next login sends the stored time: before plus 90.
        assertEquals(before + 90, learned(10));
        Screens.loginAs("zhangwei", "123456");              // the sent time was reset: not sent twice
        Screens.idle(1000);
        assertEquals(before + 90, learned(10));
    }

    @Test
    public void noNetworkAtStartOffersTheDownloads() {
        network(false);
        // Launching the splash screen with no network raises the offline-learning dialog.
        Screens.launch(SplashActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("无可用网络,是否进入离线学习？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(300);
        // Confirming it opens the downloaded list.
        assertEquals(DownloadedActivity.class, Screens.next().getClass());
    }

    private static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // On gives a connected Wi-Fi network info; off sets none, which stands for no network.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The seconds that the server counts as learned by zhangwei (id 1) in the course. */
    static int learned(int courseId) throws Exception {
        // courseStudent is JSON null when the student has no record for the course, which counts
        // as 0 seconds.
        JsonElement student = Screens.api("/course/getCourseDetail?courseId=" + courseId + "&studentId=1").get("courseStudent");
        return student.isJsonNull() ? 0 : student.getAsJsonObject().get("learned_hour").getAsInt();
    }

    /** Taps the course's row where it shows on the screen (scrolling the lists down to it, as a person would); opens its detail. */
    static Activity openCourse(Activity from, String name) {
        // Up to 10 rounds: each looks for a shown text view whose trimmed text equals the name,
        // and otherwise scrolls every visible RecyclerView.
        for (int swipe = 0; swipe < 10; swipe++) {
            List<View> found = new ArrayList<>();
            find(from.getWindow().getDecorView(), name, TextView.class, found);
            for (View v : found) {
                if (!v.getGlobalVisibleRect(new Rect())) continue;      // on a page of a pager that does not show
                tapShown(v);
                Activity detail = Screens.awaitNext(3000);
                assertEquals(CourseDetailActivity.class, detail.getClass());
                return detail;
            }
            List<View> lists = new ArrayList<>();
            find(from.getWindow().getDecorView(), null, RecyclerView.class, lists);
            // Each round scrolls half a list height, so ten rounds cover about five heights.
            for (View rv : lists) if (rv.getGlobalVisibleRect(new Rect())) rv.scrollBy(0, rv.getHeight() / 2);
            Screens.idle(300);
        }
        // On failure the message lists the screen's texts.
        throw new AssertionError("no row shows " + name + ": " + Screens.texts(from));
    }

    /** The shown views of this class (with this text, for text views), in view order. */
    private static void find(View v, String text, Class<?> cls, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // A text match casts to TextView and compares trimmed text, so a text is passed only with
        // TextView.class.
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString().trim()))) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, cls, out);
        }
    }

    /** Scrolls the view into the screen as a person would, and taps the middle of the part that shows. */
    static void tapShown(View v) {
        // With immediate set, the parents scroll the whole view onto the screen without animating.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Screens.idle(200);
        Rect r = new Rect();
        // Fails when no part of the view shows after scrolling.
        assertTrue("shows on the screen", v.getGlobalVisibleRect(r));
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        // Sending down and up from the root at the visible centre lets the view under that point
        // take the tap, as with a finger, rather than calling performClick.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        // The up comes 50 ms after the down, so it counts as a tap and not a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        Screens.idle(500);
    }

    /** The list's rows that show. */
    static List<View> rows(Activity a) {
        // lv is the list on both the downloading and downloaded screens; only laid-out children
        // count.
        ListView lv = (ListView) a.findViewById(R.id.lv);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) out.add(lv.getChildAt(i));
        return out;
    }

    /** The course titles in the list's rows. */
    static List<String> titles(Activity a) {
        List<String> out = new ArrayList<>();
        // Each row's tv_title text in row order, so an index here matches rows().
        for (View row : rows(a)) out.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        return out;
    }
}
