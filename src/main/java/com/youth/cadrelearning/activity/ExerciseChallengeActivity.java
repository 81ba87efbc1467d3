/*
 * Hosts an ExerciseChallengeFragment as the body of the BaseActivity layout, with no head or foot
 * because both creators return null.
 */
package com.youth.cadrelearning.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.fragment.ExerciseChallengeFragment;
import com.youth.cadrelearning.fragment.Head;

public class ExerciseChallengeActivity extends BaseActivity {

    private Head mHead;
    private ExerciseChallengeFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        // The body fragment is created here; createBodyView returns whatever this method set, so
        // it is null before this runs.
        mContent = new ExerciseChallengeFragment();
    }

    @Override
    public Fragment createHeadView() {
        return null;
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
