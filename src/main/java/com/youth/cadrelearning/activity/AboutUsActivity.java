/*
 * Builds the about-us screen from a head fragment and a body fragment, with no foot.
 * interfaceControlRoom creates a Head subclass that shows the left image, sets the about_us title
 * and hides the right block, plus an AboutUsFragment body. The create methods only hand back these
 * fields, so they return null unless interfaceControlRoom has run first.
 */
package com.youth.cadrelearning.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.fragment.AboutUsFragment;
import com.youth.cadrelearning.fragment.Foot;
import com.youth.cadrelearning.fragment.Head;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends BaseActivity {

	private Head mHead;
	private Foot mFoot;
	private AboutUsFragment mContent;

	@Override
	protected void interfaceControlRoom() {
		// Anonymous Head subclass whose overrides each receive a view and only set its visibility
		// or text.
		mHead = new Head(){

			@Override
			public void setLeftFirstImg(ImageView mIvLeftFirst) {
				mIvLeftFirst.setVisibility(View.VISIBLE);
			}
			@Override
			protected void setTitle(TextView mTvTitle) {
				mTvTitle.setText(R.string.about_us);
			}
			
			@Override
			protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
				mRlRightFrist.setVisibility(View.GONE);
			}
			

		};
		
		mContent = new AboutUsFragment();
		
	}

	@Override
	public void onClick(View v) {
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

}
