/*
 * Splash screen whose body is a single SplashFragment. interfaceControlRoom creates the fragment
 * and createBodyView returns that same instance, so createBodyView gives null if it is called
 * first.
 */
package com.youth.cadrelearning.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.fragment.SplashFragment;

/**
 * 启动界面：只有 SplashFragment，没有头部和底部
 */
public class SplashActivity extends BaseActivity {

    private SplashFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mContent = new SplashFragment();
    }

    @Override
    public Fragment createBodyView() {
        return mContent;
    }

    /**
     * Clicks are ignored here.
     */
    @Override
    public void onClick(View view) {

    }
}
