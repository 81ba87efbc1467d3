/*
 * Shows one exercise question from a shared ExerciseParseBean and marks whether the learner's
 * stored answer was right. The host must call setClassExamInfoBase and testPager before the view
 * is created, because onCreateView calls initView, which reads both to pick the question at index
 * pagenum. initView fills the type label, option texts, analysis and title, and hides missing
 * options. It then searches the answered list for this question's id and, on a match, ticks the
 * chosen options through getzhuangtai and shows a smiling or sad face. It also registers itself
 * and the bean with the hosting ShiTiActivity, so that activity must be the host.
 */
package com.youth.cadrelearning.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.ShiTiActivity;
import com.youth.cadrelearning.bean.parsebean.ExerciseParseBean;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShiTiFragment extends Fragment {


    public IsRight isRight;
    public IsInitRight isInitRight;
    private View view;
    private ShiTiFragment mCurrentFragment;

    private ImageView trueOrFalse_img;
    private TextView questions_type_text, exam_content, da_an_jiexi;
    private TextView trueOrFalse_tx;
    private LinearLayout mAnswerLL, ll_E;

    private CheckBox select_A;
    private CheckBox select_B;
    private CheckBox select_C;
    private CheckBox select_D;
    private CheckBox select_E;
    private CheckBox select_F;
    private CheckBox select_G;
    private CheckBox mMarkCb;
    /**
     * 0 for single-answer questions (single choice and true/false) and 1 for multi choice,
     * matching the single and multi constants; any other type string leaves the 0 set by initData.
     */
    private int questions_type;

    /**
     * 根据情况判断多选、单选、判断
     */
    private final int single = 0;
    private final int multi = 1;

    private boolean b = true;
    /**
     * 记录是否收藏
     */
    private boolean isShouChang;

    /**
     * 记录是否标记
     */
    private boolean isBiaoJi;

    /**
     * 记录是否显示答题卡
     */
    private boolean isShowCard;

    /**
     * 选项的checkbox
     */
    private List<CheckBox> mList;

    /**
     * 记录选择的个数
     */
    private int selectNum;

    private int answer;


    /**
     * Last box checked through whenSingleSelect; it is null until the first check, so the first
     * call only records the box.
     */
    private CheckBox OldCheckBox;

    private SharedPreferences sp;

    /**
     * Index of the question this page shows, set through testPager; the label shows it one-based,
     * so index 0 reads as "1.".
     */
    private int pagenum = 0;

    private ExerciseParseBean classExamInfoBase;

    private List<Character> ans = new ArrayList<>();

    /*
    * 答案
    * */
    private String mAnswerStr = null;
    private Boolean isFirst = true;
    private Handler mHandler = new Handler();

    public ShiTiFragment() {
    }

    /**
     * Must run before the view is created, since initView reads pagenum only once, while building
     * the view.
     */
    public void testPager(int position) {
        pagenum = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shiti_fragment, null);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void initView(View view) {
        exam_content = (TextView) view.findViewById(R.id.exam_content);
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        select_A = (CheckBox) view.findViewById(R.id.select_A);
        select_B = (CheckBox) view.findViewById(R.id.select_B);
        select_C = (CheckBox) view.findViewById(R.id.select_C);
        select_D = (CheckBox) view.findViewById(R.id.select_D);
        select_E = (CheckBox) view.findViewById(R.id.select_E);
        select_F = (CheckBox) view.findViewById(R.id.select_F);
        ll_E = (LinearLayout) view.findViewById(R.id.ll_E);
        da_an_jiexi = (TextView) view.findViewById(R.id.da_an_jiexi);
        mMarkCb = (CheckBox) view.findViewById(R.id.test_paper_biaoji_text);
        questions_type_text = (TextView) view.findViewById(R.id.test_paper_questions_type);
        mAnswerLL = (LinearLayout) view.findViewById(R.id.TrueOrFalse);
        trueOrFalse_img = (ImageView) view.findViewById(R.id.TrueOrFalse_image);
        trueOrFalse_tx = (TextView) view.findViewById(R.id.TrueOrFalse_text);

        // initData runs before the type check, so questions_type is set from the question rather
        // than reset to 0 afterwards.
        initData();

        // Only options A to D are in this list, so getSelectNum and setNothingSelected never look
        // at E or F.
        mList = new ArrayList<CheckBox>();
        mList.add(select_A);
        mList.add(select_B);
        mList.add(select_C);
        mList.add(select_D);

        ((ShiTiActivity) getActivity()).setCurrentFragment(this);
        ((ShiTiActivity) getActivity()).setmClassExamInfoBase(classExamInfoBase);


        LogUtil.i("执行了重新赋值的操作   pagenum=" + pagenum);
        // Type strings map to a label and questions_type: "multi_choice" gives 1, while
        // "single_choice" and "determine_choose" both give 0. For example, pagenum 2 with
        // "determine_choose" shows "3.【判断题】".
        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals("multi_choice")) {
            questions_type_text.setText((pagenum + 1) + ".【多选题】");
            questions_type = 1;
        } else if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals("single_choice")) {
            questions_type_text.setText((pagenum + 1) + ".【单选题】");
            questions_type = 0;
        } else if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals("determine_choose")) {
            questions_type_text.setText((pagenum + 1) + ".【判断题】");
            questions_type = 0;
        }
        // The correct answer text, appended after "正确答案是" in every wrong-answer message below.
        mAnswerStr = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getAnswer();

        // Options, analysis, title and result are filled only when pagenum lies inside the
        // question list.
        if (classExamInfoBase != null && pagenum < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size()) {
            Log.i("******************", "**********************==" + pagenum);
            select_A.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem1_id());
            select_B.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem2_id());
            select_C.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem3_id());
            select_D.setText((String) classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem4_id());
            select_E.setText((String) classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem5_id());
            // A null option id hides that option; for E the whole ll_E row is hidden rather than
            // the box alone, while A and B are always shown.
            if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem3_id() == null) {
                select_C.setVisibility(View.GONE);
            } else {
                select_C.setVisibility(View.VISIBLE);
            }
            if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem4_id() == null) {
                select_D.setVisibility(View.GONE);
            } else {
                select_D.setVisibility(View.VISIBLE);
            }
            if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem5_id() == null) {
                ll_E.setVisibility(View.GONE);
            } else {
                ll_E.setVisibility(View.VISIBLE);
            }
            da_an_jiexi.setText((String) classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getAnalysis());
            exam_content.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getTitle());

            // Default result before the search: a sad face and the correct answer in blue, which
            // stays when no answered entry carries this question's id.
            trueOrFalse_img.setImageResource(R.mipmap.test_paper_bad_face);
            trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
            trueOrFalse_tx.setTextColor(getResources().getColor(R.color.base_color_blue));
            // With no answered entries at all, the same message is shown in red instead.
            if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size() <= 0) {
                trueOrFalse_img.setImageResource(R.mipmap.test_paper_bad_face);
                trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
                trueOrFalse_tx.setTextColor(getResources().getColor(R.color.red));
            } else {
                // Every answered entry whose question_id equals this question's id is compared,
                // and the answer strings must match exactly, so "AC" against "AC" is right but
                // "CA" is wrong. In both cases the stored letters are ticked. If several entries
                // match, the last one decides the face and text.
                for (int i = 0; i < classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size(); i++) {
                    if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).getQuestion_id() == classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getId()) {
                        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).getAnswer().equals(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getAnswer())) {
                            getzhuangtai(classExamInfoBase, i);
                            trueOrFalse_img.setImageResource(R.mipmap.test_paper_smile_face);
                            trueOrFalse_tx.setText("恭喜您,答对了！");
                            trueOrFalse_tx.setTextColor(getResources().getColor(R.color.green_collection));
                        } else {
                            getzhuangtai(classExamInfoBase, i);
                            trueOrFalse_img.setImageResource(R.mipmap.test_paper_bad_face);
                            trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
                            trueOrFalse_tx.setTextColor(getResources().getColor(R.color.red));
                        }
                    }
                }
            }
        }
    }

    /**
     * Ticks each option whose letter occurs anywhere in the stored answer. An answer "BD" checks B
     * and D and leaves the rest as they were, because boxes are only ever set to checked here.
     */
    private void getzhuangtai(ExerciseParseBean classExamInfoBase, int i) {
        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).getAnswer().contains("A")) {
            select_A.setChecked(true);
        }
        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).getAnswer().contains("B")) {
            select_B.setChecked(true);
        }
        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).getAnswer().contains("C")) {
            select_C.setChecked(true);
        }
        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).getAnswer().contains("D")) {
            select_D.setChecked(true);
        }
        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).getAnswer().contains("E")) {
            select_E.setChecked(true);
        }
        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).getAnswer().contains("F")) {
            select_F.setChecked(true);
        }
    }


    /**
     * Resets the per-question flags and counters; questions_type 0 is the fallback for unknown
     * types.
     */
    private void initData() {
        isShouChang = false;
        isBiaoJi = false;
        isShowCard = false;
        questions_type = 0;
        answer = 2;
        selectNum = 0;
    }

    /**
     * Counts checked boxes among A to D; the local variable hides the field selectNum, which stays
     * unchanged. For example, A and C checked gives 2.
     */
    private int getSelectNum() {
        int selectNum = 0;
        for (CheckBox checkBox : mList) {
            if (checkBox.isChecked()) {
                selectNum++;
            }
        }
        return selectNum;
    }

    /**
     * Unchecks A to D only; boxes that are already clear are skipped.
     */
    private void setNothingSelected() {
        for (CheckBox checkBox : mList) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            }
        }
    }


    /**
     * 关闭上一个被选中的checkbox，打开当前checkbox不再接受点击
     */
    private void whenSingleSelect(CompoundButton buttonView, boolean isChecked) {
        // Acts only when a box becomes checked; the uncheck it triggers on the previous box
        // arrives with isChecked false and does nothing. Since the checked box is made
        // unclickable, tapping it again cannot clear it, so one box stays checked after the first
        // selection.
        if (isChecked) {
            if (OldCheckBox != null) {
                OldCheckBox.setChecked(false);
                // 打开点击
                OldCheckBox.setClickable(true);
            }
            // 当前checkbox保存为OldCheckBox,设置不可点击
            buttonView.setClickable(false);
            OldCheckBox = (CheckBox) buttonView;
        }
    }

    /**
     * Callback for reporting whether an answer is right; it is held in isRight and assigned
     * through setIsRight.
     */
    public interface IsRight {
        void getIsRight(boolean isRight);
    }


    public interface IsInitRight {
        void getIsInitRight(boolean isInitRight);
    }


    public void setIsRight(IsRight isRight) {
        this.isRight = isRight;
    }

    public void setIsInitRight(IsInitRight isInitRight) {
        this.isInitRight = isInitRight;
    }

    public ExerciseParseBean getClassExamInfoBase() {
        return classExamInfoBase;
    }

    public void setClassExamInfoBase(ExerciseParseBean classExamInfoBase) {
        this.classExamInfoBase = classExamInfoBase;
    }

    /**
     * 记录选择的是什么（A,B,C,D）
     */
    private String selectChoices = null;


    public Boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(Boolean isFirst) {
        this.isFirst = isFirst;
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests that were tagged with this fragment before the view is torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
