/*
 * Shows one exam question, chosen by pagenum from the host-supplied classExamInfoBases, as a
 * column of option checkboxes built at runtime. It restores earlier selections from the server's
 * answered records and from the choosed string. It then keeps the chosen letters in ans as boxes
 * change. Pressing OK sorts those letters, reports them to the host through the Chooses,
 * QuestionNum and IsRight callbacks, and sends them to the submit-answer endpoint. Before the view
 * is created, the host must set classExamInfoBases, pagenum (through testPager), choosed and
 * questionBiaoji. Chooses, QuestionNum and IsRight must be set before OK is pressed.
 */
package com.youth.cadrelearning.fragment;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.AnsweredBean;
import com.youth.cadrelearning.bean.model.QuestionBean;
import com.youth.cadrelearning.bean.parsebean.ExerciseParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.UserCountCacheUtil;
import com.youth.cadrelearning.net.Api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 *  测试卷详情页面
 */
public class Test_Pager extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    ExerciseParseBean classExamInfoBase;
    /**
     * Exam data that every question lookup reads. getClassExamData dereferences it in its first
     * loop header without a null check, so it must be set before onCreateView.
     */
    public ExerciseParseBean classExamInfoBases;
    private TextView exam_content;//题目
    private Button ok;//完成
    /**
     * Told 1 or 0 on each submit, depending on whether any option was selected.
     */
    private QuestionNum questionNum;
    /**
     * Told the page index when the mark box is checked and -1 when it is unchecked.
     */
    private QuestionBiaoji questionBiaoji;
    private LinearLayout radioGroup;
    private TextView questions_type_text;
    private CheckBox OldCheckBox;
    private LinearLayout.LayoutParams lp1;
    private int tihao;//第几题
    private CheckBox select_A, select_B, select_C, select_D;
    private final int single = 0;
    private final int multi = 1;
    private int questions_type;//题目类型  0:单选 1:不定项  2:判断
    private int answer;//正确答案
    private int selectNum;//选中项个数
    private boolean hasNext = true;
    /**
     * Zero-based index of the shown question. It selects the question, is shown as pagenum + 1 in
     * the type label, and is the key written into map.
     */
    int pagenum = 0;
    /**
     * Initial checked state for the mark box. The default IsCheckBox applies it during initView,
     * so setIsBiaoji only has an effect if it is called before onCreateView.
     */
    private boolean isbiaoji;
    private boolean isShouChang;
    private boolean isBiaoJi;
    private boolean isShowCard;
    public CheckBox biaoji;
    private ImageView trueOrFalse_img;
    private TextView trueOrFalse_tx;
    private int width;
    private int height;
    private SharedPreferences sp;
    /**
     * Keyed by pagenum as text, holding comma-terminated option indexes such as "0,2,". It gains
     * one entry per distinct pagenum submitted, and the whole map goes to chooses on every submit.
     */
    private Map<String, String> map = new HashMap<String, String>();
    public List<Integer> question_num = new ArrayList<>();
    private IsCheckBox isCheckBox;
    public IsChoose isChoose;
    public IsInitRight isInitRight;
    public IsRight isRight;
    public Chooses chooses;
    /**
     * Option checkboxes in display order. Box i also has view id i, and both onCheckedChanged and
     * the restore steps treat list index, view id and option letter (0 = A) as the same number.
     */
    private List<CheckBox> mList;
    /**
     * Set only when choosed is non-empty. Each element must parse as an int that is a valid index
     * into mList.
     */
    private String[] my_choose;
    /**
     * Installs a default IsCheckBox that copies isbiaoji into the mark box. Calling setIsCheckBox
     * before the view is created replaces it.
     */
    public Test_Pager() {
        setIsCheckBox(new IsCheckBox() {
            @Override
            public void getIsCheckBox(CheckBox checkBox) {
                checkBox.setChecked(isbiaoji);
            }
        });
    }

    /**
     * Must run before onCreateView, because getClassExamData reads pagenum while building the
     * options.
     */
    public void testPager(int num) {
        pagenum = num;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam, null);
        initView(view);
        return view;
    }

    /**
     * The order here matters. Screen size is read before getClassExamData sizes the options.
     * setBiaoji installs the mark listener before isCheckBox sets the initial state, so a true
     * isbiaoji already calls questionBiaoji during this method. lp1 and mList are created before
     * getClassExamData adds to them.
     */
    protected void initView(View view) {
        //获取屏幕分辨率和屏幕宽高
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;  // 屏幕宽度（像素）
        height = metric.heightPixels;  // 屏幕高度（像素）
        exam_content = (TextView) view.findViewById(R.id.exam_content);
        sp = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        biaoji = (CheckBox) view.findViewById(R.id.test_paper_biaoji_tex);
        setBiaoji();
        // If this checks the box, the listener installed just above fires right away, so
        // questionBiaoji must already be non-null here.
        isCheckBox.getIsCheckBox(biaoji);
        questions_type_text = (TextView) view.findViewById(R.id.test_paper_questions_type);
        radioGroup = (LinearLayout) view.findViewById(R.id.select_item_radioGroup);
        ok = (Button) view.findViewById(R.id.ok_btn);
        initData();
        lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        getActivity().getIntent().getStringExtra("from");
        // Must exist before getClassExamData, which appends one checkbox per option.
        mList = new ArrayList<>();

        getClassExamData();

        ok.setOnClickListener(this);
    }

    /**
     * Makes this fragment the checked-change listener for option i, so later check changes on that
     * box update ans.
     */
    private void initListener(int i) {
        mList.get(i).setOnCheckedChangeListener(this);
    }

    /**
     * 数据
     */
    public void getClassExamData() {
        // choosed uses the same format as choiceIndexes in onClick. For example, "0,2," splits
        // into ["0","2"], because String.split drops trailing empty strings. An empty choosed
        // leaves my_choose null and restores nothing from it.
        if (!choosed.equals("")) {
            Log.i("wocao", "chooosed=" + choosed);
            my_choose = choosed.split(",");
        }
        // Builds item_num checkboxes. get(pagenum) runs here before the size check further down,
        // so pagenum must already be in range. Only indexes 0 to 3 get lettered button drawables.
        for (int i = 0; i < classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem_num(); i++) {
            CheckBox checkBox = new CheckBox(getActivity());
            if (i == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.test_pager_select_a_selector);
                checkBox.setButtonDrawable(drawable);
            } else if (i == 1) {
                Drawable drawable = this.getResources().getDrawable(R.drawable.test_pager_select_b_selector);
                drawable.setBounds(20, 0, 0, 0);
                checkBox.setButtonDrawable(drawable);
            } else if (i == 2) {
                Drawable drawable = this.getResources().getDrawable(R.drawable.test_pager_select_c_selector);
                checkBox.setButtonDrawable(drawable);
            } else if (i == 3) {
                Drawable drawable = this.getResources().getDrawable(R.drawable.test_pager_select_d_selector);
                checkBox.setButtonDrawable(drawable);
            }
            checkBox.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // An exact 1080x1920 screen gets 50px text and 30px padding. Every other size gets
            // 32px text and 20px padding.
            if (width == 1080 && height == 1920) {
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50);
                checkBox.setPadding(30, 30, 30, 30);
            } else {
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32);
                checkBox.setPadding(20, 20, 20, 20);
            }
            int color = Color.argb(255, 120, 120, 120);
            checkBox.setTextColor(color);
            checkBox.setBackgroundResource(R.color.white);
            // The view id equals the option index. onCheckedChanged compares getId against these
            // values to pick the letter.
            checkBox.setId(i);
            // A 2px-high gray strip used as a divider under each option.
            TextView textView = new TextView(getActivity());
            textView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setHeight(2);
            textView.setBackgroundResource(R.color.color_gray_3);
            if (radioGroup == null) {
                Log.i("", "radioGroup==null");
            } else if (lp1 == null) {
                Log.i("", "lp1==null");
            } else if (checkBox == null) {
                Log.i("", "checkBox==null");
            } else if (textView == null) {
                Log.i("", "textView==null");
            }
            // Each option adds two children, the checkbox and then its divider, so radioGroup
            // gains 2 × item_num views.
            radioGroup.addView(checkBox, lp1);
            radioGroup.addView(textView, lp1);
            mList.add(checkBox);
        }

        if (pagenum < classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().size()) {

            int textcolor = Color.argb(255, 235, 96, 96);
            // Type strings map to labels: multi_choice is multiple choice, single_choice is single
            // choice, determine_choose is true/false. Any other type leaves the label text
            // untouched.
            if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals("multi_choice")) {
                questions_type_text.setText((pagenum + 1) + ".[多选题]");
                questions_type_text.setTextColor(textcolor);
            } else if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals("single_choice")) {
                questions_type_text.setText((pagenum + 1) + ".[单选题]");
                questions_type_text.setTextColor(textcolor);
            } else if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals("determine_choose")) {
                questions_type_text.setText((pagenum + 1) + ".[判断题]");
                questions_type_text.setTextColor(textcolor);
            }


            if (classExamInfoBases != null && pagenum < classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().size()) {
                // choose always holds five entries, item1 to item5, and option i takes entry i as
                // its text. This step therefore relies on item_num being at most five.
                List<String> choose = new ArrayList<>();
                choose.add(classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem1_id());
                Log.i("", "item1=" + classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem1_id());
                choose.add(classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem2_id());
                choose.add(classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem3_id());
                choose.add((String) classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem4_id());
                choose.add((String) classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem5_id());
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setText(choose.get(i));
                    // Listeners are attached before the restore steps below. Each restored check
                    // therefore runs onCheckedChanged and fills ans, so pressing OK without
                    // changes resubmits the restored answer.
                    initListener(i);
                }
                // Letters A to E in a matching answered record become indexes 0 to 4. For example,
                // answer "AC" gives daan [0,2], and options 0 and 2 get checked. daan keeps
                // growing if several records match this question.
                List<Integer> daan = new ArrayList<>();
                for (int j = 0; j < classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered().size(); j++) {
                    if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered().get(j).getQuestion_id() == classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getId()) {
                        if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered().get(j).getAnswer().contains("A")) {
                            daan.add(0);
                        }
                        if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered().get(j).getAnswer().contains("B")) {
                            daan.add(1);
                        }
                        if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered().get(j).getAnswer().contains("C")) {
                            daan.add(2);
                        }
                        if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered().get(j).getAnswer().contains("D")) {
                            daan.add(3);
                        }
                        if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered().get(j).getAnswer().contains("E")) {
                            daan.add(4);
                        }
                        // Checks the options for the first min(mList.size(), daan.size()) entries
                        // of daan. Each entry of daan must be a valid mList index.
                        for (int i = 0; i < mList.size(); i++) {
                            if (daan.size() > i) {
                                mList.get(daan.get(i)).setChecked(true);
                            }
                        }
                    }
                }
                // Runs after the server answers, so local picks are added on top of them. For
                // example, choosed "1," also checks option B.
                if (my_choose != null) {
                    for (int i = 0; i < my_choose.length; i++) {
                        mList.get(Integer.parseInt(my_choose[i])).setChecked(true);
                    }
                }
                exam_content.setText((classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getTitle()));
            }
        }
    }

    /**
     * Only effective before onCreateView, because the default IsCheckBox reads it once in
     * initView.
     */
    public void setIsBiaoji(boolean b) {
        isbiaoji = b;
    }

    /**
     * The mark box reports pagenum when checked and -1 when cleared. questionBiaoji must be set
     * before initView, since the initial state change can fire this listener.
     */
    public void setBiaoji() {
        biaoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    questionBiaoji.getQuestionBiaoji(pagenum);
                } else {
                    questionBiaoji.getQuestionBiaoji(-1);
                }
            }
        });
    }

    private void initData() {
        isShouChang = false;
        isBiaoJi = false;
        isShowCard = false;
        questions_type = 0;
        answer = 2;
        selectNum = 0;
    }

    private CompoundButton buttonViews;
    public int count = 0;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals("multi_choice")) {
            if (isChecked) {
                buttonViews = buttonView;
                if (buttonView.getId() == 0) {
                    if (!ans.contains('A')) {
                        ans.add('A');
                    }
                } else if (buttonView.getId() == 1) {
                    if (!ans.contains('B')) {
                        ans.add('B');
                    }
                } else if (buttonView.getId() == 2) {
                    if (!ans.contains('C')) {
                        ans.add('C');
                    }
                } else if (buttonView.getId() == 3) {
                    if (!ans.contains('D')) {
                        ans.add('D');
                    }
                }
            } else {
                buttonViews = null;
                for (int i = 0; i < mList.size(); i++) {
                    if (!mList.get(i).isChecked()) {

                        if (i == 0) {
                            ans.remove(new Character('A'));
                        } else if (i == 1) {
                            ans.remove(new Character('B'));
                        } else if (i == 2) {
                            ans.remove(new Character('C'));
                        } else if (i == 3) {
                            ans.remove(new Character('D'));
                        } else if (i == 4) {
                            ans.remove(new Character('E'));
                        } else if (i == 5) {
                            ans.remove(new Character('F'));
                        }
                    }
                }
            }
        } else if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals("single_choice")) {
            // For a single-answer check, the box matching buttonView clears ans and adds its own
            // letter. Any other checked box is unchecked, which re-enters this method with
            // isChecked false and removes that box's letter. Example: A is checked and the user
            // checks C. At i = 0, A is unchecked and its 'A' is removed; at i = 2, ans becomes
            // ['C'].
            if (isChecked) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChecked()) {
                        buttonViews = buttonView;
                        if (buttonView.getId() == mList.get(i).getId()) {
                            ans.clear();
                            if (i == 0) {
                                ans.add('A');
                            } else if (i == 1) {
                                ans.add('B');
                            } else if (i == 2) {
                                ans.add('C');
                            } else if (i == 3) {
                                ans.add('D');
                            } else if (i == 4) {
                                ans.add('E');
                            } else if (i == 5) {
                                ans.add('F');
                            } else if (i == 6) {
                                ans.add('G');
                            }
                        } else {
                            mList.get(i).setChecked(false);
                        }
                    }
                }
            } else {
                // Removes the letter of every currently unchecked box. Checked boxes are left as
                // they are.
                for (int i = 0; i < mList.size(); i++) {
                    if (!mList.get(i).isChecked()) {
                        buttonViews = null;
                        if (i == 0) {
                            ans.remove(new Character('A'));
                        } else if (i == 1) {
                            ans.remove(new Character('B'));
                        } else if (i == 2) {
                            ans.remove(new Character('C'));
                        } else if (i == 3) {
                            ans.remove(new Character('D'));
                        } else if (i == 4) {
                            ans.remove(new Character('E'));
                        } else if (i == 5) {
                            ans.remove(new Character('F'));
                        }
                    }
                }
            }
        } else if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals("determine_choose")) {

            // true/false questions follow the same one-selection rules as single_choice above.
            if (isChecked) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChecked()) {
                        buttonViews = buttonView;
                        if (buttonView.getId() == mList.get(i).getId()) {
                            ans.clear();
                            if (i == 0) {
                                ans.add('A');
                            } else if (i == 1) {
                                ans.add('B');
                            } else if (i == 2) {
                                ans.add('C');
                            } else if (i == 3) {
                                ans.add('D');
                            } else if (i == 4) {
                                ans.add('E');
                            } else if (i == 5) {
                                ans.add('F');
                            } else if (i == 6) {
                                ans.add('G');
                            }
                        } else {
                            mList.get(i).setChecked(false);
                        }
                    }
                }
            } else {
                for (int i = 0; i < mList.size(); i++) {
                    if (!mList.get(i).isChecked()) {
                        buttonViews = null;
                        if (i == 0) {
                            ans.remove(new Character('A'));
                        } else if (i == 1) {
                            ans.remove(new Character('B'));
                        } else if (i == 2) {
                            ans.remove(new Character('C'));
                        } else if (i == 3) {
                            ans.remove(new Character('D'));
                        } else if (i == 4) {
                            ans.remove(new Character('E'));
                        } else if (i == 5) {
                            ans.remove(new Character('F'));
                        }
                    }
                }
            }
        }
    }


    /**
     * Called once in initView with the mark checkbox, so the host can set its initial state.
     */
    public interface IsCheckBox {

        void getIsCheckBox(CheckBox checkBox);
    }

    /**
     * Receives hasNext after each accepted submit. It is true until the last question has been
     * submitted.
     */
    public interface IsRight {
        void getIsRight(boolean b);
    }

    public interface IsInitRight {
        void getIsInitRight(boolean b);
    }

    public void setIsRight(IsRight isRight) {
        this.isRight = isRight;
    }

    public void setIsInitRight(IsInitRight isInitRight) {
        this.isInitRight = isInitRight;
    }

    /**
     * Selected option letters in click order, where A is option 0. onClick sorts this list in
     * place before building the answer.
     */
    private List<Character> ans = new ArrayList<>();

    /**
     * Only the OK button is handled. A submit needs classExamInfoBases non-null and pagenum at
     * most the last question index; otherwise nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                if (null != classExamInfoBases && pagenum <= classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().size()-1) {
                    String myAnswer = "";
                    String choiceIndexes = "";
                    // Sorting makes the submitted letters follow option order, not click order.
                    // For example, ['C','A'] becomes "AC" in myAnswer and "0,2," in choiceIndexes.
                    Collections.sort(ans);

                    // Reports 1 if at least one option is selected and 0 if ans is empty. The
                    // empty case still goes on to send an empty answer.
                    if (ans.size() > 0) {
                        questionNum.getQuestionNum(1);
                    } else {
                        questionNum.getQuestionNum(0);
                    }
                    // Letters after E add to myAnswer but add nothing to choiceIndexes. For
                    // example, ['A','F'] gives "AF" and "0,".
                    for (int i = 0; i < ans.size(); i++) {
                        myAnswer = myAnswer + String.valueOf(ans.get(i));
                        if (ans.get(i) == 'A') {
                            choiceIndexes = choiceIndexes + "0" + ",";
                        } else if (ans.get(i) == 'B') {
                            choiceIndexes = choiceIndexes + "1" + ",";
                        } else if (ans.get(i) == 'C') {
                            choiceIndexes = choiceIndexes + "2" + ",";
                        } else if (ans.get(i) == 'D') {
                            choiceIndexes = choiceIndexes + "3" + ",";
                        } else if (ans.get(i) == 'E') {
                            choiceIndexes = choiceIndexes + "4" + ",";
                        }
                    }
                    // The stored value has the same comma-terminated format that getClassExamData
                    // parses from choosed.
                    map.put(pagenum + "", choiceIndexes);
                    chooses.getChoose(map);
                    // The answer goes out as a GET with student id, question id, paper id and the
                    // letter string. Both callbacks are empty, so the server's result has no
                    // effect on this screen. The request is tagged with this fragment.
                    OkHttpUtils.get()
                            .url(Api.POST_EXAM_SUBMIT_SINGLE_ANSWER)
                            .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                            .addParams(Constant.QUESTION_ID, classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getId() + "")
                            .addParams(Constant.TEST_PAPER_ID, classExamInfoBases.getData().getTestpaper_id() + "")
                            .addParams(Constant.MY_ANSWER, myAnswer)
                            .tag(this)
                            .build()
                            .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(BaseBean response) {

                                }
                            });

                    if (pagenum == classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().size()-1) {
                        // hasNext starts true and is only set false here, so once the last question is
                        // submitted every later getIsRight call receives false.
                        hasNext = false;
                        Toast.makeText(getActivity(), "最后一道题了！", Toast.LENGTH_SHORT).show();
                    }
                    // Called after every accepted submit, so isRight must be set before OK is
                    // pressed.
                    isRight.getIsRight(hasNext);

                }
                break;
        }
    }

    /**
     * Receives 1 or 0 from onClick, depending on whether the submitted answer had any letters.
     */
    public interface QuestionNum {
        void getQuestionNum(int questionNum);
    }

    /**
     * Receives the page index, or -1, whenever the mark checkbox changes.
     */
    public interface QuestionBiaoji {
        void getQuestionBiaoji(int pagenum);
    }

    /**
     * Stored through setChoose, and takes a single checkbox.
     */
    public interface IsChoose {
        void getChoose(CheckBox checkBox);
    }

    public void setIsCheckBox(IsCheckBox isCheckBox) {
        this.isCheckBox = isCheckBox;
    }

    public void setQuestionNum(QuestionNum questionNum) {
        this.questionNum = questionNum;
    }

    public void setQuestionBiaoji(QuestionBiaoji questionBiaoji) {
        this.questionBiaoji = questionBiaoji;
    }


    public void setChoose(IsChoose isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * Receives the shared pagenum-to-indexes map after each submit.
     */
    public interface Chooses {
        void getChoose(Map<String, String> map);
    }

    public void setChooses(Chooses chooses) {
        this.chooses = chooses;
    }

    /**
     * Comma-separated option indexes to pre-check, for example "0,2,". It is read only in
     * getClassExamData, so it must be set before onCreateView. The empty default restores nothing.
     */
    public String choosed = "";

}
