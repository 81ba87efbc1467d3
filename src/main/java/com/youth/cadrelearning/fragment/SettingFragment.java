/*
 * Settings screen with three entries. Two open other screens, and the third logs out by clearing
 * cached user data, closing the open screens and opening login. Clicks arrive in onClick because
 * initView registers each view with this fragment as its listener.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.AboutUsActivity;
import com.youth.cadrelearning.activity.FeedBackActivity;
import com.youth.cadrelearning.activity.LoginActivity;
import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.util.UserCountCacheUtil;

/**
 * 设置: 关于我们, 意见反馈, 退出登录
 */
public class SettingFragment extends BaseFragment {

    @Override
    protected int setResource() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        view.findViewById(R.id.tv_about_us).setOnClickListener(this);
        view.findViewById(R.id.tv_feed_back).setOnClickListener(this);
        view.findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unlisted ids fall to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_feed_back:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.tv_logout:
                // 清空缓存的用户信息, 先关闭已打开的界面, 再打开登录界面
                // (登录界面在 exitApp 之后才创建, 所以不会被一起关闭)
                UserCountCacheUtil.clearAll(getActivity());
                ((BaseActivity) getActivity()).exitApp();
                startActivity(LoginActivity.class);
                break;
            default:
                break;
        }
    }
}
