/*
 * Builds the open class screen: interfaceControlRoom creates a Head and an OpenClassFragment, and
 * createHeadView and createBodyView return them, while createFootView returns null so no footer is
 * supplied. The header shows the left image and title and hides its right area. onRightFirstClick
 * is not overridden, so any right-area tap is left to Head's own handling.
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
import com.youth.cadrelearning.fragment.OpenClassFragment;

public class OpenClassActivity extends BaseActivity
{
    private OpenClassFragment mContent;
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
                mTvTitle.setText(R.string.open_class);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist)
            {
                // GONE takes the right area out of the title row's layout.
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        mContent = new OpenClassFragment();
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
     * Empty, so clicks sent to the activity do nothing.
     */
    @Override
    public void onClick(View v)
    {

    }

}
