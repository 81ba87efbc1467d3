/*
 * Builds the settings screen from a Head header and a SettingFragment body. interfaceControlRoom
 * creates both, and createHeadView and createBodyView return the stored fields, null until it
 * runs. The header shows the left image and title and hides its right area. createFootView returns
 * null, so no footer is supplied.
 */
package com.youth.cadrelearning.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.fragment.Foot;
import com.youth.cadrelearning.fragment.Head;
import com.youth.cadrelearning.fragment.SettingFragment;

public class SettingActivity extends BaseActivity
{
    private SettingFragment mContent;
    private Head mHead;
    private Foot mFoot;

    @Override
    protected void interfaceControlRoom()
    {
        mHead = new Head()
        {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst)
            {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle)
            {
                mTvTitle.setText(R.string.setting);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist)
            {
                // GONE removes the right area from the title row's layout.
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        mContent = new SettingFragment();
    }

    @Override
    public Fragment createHeadView()
    {
        return mHead;
    }

    @Override
    public Fragment createBodyView()
    {
        return mContent;
    }

    @Override
    public Fragment createFootView()
    {
        return null;
    }

    /**
     * Empty, so clicks delivered to the activity have no effect.
     */
    @Override
    public void onClick(View v)
    {
    }
}
