/*
 * Builds the login screen, which ExerciseActivity's dialog opens, from a customised Head and a
 * LoginFragment body, with no foot fragment.
 */
package com.youth.cadrelearning.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.fragment.Head;
import com.youth.cadrelearning.fragment.LoginFragment;

public class LoginActivity extends BaseActivity {

    private Head mHead;
    private LoginFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                // Unlike the other screens built this way, the left image is hidden here.
                mIvLeftFirst.setVisibility(View.GONE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.login);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        // createHeadView and createBodyView return the two fields set in this method, so both are
        // null until it has run.
        mContent = new LoginFragment();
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

    @Override
    public void onClick(View view) {

    }
}
