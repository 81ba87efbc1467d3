package com.youth.cadrelearning;

import android.app.Activity;
import android.widget.EditText;

import com.youth.cadrelearning.activity.IndexActivity;
import com.youth.cadrelearning.activity.LoginActivity;
import com.youth.cadrelearning.util.UserCountCacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void server() throws Exception {
        Screens.ensureServer();
    }

    static Activity login(String user, String password) {
        Activity a = Screens.launch(LoginActivity.class);
        ((EditText) a.findViewById(R.id.et_phoneNum)).setText(user);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.tv_login).performClick();
        return a;
    }

    @Test
    public void seedStudentReachesHomeScreen() {
        Activity a = login("zhangwei", "123456");
        Activity next = Screens.awaitNext(5000);
        assertEquals(IndexActivity.class, next.getClass());
        assertEquals("张伟", UserCountCacheUtil.getCachedUserRealName(a));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        login("zhangwei", "wrong");
        Screens.idle(2000);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next());
    }
}
