/*
 * Shows course details as a body-only screen with no head or foot fragment, and gives the
 * CourseDetailFragment the first chance to handle back presses.
 */
package com.youth.cadrelearning.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.fragment.CourseDetailFragment;
import com.youth.cadrelearning.fragment.Head;

/**
 * 课程详情Activity
 * 
 *
 */
public class CourseDetailActivity extends BaseActivity {
	
	private Head mHead;
	private CourseDetailFragment mContent;

	@Override
	protected void interfaceControlRoom() {
		mContent = new CourseDetailFragment();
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
	public void onClick(View v) {
	}
	@Override
	public void onBackPressed() {

		// If the fragment returns false, the activity's default back handling runs, and true
		// consumes the press. If no body was created, the default back handling runs directly.
		if(mContent!=null){
			Boolean onBackPress = mContent.onBackPressed();
			if(!onBackPress){//fragment没有　去掉的返回栈记录
				super.onBackPressed();
			}
		}else{
			super.onBackPressed();
		}
		
		
	}
}
