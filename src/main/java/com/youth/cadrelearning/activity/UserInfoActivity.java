/*
 * Builds the personal-information screen from BaseActivity's head, body and foot slots.
 * interfaceControlRoom creates a Head with a visible left image, the user_info title and a hidden
 * right block, plus a UserInfoFragment body. The create methods return those stored instances, so
 * they give null before interfaceControlRoom runs; createFootView returns null.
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
import com.youth.cadrelearning.fragment.UserInfoFragment;

/**
 * 功能：个人信息界面
 */
public class UserInfoActivity extends BaseActivity {
    private Head mHead;
    private UserInfoFragment mContent;
    private Foot mFoot;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.user_info);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }

        };
        mContent = new UserInfoFragment();
    }

    /**
     * Click events that reach this activity are ignored.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mContent;
    }

    @Override
    public Fragment createFootView() {
        return null;
    }
}
