/*
 * Shows an exam paper one question at a time, loading it from the server by the paper id passed in
 * the "testpaper" extra. getDataFromNet fills the per-question maps and hands the parsed paper to
 * a first ShiTiFragment and to the ShiTiFoot footer. Each later page change goes through
 * getIsRight or switchToPage, which build a fresh ShiTiFragment for the current page and swap it
 * into fragment_place. The page index, the isMarks and myAnswers maps and the parsed paper are
 * shared with the fragments through the public getters. A back key press asks for confirmation
 * before the screen closes.
 */
package com.youth.cadrelearning.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.bean.model.QuestionBean;
import com.youth.cadrelearning.bean.parsebean.ExerciseParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.fragment.ShiTiFoot;
import com.youth.cadrelearning.fragment.ShiTiFragment;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.util.Utils;
import com.youth.cadrelearning.net.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShiTiActivity extends Activity implements ShiTiFragment.IsRight {
	private int time;//时间（秒）
	private int totalSorces = 0;
	private int page = 0;//当前页默认值
	private ShiTiFoot myExamFoot;//课后测试底部
	/**
	 * getIsRight and switchToPage read the question count from this field, but inside this class
	 * it is set only by setmClassExamInfoBase; the network response is stored in
	 * mclassExamInfoBase instead.
	 */
	private ExerciseParseBean mClassExamInfoBase;
	private ShiTiFragment currentFragment;
	private TextView show_exam_time;
	private LinearLayout show_exam_goback;
	private SharedPreferences sp;
	private String mTestPaperId;
	/**
	 * Keys are zero-based question indexes; getDataFromNet starts every index at false.
	 */
	private HashMap<Integer,Boolean> isMarks = new HashMap<Integer, Boolean>();//是否已经判断对错
	/**
	 * A null value means the question has no answer; switchToPage counts the non-null values.
	 */
	private HashMap<Integer,String> myAnswers = new HashMap<Integer, String>();//选择的答案
	private List<Integer> pageList = new ArrayList<Integer>();
	private FragmentManager fm;
	private static final long TIME=1000;
	private Boolean isCount=true;
	/**
	 * Holds the parsed server response, which is handed to every new page fragment.
	 */
	public ExerciseParseBean mclassExamInfoBase;
	private RelativeLayout rl_statue;
	@Override
	protected void onResume() {
		LogUtil.i("执行了activity的onResume()方法");
		super.onResume();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		LogUtil.i("执行了activity的onPause()方法");
		isCount=false;
		super.onPause();
	}

	private Boolean isFirst = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.initStatuesSetting(this);
		setContentView(R.layout.activity_shiti);

		sp = getSharedPreferences("Login", MODE_PRIVATE);
		show_exam_time = (TextView) findViewById(R.id.show_exam_time);
		show_exam_goback = (LinearLayout) findViewById(R.id.show_exam_goback);
		rl_statue = (RelativeLayout) findViewById(R.id.rl_statue);
		Utils.initStatuesBar(rl_statue, ShiTiActivity.this);
		// If the "testpaper" extra is absent, getStringExtra gives null and the request is still
		// sent with that id.
		if(getIntent() != null){
			mTestPaperId = getIntent().getStringExtra("testpaper");
			getDataFromNet();
		}
		show_exam_goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * The request is tagged with this activity so that onDestroy can cancel it; all results arrive
	 * in the callback below.
	 */
	private void getDataFromNet(){
		OkHttpUtils.get()
				.url(Api.GET_EXAM_LOOK_EXAM_PAPER)
				.addParams(Constant.TEST_PAPER_ID,mTestPaperId)
				.tag(this)
				.build()
				.execute(new GenericsCallback<ExerciseParseBean>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e) {
					}
					@Override
					public void onResponse(ExerciseParseBean classExamInfoBase) {
						mclassExamInfoBase = classExamInfoBase;
						//答题总时间
						time = classExamInfoBase.getData().getLimited_time();
						List<QuestionBean> question = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion();
						for (int i = 0;i < question.size();i++) {
							isMarks.put(i, false);
							// When the answered list is shorter than the question list, the
							// remaining indexes get null. For example, 5 questions and 3 answers
							// leave indexes 3 and 4 unanswered.
							if(i >= classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size()){
								myAnswers.put(i, null);
							}else{
								myAnswers.put(i,classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).getAnswer());
							}
						}
						final ShiTiFragment exerciseFragment = new ShiTiFragment();
						exerciseFragment.setClassExamInfoBase(classExamInfoBase);
						fm = getFragmentManager();
			            FragmentTransaction fragmentTransaction = fm.beginTransaction();
			            //获取底部控件
			            myExamFoot = (ShiTiFoot) fm.findFragmentById(R.id.shiti_foot);
			            //设置数据
						myExamFoot.shiTiFragment = exerciseFragment;
						myExamFoot.testPager(page);
						//显示界面
			            myExamFoot.getTv_divider().setVisibility(View.GONE);
			            // For the first page, the same new fragment is passed as both the outgoing
			            // and the incoming fragment.
			            FragmentTransactionExtended fragmentTransactionExtended = 
			                    new FragmentTransactionExtended(ShiTiActivity.this, fragmentTransaction, 
			                    		exerciseFragment, exerciseFragment, R.id.fragment_place);
			            fragmentTransactionExtended.addTransition(2);
			            fragmentTransactionExtended.commit();
					}
				});
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and replaced by a confirm dialog; every other key goes to the
		// default handling.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ShiTiActivity.this);
			builder.setMessage("确定退出练习么?");
			builder.setTitle("提示");
			// The positive button only dismisses the dialog; the negative button also finishes the
			// activity.
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ShiTiActivity.this.finish();
				}
			});

			builder.create().show();
			ret=true;
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Looks up the platform dimension "status_bar_height" by name; an id of 0 means it was not
	 * found, and the method then returns 0.
	 */
	private  int getStatusBarHeight() {
		int result = 0;
		int resourceId =getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * 计算时间 
	 */
	private static String getCountTime(int time){
		//秒
		int sec = time % 60;
		//分钟
		int min = (time - sec) / 60;

		// Formats seconds as mm:ss, zero-padding each part below 10; for example, 125 gives sec 5,
		// min 2 and "02:05". Minutes are not capped at 59, so 3725 gives "62:05".
		String secound = sec + "";
		String minues = min + "";

		if(sec < 10){
			secound = "0" + sec;
		}
		if(min < 10){
			minues = "0" + min;
		}
		return minues+ ":" + secound;
	}

	/**
	 * Reached through the ShiTiFragment.IsRight callback. A true result advances page by one,
	 * while false leaves page and the screen unchanged.
	 */
	@Override
	public void getIsRight(boolean isRight) {
		if(isRight){
			page ++;
			// When page equals the question count, the last question has been passed and no
			// fragment is built; with 10 questions, a right answer on index 9 makes page 10 and
			// stops.
			if(page != mClassExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size()){
				final ShiTiFragment exerciseFragment = new ShiTiFragment();
				exerciseFragment.testPager(page);
				exerciseFragment.setClassExamInfoBase(mclassExamInfoBase);
				// Registers this activity as the IsRight listener of the new page, so that a right
				// answer there advances again.
				exerciseFragment.setIsRight(this);
				// The footer and the fragment both receive the new page index so that they stay in
				// step.
				myExamFoot.shiTiFragment = exerciseFragment;
				myExamFoot.testPager(page);
				FragmentManager fm = getFragmentManager();
				FragmentTransaction fragmentTransaction = fm.beginTransaction();
				FragmentTransactionExtended fragmentTransactionExtended = 
						new FragmentTransactionExtended(this, fragmentTransaction, 
								exerciseFragment, exerciseFragment, R.id.fragment_place);
				fragmentTransactionExtended.addTransition(2);
				fragmentTransactionExtended.commit();	
			}
		}
	}

	//切换界面时更新数据
	public void switchToPage(int newPage,ShiTiFragment oldExerciseFragment){
		// page is updated even when newPage is past the end; in that case only the fragment swap
		// is skipped.
		page = newPage;
		if(page < mClassExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size()){
			final ShiTiFragment exerciseFragment = new ShiTiFragment();
			myExamFoot.shiTiFragment = exerciseFragment;
			//设置设置页数
			myExamFoot.testPager(page);
			//设置页数
			exerciseFragment.testPager(page);
			exerciseFragment.setClassExamInfoBase(mclassExamInfoBase);
			FragmentManager fm = getFragmentManager();
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			// The old fragment animates out while the new one comes in.
			FragmentTransactionExtended fragmentTransactionExtended = 
					new FragmentTransactionExtended(this, fragmentTransaction, 
							oldExerciseFragment, exerciseFragment, R.id.fragment_place);
			fragmentTransactionExtended.addTransition(2);
			// addToBackStack is set on the underlying transaction before the wrapper commits, so
			// this swap is recorded on the back stack.
			fragmentTransaction.addToBackStack(null);
			fragmentTransactionExtended.commit();
			// Counts the non-null answers; for example, {0:"A", 1:null, 2:"C"} gives 2.
			int answerNum = 0;
			//统计已作答的题数
			for (Map.Entry<Integer, String> entry : getMyAnswers().entrySet()) {
				if(entry.getValue() != null){
					answerNum++;
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels any request still tagged with this activity, which is the tag that
		// getDataFromNet sets.
		OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroy();
	}

	public ShiTiFragment getCurrentFragment() {
		return currentFragment;
	}
	public void setCurrentFragment(ShiTiFragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	public List<Integer> getPageList() {
		return pageList;
	}
	public void setPageList(List<Integer> pageList) {
		this.pageList = pageList;
	}

	public int getTotalSorces() {
		return totalSorces;
	}
	public void setTotalSorces(int totalSorces) {
		this.totalSorces = totalSorces;
	}

	public ExerciseParseBean getmClassExamInfoBase() {
		return mClassExamInfoBase;
	}

	public void setmClassExamInfoBase(ExerciseParseBean mClassExamInfoBase) {
		this.mClassExamInfoBase = mClassExamInfoBase;
	}

	/**
	 * Returns the live map rather than a copy, so fragments that write into it change this
	 * activity's state.
	 */
	public HashMap<Integer,Boolean> getIsMarks() {
		return isMarks;
	}

	public void setIsMarks(HashMap<Integer,Boolean> isMarks) {
		this.isMarks = isMarks;
	}

	/**
	 * Returns the live map, so answers written by fragments are seen by the count in switchToPage.
	 */
	public HashMap<Integer,String> getMyAnswers() {
		return myAnswers;
	}

	/**
	 * Replacing the map drops the answers that getDataFromNet loaded from every later read.
	 */
	public void setMyAnswers(HashMap<Integer,String> myAnswers) {
		this.myAnswers = myAnswers;
	}

}
