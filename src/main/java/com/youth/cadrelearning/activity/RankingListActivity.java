/*
 * Builds the ranking list screen from a RankingListFragment body alone. interfaceControlRoom only
 * creates the body, createBodyView returns it, and createHeadView and createFootView both return
 * null, so no header or footer fragment is supplied.
 */
package com.youth.cadrelearning.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.fragment.Head;
import com.youth.cadrelearning.fragment.RankingListFragment;

public class RankingListActivity extends BaseActivity
{
    private RankingListFragment mContent;
    private Head mHead;

    @Override
    protected void interfaceControlRoom()
    {
        mContent = new RankingListFragment();
    }

    @Override
    public Fragment createHeadView()
    {
        return null;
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
     * Empty, so activity-level clicks have no effect.
     */
    @Override
    public void onClick(View v)
    {

    }

}
