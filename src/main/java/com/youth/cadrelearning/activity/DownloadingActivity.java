/*
 * Builds the in-progress downloads screen from a Head subclass and a MyDownloadingFragment body,
 * with no foot. The head's left button is overridden to set result code 1 and close the activity.
 * Its right block shows an edit label, and clicks there run the Head's default handling and then
 * the body's onRightFirstClick. The create methods return fields set in interfaceControlRoom,
 * which must run first.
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
import com.youth.cadrelearning.fragment.MyDownloadingFragment;

/**
 * 我的正在下载
 * 
 *
 */
public class DownloadingActivity extends BaseActivity {

	private Head mHead;
	private MyDownloadingFragment mContent;
	@Override
	protected void interfaceControlRoom() {
		mHead = new Head(){

			@Override
			public void onLeftClick() {
				// setResult comes before finish so that code 1 reaches the caller if it started
				// this activity for a result.
				getActivity().setResult(1);
				getActivity().finish();
			}
			
			@Override
			public void setLeftFirstImg(ImageView mIvLeftFirst) {
				mIvLeftFirst.setVisibility(View.VISIBLE);
			}
			@Override
			protected void setTitle(TextView mTvTitle) {
				mTvTitle.setText(R.string.my_downloading);
				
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
				super.onRightFirstClick();
			
				// mContent is read at click time, not when the head is built, so creating it after
				// mHead is enough.
				mContent.onRightFirstClick();
				
			}
			

		};

		mContent = new MyDownloadingFragment();
		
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
	 * Other code can fetch or swap the head here. A swapped head is what createHeadView returns
	 * from then on.
	 */
	public Head getmHead() {
		return mHead;
	}

	public void setmHead(Head mHead) {
		this.mHead = mHead;
	}


}
