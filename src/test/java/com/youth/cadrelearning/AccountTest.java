/*
 * Drives the account screens end to end under Robolectric against the running server. Each test
 * types into fields, clicks, waits for a toast, and then checks both the screen that opened and
 * what the server accepts afterwards. The click helper resets toasts, idles until a toast appears
 * and returns any screen the click started. askCode and code pair a code request with reading that
 * code back from the server's log. The static password field is shared state: both password tests
 * change that account's password and record the new one, so later tests log in with whatever is
 * current.
 */
package com.youth.cadrelearning;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.cadrelearning.activity.ChangePhoneNumActivity;
import com.youth.cadrelearning.activity.GetBackPasswordActivity;
import com.youth.cadrelearning.activity.IndexActivity;
import com.youth.cadrelearning.activity.LoginActivity;
import com.youth.cadrelearning.activity.ResetPasswordActivity;
import com.youth.cadrelearning.activity.UserInfoActivity;
import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.DownloadInfo;
import com.google.gson.JsonArray;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.manager.download.DownloadManager;
import com.youth.cadrelearning.manager.download.DownloadState;
import com.youth.cadrelearning.net.Api;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.UserCountCacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The account jobs from the login screen: first login binding a phone, getting back and resetting a password,
 * changing the bound phone, forced logout, and the offline viewing time sent after login.
 * The verification codes are read from what the replacement server printed when it made them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** liuyang's password as this run has left it (both password jobs change it). */
    private static String liuyangPassword = "654321";

    @Before
    public void server() throws Exception {
        Screens.start();
    }

    @Test
    public void firstLoginBindsAPhoneThenOpensHome() throws Exception {
        // An account with no bound phone lands on the phone-binding screen instead of home.
        Activity bind = Screens.loginAs("wangqiang", "123456");
        assertEquals(ChangePhoneNumActivity.class, bind.getClass());
        assertTrue(Screens.texts(bind).contains("第一次登录,请绑定手机号:"));

        askCode(bind, "13900000003");
        // Code type 0 is the kind used for binding; changeTheBoundPhone reads the same type back
        // for its new number.
        type(bind, R.id.et_verification_code, code("13900000003", 0));
        assertEquals(IndexActivity.class, click(bind, R.id.tv_confirm, "手机号绑定成功").getClass());
        // Binding finishes the binding screen, so going back from home does not return to it.
        assertTrue(bind.isFinishing());

        // the server keeps the bound phone: the next login goes home, and the number logs in too
        assertEquals(IndexActivity.class, Screens.loginAs("13900000003", "123456").getClass());
    }

    @Test
    public void forgottenPasswordIsReplacedAndOnlyTheNewOneLogsIn() throws Exception {
        Activity login = Screens.launch(LoginActivity.class);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity getBack = Screens.awaitNext(3000);
        assertEquals(GetBackPasswordActivity.class, getBack.getClass());

        // The new password is derived from the clock, so a rerun is unlikely to set the password
        // the account already has.
        String old = liuyangPassword, pwd = "gb" + System.nanoTime() % 1000000;
        type(getBack, R.id.et_username, "liuyang");
        askCode(getBack, "13800000004");
        type(getBack, R.id.et_verification_code, code("13800000004", 1));
        type(getBack, R.id.et_set_new_pwd, pwd);
        // A mismatched confirmation is caught with a toast and opens no screen, so click returns
        // null.
        type(getBack, R.id.et_confirm_new_pwd, pwd + "1");
        assertNull(click(getBack, R.id.tv_confirm, "密码不一致"));
        type(getBack, R.id.et_confirm_new_pwd, pwd);
        assertNull(click(getBack, R.id.tv_confirm, "密码修改成功"));
        // Recorded right away, so resetPasswordFromUserInfo logs in with the current password.
        liuyangPassword = pwd;

        assertEquals(IndexActivity.class, Screens.loginAs("liuyang", pwd).getClass());
        // The old password now opens no screen, and the refusal shows as the toast checked below.
        assertNull(Screens.loginAs("liuyang", old));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordFromUserInfo() throws Exception {
        Activity info = userInfo(Screens.loginAs("liuyang", liuyangPassword));
        info.findViewById(R.id.rl_reset_pwd).performClick();
        Activity reset = Screens.awaitNext(3000);
        assertEquals(ResetPasswordActivity.class, reset.getClass());

        // Code type 2 is used for a reset from user info, against type 1 on the forgotten-password
        // path and type 3 for checking the old phone.
        String pwd = "rp" + System.nanoTime() % 1000000;
        askCode(reset, "13800000004");
        type(reset, R.id.et_verification_code, code("13800000004", 2));
        type(reset, R.id.et_set_new_pwd, pwd);
        type(reset, R.id.et_confirm_new_pwd, pwd);
        assertNull(click(reset, R.id.tv_confirm, "密码修改成功"));
        liuyangPassword = pwd;
        // A successful reset empties the phone field.
        assertEquals("", text(reset, R.id.et_phoneNum));

        assertEquals(IndexActivity.class, Screens.loginAs("liuyang", pwd).getClass());
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        Activity info = userInfo(Screens.loginAs("chenjing", "123456"));
        String old = text(info, R.id.tv_phone);
        // Alternates between two numbers so the test still works after an earlier run has moved
        // the account. If the old number is 13800000005, the new one is 13900000005, and the other
        // way round.
        String neu = old.equals("13800000005") ? "13900000005" : "13800000005";
        info.findViewById(R.id.rl_phone).performClick();
        Activity change = Screens.awaitNext(3000);
        assertEquals(ChangePhoneNumActivity.class, change.getClass());
        assertTrue(Screens.texts(change).contains("需要验证原手机号:"));

        // first the old number, then the new one
        askCode(change, old);
        // Type 3 verifies the number already bound; only after it succeeds does the same screen
        // switch to asking for the new number.
        type(change, R.id.et_verification_code, code(old, 3));
        assertNull(click(change, R.id.tv_confirm, "验证成功，请绑定新手机号"));
        assertTrue(Screens.texts(change).contains("验证新手机号码"));
        askCode(change, neu);
        type(change, R.id.et_verification_code, code(neu, 0));
        click(change, R.id.tv_confirm, "手机号绑定成功");
        assertTrue(change.isFinishing());

        assertEquals(IndexActivity.class, Screens.loginAs(neu, "123456").getClass());
        // Once the new number is bound, the old one no longer logs in.
        assertNull(Screens.loginAs(old, "123456"));
    }

    /** The code's own checks answer before any request: empty login fields, a number that is no phone number. */
    @Test
    public void inputIsCheckedBeforeAsking() {
        Activity login = Screens.launch(LoginActivity.class);
        type(login, R.id.et_phoneNum, "");
        type(login, R.id.et_password, "");
        // The checks run in order, so an empty username is reported before the empty password.
        assertNull(click(login, R.id.tv_login, "用户名不能为空"));
        type(login, R.id.et_phoneNum, "zhangwei");
        assertNull(click(login, R.id.tv_login, "密码不能为空"));

        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity getBack = Screens.awaitNext(3000);
        type(getBack, R.id.et_username, "liuyang");
        // One number with other leading digits, one a digit short and one a digit long; each is
        // refused locally with the same toast.
        for (String bad : new String[]{"12800000004", "1380000000", "138000000045"}) {
            type(getBack, R.id.et_phoneNum, bad);
            assertNull(click(getBack, R.id.tv_send_verify_code, "请输入合法手机号码"));
        }
    }

    @Test
    public void forcedLogoutLeadsBackToLoginAndALoginShowsTheHomeTabsAgain() {
        Activity home = Screens.loginAs("zhangwei", "123456");
        // Requests made after this carry the overwritten id, so opening My Courses below brings up
        // the logout dialog.
        UserCountCacheUtil.cachedStudentId(home, "999999");   // a login that the server no longer knows
        home.findViewById(R.id.rb_four).performClick();
        Screens.idle(500);
        home.findViewById(R.id.ll_my_course).performClick();
        Activity courses = Screens.awaitNext(3000);

        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("登录信息已失效，请重新登录", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = Screens.awaitNext(3000);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("", text(login, R.id.et_phoneNum));
        assertTrue(home.isFinishing());
        assertTrue(courses.isFinishing());
        Screens.destroyFinished();

        home = Screens.logIn(login, "zhangwei", "123456");
        assertEquals(IndexActivity.class, home.getClass());
        Screens.idle(1000);
        RecyclerView sections = (RecyclerView) home.findViewById(R.id.rv_first);
        // The first home section must hold at least one course row, showing that data loads again
        // after a fresh login.
        assertTrue(((RecyclerView) sections.getChildAt(0).findViewById(R.id.rv)).getChildCount() > 0);
        home.findViewById(R.id.rb_four).performClick();
        Screens.idle(500);
        assertEquals("张伟", text(home, R.id.tv_user_name));
        // The avatar must load again too, using the same check the home tests use.
        assertTrue(HomeTest.loads((ImageView) home.findViewById(R.id.civ)));
    }

    @Test
    public void offlineViewingTimeIsSentAfterLogin() throws Exception {
        DownloadManager.getInstance();   // registers the state column converter
        DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("download.db").setDbVersion(1));
        DownloadInfo watched = new DownloadInfo();
        watched.setCourseId(13);
        watched.setState(DownloadState.FINISHED);
        watched.setWatchTimes(90);
        // A finished download carrying 90 offline seconds is the record that logging in should
        // send to the server.
        db.saveBindingId(watched);
        try {
            int before = learnedSeconds(5, 13);
            assertEquals(IndexActivity.class, Screens.loginAs("chenjing", "123456").getClass());
            Screens.idle(1000);
            // The server adds the 90 seconds but caps the total at 28 * 60 = 1680. With 1650
            // before, the result is min(1740, 1680) = 1680.
            assertEquals(Math.min(before + 90, 28 * 60), learnedSeconds(5, 13));
            for (DownloadInfo d : DownloadManager.getInstance().getAllDownloadInfos()) {
                // After sending, every local download's offline seconds must be back at zero.
                assertEquals(0, d.getWatchTimes());
            }
        } finally {
            db.delete(watched);   // the download table outlives the test
        }
    }

    /** An HTTP error reaches onCommentError (its toast) and then onError, on the main thread. */
    @Test
    public void httpErrorReachesCommentErrorThenOnError() {
        final List<String> seen = new ArrayList<>();
        // An unknown path makes the server answer 404, which the callback takes down its error
        // path.
        OkHttpUtils.get().url(Api.BASE_URL + "/no/such/endpoint").build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        seen.add("onError after toast " + ShadowToast.getTextOfLatestToast());
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        seen.add("onResponse");
                    }
                });
        // Idling lets both the request and the callbacks posted to the main thread run.
        Screens.idle(1500);
        // A single entry proves onResponse never ran and that the toast was already shown when
        // onError ran.
        assertEquals("[onError after toast \"404\" : 未找到]", seen.toString());
    }

    // ---------------------------------------------------------------- helpers

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view, waits for the toast, checks it; returns the screen that the click opened, if any. */
    private static Activity click(Activity a, int id, String toast) {
        // Reset so a toast left over from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // idles at least once: ButterKnife's click debounce (static) is cleared by a runnable on the main looper
        for (int t = 0; t == 0 || t < 5000 && ShadowToast.getTextOfLatestToast() == null; t += 250) Screens.idle(250);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Returns the screen the click started, or null when it started none, as the callers'
        // asserts expect.
        return Screens.next();
    }

    private static void askCode(Activity a, String mobile) {
        type(a, R.id.et_phoneNum, mobile);
        // Each code request must be confirmed by its toast before the code is looked up.
        click(a, R.id.tv_send_verify_code, "验证码已发送");
    }

    /** The last code that the server made for this phone and type, as it printed it (its test-only /test/log). */
    private static String code(String mobile, int type) throws Exception {
        // The loop keeps overwriting found, so after several requests for one phone and type, the
        // newest code is used.
        String mark = "VERIFY CODE mobile=" + mobile + " type=" + type + " code=", found = null;
        JsonArray lines = Screens.api("/test/log").getAsJsonArray("lines");
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).getAsString();
            if (line.startsWith(mark)) found = line.substring(mark.length()).trim();
        }
        // Fails with the phone number in the message instead of typing null into the field.
        assertTrue("the server printed no code for " + mobile, found != null);
        return found;
    }

    private static Activity userInfo(Activity home) {
        home.findViewById(R.id.rb_four).performClick();
        Screens.idle(500);
        // The avatar on the fourth tab opens the user info screen.
        home.findViewById(R.id.civ).performClick();
        Activity info = Screens.awaitNext(3000);
        assertEquals(UserInfoActivity.class, info.getClass());
        return info;
    }

    /** What the server answers for this student's viewing time of the course. */
    private static int learnedSeconds(int studentId, int courseId) throws Exception {
        // learned_hour is the value offlineViewingTimeIsSentAfterLogin compares with the 90
        // seconds it stored.
        return Screens.api("/course/getCourseDetail?courseId=" + courseId + "&studentId=" + studentId)
                .getAsJsonObject("courseStudent").get("learned_hour").getAsInt();
    }
}
