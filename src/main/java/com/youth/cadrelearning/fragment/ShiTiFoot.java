/*
 * Bottom bar for reviewing a paper in ShiTiActivity, with only the answer-card button left
 * visible. Tapping the button switches its colors and opens a full-screen popup grid of question
 * numbers, which reads the questions, saved answers and marks from the activity. Choosing a number
 * closes the popup and asks the activity to switch to that page, replacing shiTiFragment. Whether
 * the card is open is read back from the button's background color, and the dismiss listener
 * restores the closed colors however the popup closes.
 */
package com.youth.cadrelearning.fragment;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.ShiTiActivity;
import com.youth.cadrelearning.bean.model.QuestionBean;
import com.youth.cadrelearning.widget.CardGridView;

import java.util.List;

/**
 * 查看试卷 (ShiTiActivity) 的底部栏: 只有答题卡, 点击卡片上的题号切换到该题。
 * 卡片颜色: 绿色答对, 红色答错, 米白色未答。
 */
public class ShiTiFoot extends Fragment implements View.OnClickListener {

    /**
     * 当前显示的题目 (ShiTiActivity 每次换题时赋值), 换题时作为被替换的旧页面
     */
    public ShiTiFragment shiTiFragment;
    /**
     * 当前题目的下标 (从 0 开始)
     */
    private int pagenum = 0;
    /**
     * Its background color also serves as the card's open or closed state.
     */
    private RelativeLayout mCardRL;
    private ImageView mCardImg;
    private TextView mCardText, tv_divider;
    private PopupWindow mPopupWindow;
    /**
     * Set in showNumList before the adapter is created, since the adapter reads it for its count
     * and items.
     */
    private List<QuestionBean> questionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_foot, null);
        mCardRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_card_RelativeLayout);
        mCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_card_image);
        mCardText = (TextView) view.findViewById(R.id.my_exam_foot_card_text);
        tv_divider = (TextView) view.findViewById(R.id.line1);
        // 查看试卷时没有保存和提交
        view.findViewById(R.id.my_exam_foot_save_RelativeLayout).setVisibility(View.GONE);
        view.findViewById(R.id.my_exam_foot_submit_RelativeLayout).setVisibility(View.GONE);
        // The divider between the hidden buttons is hidden too.
        view.findViewById(R.id.line2).setVisibility(View.GONE);
        mCardRL.setOnClickListener(this);
        return view;
    }

    /**
     * 记录当前题目的下标, 打开答题卡时滚动到该题
     */
    public void testPager(int position) {
        pagenum = position;
    }

    /**
     * Returns the divider found in onCreateView; it is null before that runs.
     */
    public TextView getTv_divider() {
        return tv_divider;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.my_exam_foot_card_RelativeLayout) {
            // 白色背景表示答题卡未打开
            ColorDrawable mDrawable = (ColorDrawable) mCardRL.getBackground();
            // The cast above needs a plain color background, and setCardOpen only ever sets white
            // or the dark color; a white background opens the card, any other closes it.
            if (mDrawable.getColor() == getResources().getColor(R.color.white)) {
                setCardOpen(true);
                showNumList();
            } else {
                setCardOpen(false);
            }
        }
    }

    private void setCardOpen(boolean open) {
        // Open uses a dark background with a white icon and text; closed is the reverse.
        mCardRL.setBackgroundColor(getResources().getColor(open ? R.color.color_black_505050 : R.color.white));
        mCardImg.setImageResource(open ? R.mipmap.my_exam_cade_white : R.mipmap.my_exam_cade_black);
        mCardText.setTextColor(getResources().getColor(open ? R.color.white : R.color.color_black_505050));
    }

    /**
     * 显示答题卡窗口
     */
    private void showNumList() {
        final ShiTiActivity activity = (ShiTiActivity) getActivity();
        View mainview = LayoutInflater.from(activity).inflate(R.layout.layout_card_numlist, null);
        Button cardCount = (Button) mainview.findViewById(R.id.cardCount);
        CardGridView cardGridView = (CardGridView) mainview.findViewById(R.id.numList_gridView);
        Button close = (Button) mainview.findViewById(R.id.tiban_close);
        LinearLayout empty = (LinearLayout) mainview.findViewById(R.id.empty);

        // Read from the activity at each opening, so the grid reflects the current answers.
        questionList = activity.getmClassExamInfoBase().getData().getQuestionAbout().getQuestions().getQuestion();
        int answerNum = 0;
        for (String answer : activity.getMyAnswers().values()) {
            // Counts non-null, non-empty answers: "A", "" and "BC" count as 2, shown against the
            // number of questions.
            if (answer != null && answer.length() > 0) {
                answerNum++;
            }
        }
        cardCount.setText(answerNum + "/" + questionList.size());
        cardGridView.setAdapter(new MyGridViewAdapter());
        // Scrolls the grid to the index last set through testPager.
        cardGridView.setSelection(pagenum);
        cardGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closed first, so the dismiss listener restores the button before the page
                // switch.
                closeNumList();
                // Passes the page being shown so the activity can replace it with the chosen
                // index.
                activity.switchToPage(position, shiTiFragment);
            }
        });
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeNumList();
            }
        };
        // Taps on the empty area and on the close button both dismiss the popup.
        empty.setOnClickListener(closeListener);
        close.setOnClickListener(closeListener);

        // Full-screen and focusable, so the back key and touches go to the popup rather than the
        // screen below.
        mPopupWindow = new PopupWindow(mainview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        // Transparent background, so only the inflated layout is visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 返回键或点击窗口外关闭时, 底部按钮也恢复
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Skips the color reset once the fragment is detached, since getResources needs an
                // attached activity.
                if (getActivity() != null) {
                    setCardOpen(false);
                }
            }
        });
        mPopupWindow.showAtLocation(mCardRL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void closeNumList() {
        // Guards against closing before any popup was created.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 答题卡的题号: 颜色表示对错, 标记的题显示标记图标
     */
    class MyGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return questionList.size();
        }

        @Override
        public Object getItem(int position) {
            return questionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells may be recycled, so every branch below sets both the background and the mark
            // icon visibility.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.card, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.card_textView);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.card_biaoji_Image);
            ShiTiActivity activity = (ShiTiActivity) getActivity();
            textView.setText((position + 1) + "");
            String myAnswer = activity.getMyAnswers().get(position);
            // 未作答的题: 服务器给空字符串
            if (myAnswer == null || myAnswer.length() == 0) {
                textView.setBackgroundResource(R.drawable.round_bg_creamy_whitle_style);
            } else if (myAnswer.equals(questionList.get(position).getAnswer())) {
                textView.setBackgroundResource(R.drawable.round_bg_green_card_style);
            } else {
                textView.setBackgroundResource(R.drawable.round_bg_red_card_style);
            }
            // A missing mark counts as unmarked.
            Boolean mark = activity.getIsMarks().get(position);
            imageView.setVisibility(mark != null && mark ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
