/*
 * Builds the downloaded-items screen from a Head subclass and a MyDownloadedFragment body, with no
 * foot. The head shows its right block with an edit label. A click there runs the Head's own
 * handling first and then forwards to the body's onRightFirstClick, so the body reacts to the
 * header action. The create methods return fields set in interfaceControlRoom, which must run
 * first.
 */
package com.youth.cadrelearning.activity;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.fragment.Head;
import com.youth.cadrelearning.fragment.MyDownloadedFragment;

/**
 * 我的已下载
 * 
 *
 */
@SuppressLint("InlinedApi")
public class DownloadedActivity extends BaseActivity {
	private Head mHead;
	private MyDownloadedFragment mContent;

	@Override
	protected void interfaceControlRoom() {
		mHead = new Head(){

			@Override
			public void setLeftFirstImg(ImageView mIvLeftFirst) {
				mIvLeftFirst.setVisibility(View.VISIBLE);
			}
			@Override
			protected void setTitle(TextView mTvTitle) {
				mTvTitle.setText(R.string.my_download);
				
			}
			
			@Override
			protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
				mRlRightFrist.setVisibility(View.VISIBLE);
			}
			
			@Override
			protected void setRightText(TextView mTvRightText) {
				mTvRightText.setVisibility(View.VISIBLE);
				mTvRightText.setText(R.string.edit);
			}
			
			@Override
			public void onRightFirstClick() {
				// The anonymous head reads mContent only inside this handler, so assigning
				// mContent after mHead below is enough as long as no click arrives before
				// interfaceControlRoom returns.
				super.onRightFirstClick();
			
				mContent.onRightFirstClick();
				
			}
			

		};
		
		mContent = new MyDownloadedFragment();
		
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

	/**
	 * Exposes the head to other code. Replacing it through setmHead changes what createHeadView
	 * returns on later calls.
	 */
	public Head getmHead() {
		return mHead;
	}

	public void setmHead(Head mHead) {
		this.mHead = mHead;
	}


}
