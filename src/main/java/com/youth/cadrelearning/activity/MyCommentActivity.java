/*
 * Builds the "my comment" screen. interfaceControlRoom creates a Head and a MyCommentFragment and
 * keeps them in fields, which createHeadView and createBodyView return. createFootView returns
 * null, so no footer is supplied. The header shows the left image and title and hides its right
 * area.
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
import com.youth.cadrelearning.fragment.MyCommentFragment;

public class MyCommentActivity extends BaseActivity
{
    private MyCommentFragment mContent;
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
                mTvTitle.setText(R.string.my_comment);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist)
            {
                // GONE also drops the right area from layout, so it takes no space in the title
                // row.
                mRlRightFrist.setVisibility(View.GONE);
            }

            @Override
            public void onRightFirstClick()
            {
                // Head's handler runs before the fragment's; mContent is read at tap time, after
                // interfaceControlRoom has assigned it.
                super.onRightFirstClick();
                mContent.onRightFirstClick();
            }
        };
        mContent = new MyCommentFragment();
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
     * Empty, so clicks sent to the activity itself do nothing.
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
     * Swapping the header changes only what a later createHeadView call returns.
     */
    public void setmHead(Head mHead)
    {
        this.mHead = mHead;
    }
}
