/*
 * Runs the bottom bar of an exercise session in ExerciseActivity: the answer-card button toggles a
 * full-screen popup grid of question numbers, and the submit button scores the answers and offers
 * to leave. Questions, answers keyed by zero-based question index, and mark flags all live in the
 * activity. showNumList and the submit path cache questionList and mClassExerciseActivity here for
 * the grid adapter to read. Whether the card is open is kept only in the card button's background
 * color. Every close path restores white and reports false through GetExerciseDaTiNum, which must
 * be set before the card is tapped.
 */
package com.youth.cadrelearning.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.ExerciseActivity;
import com.youth.cadrelearning.bean.model.QuestionBean;
import com.youth.cadrelearning.bean.parsebean.ExerciseParseBean;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.widget.CardGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExerciseFoot extends Fragment implements View.OnClickListener {

  /**
   * Unanswered count, recomputed by the submit path and again by every grid cell drawn.
   */
  private   int mUnAnswerNum;
  // 底部导航布局 （答案卡、保存、提交）
  private RelativeLayout mCardRL, mSaveRL, mSubmitRL;
  /**
   * Counter on the popup header; showNumList sets it to the total, then each drawn cell overwrites
   * it with "answered/total".
   */
  private Button cardCount;
  // 答案卡图标、文字
  private ImageView mCardImg;
  private TextView  mCardText, tv_divider;
  // 答案卡窗口
  private PopupWindow mPopupWindow;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so the root's XML layout params are not resolved against the
    // container.
    View view = inflater.inflate(R.layout.fragment_exercise_foot, null);
    initView(view);
    return view;
  }

  // 获取布局中个控件实例
  protected void initView(View view) {
    mCardRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_card_RelativeLayout);
    mCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_card_image);
    mCardText = (TextView) view.findViewById(R.id.my_exam_foot_card_text);

    mSaveRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_save_RelativeLayout);

    mSubmitRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_submit_RelativeLayout);

    // Only the card and submit areas get click handling from this fragment.
    mCardRL.setOnClickListener(this);
    mSubmitRL.setOnClickListener(this);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  /** 底部导航栏点击监听 */
  @Override public void onClick(View v) {

      switch (v.getId()) {
      case R.id.my_exam_foot_card_RelativeLayout:
          // The card's state is read back from its background: white means closed, so this branch
          // opens it. The cast requires the background to be a plain color.
          ColorDrawable mDrawable = (ColorDrawable) mCardRL.getBackground();
          if (mDrawable.getColor() == getActivity().getResources().getColor(R.color.white)) {
              mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.color_black_505050));
              mCardImg.setImageResource(R.mipmap.my_exam_cade_white);
              mCardText.setTextColor(getActivity().getResources().getColor(R.color.white));
              // The popup is shown before the callback reports true.
              showNumList();
              daTiNum.getdati_num(true);
          } else {
              // Closing reports false first, then restores the white background, which is what
              // marks the card as closed for the next click.
              daTiNum.getdati_num(false);
              mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
              mCardImg.setImageResource(R.mipmap.my_exam_cade_black);
              mCardText.setTextColor(getActivity().getResources().getColor(R.color.color_black_505050));
          }
          break;

          case R.id.my_exam_foot_submit_RelativeLayout: // 答题提交 和 计算分数

              int myScore = 0;
              HashMap<Integer, String> myAnswers = ((ExerciseActivity) getActivity()).getMyAnswers();
              List<QuestionBean> question =
                      ((ExerciseActivity) getActivity()).getmClassExamInfoBase().getData().getQuestionAbout().getQuestions().getQuestion();
              // A question scores when its stored answer equals the question's answer string; null
              // values mean unanswered and never score. For example, keys 0 and 2 correct at 5
              // points each give 10.
              for (Iterator<Map.Entry<Integer, String>> it = myAnswers.entrySet().iterator(); it.hasNext(); ) {
                  Map.Entry<Integer, String> next = it.next();
                  // value 为null的 说明未做
                  if ((next.getValue() != null) && (next.getValue().equals(question.get(next.getKey()).getAnswer()))) {
                      // 求出得分
                      myScore += question.get(next.getKey()).getScore();
                  }
              }
              AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
              // 统计已答题数
              int answerNum = 0;
              // A second pass counts non-null answers; unanswered is the question count minus
              // that. For example, 20 questions with 17 answered leaves 3 and picks the first
              // message.
              mClassExerciseActivity = (ExerciseActivity) getActivity();
              myAnswers = mClassExerciseActivity.getMyAnswers();
              for (Iterator<Map.Entry<Integer, String>> it = myAnswers.entrySet().iterator(); it.hasNext(); ) {
                  Map.Entry<Integer, String> next = it.next();
                  if (next.getValue() != null) {
                      answerNum++;
                  }
              }
              ExerciseParseBean classExamInfoBase = mClassExerciseActivity.getmClassExamInfoBase();
              questionList = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion();
              mUnAnswerNum = questionList.size() - answerNum;
              if (mUnAnswerNum != 0) {
                  builder.setMessage("您获得的分数为 " + myScore + "\n您还有" + mUnAnswerNum + "道题没答");
              } else {
                  builder.setMessage("您获得的分数为 " + myScore + "\n您已答完全部题目");
              }
              builder.setTitle("提示");
              // The positive button only dismisses; the negative button finishes the activity and
              // ends the session.
              builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                  }
              });
              builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                      // 退出考试界面
                      mClassExerciseActivity = (ExerciseActivity) getActivity();
                      mClassExerciseActivity.finish();
                  }
              });
              builder.create().show();
              break;
          default:
              break;
          }
      }


  private List<QuestionBean> questionList;

  /** 显示答案卡窗口和答案卡文字及背景的改变 */
  private void showNumList() {
      // Screen height in pixels sizes the blank area above the card content; the popup itself
      // fills the screen both ways.
      DisplayMetrics dm = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
      final int widthPixels = dm.widthPixels;
      int height = dm.heightPixels;

      // 创建popupWindow窗口
      final View mainview = LayoutInflater.from(getActivity()).inflate(R.layout.layout_card_numlist, null);

      // 显示总共答了多少题文字
      cardCount = (Button) mainview.findViewById(R.id.cardCount);

      // 得到答案卡片控件
      CardGridView cardGridView = (CardGridView) mainview.findViewById(R.id.numList_gridView);

      // 退出答案卡按钮
      Button close = (Button) mainview.findViewById(R.id.tiban_close);
      // 总多少计算有几道试题根据试题控制生成网格
      ArrayList<Integer> cardList = new ArrayList<Integer>();
      mClassExerciseActivity = (ExerciseActivity) getActivity();
      ExerciseParseBean classExamInfoBase = mClassExerciseActivity.getmClassExamInfoBase();
      questionList = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion();
      // Shows the total first; the adapter replaces it with answered/total as cells draw.
      cardCount.setText(questionList.size() + "");
      // Builds the numbers 1..n, so 3 questions give [1, 2, 3].
      for (int i = 1; i <= questionList.size(); i++) {
          cardList.add(i);
      }
      @SuppressWarnings("unused") ArrayAdapter<Integer> cardAdapter =
              new ArrayAdapter<Integer>(getActivity(), R.layout.card, R.id.card_textView, cardList);

      /** 动态答案卡片 支持图片的展现 */
      cardGridView.setAdapter(new MyGridViewAdapter());
      // 空白区域的高度
      int hei = height - mainview.findViewById(R.id.btn_content).getWidth();
      // The "empty" layout is the blank area above the grid; tapping it closes the card.
      LinearLayout layout = (LinearLayout) mainview.findViewById(R.id.empty);
      layout.getLayoutParams().height = hei;
      // 增加每个item的选项监听 主要功能是 跳转到选中的页面
      cardGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          // position 下标从0开始的
          @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              LogUtil.i("点击了cardGridView的选项   ----position=" + position);
              // position is zero-based, the same index used for answers and questions, so it is
              // passed straight to switchToPage.
              mClassExerciseActivity.switchToPage(position,
                   ((ExerciseActivity) getActivity()).getCurrentFragment());
              // 点击添加答案卡每个选项关闭窗口
              if (mPopupWindow != null) {
                  // After a jump the button is reset directly instead of through performClick,
                  // with the same result as the closing branch of onClick.
                  mPopupWindow.dismiss();
                  daTiNum.getdati_num(false);
                  mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                  mCardImg.setImageResource(R.mipmap.my_exam_cade_black);
                  mCardText.setTextColor(getActivity().getResources().getColor(R.color.color_black_505050));
              }
          }
      });
      // 实例化popupWindow
      mPopupWindow = new PopupWindow(mainview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
      // 设置属性
      mPopupWindow.setFocusable(true);
      // 设置动画样式
      mPopupWindow.setAnimationStyle(R.style.AnimBottom);
      // 所有变换完成 显示答案卡窗口
      mPopupWindow.setBackgroundDrawable(new ColorDrawable(255));
      // The card button serves only as the anchor whose window the popup attaches to; the popup
      // fills the screen from the bottom.
      mPopupWindow.showAtLocation(mCardRL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
      // 设置空白处触发事件——关闭答案卡
      layout.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
              // The card is still dark while open, so performClick takes the closing branch of
              // onClick, which restores white and reports false.
              mPopupWindow.dismiss();
              mCardRL.performClick();
          }
      });
      // 设置关闭按钮；一旦点击了 关闭窗口
      close.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
              mPopupWindow.dismiss();
              mCardRL.performClick();
          }
      });

      // 设置触摸事件：触摸到答题卡窗体之外时关闭答案卡
      mainview.setOnTouchListener(new View.OnTouchListener() {
          @Override public boolean onTouch(View v, MotionEvent event) {
              // Coordinates are relative to mainview, so the counter button's top and bottom are
              // offset by the title row's top.
              Button mbutton = (Button) mainview.findViewById(R.id.cardCount);
              RelativeLayout mRelativeLayout = (RelativeLayout) mainview.findViewById(R.id.title);

              int left = mbutton.getLeft();
              int Top = mbutton.getTop() + mRelativeLayout.getTop();
              int bottom = mbutton.getBottom() + mRelativeLayout.getTop();

              // 获取触 摸的位置
              int y = (int) event.getY();
              // Closes on a touch above the title band, or within the band left of the counter.
              // For example, with title top 100 and button 10–60 the band is 110–160: y 50 closes,
              // and y 130 closes only when x is left of the button.
              int x = (int) event.getX();

              // 只有点触摸到答题卡 窗体之外的窗体才会判断
                    if ((y < Top) || (y > Top && y < bottom && x < left)) {
                  mPopupWindow.dismiss();
                  mCardRL.performClick();
              }

              // 注意 此方法的返回值必须是true; 否则 就不响应此事
              return true;
          }
      });
  }

  /** 自定义适配器实现答案卡文字和背景改变 */
  class MyGridViewAdapter extends BaseAdapter {

      /**
       * One cell per question; this relies on showNumList having set questionList before the grid
       * asks.
       */
      @Override public int getCount() {
          return questionList.size();
      }

      @Override public Object getItem(int position) {
          return null;
      }

      @Override public long getItemId(int position) {
          return 0;
      }

      /**
       * Each cell shows position+1, green when the stored answer equals the correct one, red when
       * it differs, cream when unanswered, plus a mark icon when the activity's flag is true.
       */
      @Override @SuppressLint("NewApi") public View getView(final int position, View convertView, ViewGroup parent) {
          ViewHolder mViewHolder = null;
          if (convertView == null) {
              // 新值出来视图
              mViewHolder = new ViewHolder();
              convertView = mViewHolder.view;
              // 带给加载到视图里
              convertView.setTag(mViewHolder);
          } else {
              // A recycled view carries its holder in the tag, so no lookups repeat.
              mViewHolder = (ViewHolder) convertView.getTag();
          }
          mViewHolder.textView.setText((position + 1) + "");
          // Unboxed in the if below, so getIsMarks must hold a non-null entry for every position.
          Boolean flag = mClassExerciseActivity.getIsMarks().get(position);

          // Every cell recounts all answers and rewrites the header counter, e.g. "7/20", so it
          // stays current whenever the grid redraws.
          int answerNum = 0;
          HashMap<Integer, String> myAnswers = mClassExerciseActivity.getMyAnswers();
          for (Iterator<Map.Entry<Integer, String>> it = myAnswers.entrySet().iterator(); it.hasNext(); ) {
              Map.Entry<Integer, String> next = it.next();
              if (next.getValue() != null) {
                  answerNum++;
              }
          }
          cardCount.setText(answerNum + "/" + questionList.size());
          mUnAnswerNum = questionList.size() - answerNum;
          // 1.获得用户答案并判断背景
          String myAnswer = mClassExerciseActivity.getMyAnswers().get(position);
          String answer = null;
          // The size check keeps answer null for an empty list, which makes the cell take the
          // unanswered style.
          if (questionList != null && questionList.size() != 0) {
              answer = questionList.get(position).getAnswer();
          }
          LogUtil.i("myAnswer =" + myAnswer + "  answer=" + answer);
          if ((myAnswer != null) && (myAnswer.equals(answer))) {
              mViewHolder.textView.setBackground(getResources().getDrawable(R.drawable.round_bg_green_card_style));
          } else if ((myAnswer != null) && (!myAnswer.equals(answer))) {
              mViewHolder.textView.setBackground(getResources().getDrawable(R.drawable.round_bg_red_card_style));
          } else {
              mViewHolder.textView.setBackground(getResources().getDrawable(R.drawable.round_bg_creamy_whitle_style));
          }
          // 2.判断是否标记显示到答案卡片上
          if (flag) {
              mViewHolder.imageView.setVisibility(View.VISIBLE);
          } else {
              mViewHolder.imageView.setVisibility(View.GONE);
          }

          return convertView;
      }
  }

  // 减少重复View多次findViewById
  class ViewHolder {

      /**
       * The field initializers inflate a fresh card view and find its children, so the view exists
       * as soon as getView constructs the holder.
       */
      private View      view      = View.inflate(getActivity(), R.layout.card, null);
      public  TextView  textView  = (TextView) view.findViewById(R.id.card_textView);
      public  ImageView imageView = (ImageView) view.findViewById(R.id.card_biaoji_Image);

      public ViewHolder() {
      }
  }


    public RelativeLayout getmSaveRL() {
        return mSaveRL;
    }

    public void setmSaveRL(RelativeLayout mSaveRL) {
        this.mSaveRL = mSaveRL;
    }
    /**
     * Assigned from getActivity by showNumList and the submit path; the grid adapter and item
     * listener read it without fetching it again.
     */
    private ExerciseActivity mClassExerciseActivity;

    /**
     * 答题卡开关状态回调接口
     */
    public GetExerciseDaTiNum daTiNum;

    public TextView getTv_divider() {
        return tv_divider;
    }

    public void setTv_divider(TextView tv_divider) {
        this.tv_divider = tv_divider;
    }

    /**
     * Must be called before the card button is used, because onClick and the popup handlers call
     * daTiNum without a null check.
     */
    public void setGetExerciseDaTiNum(GetExerciseDaTiNum daTiNum) {
        this.daTiNum = daTiNum;
    }

    /**
     * Receives true when the card opens and false when it closes.
     */
    public interface GetExerciseDaTiNum {
        void getdati_num(boolean flag);
    }


}
