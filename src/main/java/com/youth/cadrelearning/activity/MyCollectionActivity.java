/*
 * Builds the "my collection" screen from a Head header and a MyCollectionFragment body, with no
 * footer. interfaceControlRoom creates both and stores them in fields, and the create*View
 * overrides hand those fields to BaseActivity, so they return null until interfaceControlRoom has
 * run. The header shows the left image, the title and an "edit" label on the right, and a tap on
 * the right area reaches the fragment.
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
import com.youth.cadrelearning.fragment.MyCollectionFragment;

public class MyCollectionActivity extends BaseActivity
{
    private MyCollectionFragment mContent;
    private Head mHead;

    @Override
    protected void interfaceControlRoom()
    {
        // Anonymous Head subclass: each override receives one of Head's header views and sets its
        // text or visibility for this screen.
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
                mTvTitle.setText(R.string.my_collection);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist)
            {
                // The right area must be visible for the "edit" label set below to be seen or
                // tapped.
                mRlRightFrist.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setRightText(TextView mTvRightText)
            {
                mTvRightText.setVisibility(View.VISIBLE);
                mTvRightText.setText(R.string.edit);
            }

            @Override
            public void onRightFirstClick()
            {
                // Head's own handling runs first, then the fragment's; mContent is read when the
                // tap happens, so it is set even though it is assigned after this Head is created.
                super.onRightFirstClick();
                mContent.onRightFirstClick();
            }
        };
        mContent = new MyCollectionFragment();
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
     * Empty, so clicks delivered to the activity itself have no effect.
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
     * Replaces the stored header, which changes what a later createHeadView call returns.
     */
    public void setmHead(Head mHead)
    {
        this.mHead = mHead;
    }
}
