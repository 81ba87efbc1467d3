/*
 * Shows a version line: setResource names the layout, and initView runs the base setup before
 * initData, which writes a label plus getVersionCodeStr() into mTvVersion.
 */
package com.youth.cadrelearning.fragment;

import android.widget.TextView;

import butterknife.Bind;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseFragment;

/**
 * 关于我们
 */
public class AboutUsFragment extends BaseFragment {

    @Bind(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int setResource() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        initData();
    }

    private void initData() {
        mTvVersion.setText("版本信息: " + getVersionCodeStr());
    }
}
