package com.youth.cadrelearning;

import android.app.Activity;

import com.youth.cadrelearning.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's host (README: start the program): launches the launcher activity under Robolectric and prints each
 * screen that the app reaches, until it opens no other.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        Screens.ensureServer();
        Activity a = Screens.launch(SplashActivity.class);
        while (a != null) {
            Screens.print(a);
            a = Screens.awaitNext(3000);
        }
    }
}
