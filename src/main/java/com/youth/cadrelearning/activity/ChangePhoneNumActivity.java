/*
 * Builds the screen for changing the bound phone number from a Head subclass and a
 * ChangePhoneNumFragment body, with no foot. The head title defaults to change_phone_num and
 * switches to bind_phone_num when the launching intent carries IS_FIRST_LOGIN as true, so one
 * screen serves both changing and first binding. The create methods return fields set in
 * interfaceControlRoom, which must run first.
 */
package com.youth.cadrelearning.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.fragment.ChangePhoneNumFragment;
import com.youth.cadrelearning.fragment.Foot;
import com.youth.cadrelearning.fragment.Head;

/**
 * 修改绑定手机号码
 * 
 *
 */
public class ChangePhoneNumActivity extends BaseActivity {

	private Head mHead;
	private Foot mFoot;
	private ChangePhoneNumFragment mContent;

	@Override
	protected void interfaceControlRoom() {
		mHead = new Head(){

			@Override
			public void setLeftFirstImg(ImageView mIvLeftFirst) {
				mIvLeftFirst.setVisibility(View.VISIBLE);
			}
			@Override
			protected void setTitle(TextView mTvTitle) {
				mTvTitle.setText(R.string.change_phone_num);
				
				//首次登录时标题改为绑定手机号码
				if(getActivity().getIntent()!=null){
					boolean isFirstLogin = getActivity().getIntent().getBooleanExtra(Constant.IS_FIRST_LOGIN, false);
					if(isFirstLogin){
						mTvTitle.setText(R.string.bind_phone_num);
					}
				}
				
			}
			
			@Override
			protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
				mRlRightFrist.setVisibility(View.GONE);
			}
		};
		
		mContent = new ChangePhoneNumFragment();
		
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
