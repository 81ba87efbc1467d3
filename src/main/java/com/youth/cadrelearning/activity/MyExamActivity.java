/*
 * Builds the "my exam" screen from a Head header and a MyExamFragment body, with no footer.
 * interfaceControlRoom creates both, and the create*View overrides return the stored fields, which
 * stay null until it has run. The header shows the left image, the title and an "exam record"
 * label on the right. A tap on that right area opens MyExamRecordActivity rather than reaching the
 * fragment.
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
import com.youth.cadrelearning.fragment.MyExamFragment;

public class MyExamActivity extends BaseActivity
{
    private MyExamFragment mContent;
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
                mTvTitle.setText(R.string.my_exam);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist)
            {
                // Shown so the "exam record" label below is visible and tappable.
                mRlRightFrist.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setRightText(TextView mTvRightText)
            {
                mTvRightText.setVisibility(View.VISIBLE);
                mTvRightText.setText(R.string.exam_record);
            }

            @Override
            public void onRightFirstClick()
            {
                // Opens the exam record screen directly; super is not called and MyExamFragment is
                // not told about the tap.
                startActivity(MyExamRecordActivity.class);
            }
        };
        mContent = new MyExamFragment();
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
     * Replacing the field changes what a later createHeadView call returns.
     */
    public void setmHead(Head mHead)
    {
        this.mHead = mHead;
    }
}
