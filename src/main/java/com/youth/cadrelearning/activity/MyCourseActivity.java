/*
 * Builds the required-course screen from a Head header and a MyCourseFragment body, with no
 * footer. interfaceControlRoom fills both fields, and the create*View overrides return them, so
 * those are null before it runs. The header shows the left image, the title and a
 * free-select-course label on the right. A tap on that right area goes only to the fragment.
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
import com.youth.cadrelearning.fragment.MyCourseFragment;

public class MyCourseActivity extends BaseActivity
{
    private MyCourseFragment mContent;
    private Head mHead;

    @Override
    protected void interfaceControlRoom()
    {
        // Anonymous Head subclass whose overrides configure the header views Head passes in.
        mHead = new Head(){
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst)
            {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle)
            {
                mTvTitle.setText(R.string.required_course);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist)
            {
                mRlRightFrist.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setRightText(TextView mTvRightText)
            {
                // Made visible here as well as labelled; the enclosing right area is shown in
                // setRlRightFrist.
                mTvRightText.setVisibility(View.VISIBLE);
                mTvRightText.setText(R.string.free_select_course);
            }

            @Override
            public void onRightFirstClick()
            {
                // No super call, so Head's own right-click handling is skipped and only the
                // fragment reacts; mContent is read at tap time.
                mContent.onRightFirstClick();
            }
        };
        mContent = new MyCourseFragment();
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
     * Empty, so clicks routed to the activity have no effect.
     */
    @Override
    public void onClick(View v)
    {

    }

    /**
     * Returns the header created in interfaceControlRoom, or null before that runs.
     */
    public Head getmHead()
    {
        return mHead;
    }
}
