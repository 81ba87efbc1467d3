/*
 * Default ICommon implementation that prepares an activity for the shared base layout and keeps it
 * as the context for later calls. common must run before startActivity, because startActivity
 * launches from the context stored by common. Layout setup runs only for BaseActivity instances:
 * it locks portrait, makes the status bar translucent, sets activity_base and fills the activity's
 * inflater, resources and fragment manager fields. The three create methods return null, so
 * FirstLink skips every slot unless a subclass supplies fragments.
 */
package com.youth.cadrelearning.interfaceentity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.interfacecommen.ICommon;
import com.youth.cadrelearning.util.LogUtil;

public class FirstCommon implements ICommon {
    /**
     * Set by common and null until then, so startActivity before common dereferences a null
     * context.
     */
    public Context con;

    @Override
    public void common(Activity activity) {
        this.con = activity;

        if (activity instanceof BaseActivity) {
            BaseActivity mActivity = (BaseActivity) activity;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            hideNavigationBar(activity);
            mActivity.setContentView(R.layout.activity_base);
            LogUtil.i("当前sdk版本=" + android.os.Build.VERSION.SDK_INT);
            // Filled here so BaseActivity code can use these fields once common returns; they stay
            // unset for an activity that is not a BaseActivity.
            mActivity.mLayoutInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mActivity.mResources = con.getResources();
            mActivity.mFragmentManager = mActivity.getSupportFragmentManager();
        }

    }


    private void hideNavigationBar(Activity activity) {
        // Below KitKat nothing changes; only the status bar flag is set, and the navigation bar is
        // left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 19 表示4.4
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void startActivity(Class activityClass) {
        // con is the Activity passed to common, so the launch runs in that activity's task without
        // a new-task flag.
        Intent intent = new Intent(con, activityClass);
        con.startActivity(intent);
    }

    @Override
    public Fragment createHeadView() {
        return null;
    }

    @Override
    public Fragment createBodyView() {
        return null;
    }

    @Override
    public Fragment createFootView() {
        return null;
    }

    @Override
    public void HideView(View view) {
        // GONE removes the view from layout as well as hiding it, so neighbouring views take its
        // space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    @Override
    public void ShowView(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
