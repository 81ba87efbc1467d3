/*
 * Runs a timed practice session. When the launching intent has type 1, it fetches the exercise,
 * seeds per-question state, starts a one-second countdown and shows the first question fragment.
 * Question fragments report back through getIsRight to advance on a correct answer, and
 * switchToPage jumps to a given index and refreshes the answered/total counter from myAnswers. The
 * countdown runs only after data has loaded (isFirst false) and while isCount is true; onPause
 * stops it and onResume restarts it. Both the back key and the on-screen back control ask before
 * finishing, and onDestroy cancels the tagged request.
 */
package com.youth.cadrelearning.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.bean.model.QuestionBean;
import com.youth.cadrelearning.bean.parsebean.ExerciseParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.fragment.ExerciseFoot;
import com.youth.cadrelearning.fragment.ExerciseFragment;
import com.youth.cadrelearning.manager.ActivityManager;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.util.UserCountCacheUtil;
import com.youth.cadrelearning.util.Utils;
import com.youth.cadrelearning.net.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/***
 * 用于实现练习
 * 
 */
public class ExerciseActivity extends AppCompatActivity implements
		ExerciseFragment.IsRight {

	/**
	 * Source of the question count used as the bound in getIsRight and switchToPage; it is
	 * assigned only through setmClassExamInfoBase, unlike mclassExamInfoBase, which the network
	 * response fills.
	 */
	private ExerciseParseBean mClassExamInfoBase;
	private TextView show_exam_time;
	private int totalSorces = 0;
	/**
	 * Zero-based index of the question on screen; getIsRight increments it and switchToPage
	 * overwrites it.
	 */
	private int page = 0;
	private LinearLayout show_exam_goback;
	/**
	 * Set in onResponse; getIsRight and switchToPage each use their own local FragmentManager.
	 */
	private FragmentManager fm;
	// 记录用户答题情况，是否判断，默认为未判断
	private HashMap<Integer, Boolean> isMarks = new HashMap<Integer, Boolean>();
	// 记录用户答题情况，用户的答案，默认为null
	private HashMap<Integer, String> myAnswers = new HashMap<Integer, String>();
	private List<Integer> pageList = new ArrayList<Integer>();
	// 计时开关
	private Boolean isCount = true;
	// 是否尚未开始计时（数据未加载）
	private Boolean isFirst = true;
	/**
	 * Obtained when the instance is constructed; onCreate registers this screen with it and
	 * dialog() calls its exit().
	 */
	public ActivityManager manager = ActivityManager
			.getActivityManager(ExerciseActivity.this);
	public TextView dati_num;
	private ExerciseFragment currentFragment;
	/**
	 * Exam data from the network response, handed to the fragments built in onResponse and
	 * switchToPage.
	 */
	private ExerciseParseBean mclassExamInfoBase;
	/**
	 * Question count, set in onResponse; it is the denominator of the answered/total counter in
	 * dati_num.
	 */
	public int zongshu;
	private RelativeLayout rl_statue;
	/**
	 * Remaining seconds, seeded from the response's limited time and decremented once per tick by
	 * runnable.
	 */
	private int time;
	/**
	 * Delay in milliseconds between countdown ticks.
	 */
	private static final long TIME = 1000;
	/**
	 * Target id from the launching intent, sent as a request parameter in getExerciseDataFromNet.
	 */
	private String mTargetId;

	// 当activity重新启动的时候会被调用。（start the existing Activity）
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// 弹出提示框：取消则退出应用，确定则跳转到登录界面
	public void dialog(String mesage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(mesage);
		builder.setPositiveButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				manager.exit();
			}
		});
		// finish() after startActivity takes this exercise screen out of the back stack, so
		// leaving the login screen does not return here.
		builder.setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 跳转到登录界面
				Intent intent = new Intent(ExerciseActivity.this,
						LoginActivity.class);
				startActivity(intent);
				dialog.dismiss();
				finish();
			}
		});
		builder.create().show();
	}

	// ----------------方法--------------------------
	/**
	 * 当activity恢复时调用，计时器继续计时
	 */
	@Override
	protected void onResume() {
		LogUtil.i("\u6267\u884c\u4e86activity\u7684onResume()\u65b9\u6cd5");
		// Before the first response arrives, isFirst is still true, so no tick is posted and the
		// countdown cannot start early; after that, each resume posts one fresh tick to replace
		// the one onPause removed.
		if (!isFirst) {
			isCount = true; // 计时器继续计时
			handler.postDelayed(runnable, TIME);
		}
		super.onResume();
	}

	/**
	 * 暂停计时，防止用户浏览下一个界面时继续计时
	 */
	@Override
	protected void onPause() {
		LogUtil.i("\u6267\u884c\u4e86activity\u7684onPause()\u65b9\u6cd5");
		// The pending tick is dropped, so the countdown halts while the screen is not in front;
		// onResume posts a new tick.
		isCount = false;
		handler.removeCallbacks(runnable);
		super.onPause();
	}

	// 倒计时，每秒刷新一次剩余时间
	Handler handler = new Handler();
	/**
	 * Each tick reposts itself only while isCount is true and time is non-zero, so the chain ends
	 * when paused or when time reaches zero. The repost comes before the text update and the
	 * decrement. Trace from time 2: it shows 00:02 and sets 1, then shows 00:01 and sets 0; the
	 * next tick neither updates nor reposts, so the last text shown is 00:01.
	 */
	Runnable runnable = new Runnable() {
		public void run() {

			try {
				if (isCount) {
					if (time != 0) {
						// The toast appears once, on the tick when 300 seconds remain.
						if (time == 300) {
							Toast.makeText(getApplicationContext(), "\u8fd8\u5269\u4e0b5\u5206\u949f,\u8981\u52a0\u6cb9\u4e86\u54e6\uff01",
									Toast.LENGTH_SHORT).show();
						}
						handler.postDelayed(this, TIME);
						show_exam_time.setText(getCountTime(time));
						time--;
					}
				}
			} catch (Exception e) {
				// The repost has already happened by this point, so a failed text update does not
				// stop the chain; time is not decremented, so the same value is shown again on the
				// next tick.
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utils.initStatuesSetting(this);
		setContentView(R.layout.activity_exercise);
		manager.putActivity(ExerciseActivity.this);
		show_exam_time = (TextView) findViewById(R.id.show_exam_time);
		show_exam_goback = (LinearLayout) findViewById(R.id.show_exam_goback);
		dati_num = (TextView) findViewById(R.id.dati_num);
		rl_statue = (RelativeLayout) findViewById(R.id.rl_statue);
		// 初始化的状态栏
		Utils.initStatuesBar(rl_statue, this);

		// Only type 1 loads questions. Any other value, including the default 0 when the extra is
		// absent, leaves the screen without questions, and the countdown never starts because
		// isFirst stays true.
		if (getIntent() != null) {
			int type = getIntent().getIntExtra("type", 0);
			// Read before the request is made, because getExerciseDataFromNet sends it.
			mTargetId = getIntent().getStringExtra(Constant.TARGETID);
			if (1 == type) {
				// 请求数据
				getExerciseDataFromNet();
			}
		}

		// This listener shows the same confirmation as the hardware back key in onKeyDown; only
		// the confirm button finishes.
		show_exam_goback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ExerciseActivity.this);
				builder.setMessage("\u786e\u5b9a\u9000\u51fa\u7ec3\u4e60\u4e48?");
				builder.setTitle("\u63d0\u793a");
				builder.setPositiveButton("\u786e\u5b9a",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finish();
							}
						});

				builder.setNegativeButton("\u53d6\u6d88",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				builder.create().show();
			}

		});

	}

	/**
	 * Fetches the exercise for the cached student id and mTargetId. The request is tagged with
	 * this activity so that onDestroy can cancel it.
	 */
	private void getExerciseDataFromNet() {

		OkHttpUtils.get()
				.url(Api.GET_EXAM_BUILD_MY_TEST)
				.addParams(Constant.STUDENTID,
						UserCountCacheUtil.getCachedStudentId(this))
				.addParams(Constant.TARGETID, mTargetId).tag(this).build()
				.execute(new GenericsCallback<ExerciseParseBean>(new JsonGenericsSerializator()) {
					// On failure nothing is shown, and the countdown stays off because isFirst
					// remains true.
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(ExerciseParseBean response) {
						// 得到数据
						mclassExamInfoBase = response;
						// getCountTime treats this value as seconds, so for example 1800 displays
						// as 30:00.
						time = response.getData().getLimited_time();
						List<QuestionBean> question = mclassExamInfoBase
								.getData().getQuestionAbout().getQuestions()
								.getQuestion();
						// Seeds one entry per question index 0..n-1, unmarked and unanswered, so
						// the non-null count in switchToPage starts at 0.
						for (int i = 0; i < question.size(); i++) {
							isMarks.put(i, false);
							myAnswers.put(i, null);
						}

						// The first tick runs one second after the data arrives; isFirst flips
						// right after, so later onResume calls restart the timer.
						handler.postDelayed(runnable, TIME);// 每秒执行一次runnable.
						// 标记已开始计时
						isFirst = false;

						// 1.创建Fragment
						ExerciseFragment exerciseFragment = new ExerciseFragment();
						// 将网络获取的数据传递给Fragment
						exerciseFragment.setClassExamInfoBase(response);
						// 2.开启事物
						fm = getFragmentManager();
						FragmentTransaction fragmentTransaction = fm
								.beginTransaction();

						// The foot is looked up by id rather than created here, so the layout is
						// expected to contain R.id.exam_foot. Its callback toggles the answered
						// counter, and its save area is hidden on this screen.
						ExerciseFoot myExamFoot = (ExerciseFoot) fm
								.findFragmentById(R.id.exam_foot);
						myExamFoot
								.setGetExerciseDaTiNum(new ExerciseFoot.GetExerciseDaTiNum() {

									@Override
									public void getdati_num(boolean hide) {
										if (hide) {
											dati_num.setVisibility(View.GONE);

										} else {
											dati_num.setVisibility(View.VISIBLE);
										}
									}
								});
						myExamFoot.getmSaveRL().setVisibility(View.GONE);

						// The same fragment is passed as both the outgoing and the incoming
						// fragment because no question is on screen yet; transition 2 is also used
						// for the later page changes.
						FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
								ExerciseActivity.this, fragmentTransaction,
								exerciseFragment, exerciseFragment,
								R.id.fragment_place);
						fragmentTransactionExtended
								.addTransition(2);
						// 3.提交事物
						fragmentTransactionExtended.commit();
						// This is the size of the same list iterated above, so the counter starts
						// at 0 of that many.
						zongshu = response.getData().getQuestionAbout()
								.getQuestions().getQuestion().size();
						dati_num.setText("0/" + zongshu);
					}
				});
	}

	/**
	 * 点击返回按钮提示对话框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always returns true, so the default finish does not run and only the
		// dialog's confirm button closes the screen; other keys go to the superclass.
		boolean returnVal = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnVal = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("\u786e\u5b9a\u9000\u51fa\u7ec3\u4e60\u4e48?");
			builder.setTitle("\u63d0\u793a");
			builder.setPositiveButton("\u786e\u5b9a",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
			builder.setNegativeButton("\u53d6\u6d88",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		} else {
			returnVal = super.onKeyDown(keyCode, event);
		}
		return returnVal;
	}

	/**
	 * 格式化时间格式，秒数转为 mm:ss
	 */
	private static String getCountTime(int time) {
		// sec is the remainder and min the whole minutes, and each is zero-padded below 10. For
		// 125, sec is 5 and min is 2, giving 02:05. Minutes are not capped, so 6000 gives 100:00.
		int sec = time % 60, min = (time - sec) / 60;
		String secound = "" + sec;
		String minues = "" + min;
		if (sec < 10) {
			secound = "0" + sec;
		}
		if (min < 10) {
			minues = "0" + min;
		}
		return minues + ":" + secound;
	}

	@Override
	public void getIsRight(boolean isRight) {
		// Advances only on a correct answer. When page reaches the question count there is no next
		// question and the screen does not change; a right answer given again there counts past it.
		if (isRight) {
			page++;
			if (page < mClassExamInfoBase.getData().getQuestionAbout()
					.getQuestions().getQuestion().size()) {
				// The new fragment receives its page index and this activity as its IsRight
				// callback, so a correct answer there calls back here again; this transaction is
				// not added to the back stack.
				ExerciseFragment mExamFragment = new ExerciseFragment();
				mExamFragment.testPager(page);
				// 设置回调，当判对时，执行接口
				mExamFragment.setIsRight(this);
				FragmentManager fm = getFragmentManager();
				// 开启事物
				FragmentTransaction fragmentTransaction = fm
						.beginTransaction();
				FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
						ExerciseActivity.this, fragmentTransaction,
						mExamFragment, mExamFragment, R.id.fragment_place);
				fragmentTransactionExtended
						.addTransition(2);
				// 3.提交事物
				fragmentTransactionExtended.commit();
			}
		}

	}

	/**
	 * Replaces oldTestFragment with a fresh fragment for position, then recounts the answered
	 * questions. page is updated even when position is out of range, and in that case nothing else
	 * happens.
	 */
	public void switchToPage(int position,
			final ExerciseFragment oldTestFragment) {

		this.page = position;
		if (page < mClassExamInfoBase.getData().getQuestionAbout()
				.getQuestions().getQuestion().size()) {
			// 重新实例化一个Fragment
			ExerciseFragment mExamFragment = new ExerciseFragment();
			// 给Fragment传递页数
			mExamFragment.testPager(page);
			// 传递网络获取的数据
			mExamFragment.setClassExamInfoBase(mclassExamInfoBase);
			FragmentManager fm = getFragmentManager();
			// 开启事物
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			// Unlike onResponse and getIsRight, the outgoing fragment here is the caller's old
			// fragment, so the transition runs between two different pages.
			FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
					ExerciseActivity.this, fragmentTransaction,
					oldTestFragment, mExamFragment, R.id.fragment_place);
			fragmentTransactionExtended
					.addTransition(2);
			// 将本次事务加入返回栈
			fragmentTransaction.addToBackStack(null);

			fragmentTransactionExtended.commit();
			// Counts entries in myAnswers whose value is non-null. For example, with {0:A, 1:null,
			// 2:C} and zongshu 3, the counter reads 2/3.
			int answerNum = 0;
			HashMap<Integer, String> answers = getMyAnswers();
			// 遍历，统计已作答的题数
			Set<Map.Entry<Integer, String>> entrySet = answers.entrySet();
			Iterator<Map.Entry<Integer, String>> iterator = entrySet.iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, String> next = iterator.next();
				if (next.getValue() != null) {
					answerNum++;
				}

			}
			dati_num.setText(answerNum + "/" + zongshu);
		}

	}

	// ---------------getSet--------------------
	@Override
	protected void onDestroy() {
		// Cancels any request still pending under the tag set in getExerciseDataFromNet before the
		// activity goes away.
		OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroy();
	}

	public ExerciseFragment getCurrentFragment() {
		return currentFragment;
	}

	public void setCurrentFragment(ExerciseFragment currentFragment) {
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

	/**
	 * Needs to be called before getIsRight or switchToPage, which read the question count from
	 * this object.
	 */
	public void setmClassExamInfoBase(ExerciseParseBean mClassExamInfoBase) {
		this.mClassExamInfoBase = mClassExamInfoBase;
	}

	public HashMap<Integer, Boolean> getIsMarks() {
		return isMarks;
	}

	public void setIsMarks(HashMap<Integer, Boolean> isMarks) {
		this.isMarks = isMarks;
	}

	/**
	 * Returns the live map, not a copy; switchToPage counts answers through this getter, so
	 * entries written into it show up in the counter.
	 */
	public HashMap<Integer, String> getMyAnswers() {
		return myAnswers;
	}

	/**
	 * Replacing the map drops the per-question entries seeded in onResponse unless the new map
	 * carries them.
	 */
	public void setMyAnswers(HashMap<Integer, String> myAnswers) {
		this.myAnswers = myAnswers;
	}

}
