/*
 * Tests the settings area of the app through the screens a student reaches after logging in. Each
 * test first resets Screens, logs in and taps the rb_four tab, and keeps the opened activity in
 * index. The tests then open screens from index's views and check them. Every tap goes through
 * click, which lets 100 ms of looper time pass so that ButterKnife takes the next tap. Each screen
 * the app starts is launched and returned by Screens.awaitNext, or by Screens.next for logout.
 */
package com.youth.cadrelearning;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.youth.cadrelearning.activity.AboutUsActivity;
import com.youth.cadrelearning.activity.FeedBackActivity;
import com.youth.cadrelearning.activity.LearningDataActivity;
import com.youth.cadrelearning.activity.LoginActivity;
import com.youth.cadrelearning.activity.SettingActivity;
import com.youth.cadrelearning.util.UserCountCacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 13: learning data, settings, feedback, about, logout (student zhangwei). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Activity index;

    @Before
    public void loginAndOpenMineTab() throws Exception {
        // Screens.start has to run before login: it makes sure the server answers and clears the
        // static home tabs and debouncer state left by the previous test.
        Screens.start();
        index = Screens.loginAs("zhangwei", "123456");
        // Every test looks up ll_learning_data or rl_headed_right_first on index, so each one
        // relies on this tap having shown the tab that holds them.
        click(index.findViewById(R.id.rb_four));
    }

    @Test
    public void learningDataOpensWithItsCharts() {
        click(index.findViewById(R.id.ll_learning_data));
        // awaitNext gives null if nothing starts within 3000 ms, and the getClass call below then
        // throws NullPointerException, which fails the test.
        Activity data = Screens.awaitNext(3000);
        assertEquals(LearningDataActivity.class, data.getClass());
        List<String> texts = Screens.texts(data);
        // texts.toString() is the failure message, so a missing label prints everything that was
        // on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("学习记录", "学习类型", "完成数量")));
        ViewPager pages = (ViewPager) data.findViewById(R.id.viewpager);
        // Before any tap the pager is on item 0, whose page must hold the line chart.
        assertTrue(shown(pages, LineChart.class));

        // The second label moves the pager to item 1 (pie chart) and the third moves it to item 2
        // (bar chart); each tap is a real touch at the label's centre.
        Screens.tap(Screens.findText(data, "学习类型"));
        assertEquals(1, pages.getCurrentItem());
        assertTrue(shown(pages, PieChart.class));
        Screens.tap(Screens.findText(data, "完成数量"));
        assertEquals(2, pages.getCurrentItem());
        assertTrue(shown(pages, BarChart.class));
    }

    @Test
    public void aboutShowsTheManifestVersion() throws Exception {
        Activity settings = openSettings();
        click(settings.findViewById(R.id.tv_about_us));
        Activity about = Screens.awaitNext(3000);
        assertEquals(AboutUsActivity.class, about.getClass());
        // The path is relative, so the working directory has to be the module root, as for the
        // server script that Screens starts.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        // The first versionName attribute wins: with android:versionName="1.0" the expected text
        // is "版本信息: 1.0".
        Matcher version = Pattern.compile("android:versionName=\"([^\"]+)\"").matcher(manifest);
        assertTrue(version.find());
        assertEquals("版本信息: " + version.group(1), ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void feedbackIsSentToTheServer() {
        Activity settings = openSettings();
        click(settings.findViewById(R.id.tv_feed_back));
        Activity feedback = Screens.awaitNext(3000);
        assertEquals(FeedBackActivity.class, feedback.getClass());

        click(feedback.findViewById(R.id.tv_send));
        // Only the latest toast is checked, so this relies on no other toast coming between the
        // tap and this line.
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());

        EditText info = (EditText) feedback.findViewById(R.id.et_feed_back);
        EditText contact = (EditText) feedback.findViewById(R.id.et_contact);
        info.setText("视频能否支持倍速播放");
        contact.setText("13800000001");
        click(feedback.findViewById(R.id.tv_send));
        // The 100 ms inside click is not enough for the reply to the send to reach the main
        // thread, so more looper time passes before the toast is read.
        Screens.idle(1500);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // After a successful send, both the content and the contact field must be empty.
        assertEquals("", info.getText().toString());
        assertEquals("", contact.getText().toString());
    }

    @Test
    public void logoutReturnsToLoginWithNoUserCached() {
        Activity settings = openSettings();
        click(settings.findViewById(R.id.tv_logout));
        // next, not awaitNext: the login screen has to be started within click's 100 ms, and a
        // null here throws NullPointerException.
        assertEquals(LoginActivity.class, Screens.next().getClass());
        assertNull(UserCountCacheUtil.getCachedStudentId(settings));
        assertNull(UserCountCacheUtil.getCachedUserRealName(settings));
        assertTrue(settings.isFinishing());
        // The home screen has to finish as well, so that after logout the back stack holds only
        // the login screen.
        assertTrue(index.isFinishing());
    }

    private Activity openSettings() {
        click(index.findViewById(R.id.rl_headed_right_first));
        Activity settings = Screens.awaitNext(3000);
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }

    /** A tap on a button; a person's next tap comes a moment later (ButterKnife drops taps in between). */
    private static void click(View v) {
        // The debouncer's re-enable is posted to the main looper, and idling runs it; without
        // this, a second click in the same test would be dropped.
        v.performClick();
        Screens.idle(100);
    }

    /** Whether the pager holds (as a page it has laid out) a visible chart of the given kind. */
    private static boolean shown(ViewPager pages, Class<? extends View> chart) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Each pager child is taken as a ViewGroup whose first child is its chart; a child
            // that is not a ViewGroup throws ClassCastException.
            View view = ((ViewGroup) pages.getChildAt(i)).getChildAt(0);
            // The result comes from the first chart of the kind found: a page that exists but is
            // hidden or not yet measured gives false.
            if (chart.isInstance(view)) return view.isShown() && view.getWidth() > 0;
        }
        // Also false when the pager has not created that page at all.
        return false;
    }
}
