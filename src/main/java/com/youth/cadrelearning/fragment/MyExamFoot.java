/*
 * Runs the three-button footer of an exam screen: an answer card, a save-and-leave action and a
 * submit action. Each button is white when idle and dark while its action is under way. The host
 * must call setId, setPosition and setGetDaTiNum and fill question_num before the card or submit
 * button is tapped, because those paths read count, question_num and both callbacks. The card
 * button opens a full-screen popup grid of question numbers and hands its adapter to the host.
 * Save and submit share one confirmation dialog, chosen by the save flag, which posts a pause or
 * submit request carrying the host ExamActivity's elapsed time.
 */
package com.youth.cadrelearning.fragment;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.ExamActivity;
import com.youth.cadrelearning.activity.MyExamRecordActivity;
import com.youth.cadrelearning.activity.TestResultActivity;
import com.youth.cadrelearning.adapter.CardAdapter;
import com.youth.cadrelearning.application.Application;
import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.parsebean.PagerSubmitParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.util.UserCountCacheUtil;
import com.youth.cadrelearning.widget.CardGridView;
import com.youth.cadrelearning.net.Api;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyExamFoot extends Fragment implements View.OnClickListener {
	LayoutInflater inflater;
	private int student_id;
	private int testpaper_Id;
	private RelativeLayout mCardRL, mSaveRL,mSubmitRL;// 答题卡，
	private ImageView mCardImg,mSaveCardImg,mComitCardImg;// 答题卡，
	private TextView mCardText,mSaveCardText,mComitCardText;// 答题卡，保存答卷，提交试卷
	private TextView line1,line2;
	View view;
	/**
	 * Passed unchanged to the card adapter in showNumList; nothing else here reads or changes it.
	 */
	public int num;
	public int question;
	public String what;
	/**
	 * One less than the number of questions: the card grid lists 1 to count+1, and the submit
	 * check compares answers against count+1.
	 */
	public int count;
	/**
	 * Selects what the dialog's confirm button does: 1 pauses the exam and leaves, 0 submits the
	 * paper.
	 */
	private int save = 0;
	public CardAdapter cardAdapter;
	private SharedPreferences sp;
	private String mCourseId;
	public List<Integer> question_num = null; // 记录每道题的完成情况
	PopupWindow mPopupWindow;
	private GetAdapter adapterCallback;
	public GetDaTiNum daTiNum;
	/**
	 * Text for the next dialog, set by the save or submit branch of onClick just before dialog()
	 * runs.
	 */
	private String mesage = "";
	/**
	 * Passed along with question_num to the card adapter; this class does not read it.
	 */
	public   List<Integer>biaoji=null;
	/**
	 * Taken from the launching intent's "type" extra, default 0; 2 sends a successful submit to
	 * the test result screen, any other value to the exam record list.
	 */
	private int mType;

	// 设置开始考试获取的协议参数
	public void setId(int studentid, int testpaperId,int counts) {
		// Must run before the card or submit button is tapped, because count sets the grid size
		// and the unfinished count; testpaper_Id goes into both network requests.
		this.student_id = studentid;
		this.testpaper_Id = testpaperId;
		this.count = counts;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_exercise_foot, null);
		initView(view);
		return view;
	}


	/**
	 * 查找foot面
	 * 
	 * @param view
	 */
	
	protected void initView(View view) {
		mCardRL = (RelativeLayout) view
				.findViewById(R.id.my_exam_foot_card_RelativeLayout);
		sp = getActivity().getSharedPreferences("Login",getActivity().MODE_PRIVATE);
		mCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_card_image);
		mSaveCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_save_image);
		mComitCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_submit_image);
		line1=(TextView)view.findViewById(R.id.line1);
		line2=(TextView)view.findViewById(R.id.line2);
		mCardText = (TextView) view
				.findViewById(R.id.my_exam_foot_card_text);
		mSaveCardText = (TextView) view.findViewById(R.id.my_exam_foot_save_text);
		mComitCardText = (TextView) view
				.findViewById(R.id.my_exam_foot_submit_text);
		mSaveRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_save_RelativeLayout);
		mSubmitRL = (RelativeLayout) view
				.findViewById(R.id.my_exam_foot_submit_RelativeLayout);
		// Reads type and courseId once; courseId is only forwarded to the result screen when type
		// is 2.
		if (getActivity().getIntent() != null) {
			mType = getActivity().getIntent().getIntExtra("type", 0);
			mCourseId = getActivity().getIntent().getStringExtra("courseId");
		}

		mCardRL.setOnClickListener(this);// 答题卡
		mSubmitRL.setOnClickListener(this);// 提交答卷
		mSaveRL.setOnClickListener(this);// 保存答卷
	}

	@Override
	public void onClick(View v) {
		// Each button's state is read back from its background colour, so its layout background
		// must be a plain ColorDrawable; white means idle and the dark colour means its action is
		// under way.
		switch (v.getId()) {
		case R.id.my_exam_foot_card_RelativeLayout:// 答题卡
			ColorDrawable mDrawable = (ColorDrawable) mCardRL.getBackground();
			// Example: a first tap finds white, darkens the button, opens the popup and reports
			// true to the host; the next tap, or the popup closing itself through performClick,
			// finds the dark colour, restores white and reports false.
			if ( mDrawable.getColor()==getActivity().getResources().getColor(R.color.white)) {
				mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.color_black_505050));
				mCardImg.setImageResource(R.mipmap.my_exam_cade_white);
				mCardText.setTextColor(getActivity().getResources().getColor(R.color.white));
				line1.setVisibility(View.GONE);
				showNumList();
				daTiNum.getdati_num(true);
			}
			 else {
					mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					mCardImg.setImageResource(R.mipmap.my_exam_cade_black);
					mCardText.setTextColor(getActivity().getResources().getColor(R.color.color_black_505050));
					line1.setVisibility(View.VISIBLE);
					daTiNum.getdati_num(false);
				}
			break;
		case R.id.my_exam_foot_save_RelativeLayout:
			Log.i("??????????????????????", "=============================");
			ColorDrawable Drawables = (ColorDrawable) mSaveRL.getBackground();
			// Only a white button reacts; once dark it stays dark until the dialog's cancel button
			// restores it or the screen closes.
			if ( Drawables.getColor()==getActivity().getResources().getColor(R.color.white)) {
				mSaveRL.setBackgroundColor(getActivity().getResources().getColor(R.color.color_black_505050));
				mSaveCardImg.setImageResource(R.mipmap.my_exam_cade_white);
				mSaveCardText.setTextColor(getActivity().getResources().getColor(R.color.white));
				mesage="点击确定后将退出考试！";
				save = 1;

				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
			 dialog();

			}
			

			break;

		case R.id.my_exam_foot_submit_RelativeLayout:// 提交试卷
			
			ColorDrawable mDrawables = (ColorDrawable) mSubmitRL.getBackground();
			// As with save, a dark submit button ignores taps until lightSubmit whitens it again.
			if (mDrawables.getColor()==getActivity().getResources().getColor(R.color.white)) {
				mSubmitRL.setBackgroundColor(getActivity().getResources().getColor(R.color.color_black_505050));
				mComitCardImg.setImageResource(R.mipmap.my_exam_cade_white);
				mComitCardText.setTextColor(getActivity().getResources().getColor(R.color.white));
				line2.setVisibility(View.GONE);
				
				// Worked example: count 9 means 10 questions; with 7 entries in question_num the
				// message reports 10 - 7 = 3 unfinished, and with 10 or more it asks a plain
				// confirmation.
				if(question_num.size()>=count+1){
					mesage="确定要提交？";
				}else{
					Log.e("","count="+count+"1\n"+"question_num.size()="+question_num.size());
					mesage="你还有" +(count+1-question_num.size())+"道题未完成，确定要提交？";
				}
				// Needed because a cancelled save dialog leaves save at 1, which would otherwise
				// turn this confirm into a pause.
				save = 0;
					dialog();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The buttons read the save flag when clicked, not when the dialog is built.
	 */
	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(mesage);

		// The button labelled "取消" is registered as the positive button but performs the cancel:
		// it restores the save button and both lines, or calls lightSubmit for a submit dialog.
		builder.setPositiveButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Log.i("", "dialog被点了");
						if (save == 1) {
							mSaveRL.setBackgroundColor(getActivity()
									.getResources().getColor(R.color.white));
							mSaveCardImg
									.setImageResource(R.mipmap.my_exam_cade_black);
							mSaveCardText
									.setTextColor(getActivity().getResources()
											.getColor(R.color.color_black_505050));
							line1.setVisibility(View.VISIBLE);
							line2.setVisibility(View.VISIBLE);
							dialog.dismiss();
						} else {
							lightSubmit();
							dialog.dismiss();
						}
					}
				});

		// The "确定" button, registered as negative, carries out the chosen action.
		builder.setNegativeButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// For a save, the pause request is queued with the paper id and
						// ExamActivity's total_time, and the activity is finished without waiting
						// for the reply.
						if (save == 1) {
							//暂停考试
							OkHttpUtils.post().url(Api.POST_EXAM_PAUSE_EXAM)
							.addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
							.addParams(Constant.TEST_PAPER_ID, "" + testpaper_Id)
							.addParams(Constant.USEDTIME, "" + ((ExamActivity) getActivity()).total_time)
							.tag(this)
							.build()
							.execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
								@Override
								public void onError(Call call, Exception e) {
								}

								@Override
								public void onResponse(BaseBean response) {
									// Only error code "0" gives feedback; an error response or a
									// failed call shows nothing.
									if ("0".equals(response.getError_code())) {
										// The exam screen is already closed, so the toast uses the application.
										Toast.makeText(Application.getmAppContext(), "保存成功", Toast.LENGTH_SHORT).show();
									}
								}
							});
							getActivity().finish();
						} else {
							//已经提交试卷
							OkHttpUtils.post().url(Api.GET_EXAM_SUBMIT_PAPER)
									.addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
									.addParams(Constant.TEST_PAPER_ID, "" + testpaper_Id)
									.addParams(Constant.USEDTIME, "" + ((ExamActivity) getActivity()).total_time)
									.tag(this)
									.build()
									.execute(new GenericsCallback<PagerSubmitParseBean>(new JsonGenericsSerializator()) {
										@Override
										public void onError(Call call, Exception e) {
											// The submit button lights again, so the paper can be sent once more.
											lightSubmit();
										}
										@Override
										public void onResponse(PagerSubmitParseBean pagerSubmitParseBean) {
											// On error code "0" the next screen depends on mType,
											// and the exam activity is finished either way.
											if ("0".equals(pagerSubmitParseBean.getError_code())) {
												Log.i("", "点击了交卷！");
												if (mType == 2){
													LogUtil.i("mCourseId  =" + mCourseId);
													Intent intent = new Intent(getActivity(), TestResultActivity.class);
													Bundle bundle1 = new Bundle();
													bundle1.putString("courseId",mCourseId);
													intent.putExtras(bundle1);
													getActivity().startActivity(intent);
												} else {
													Intent intent = new Intent(getActivity(), MyExamRecordActivity.class);
													startActivity(intent);
												}
												getActivity().finish();
											}
											// Shown for every reply, so on a rejected submit the
											// server's message is the only feedback while the dark
											// button stays as it is.
											Toast.makeText(getActivity(), pagerSubmitParseBean.getMsg(), Toast.LENGTH_SHORT).show();
										}
									});
						}
					}
				});

		builder.create().show();
	}

	/**
	 * Puts the submit button back in its white state, so a tap asks to submit again. It reads the
	 * button's own resources, which stay valid after the screen has gone.
	 */
	private void lightSubmit() {
		mSubmitRL.setBackgroundColor(mSubmitRL.getResources().getColor(R.color.white));
		line2.setVisibility(View.VISIBLE);
		mComitCardImg.setImageResource(R.mipmap.my_exam_cade_black);
		mComitCardText.setTextColor(mSubmitRL.getResources().getColor(R.color.color_black_505050));
	}

	/**
	 * Builds the popup afresh on each opening, with a new adapter over card numbers 1 to count+1
	 * that is handed to the host through adapterCallback, which setPosition must have set.
	 */
	private void showNumList() {

		// 宽度
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		final int screenWidth = dm.widthPixels;
		final int screenHeight = dm.heightPixels;
		int hei;
		
		LinearLayout layout;
		
		final View mainview = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_card_numlist, null);
		
		CardGridView cardGridView = (CardGridView) mainview
				.findViewById(R.id.numList_gridView);
		 Button button=(Button)mainview.findViewById(R.id.tiban_close);
		 Button text=(Button)mainview.findViewById(R.id.cardCount);

		final List<Integer> cardList = new ArrayList<Integer>();
		// With count 9 the loop adds 1 through 10.
		for (int i = 1; i < count+2; i++) {
			cardList.add(i);

		}
		 mPopupWindow = new PopupWindow(mainview,
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
		cardAdapter=new CardAdapter(getActivity(), cardList);
		// The adapter receives the card button's image, layout and text views here, and the popup
		// plus answer lists through Setnum below.
		cardAdapter.mCardImg=mCardImg;
		cardAdapter.mCardRL=mCardRL;
		cardAdapter.mCardText=mCardText;
		adapterCallback.getAdapter(cardAdapter);

		// Shows answered over total, e.g. "7/10" for 7 entries in question_num with count 9.
		text.setText(question_num.size()+"/"+(count+1));
		int titleWidth=mainview.findViewById(R.id.btn_content).getWidth();
		 // The empty region's height becomes the screen height minus the width read from
		 // btn_content.
		 hei=screenHeight-titleWidth;
		 layout = (LinearLayout) mainview.findViewById(R.id.empty);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.height=hei;
		cardAdapter.Setnum(num,question_num,biaoji,mPopupWindow);
		cardGridView.setAdapter(cardAdapter);
		mPopupWindow.setFocusable(true);

		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xff));
		// The card button only supplies a window token; the popup fills the screen and enters with
		// the AnimBottom style.
		mPopupWindow.showAtLocation(mCardRL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing alone would leave the card button dark; performClick re-enters
				// onClick, which finds the dark colour, restores white and reports false to the
				// host.
				mPopupWindow.dismiss();
				mCardRL.performClick();
			}
		});
		// 点击计数按钮上方或其左侧时关闭答题卡
		mainview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 Button mbutton=(Button)mainview.findViewById(R.id.cardCount);
				 RelativeLayout mRelativeLayout=(RelativeLayout)mainview.findViewById(R.id.title);
				// The count button's top and bottom are relative to the title layout, so adding
				// the title's top puts them in mainview coordinates to match the touch position.
				int height=	mbutton.getTop()+mRelativeLayout.getTop();
				int height2=	mbutton.getBottom()+mRelativeLayout.getTop();
				int xheight=(int)event.getY();
				int xwidth=(int)event.getX();
					// Comparisons are strict, so a touch exactly on the top edge closes nothing;
					// returning true consumes each touch that reaches this listener.
					if(xheight<height||xheight>height&&xheight<height2&&xwidth<mbutton.getLeft()){
						mPopupWindow.dismiss();
						mCardRL.performClick();
					}
				
				return true;
			}
		});
	}

	@Override
	public void onDestroyView() {
		// Cancels OkHttp calls whose tag is this fragment object.
		OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroyView();

	}

	/**
	 * Must be called before the card button is tapped, since showNumList passes each new adapter
	 * to this callback.
	 */
	public void setPosition(GetAdapter adapterCallback) {
		this.adapterCallback = adapterCallback;
	
	}
	/**
	 * Lets the host receive the card adapter each time showNumList creates one.
	 */
	public	interface GetAdapter{
	
		public void getAdapter(CardAdapter cardAdapter);
		
		
	}
	
	/**
	 * Required before the card button is tapped, because onClick calls it on both opening and
	 * closing the card.
	 */
	public void setGetDaTiNum(GetDaTiNum daTiNum){
		
		this.daTiNum=daTiNum;
	}
	/*** 回调接口 ***/
	public interface GetDaTiNum {
		/**
		 * Receives true when the answer card opens and false when it closes.
		 */
		void getdati_num(boolean boo);
	}
	
}
