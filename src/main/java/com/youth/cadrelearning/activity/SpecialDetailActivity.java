/*
 * Builds the special-course detail screen from BaseActivity's head, body and foot slots.
 * interfaceControlRoom creates a Head with a visible left image, a hidden right block and a title
 * taken from the launching intent, plus a SpecialDetailFragment body. The create methods return
 * those stored instances, so they give null before interfaceControlRoom runs; the footer is always
 * null.
 */
package com.youth.cadrelearning.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.fragment.Head;
import com.youth.cadrelearning.fragment.SpecialDetailFragment;

/**
 * 功能：专题课详情界面
 */
public class SpecialDetailActivity extends BaseActivity {
    private Head mHead;
    private SpecialDetailFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                // The title is the "content" extra; when that extra is missing, getStringExtra
                // yields null.
                if (getActivity().getIntent() != null) {
                    mTvTitle.setText(getActivity().getIntent().getStringExtra("content"));
                }
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        mContent = new SpecialDetailFragment();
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
