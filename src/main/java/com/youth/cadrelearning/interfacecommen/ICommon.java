/*
 * Contract for activity setup helpers: configure an activity, supply optional head, body and foot
 * fragments, toggle view visibility and launch activities.
 */
package com.youth.cadrelearning.interfacecommen;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

//公共的接口
public interface ICommon {

    void common(Activity activity);

    Fragment createHeadView();

    Fragment createBodyView();

    Fragment createFootView();

    void HideView(View view);//隐藏

    void ShowView(View view);//显示

    void startActivity(Class activityClass);


}
