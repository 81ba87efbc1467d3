/*
 * Shows one exercise question and checks the chosen answer on demand. Its data comes from
 * setClassExamInfoBase or, when none was set, from the hosting ExerciseActivity, and it writes the
 * data back there so later pages can find it. The options become CheckBoxes whose checked states
 * are restored from, and saved to, the activity's answer map under this page's index. Each check
 * result goes to the IsRight listener, which falls back to the activity.
 */
package com.youth.cadrelearning.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.ExerciseActivity;
import com.youth.cadrelearning.bean.model.QuestionBean;
import com.youth.cadrelearning.bean.parsebean.ExerciseParseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习的一道题 (ExerciseActivity): 选择答案后点 "完成" 判断对错, 答案记在 ExerciseActivity 的
 * getMyAnswers() 里 (题目下标 -> 选项字母, 如 "AC"), 标记记在 getIsMarks() 里; 答对后通过 IsRight
 * 进入下一题, 答错则提示正确答案并留在本题。
 */
public class ExerciseFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Option index i maps to LETTERS.charAt(i), so the third box is C, and answers are built in
     * this order.
     */
    private static final String LETTERS = "ABCDE";
    /**
     * Only four drawables exist, so a fifth option keeps the default CheckBox button (see the
     * bound check in initView).
     */
    private static final int[] SELECTORS = {R.drawable.test_pager_select_a_selector, R.drawable.test_pager_select_b_selector,
            R.drawable.test_pager_select_c_selector, R.drawable.test_pager_select_d_selector};

    public IsRight isRight;
    /**
     * Zero-based index into the question list; it must be set through testPager before
     * onCreateView reads it.
     */
    private int pagenum = 0;
    private ExerciseParseBean classExamInfoBase;
    private QuestionBean mQuestion;
    /**
     * Holds the option boxes in display order, so a box's list index is also its letter index.
     */
    private List<CheckBox> mList = new ArrayList<>();

    public ExerciseFragment() {
    }

    /**
     * 设置显示第几题 (从 0 开始), 需在界面创建前调用
     */
    public void testPager(int position) {
        pagenum = position;
    }

    public void setClassExamInfoBase(ExerciseParseBean classExamInfoBase) {
        this.classExamInfoBase = classExamInfoBase;
    }

    public void setIsRight(IsRight isRight) {
        this.isRight = isRight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam, null);
        ExerciseActivity activity = (ExerciseActivity) getActivity();
        // 没有传入数据的页面 (答对后新建的页面) 使用 activity 中已有的数据
        if (classExamInfoBase == null) {
            classExamInfoBase = activity.getmClassExamInfoBase();
        }
        if (isRight == null) {
            // This assignment compiles only because ExerciseActivity implements IsRight, so the
            // activity gets the results when no listener was given.
            isRight = activity;
        }
        // Registers this page as the activity's current one and stores the data there, so a page
        // created later without data falls back to the same object.
        activity.setCurrentFragment(this);
        activity.setmClassExamInfoBase(classExamInfoBase);
        initView(view, activity);
        return view;
    }

    private void initView(View view, final ExerciseActivity activity) {
        // Throws IndexOutOfBoundsException if pagenum is outside the question list; any type other
        // than the two named below is labelled as single choice.
        mQuestion = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum);
        TextView questionsType = (TextView) view.findViewById(R.id.test_paper_questions_type);
        if ("multi_choice".equals(mQuestion.getType())) {
            questionsType.setText((pagenum + 1) + ".[多选题]");
        } else if ("determine_choose".equals(mQuestion.getType())) {
            questionsType.setText((pagenum + 1) + ".[判断题]");
        } else {
            questionsType.setText((pagenum + 1) + ".[单选题]");
        }
        ((TextView) view.findViewById(R.id.exam_content)).setText(mQuestion.getTitle());

        // 选项: 每项一个 CheckBox 和一条分隔线, 恢复本题已选的答案
        String myAnswer = activity.getMyAnswers().get(pagenum);
        // Up to five option texts; a null entry becomes an empty label.
        Object[] items = {mQuestion.getItem1_id(), mQuestion.getItem2_id(), mQuestion.getItem3_id(),
                mQuestion.getItem4_id(), mQuestion.getItem5_id()};
        LinearLayout radioGroup = (LinearLayout) view.findViewById(R.id.select_item_radioGroup);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Caps the box count at five: item_num 2 gives two boxes, item_num 7 gives five.
        int count = Math.min(mQuestion.getItem_num(), items.length);
        for (int i = 0; i < count; i++) {
            CheckBox checkBox = new CheckBox(getActivity());
            if (i < SELECTORS.length) {
                checkBox.setButtonDrawable(getResources().getDrawable(SELECTORS[i]));
            }
            checkBox.setText(items[i] == null ? "" : items[i].toString());
            checkBox.setTextColor(Color.argb(255, 120, 120, 120));
            checkBox.setPadding(20, 20, 20, 20);
            checkBox.setBackgroundResource(R.color.white);
            // Restores a saved answer: with "AC" stored, boxes 0 and 2 start checked. A null entry
            // means the question is still unanswered.
            checkBox.setChecked(myAnswer != null && myAnswer.indexOf(LETTERS.charAt(i)) >= 0);
            // Set after setChecked so that the restore does not trigger the single-choice
            // clearing.
            checkBox.setOnCheckedChangeListener(this);
            TextView divider = new TextView(getActivity());
            divider.setHeight(2);
            divider.setBackgroundResource(R.color.color_gray_3);
            radioGroup.addView(checkBox, lp);
            radioGroup.addView(divider, lp);
            mList.add(checkBox);
        }

        // 标记
        CheckBox mark = (CheckBox) view.findViewById(R.id.test_paper_biaoji_tex);
        // A missing entry counts as unmarked.
        Boolean marked = activity.getIsMarks().get(pagenum);
        mark.setChecked(marked != null && marked);
        mark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.getIsMarks().put(pagenum, isChecked);
            }
        });

        view.findViewById(R.id.ok_btn).setOnClickListener(this);
    }

    /**
     * 单选题和判断题只保留一个选中项
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other boxes fires this listener again with isChecked false, which does
        // nothing, so it cannot loop. multi_choice questions skip the clearing entirely.
        if (isChecked && !"multi_choice".equals(mQuestion.getType())) {
            for (CheckBox checkBox : mList) {
                if (checkBox != buttonView && checkBox.isChecked()) {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    /**
     * "完成": 记录答案 (按选项顺序的字母), 判断对错
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.ok_btn) {
            return;
        }
        // Collects checked letters in option order: boxes 0 and 2 give "AC".
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isChecked()) {
                answer.append(LETTERS.charAt(i));
            }
        }
        if (answer.length() == 0) {
            Toast.makeText(getActivity(), "请选择答案！", Toast.LENGTH_SHORT).show();
            return;
        }
        ExerciseActivity activity = (ExerciseActivity) getActivity();
        // Saved before judging, so a wrong answer also stays recorded and is restored if the page
        // is shown again.
        activity.getMyAnswers().put(pagenum, answer.toString());
        // Counts answered questions as the non-null map values and shows them against the
        // activity's zongshu: 3 saved answers out of 10 give "3/10".
        int answerNum = 0;
        for (String value : activity.getMyAnswers().values()) {
            if (value != null) {
                answerNum++;
            }
        }
        activity.dati_num.setText(answerNum + "/" + activity.zongshu);

        // Exact string match, so the letter order and case must equal the stored answer.
        boolean right = answer.toString().equals(mQuestion.getAnswer());
        if (!right) {
            Toast.makeText(getActivity(), "你答错了，正确答案是" + mQuestion.getAnswer(), Toast.LENGTH_SHORT).show();
        } else if (pagenum == classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1) {
            Toast.makeText(getActivity(), "恭喜您,答对了！最后一道题了！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "恭喜您,答对了！", Toast.LENGTH_SHORT).show();
        }
        // Called for both outcomes; the listener decides whether to move on.
        isRight.getIsRight(right);
    }

    /**
     * 接口：获得当前是否选中正确选项
     */
    public interface IsRight {
        /**
         * Receives each check result: true when the built letters equal the question's answer.
         */
        void getIsRight(boolean isRight);
    }
}
