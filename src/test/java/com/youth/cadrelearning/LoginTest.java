/*
 * Robolectric tests of logging in, each run after Screens.start(). Screens.loginAs drives the
 * login screen. A correct student password must land on IndexActivity with the real name cached. A
 * wrong password must yield null and leave the expected toast.
 */
package com.youth.cadrelearning;

import android.app.Activity;
import com.youth.cadrelearning.activity.IndexActivity;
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
        Screens.start();
    }

    @Test
    public void seedStudentReachesHomeScreen() {
        // loginAs returns the screen started after a successful login, which the next line checks
        // is the home screen.
        Activity next = Screens.loginAs("zhangwei", "123456");
        assertEquals(IndexActivity.class, next.getClass());
        assertEquals("张伟", UserCountCacheUtil.getCachedUserRealName(next));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        // Null here means the failed login never got past the login screen.
        assertNull(Screens.loginAs("zhangwei", "wrong"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
