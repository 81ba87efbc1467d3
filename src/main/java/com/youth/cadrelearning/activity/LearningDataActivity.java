/*
 * Builds the learning-data screen from a customised Head and a LearningDataFragment body, with no
 * foot fragment.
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
import com.youth.cadrelearning.fragment.LearningDataFragment;

public class LearningDataActivity extends BaseActivity {

    private Head mHead;
    private LearningDataFragment mContent;
    private Foot mFoot;

    @Override
    protected void interfaceControlRoom() {
        // The anonymous Head makes the left image visible, sets the learning-data title and hides
        // the right-side area; the hook methods not overridden here keep Head's own behaviour.
        mHead = new Head() {


            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.learning_data);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        // createHeadView and createBodyView return the two fields set in this method, so both are
        // null until it has run.
        mContent = new LearningDataFragment();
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
