/*
 * Base for the app's screens: each activity registers with a shared activity manager when created
 * and unregisters when destroyed, and forwards view-building and navigation calls to an ICommon
 * and an ILink helper. onCreate fixes the setup order: the subclass hook interfaceControlRoom,
 * then common on this activity, then the head, body and foot fragments passed with the activity to
 * link, and last initData. The create*View methods return the FirstCommon helper's fragments
 * unless a subclass overrides them or replaces mCommon.
 */
package com.youth.cadrelearning.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.youth.cadrelearning.interfacecommen.ICommon;
import com.youth.cadrelearning.interfacecommen.ILink;
import com.youth.cadrelearning.interfaceentity.FirstCommon;
import com.youth.cadrelearning.interfaceentity.FirstLink;
import com.youth.cadrelearning.manager.ActivityManager;

public abstract class BaseActivity extends AppCompatActivity implements ICommon,ILink, View.OnClickListener {

    public ActivityManager manager = ActivityManager.getActivityManager(this);
    public Context con;
    public FragmentManager mFragmentManager;
    public LayoutInflater mLayoutInflater;
    public Resources mResources;
    private BaseFragment mContentFragment;
    protected ICommon mCommon = new FirstCommon();
    protected ILink mLink = new FirstLink();
    protected Bundle savedInstanceState;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Because interfaceControlRoom runs before common and link, anything a subclass sets there,
     * including a replacement mCommon or mLink, is already in place when they run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        //把当前activity交给activity管理类
        manager.putActivity(this);
        //基本的初始化都在下面这个方法里进行
        interfaceControlRoom();
        common(this);
        //把三个fragment和activity传到链接处理类里
        link(createHeadView(),createBodyView(),createFootView(),this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.removeActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected abstract void interfaceControlRoom();

    /**
     * Empty hook that runs last in onCreate, after link has returned, so an override can rely on
     * the activity being registered and linked.
     */
    public void initData() {

    }

    @Override
    public Fragment createHeadView() {
        return mCommon.createHeadView();
    }

    @Override
    public Fragment createBodyView() {
        return mCommon.createBodyView();
    }

    @Override
    public Fragment createFootView() {
        return mCommon.createFootView();
    }

    @Override
    public void startActivity(Class activityClass) {
        mCommon.startActivity(activityClass);
    }

    @Override
    public void common(Activity activity) {
        mCommon.common(activity);
    }

    @Override
    public void HideView(View view) {
        mCommon.HideView(view);
    }

    @Override
    public void ShowView(View view) {
        mCommon.ShowView(view);
    }

    @Override
    public void link(Fragment headFragment,Fragment bodyFragment,Fragment footFragment,Activity activity) {
        mLink.link(headFragment,bodyFragment,footFragment,activity);
    }




    public void exitApp() {
        manager.exit();
    }

    protected void showToast(String msg) {
        Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();
    }

}
