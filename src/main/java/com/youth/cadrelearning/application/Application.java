/*
 * Process-wide holder of the application context and of the most recently created or resumed
 * activity, both read through static getters. onCreate stores the context, initialises xUtils,
 * then registers lifecycle callbacks that replace the activity reference on each create and each
 * resume. The other lifecycle events leave the reference unchanged, so after a pause or destroy it
 * still points at the last such screen until that screen is garbage-collected.
 */
package com.youth.cadrelearning.application;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.xutils.x;

import java.lang.ref.WeakReference;

/**
 * 全局Application: 保存应用Context和当前在前台的Activity(网络回调里弹窗、吐司要用)
 */
public class Application extends android.app.Application {

    /**
     * Null until onCreate runs, and not changed after that.
     */
    private static Context mAppContext;
    // Weak, so a finished screen is not kept alive; get() may return null before the first screen.
    private static WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = getApplicationContext();
        // xUtils3 (下载管理的数据库和下载请求) 必须先初始化
        x.Ext.init(this);
        // Covers every activity, including those that do not extend BaseActivity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * A new reference object is built on each create or resume, so a caller that keeps the
     * returned one keeps seeing the older activity.
     */
    public static WeakReference<Activity> getmCurrentActivity() {
        return mCurrentActivity;
    }

    public static Context getmAppContext() {
        return mAppContext;
    }
}
