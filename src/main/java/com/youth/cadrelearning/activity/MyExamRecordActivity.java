/*
 * Builds the exam record screen from a Head header and a MyExamRecordFragment body, with no
 * footer. interfaceControlRoom creates both, and createHeadView and createBodyView return them,
 * null until it runs. The header shows the left image and title and hides its right area.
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
import com.youth.cadrelearning.fragment.MyExamRecordFragment;

public class MyExamRecordActivity extends BaseActivity
{
    private MyExamRecordFragment mContent;
    private Head mHead;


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
                mTvTitle.setText(R.string.exam_record);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist)
            {
                // GONE removes the right area from layout entirely.
                mRlRightFrist.setVisibility(View.GONE);
            }

            @Override
            public void onRightFirstClick()
            {
                // Runs Head's handler, then the fragment's; mContent is read when the callback
                // fires, after it has been assigned.
                super.onRightFirstClick();
                mContent.onRightFirstClick();
            }
        };
        mContent = new MyExamRecordFragment();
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
     * Empty, so activity-level clicks are ignored.
     */
    @Override
    public void onClick(View v)
    {

    }

    public Head getmHead()
    {
        return mHead;
    }

    /**
     * Swaps the stored header; only later createHeadView calls see the new one.
     */
    public void setmHead(Head mHead)
    {
        this.mHead = mHead;
    }
}
