/*
 * Runs a timed exam. onCreate uses the intent's type to fetch a paper by target id or by course
 * id, and the response sets the remaining seconds, shows the first question page and seeds the
 * answer card. A Runnable on the main-thread Handler ticks each second and, at zero, submits the
 * paper and opens a record or result screen. Question pages report through IsRight, QuestionNum,
 * Chooses and QuestionBiaoji callbacks. These swap in the next page and update shared state
 * (answered indices, the count, chosen answers and marked indices) that is handed to MyExamFoot.
 * Tapping a card starts a separate page chain tracked by jump_pagno and pagno.
 */
package com.youth.cadrelearning.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.adapter.CardAdapter;
import com.youth.cadrelearning.bean.parsebean.ExerciseParseBean;
import com.youth.cadrelearning.bean.parsebean.PagerSubmitParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.fragment.MyExamFoot;
import com.youth.cadrelearning.fragment.Test_Pager;
import com.youth.cadrelearning.manager.ActivityManager;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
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

/**
 * @功能描述 考试
 */
public class ExamActivity extends AppCompatActivity implements Test_Pager.IsRight, Test_Pager.QuestionNum {

    /**
     * The first pager built when a paper loads. Later pages are local variables, so getQuestionNum
     * always writes its count into this first instance, not into the page that reported.
     */
    private Test_Pager testPager;
    private TextView show_exam_time;
    private RelativeLayout rl_statue;
    private View mStatuesView;
    private MyExamFoot examFoot;
    /**
     * Preferences file "Login". Once a paper loads, the int stored under "Studentid" (default -1)
     * is read from it and passed to examFoot.setId.
     */
    private SharedPreferences sp;
    //考试试卷ID
    private int testpaper_id;

    //考试试卷中的题目数量减一
    public int size;
    //传给Test_Pager作为当前页数
    private int page = 0;
    //题目下标
    private int pagno = -1;
    //题目实际下标
    private int jump_pagno = -1;
    /**
     * Running answered counter given to examFoot.question. It is seeded from the size of the
     * answered list in the response, then raised by QuestionNum reports while it is below the last
     * question index.
     */
    private int count;
    /**
     * Seconds left: limited time minus used time from the response. Each tick lowers it by one,
     * and submission fires once it is zero or below.
     */
    private int time;
    //显示答题数量
    public TextView dati_num;
    /**
     * Last parsed paper, stored even when the response carries error code "2". The activity's own
     * getIsRight builds new pages from it.
     */
    public ExerciseParseBean mClassExamInfoBase;
    /**
     * Number of questions in the paper. It stays 0 until a successful load, and onResume checks it
     * before restarting the countdown.
     */
    public int zongshu;
    //传给myexamfoot作答题卡数据
    private List<Integer> question_num = new ArrayList<>();
    /**
     * Indices of marked questions, shared by reference with examFoot.biaoji. setBiaoji adds to it
     * without checking for duplicates.
     */
    private List<Integer> biaoji = new ArrayList<>();
    private List<String> xuanxiang = new ArrayList<>();
    //从Test_Pager接收过来记录所选答案的集合
    private Map<String, String> maps = new HashMap<>();
    private String mesage = "";
    /**
     * Created during field initialisation with this activity. onCreate registers the activity with
     * it, and dialog(String) calls its exit().
     */
    public ActivityManager manager = ActivityManager.getActivityManager(this);

    //最近标记的题目下标
    private int biaji_index;
    /**
     * Constructed together with the activity on the main thread, so the tick Runnable runs there
     * and may update views directly.
     */
    Handler handler = new Handler();

    /**
     * Tick interval in milliseconds, used for the first post after loading, for every repost and
     * for the post in onResume.
     */
    private static final long TIME = 1000;

    /**
     * Seconds counted by ticks since the paper loaded in this activity instance. It is sent as the
     * used time on the automatic submit.
     */
    public int total_time = 0;

    /**
     * Exam type from the intent extra "type": 1 loads by target id and 2 by course id. After
     * submit, 1 opens MyExamRecordActivity and any other value opens TestResultActivity.
     */
    private int mType;
    private String mTargetId;
    private String mCourseId;


    /**
     * Countdown tick. It reposts itself first, so one run keeps the chain alive and only a later
     * removeCallbacks in the same run can stop it. Example: with time 65 it shows "01:05", time
     * becomes 64 and total_time grows by one. With a starting time of 0 or less it shows "00:00",
     * time drops below zero and submission fires on the very first tick.
     */
    Runnable runnable = new Runnable() {// 每隔1s执行
        @Override
        public void run() {
            try {
                //handler自带方法实现定时器
                handler.postDelayed(this, TIME);
                if (time >= 0) {
                    show_exam_time.setText(getCountTime(time));
                } else {
                    show_exam_time.setText("00:00");
                }
                time--;

                total_time++;
                // When the countdown reaches zero the tick stops and the paper is submitted once
                // with the seconds counted in total_time. Navigation happens only if the server
                // answers error_code "0".
                if (time <= 0) {
                    // This must come after the repost at the top of run(), because it cancels that
                    // pending tick. Placed earlier, the newly posted tick would keep the countdown
                    // going.
                    handler.removeCallbacks(this);

                    // Inside the Runnable, this refers to the Runnable, so the request is tagged
                    // with it rather than with the activity whose tag onDestroy cancels. Errors
                    // are ignored. The activity then stays open with no further ticks, and
                    // onResume will not restart them because time is no longer positive.
                    OkHttpUtils.get()
                            .url(Api.GET_EXAM_SUBMIT_PAPER)
                            .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(ExamActivity.this))
                            .addParams(Constant.TEST_PAPER_ID, testpaper_id + "")
                            .addParams(Constant.USEDTIME, total_time+"")
                            .tag(this)
                            .build()
                            .execute(new GenericsCallback<PagerSubmitParseBean>(new JsonGenericsSerializator()) {
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(PagerSubmitParseBean pagerSubmitParseBean) {
                                    // Only error code "0" counts as success. Any other code, like
                                    // a failed request, leaves the screen as it is.
                                    if ("0".equals(pagerSubmitParseBean.getError_code())) {


                                        // Type 1 goes to the exam record list. Otherwise the
                                        // course id from the intent is passed on to the result
                                        // screen. finish() follows in both cases, so Back does not
                                        // return to the ended exam.
                                        if (mType == 1) {
                                            Intent intent = new Intent(ExamActivity.this, MyExamRecordActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(ExamActivity.this, TestResultActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("courseId", mCourseId);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                        finish();
                                    }
                                }
                            });

                }
                Log.i("ExamActivity", "time2=" + time);
            } catch (Exception e1) {
                // Any exception thrown during a tick closes the activity.
                finish();
            }

        }
    };

    /**
     * Shows the given message with two buttons. The positive-slot button dismisses and calls
     * manager.exit(); the negative-slot button opens LoginActivity without finishing this
     * activity. The dialog keeps the default cancelable setting, so it can also close with neither
     * action.
     */
    public void dialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                manager.exit();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ExamActivity.this, LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.initStatuesSetting(this);
        setContentView(R.layout.activity_exam);
        //放入activityManager集合当中
        manager.putActivity(this);
        sp = getSharedPreferences("Login", MODE_PRIVATE);
        mStatuesView = findViewById(R.id.space);
        show_exam_time = (TextView) findViewById(R.id.show_exam_time);
        dati_num = (TextView) findViewById(R.id.dati_num);
        Utils.initStatuesBar(mStatuesView,this);
        // The card fragment is created and placed before any load starts, because the load
        // response writes its fields and sets its position callback.
        examFoot = new MyExamFoot();
        // Lets the card fragment hide or show the answered counter dati_num. A card jump later
        // forces the counter visible again.
        examFoot.setGetDaTiNum(new MyExamFoot.GetDaTiNum() {
            @Override
            public void getdati_num(boolean hide) {
                if (hide) {
                    dati_num.setVisibility(View.GONE);
                } else {
                    dati_num.setVisibility(View.VISIBLE);
                }
            }
        });
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.exam_foot, examFoot);
        fragmentTransaction.commit();

        // The on-screen back control and the hardware Back key both lead to the same exit
        // confirmation, dialog().
        findViewById(R.id.show_exam_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog();
            }
        });

        // A type other than 1 or 2 starts no load. No page appears, zongshu stays 0 and the
        // countdown never starts.
        if (getIntent() != null) {
            //获取考试类型
            mType = getIntent().getIntExtra("type",0);
            if(1 == mType){
                mTargetId = getIntent().getStringExtra(Constant.TARGETID);
                getExamDataFromNet();
            }else if(2 == mType){
                mCourseId = getIntent().getStringExtra("courseId");
                getCourseExamDataFromNet();
            }

        }
    }

    /**
     * 从网络获取课程考试数据
     */
    private void getCourseExamDataFromNet() {
        // Asks the server to build a course exam for the cached student id and mCourseId. The
        // request is tagged with the activity so onDestroy can cancel it. A failed request is
        // ignored and leaves the screen without questions.
        OkHttpUtils.get()
                .url(Api.GET_EXAM_BUILD_EXAM)
                .addParams(Constant.STUDENTID,UserCountCacheUtil.getCachedStudentId(this))
                .addParams("courseId",mCourseId)
                .tag(this)
                .build()
                .execute(new GenericsCallback<ExerciseParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(final ExerciseParseBean classExamInfoBase) {
                        mClassExamInfoBase = classExamInfoBase;
                        // Error code "2" shows the server message in a non-cancelable dialog whose
                        // two buttons both close the activity. Nothing else is set up in that
                        // case, so the timer never starts.
                        if ("2".equals(classExamInfoBase.getError_code())) {
                            showDialog(classExamInfoBase.getMsg(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                        } else {
                            // size, and the third argument to setId below, are the last question
                            // index n - 1, while zongshu is n. Example: 10 questions give 9 and
                            // 10.
                            size = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1;

                            // Example: a limit of 1800 with 300 already used leaves 1500 seconds,
                            // which the first tick shows as "25:00".
                            time = classExamInfoBase.getData().getLimited_time() - classExamInfoBase.getData().getUsed_time();
                            testpaper_id = classExamInfoBase.getData().getTestpaper_id();

                            examFoot.setId(sp.getInt("Studentid", -1),
                                    testpaper_id,
                                    classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1);
                            zongshu = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size();
                            // The first tick fires one second after the paper arrives; the clock
                            // text is not set before then.
                            handler.postDelayed(runnable, TIME);
                            // First page: the activity itself is its QuestionNum listener and,
                            // after the commit, its IsRight listener. Answers on it therefore go
                            // through getQuestionNum and getIsRight.
                            testPager = new Test_Pager();
                            testPager.classExamInfoBases = mClassExamInfoBase;
                            testPager.setQuestionNum(ExamActivity.this);
                            setBiaoji(testPager);
                            getChoose(testPager);

                            FragmentManager fm = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            FragmentTransactionExtended fragmentTransactionExtended =
                                    new FragmentTransactionExtended(ExamActivity.this, fragmentTransaction, testPager, testPager, R.id.fragment_place);
                            // Every page change in this activity uses transition 2 and the
                            // fragment_place container.
                            fragmentTransactionExtended.addTransition(2);
                            fragmentTransactionExtended.commit();
                            testPager.setIsRight(ExamActivity.this);
                            // question_num now refers to the pager's own list, so the pager and
                            // examFoot both see the indices added here and by later callbacks.
                            question_num = testPager.question_num;
                            // 已作答（答案非空）的题目下标计入答题卡
                            for (int i = 0; i < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size(); i++) {
                                // An index is added only when an answered entry has the same
                                // question id and a non-empty answer, and contains prevents
                                // duplicates. Example: question ids 11, 12, 13 with answered
                                // entries for 12 "A" and 13 "" add only index 1.
                                for (int j = 0; j < classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size(); j++) {
                                    if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(j).getQuestion_id() == classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(i).getId()) {
                                        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(j).getAnswer().length() > 0) {
                                            if (!question_num.contains(i)) {
                                                question_num.add(i);
                                            }
                                        }
                                    }
                                }
                            }
                            examFoot.question_num = question_num;
                            // count and the counter text start from the number of entries in the
                            // server's answered list. Example: 2 of 3 questions shows "2/3".
                            examFoot.question = count = classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size();
                            dati_num.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size() + "/" + zongshu);

                            // Once the card fragment hands over its adapter, tapping a card opens
                            // that question directly. Pages created from a jump report to the
                            // anonymous listeners below, not to the activity's own methods.
                            examFoot.setPosition(new MyExamFoot.GetAdapter() {
                                @Override
                                public void getAdapter(CardAdapter adapter) {
                                    adapter.setPosition(new CardAdapter.Position() {
                                        @Override
                                        public void getPosition(final int p, boolean isBiaoji) {
                                            // jump_pagno holds the tapped index until the next
                                            // QuestionNum report copies it into pagno and resets
                                            // it to -1. After that, pagno follows the question on
                                            // screen again.
                                            jump_pagno = p;
                                            dati_num.setVisibility(View.VISIBLE);
                                            final Test_Pager testPager = new Test_Pager();
                                            testPager.setIsBiaoji(isBiaoji);
                                            testPager.classExamInfoBases = classExamInfoBase;
                                            // Restores an earlier choice for the tapped question.
                                            // maps keys are question indices as strings, so the
                                            // entry whose key equals p as text, if there is one,
                                            // becomes the page's preset choice.
                                            Set set = maps.entrySet();

                                            Iterator iterator = set.iterator();
                                            while (iterator.hasNext()) {
                                                Map.Entry myEntry = (Map.Entry) iterator.next();
                                                if (myEntry.getKey().equals(p + "")) {
                                                    testPager.choosed = (String) myEntry.getValue();
                                                }
                                            }
                                            testPager.setQuestionNum(new Test_Pager.QuestionNum() {
                                                @Override
                                                public void getQuestionNum(int num) {
                                                    examFoot.num = num;

                                                    // No pagno++ happens here, unlike in the sequential
                                                    // handlers. This report belongs to the tapped
                                                    // question itself, so pagno is simply set to p.
                                                    if (jump_pagno != -1) {
                                                        pagno = jump_pagno;
                                                        jump_pagno = -1;
                                                    }

                                                    if (num != 0) {

                                                        if (!question_num.contains(pagno)) {
                                                            question_num.add(pagno);
                                                        }
                                                        // count grows only while it is below the last index
                                                        // n - 1. When zero is reported, the index is dropped
                                                        // from the card and count is unchanged, since num is
                                                        // 0.
                                                        if (count < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1) {
                                                            count += num;
                                                        }
                                                    } else {
                                                        // Boxing into Integer selects List.remove(Object),
                                                        // which removes the value pagno. A plain int would
                                                        // remove by position instead.
                                                        question_num.remove(new Integer(pagno));
                                                        count += num;
                                                    }
                                                    testPager.count = count;
                                                    examFoot.question_num = question_num;
                                                    examFoot.question = count;
                                                }
                                            });
                                            testPager.setIsRight(new Test_Pager.IsRight() {
                                                @Override
                                                public void getIsRight(boolean isRight) {
                                                    // The counter text follows the number of indices on
                                                    // the card, not count.
                                                    dati_num.setText(question_num.size() + "/" + zongshu);

                                                    // Moving on from a jumped question: page ends as
                                                    // pagno + 1 whichever branch runs. Example: after
                                                    // tapping card 3 and answering it, pagno is 3, so
                                                    // page 4 is shown next.
                                                    if (isRight) {
                                                        if (jump_pagno != -1) {
                                                            page = jump_pagno;
                                                            jump_pagno = -1;
                                                        } else {
                                                            Log.i("", "");
                                                        }
                                                        page = pagno + 1;

                                                        // The next page gets this same IsRight listener, so
                                                        // further answers keep stepping forward inside the
                                                        // jump chain.
                                                        final Test_Pager testPager = new Test_Pager();
                                                        testPager.classExamInfoBases = classExamInfoBase;
                                                        testPager.testPager(page);
                                                        getChoose(testPager);
                                                        setBiaoji(testPager);

                                                        testPager.setIsRight(this);
                                                        testPager.setQuestionNum(new Test_Pager.QuestionNum() {
                                                            @Override
                                                            public void getQuestionNum(int num) {
                                                                examFoot.num = num;

                                                                if (jump_pagno != -1) {
                                                                    pagno = jump_pagno;
                                                                    jump_pagno = -1;
                                                                }
                                                                // Pages after a jumped one sit one index past the
                                                                // last recorded pagno, so it is raised per report.
                                                                // Example: with pagno 3, a report here refers to
                                                                // index 4.
                                                                pagno++;
                                                                if (num != 0) {

                                                                    if (!question_num.contains(pagno)) {
                                                                        question_num.add(pagno);
                                                                    }
                                                                    if (count < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1) {
                                                                        count += num;
                                                                    }
                                                                } else {
                                                                    question_num.remove(new Integer(pagno));
                                                                    count += num;
                                                                }
                                                                testPager.count = count;
                                                                examFoot.question_num = question_num;
                                                                examFoot.question = count;
                                                            }
                                                        });

                                                        FragmentManager fm = getFragmentManager();
                                                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                                        FragmentTransactionExtended fragmentTransactionExtended =
                                                                new FragmentTransactionExtended(ExamActivity.this, fragmentTransaction, testPager, testPager, R.id.fragment_place);
                                                        fragmentTransactionExtended.addTransition(2);
                                                        fragmentTransactionExtended.commit();
                                                    }
                                                }
                                            });

                                            // The tapped page gets its index, choice listener and
                                            // mark listener before its transaction commits.
                                            testPager.testPager(p);
                                            getChoose(testPager);
                                            setBiaoji(testPager);
                                            FragmentManager fm = getFragmentManager();
                                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                            FragmentTransactionExtended fragmentTransactionExtended =
                                                    new FragmentTransactionExtended(ExamActivity.this, fragmentTransaction, testPager, testPager, R.id.fragment_place);
                                            fragmentTransactionExtended.addTransition(2);
                                            fragmentTransactionExtended.commit();

                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 从网络获取考试数据并回调更新UI
     */
    private void getExamDataFromNet() {

        // Same flow as getCourseExamDataFromNet, except that the paper is built from mTargetId on
        // a different endpoint. The response handling below matches that method step by step.
        OkHttpUtils.get()
                .url(Api.GET_EXAM_BUILD_MY_EXAM)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(this))
                .addParams(Constant.TARGETID, mTargetId)
                .tag(this)
                .build()
                .execute(new GenericsCallback<ExerciseParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(final ExerciseParseBean classExamInfoBase) {
                        mClassExamInfoBase = classExamInfoBase;
                        // As with the course exam, error code "2" only shows the message and both
                        // buttons close the screen.
                        if ("2".equals(classExamInfoBase.getError_code())) {
                            showDialog(classExamInfoBase.getMsg(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                        } else {
                            size = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1;

                            // Remaining seconds are limit minus used time, and the countdown
                            // starts one second after this response.
                            time = classExamInfoBase.getData().getLimited_time() - classExamInfoBase.getData().getUsed_time();
                            testpaper_id = classExamInfoBase.getData().getTestpaper_id();

                            examFoot.setId(sp.getInt("Studentid", -1),
                                    testpaper_id,
                                    classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1);
                            zongshu = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size();
                            handler.postDelayed(runnable, TIME);
                            testPager = new Test_Pager();
                            testPager.classExamInfoBases = mClassExamInfoBase;
                            testPager.setQuestionNum(ExamActivity.this);
                            setBiaoji(testPager);
                            getChoose(testPager);

                            FragmentManager fm = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            FragmentTransactionExtended fragmentTransactionExtended =
                                    new FragmentTransactionExtended(ExamActivity.this, fragmentTransaction, testPager, testPager, R.id.fragment_place);
                            fragmentTransactionExtended.addTransition(2);
                            fragmentTransactionExtended.commit();
                            testPager.setIsRight(ExamActivity.this);
                            // From here on, the pager, examFoot and this activity share one list
                            // of answered indices.
                            question_num = testPager.question_num;
                            // 已作答（答案非空）的题目下标计入答题卡
                            for (int i = 0; i < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size(); i++) {
                                for (int j = 0; j < classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size(); j++) {
                                    // Only a matching question id with a non-empty answer marks
                                    // index i as answered on the card.
                                    if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(j).getQuestion_id() == classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(i).getId()) {
                                        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(j).getAnswer().length() > 0) {
                                            if (!question_num.contains(i)) {
                                                question_num.add(i);
                                            }
                                        }
                                    }
                                }
                            }
                            examFoot.question_num = question_num;
                            // The counter starts from the size of the server's answered list.
                            examFoot.question = count = classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size();
                            dati_num.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size() + "/" + zongshu);

                            examFoot.setPosition(new MyExamFoot.GetAdapter() {
                                @Override
                                public void getAdapter(CardAdapter adapter) {
                                    adapter.setPosition(new CardAdapter.Position() {
                                        @Override
                                        public void getPosition(final int p, boolean isBiaoji) {
                                            // The tapped index waits in jump_pagno until this
                                            // page's first QuestionNum report moves it into pagno.
                                            jump_pagno = p;
                                            dati_num.setVisibility(View.VISIBLE);
                                            final Test_Pager testPager = new Test_Pager();
                                            testPager.setIsBiaoji(isBiaoji);
                                            testPager.classExamInfoBases = classExamInfoBase;
                                            Set set = maps.entrySet();

                                            Iterator iterator = set.iterator();
                                            while (iterator.hasNext()) {
                                                Map.Entry myEntry = (Map.Entry) iterator.next();
                                                if (myEntry.getKey().equals(p + "")) {
                                                    testPager.choosed = (String) myEntry.getValue();
                                                }
                                            }
                                            testPager.setQuestionNum(new Test_Pager.QuestionNum() {
                                                @Override
                                                public void getQuestionNum(int num) {
                                                    examFoot.num = num;

                                                    if (jump_pagno != -1) {
                                                        pagno = jump_pagno;
                                                        jump_pagno = -1;
                                                    }

                                                    if (num != 0) {

                                                        if (!question_num.contains(pagno)) {
                                                            question_num.add(pagno);
                                                        }
                                                        if (count < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1) {
                                                            count += num;
                                                        }
                                                    } else {
                                                        // Boxed so that the value is removed rather than the
                                                        // element at position pagno.
                                                        question_num.remove(new Integer(pagno));
                                                        count += num;
                                                    }
                                                    testPager.count = count;
                                                    examFoot.question_num = question_num;
                                                    examFoot.question = count;
                                                }
                                            });
                                            testPager.setIsRight(new Test_Pager.IsRight() {
                                                @Override
                                                public void getIsRight(boolean isRight) {
                                                    dati_num.setText(question_num.size() + "/" + zongshu);

                                                    if (isRight) {
                                                        if (jump_pagno != -1) {
                                                            page = jump_pagno;
                                                            jump_pagno = -1;
                                                        } else {
                                                            Log.i("", "");
                                                        }
                                                        // The page after a jumped question is always pagno +
                                                        // 1.
                                                        page = pagno + 1;

                                                        final Test_Pager testPager = new Test_Pager();
                                                        testPager.classExamInfoBases = classExamInfoBase;
                                                        testPager.testPager(page);
                                                        getChoose(testPager);
                                                        setBiaoji(testPager);

                                                        testPager.setIsRight(this);
                                                        testPager.setQuestionNum(new Test_Pager.QuestionNum() {
                                                            @Override
                                                            public void getQuestionNum(int num) {
                                                                examFoot.num = num;

                                                                if (jump_pagno != -1) {
                                                                    pagno = jump_pagno;
                                                                    jump_pagno = -1;
                                                                }
                                                                // Each report on a following page refers to the
                                                                // index after the previous pagno.
                                                                pagno++;
                                                                if (num != 0) {

                                                                    if (!question_num.contains(pagno)) {
                                                                        question_num.add(pagno);
                                                                    }
                                                                    if (count < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1) {
                                                                        count += num;
                                                                    }
                                                                } else {
                                                                    question_num.remove(new Integer(pagno));
                                                                    count += num;
                                                                }
                                                                testPager.count = count;
                                                                examFoot.question_num = question_num;
                                                                examFoot.question = count;
                                                            }
                                                        });

                                                        FragmentManager fm = getFragmentManager();
                                                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                                        FragmentTransactionExtended fragmentTransactionExtended =
                                                                new FragmentTransactionExtended(ExamActivity.this, fragmentTransaction, testPager, testPager, R.id.fragment_place);
                                                        fragmentTransactionExtended.addTransition(2);
                                                        fragmentTransactionExtended.commit();
                                                    }
                                                }
                                            });

                                            testPager.testPager(p);
                                            getChoose(testPager);
                                            setBiaoji(testPager);
                                            FragmentManager fm = getFragmentManager();
                                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                            FragmentTransactionExtended fragmentTransactionExtended =
                                                    new FragmentTransactionExtended(ExamActivity.this, fragmentTransaction, testPager, testPager, R.id.fragment_place);
                                            fragmentTransactionExtended.addTransition(2);
                                            fragmentTransactionExtended.commit();

                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Attaches a mark listener to a page. Reporting an index marks that question; reporting -1
     * unmarks. Because -1 carries no index, the unmark removes biaji_index, the index from the
     * most recent mark report by any page.
     */
    public void setBiaoji(Test_Pager test_Pager) {
        test_Pager.setQuestionBiaoji(new Test_Pager.QuestionBiaoji() {
            @Override
            public void getQuestionBiaoji(int biao) {
                if (biao != -1) {
                    biaji_index = biao;
                    biaoji.add(biao);
                    // The foot fragment holds the same list object, so later changes here appear
                    // on its card.
                    examFoot.biaoji = biaoji;
                } else {
                    for (int j = 0; j < biaoji.size(); j++) {
                        if (biaoji.contains(new Integer(biaji_index))) {
                            biaoji.remove(new Integer(biaji_index));
                        }
                    }

                    for (int j = 0; j < biaoji.size(); j++) {
                    }
                    if (examFoot.biaoji.size() > 0) {
                        examFoot.biaoji = biaoji;
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Formats seconds as minutes:seconds with two-digit padding. Example: 125 gives "02:05".
     * Minutes are not capped, so 3725 gives "62:05". The tick calls it only with time >= 0.
     */
    private static String getCountTime(int time) {
        int sec = time % 60;
        int min = (time - sec) / 60;
        String secound = sec + "";
        String minues = min + "";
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

        dati_num.setText(question_num.size() + "/" + zongshu);
        if (isRight) {

            page++;
            Test_Pager testPager = new Test_Pager();
            testPager.classExamInfoBases = mClassExamInfoBase;
            getChoose(testPager);
            testPager.testPager(page);
            testPager.setIsRight(this);
            // The new page keeps the activity as both listeners, so the chain continues through
            // this method and getQuestionNum.
            testPager.setQuestionNum(this);
            setBiaoji(testPager);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            FragmentTransactionExtended fragmentTransactionExtended =
                    new FragmentTransactionExtended(ExamActivity.this, fragmentTransaction, testPager, testPager, R.id.fragment_place);
            fragmentTransactionExtended.addTransition(2);
            fragmentTransactionExtended.commit();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the screen is hidden. time and total_time keep their values,
        // so the clock continues from where it stopped.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tick goes on once the exam has loaded and time is left.
        if (zongshu > 0 && time > 0) {
            // One post restarts a single chain, because onPause removed every pending tick. The
            // load response makes the first post itself.
            handler.postDelayed(runnable, TIME);
        }
    }

    /**
     * Collects the choices a page reports into maps. putAll replaces an earlier choice under the
     * same key, so a card jump restores the latest choice for each question.
     */
    public void getChoose(Test_Pager test_pager) {
        test_pager.setChooses(new Test_Pager.Chooses() {
            @Override
            public void getChoose(Map<String, String> map) {
                maps.putAll(map);
            }
        });
    }

    @Override
    public void getQuestionNum(int num) {
        examFoot.num = num;
        pagno++;
        if (num != 0) {
            if (!question_num.contains(pagno)) {
                question_num.add(pagno);
            }
            if (count < size) {
                count += num;
            }

        } else {
            question_num.remove(new Integer(pagno));
            count += num;
        }
        // Writes into the first pager held in the field, not into the page that reported.
        testPager.count = count;
        examFoot.question_num = question_num;
        examFoot.question = count;

    }

    /**
     * Exit confirmation. The positive-slot button only dismisses. The negative-slot button
     * finishes the activity without submitting and stops the tick.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要退出考试？");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                handler.removeCallbacks(runnable);
            }
        });
        builder.create().show();
    }


    /**
     * Non-cancelable dialog, so Back or a touch outside cannot close it. A button is added only
     * for a non-null listener, so a call with both listeners null leaves no way to dismiss the
     * dialog.
     */
    protected void showDialog(String msg, DialogInterface.OnClickListener positiveClick, DialogInterface.OnClickListener negiaveClick) {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("提示");
        builer.setMessage(msg);
        builer.setCancelable(false);
        if (positiveClick != null) {
            builer.setPositiveButton("确定", positiveClick);
        }
        if (negiaveClick != null) {
            builer.setNegativeButton("取消", negiaveClick);
        }
        builer.create();
        builer.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1 the activity reports result 2 to its caller and closes. Other codes
        // are ignored, and super is not called.
        if (requestCode == 1) {
            setResult(2);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels in-flight requests tagged with this activity, which covers the paper load.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    public int getmType() {
        return mType;
    }

    /**
     * Changing mType after onCreate affects only which screen opens after submit, since the load
     * has already been chosen by then.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }
}
