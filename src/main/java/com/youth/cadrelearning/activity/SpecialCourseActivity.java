/*
 * Builds the special-course screen from BaseActivity's head, body and foot slots.
 * interfaceControlRoom creates a Head that shows the left image, the special_course title and no
 * right block, plus a SpecialCourseFragment as the body. The create methods return those stored
 * instances, so they give null until interfaceControlRoom has run; the footer is always null.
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
import com.youth.cadrelearning.fragment.SpecialCourseFragment;

/**
 * 功能：专题课界面
 */
public class SpecialCourseActivity extends BaseActivity {
    private Head mHead;
    private SpecialCourseFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.special_course);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        mContent = new SpecialCourseFragment();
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
