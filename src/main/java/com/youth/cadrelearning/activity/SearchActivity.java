/*
 * Builds the search screen: the Head header hides its title row and shows a search bar instead,
 * and the SearchFragment body does the searching. interfaceControlRoom creates the fragment first,
 * then a Head whose callbacks pass the search bar, keyboard search, and clear-text events to it.
 * The right text closes the screen. createHeadView and createBodyView return these fields, and
 * createFootView returns null.
 */
package com.youth.cadrelearning.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.fragment.Head;
import com.youth.cadrelearning.fragment.SearchFragment;

public class SearchActivity extends BaseActivity
{
    private SearchFragment mContent;
    private Head mHead;

    @Override
    protected void interfaceControlRoom()
    {
        mContent = new SearchFragment();
        mHead = new Head()
        {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst)
            {
                mIvLeftFirst.setVisibility(View.GONE);
            }

            // Left empty, so the title text is not set.
            @Override
            protected void setTitle(TextView mTvTitle)
            {

            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist)
            {
                mRlRightFrist.setVisibility(View.GONE);
            }

            @Override
            protected void setTitleRl(RelativeLayout mRlstatues, RelativeLayout mRlContent)
            {
                // Only the content row is hidden; mRlstatues is left as Head set it.
                mRlContent.setVisibility(View.GONE);
            }

            @Override
            protected void setSearchLl(LinearLayout mLlSearchContainer)
            {
                mLlSearchContainer.setVisibility(View.VISIBLE);
                // Hands the search bar to the fragment; mContent is read when Head calls this, and
                // it was created before this Head.
                mContent.initSearchLayout(mLlSearchContainer);
            }

            @Override
            public void onKeyBoardSearchClick()
            {
                mContent.onKeyBoardSearchClick();
            }

            @Override
            public void onTvRightClick()
            {
                super.onTvRightClick();
                // After Head's handler, closes the hosting activity; getActivity() gives the
                // activity this Head is attached to.
                getActivity().finish();
            }

            @Override
            public void onRlCleanEtClick()
            {
                // Forwards the clear-text tap so the fragment resets the search input.
                mContent.onRlCleanEtClick();
            }
        };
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
}
