/*
 * Shows a course exam result for the "courseId" extra. getCourseExamInfo fetches the cached
 * student's score, and its response sets the pass or fail images, the score text, the used time
 * and the test paper id. The look button opens ShiTiActivity with that paper id, so it has an id
 * only after a response with a non-zero id. The close button and the back area both finish the
 * screen.
 */
package com.youth.cadrelearning.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.bean.parsebean.CourseExamResultParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.util.UserCountCacheUtil;
import com.youth.cadrelearning.util.Utils;
import com.youth.cadrelearning.net.Api;

import okhttp3.Call;

public class TestResultActivity extends AppCompatActivity {
	private TextView time;
	private TextView count;
	private LinearLayout linearLayout;
	private SharedPreferences sp;
	private Button guanbi_btn;
	private View mStatuesView;
	private Button look;
	private String testpaper;
	private String mCourseId;

	private CourseExamResultParseBean.DataBean examResults;
	private ImageView imageView;
	private ImageView zhongjian;
	private TextView name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.initStatuesSetting(this);
		setContentView(R.layout.test_result);
		mStatuesView = findViewById(R.id.sp_statues_bar);
		imageView = (ImageView) findViewById(R.id.imageView1);

		zhongjian = (ImageView) findViewById(R.id.zhongjian);

		guanbi_btn = (Button) findViewById(R.id.guanbi_btn);
		guanbi_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//返回
				TestResultActivity.this.finish();
			}
		});
		look = (Button) findViewById(R.id.look_ti);
		look.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 查看考试题目
				Intent intent = new Intent(TestResultActivity.this,ShiTiActivity.class);
				// testpaper is still null if the button is pressed before the response arrives, or
				// if the server returned id 0.
				intent.putExtra("testpaper",testpaper);
				startActivity(intent);
			}
		});

		sp = getSharedPreferences("Login", MODE_PRIVATE);

		time = (TextView) findViewById(R.id.textView4);
		count = (TextView) findViewById(R.id.textView3);
		linearLayout = (LinearLayout) findViewById(R.id.show_exam_goback);
		linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//返回
				TestResultActivity.this.finish();
			}
		});

		Utils.initStatuesBar(mStatuesView, TestResultActivity.this);
		if(getIntent() != null){
			mCourseId = getIntent().getStringExtra("courseId");
			LogUtil.i("mCourseId  =" + mCourseId);
			getCourseExamInfo();
		}
	}

	private void getCourseExamInfo() {
		// The student id comes from the cache in UserCountCacheUtil; the request is tagged with
		// this activity.
		OkHttpUtils.get()
				.url(Api.GET_EXAM_COURSE_EXAM_SCORE)
				.addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(this))
				.addParams("courseId", mCourseId)
				.tag(this)
				.build()
				.execute(new GenericsCallback<CourseExamResultParseBean>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(CourseExamResultParseBean courseExamResultParseBean) {
						CourseExamResultParseBean.DataBean data = courseExamResultParseBean.getData();
						// An id of 0 is treated as "no paper", and testpaper keeps its earlier
						// value.
						if(data.getTestpaperId() != 0){
							testpaper = data.getTestpaperId() +"";
						}
						// A score of 0 leaves both images as the layout defines them; 60 or more
						// uses the pass images, so 59 shows the fail images.
						if(data.getScore() != 0){
							if (data.getScore() >= 60) {
								imageView.setBackgroundResource(R.mipmap.success);
								zhongjian.setBackgroundResource(R.mipmap.tongguo);
							} else {

								imageView.setBackgroundResource(R.mipmap.nopass);
								zhongjian.setBackgroundResource(R.mipmap.notongguo);
							}
						}


						// The score text is always set, so a score of 0 shows "0分".
						count.setText(data.getScore() + "分");

						// A used time of 0 leaves the time view unchanged.
						if(data.getUsedTime() != 0){
							String usedTimeText = cal(data.getUsedTime());
							time.setText(usedTimeText);
						}

					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	//将秒数转换为“X分X秒”格式
	public static String cal(int second) {
		// Folds hours back into minutes, so the result is total minutes and remaining seconds:
		// 3725 gives h 1, temp 125, d 2, s 5 and "62分5秒", while 125 gives "2分5秒".
		int h = 0;
		int d = 0;
		int s = 0;
		int temp = second % 3600;
		// Exactly 3600 takes the else branch and gives d 60, s 0, "60分0秒", the same total the hour
		// path would produce.
		if (second > 3600) {
			h = second / 3600;
			if (temp != 0) {
				if (temp >= 60) {
					d = temp / 60;
					if (temp % 60 != 0) {
						s = temp % 60;
					}
				} else {
					s = temp;
				}
			}
		} else {
			d = second / 60;
			if (second % 60 != 0) {
				s = second % 60;


			}
		}
		// h * 60 + d is summed as ints before the string is appended, because evaluation runs left
		// to right.
		return h * 60 + d + "分" + s + "秒";
	}
}
