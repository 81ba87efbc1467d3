package com.youth.cadrelearning;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.youth.cadrelearning.activity.ExamActivity;
import com.youth.cadrelearning.activity.MyExamActivity;
import com.youth.cadrelearning.activity.MyExamRecordActivity;
import com.youth.cadrelearning.activity.ShiTiActivity;
import com.youth.cadrelearning.activity.TestResultActivity;
import com.youth.cadrelearning.widget.Pull2RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Exams of student chenjing (papers are per student): my exams, taking an exam with pause and resume, submitting,
 * the records, the result of a course exam, and the review of a paper; and lina's course exam, whose clock runs out.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Before
    public void server() throws Exception {
        Screens.start();
    }

    @Test
    public void pausedExamOpensAgainWithItsAnswersAndTime() {
        Activity myExams = myExams();
        ExamActivity exam = startExam(myExams, 0);
        assertTrue(Screens.texts(exam).contains("公文的标题一般由哪几部分组成？"));
        choose(exam, "发文机关、事由和文种");
        ok(exam);
        choose(exam, "增加编制");
        ok(exam);
        // back asks first; 取消 keeps the exam with its answers, and its clock runs on
        int left = seconds(exam);
        Screens.pressBack(exam);
        assertEquals("确定要退出考试？", message());
        press("取消");
        assertFalse(exam.isFinishing());
        assertEquals("2/5", ((TextView) exam.findViewById(R.id.dati_num)).getText().toString());
        assertTrue(seconds(exam) < left);
        left = seconds(exam);
        Screens.tap(exam.findViewById(R.id.my_exam_foot_save_RelativeLayout));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();     // 确定
        Screens.idle(0);
        assertTrue(exam.isFinishing());
        Screens.destroyFinished();                  // the screen is gone before the server answers
        Screens.idle(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        exam = startExam(myExams, 0);
        assertTrue(option(exam, "发文机关、事由和文种").isChecked());
        assertEquals("2/5", ((TextView) exam.findViewById(R.id.dati_num)).getText().toString());
        assertTrue(seconds(exam) < left);           // the countdown goes on from the time used
        // the answer card lists both answers; its second cell opens question 2 with the answer given
        Screens.tap(exam.findViewById(R.id.my_exam_foot_card_RelativeLayout));
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("2/5", ((TextView) card.getContentView().findViewById(R.id.cardCount)).getText().toString());
        GridView cells = (GridView) card.getContentView().findViewById(R.id.numList_gridView);
        Screens.tap(cells.getChildAt(1).findViewById(R.id.card_textView));
        Screens.idle(1000);
        assertTrue(Screens.texts(exam).contains("依法行政的核心是什么？"));
        assertTrue(option(exam, "增加编制").isChecked());
        // back, then 确定, leaves the exam
        Screens.pressBack(exam);
        press("确定");
        assertTrue(exam.isFinishing());
    }

    @Test
    public void submittedExamEarnsItsScoreAndIsListedAndReviewed() {
        ExamActivity exam = startExam(myExams(), 1);
        assertTrue(Screens.texts(exam).contains("加强作风建设的关键在于什么？"));
        // seed answers: A, C, ABCD, B, A at 20 points each, no points for a partial multi choice
        choose(exam, "领导带头");                    // A: right
        ok(exam);
        choose(exam, "仅限军人");                    // A: wrong
        ok(exam);
        ok(exam);                                   // left unanswered
        choose(exam, "错误");                        // B: right
        ok(exam);
        choose(exam, "正确");                        // A: right
        ok(exam);
        Screens.tap(exam.findViewById(R.id.my_exam_foot_submit_RelativeLayout));
        assertEquals("你还有1道题未完成，确定要提交？", message());
        press("确定");
        assertEquals("交卷成功，得分60分", ShadowToast.getTextOfLatestToast());

        Activity records = Screens.awaitNext(3000);
        assertEquals(MyExamRecordActivity.class, records.getClass());
        List<String> texts = Screens.texts(records);
        int at = texts.indexOf("党性教育专题考试");
        assertEquals("最高成绩60分", texts.get(at + 1));
        assertEquals("60", texts.get(at + 3));
        // the newest result of the exam is the first row under it; it opens once after its row is bound again
        ((Pull2RefreshLayout) records.findViewById(R.id.p2rl)).getmRv().getAdapter().notifyDataSetChanged();
        Screens.idle(300);
        RecyclerView rows = (RecyclerView) records.findViewById(R.id.rv_inner);
        Screens.tap(rows.getChildAt(0));
        Activity review = Screens.awaitNext(3000);
        assertEquals(ShiTiActivity.class, review.getClass());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(Screens.texts(review).contains("恭喜您,答对了！"));
        Screens.tap(review.findViewById(R.id.my_exam_foot_card_RelativeLayout));
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("4/5", ((TextView) card.getContentView().findViewById(R.id.cardCount)).getText().toString());
        GridView cells = (GridView) card.getContentView().findViewById(R.id.numList_gridView);
        Screens.tap(cells.getChildAt(1));
        Screens.idle(1000);
        assertTrue(Screens.texts(review).contains("你答错了，正确答案是C"));
        assertTrue(option(review, "仅限军人").isChecked());
    }

    @Test
    public void courseExamShowsItsResultAndOpensTheReview() {
        Activity home = Screens.loginAs("chenjing", "123456");
        Screens.idle(1500);
        tapInView(Screens.findText(home, "马克思主义基本原理导读"));
        Activity course = Screens.awaitNext(3000);
        tapInView(course.findViewById(R.id.tv_exam));
        ExamActivity exam = (ExamActivity) Screens.awaitNext(3000);
        // seed answers: A, B, ABC, A at 25 points each
        choose(exam, "实践性");
        ok(exam);
        choose(exam, "物质");
        ok(exam);
        choose(exam, "马克思主义哲学", "科学社会主义");
        ok(exam);
        choose(exam, "正确");
        ok(exam);
        Screens.tap(exam.findViewById(R.id.my_exam_foot_submit_RelativeLayout));
        press("确定");
        Activity result = Screens.awaitNext(3000);
        assertEquals(TestResultActivity.class, result.getClass());
        assertTrue(Screens.texts(result).contains("75分"));
        Screens.tap(result.findViewById(R.id.look_ti));
        Activity review = Screens.awaitNext(3000);
        assertTrue(Screens.texts(review).contains("马克思主义的鲜明特征是？"));
        assertTrue(Screens.texts(review).contains("恭喜您,答对了！"));
        // back asks first (an AppCompat dialog over a plain activity)
        Screens.pressBack(review);
        assertEquals("确定退出练习么?", message());
        press("确定");
        assertTrue(review.isFinishing());
    }

    @Test
    public void myExamsNumberTheExamsAndOneThatHasEndedShowsTheServerMessage() throws Exception {
        Activity myExams = myExams();
        int n = Screens.api("/exam/myExamList?studentId=5&pageNumber=1&pageSize=15").getAsJsonArray("exams").size();
        RecyclerView list = ((Pull2RefreshLayout) myExams.findViewById(R.id.p2rl)).getmRv();
        list.scrollToPosition(n - 1);
        Screens.idle(500);
        View last = list.findViewHolderForAdapterPosition(n - 1).itemView;
        assertEquals(n + "/" + n, ((TextView) last.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("已经到底啦!", ((TextView) last.findViewById(R.id.tv_desc)).getText().toString());
        // the last seed exam closed in 2016
        ExamActivity exam = startExam(myExams, n - 1);
        assertEquals("考试已结束", message());
        press("确定");
        assertTrue(exam.isFinishing());
    }

    @Test
    public void examClockHoldsWhilePausedAndRunningOutSubmitsThePaperOnce() throws Exception {
        Screens.loginAs("lina", "123456");          // who has chosen course 4, with its exam
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)
                .putExtra("type", 2).putExtra("courseId", "4");
        ActivityController<ExamActivity> screen = Robolectric.buildActivity(ExamActivity.class, intent).setup();
        ExamActivity exam = screen.get();
        Screens.idle(1500);
        assertNotNull(Screens.findText(exam, "M2"));            // the fifth option of the first question
        choose(exam, "GDP");
        ok(exam);
        tapInView(exam.findViewById(R.id.test_paper_biaoji_tex));  // marks question 2
        // a card cell made again for another question shows that question's own state
        Screens.tap(exam.findViewById(R.id.my_exam_foot_card_RelativeLayout));
        GridView cells = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.numList_gridView);
        View answered = cells.getChildAt(0), marked = cells.getChildAt(1);
        assertEquals(View.VISIBLE, marked.findViewById(R.id.card_biaoji_Image).getVisibility());
        cells.getAdapter().getView(3, answered, cells);
        cells.getAdapter().getView(3, marked, cells);
        assertEquals(R.drawable.round_bg_creamy_whitle_style,
                shadowOf(answered.findViewById(R.id.card_textView).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, marked.findViewById(R.id.card_biaoji_Image).getVisibility());

        // the clock holds while the screen is away and goes on when it is back
        screen.pause();
        int left = seconds(exam);
        Screens.idle(2000);
        assertEquals(left, seconds(exam));
        screen.resume();
        Screens.idle(2500);
        assertTrue(seconds(exam) < left);

        // when the time runs out the paper is sent once, and the result opens
        Field time = ExamActivity.class.getDeclaredField("time");
        time.setAccessible(true);
        time.setInt(exam, 2);
        Screens.answer("/ping");
        Screens.idle(5000);
        assertEquals(1, Screens.requestsSinceMark("GET /ydxx/api/exam/submitPaper "));
        assertEquals(TestResultActivity.class, Screens.awaitNext(1000).getClass());
    }

    private static Activity myExams() {
        Activity index = Screens.loginAs("chenjing", "123456");
        Screens.tap(index.findViewById(R.id.rb_four));
        Screens.idle(1000);
        Screens.tap(index.findViewById(R.id.ll_my_exam));
        Activity myExams = Screens.awaitNext(3000);
        assertEquals(MyExamActivity.class, myExams.getClass());
        return myExams;
    }

    /** Scrolls my exams to the nth exam and taps its start button. */
    private static ExamActivity startExam(Activity myExams, int n) {
        RecyclerView list = ((Pull2RefreshLayout) myExams.findViewById(R.id.p2rl)).getmRv();
        list.scrollToPosition(n);
        Screens.idle(500);
        Screens.tap(list.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.tv_begain_exam));
        return (ExamActivity) Screens.awaitNext(3000);
    }

    /** The option of the question on screen with the given text. */
    private static CheckBox option(Activity a, String text) {
        TextView v = Screens.findText(a, text);
        assertNotNull(text, v);
        return (CheckBox) v;
    }

    /** Ticks exactly the given options of the question on screen, tapping as a person would. */
    private static void choose(Activity exam, String... wanted) {
        ViewGroup options = (ViewGroup) exam.findViewById(R.id.select_item_radioGroup);
        List<String> want = Arrays.asList(wanted);
        for (int i = 0; i < options.getChildCount(); i++) {
            View v = options.getChildAt(i);
            if (v instanceof CheckBox && ((CheckBox) v).isChecked() != want.contains(((CheckBox) v).getText().toString())) {
                tapInView(v);
            }
        }
    }

    private static void ok(Activity exam) {
        tapInView(exam.findViewById(R.id.ok_btn));
        Screens.idle(500);
    }

    /** Scrolls the view into sight, then taps it. */
    private static void tapInView(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Screens.idle(100);
        Screens.tap(v);
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static AlertDialog dialog() {
        Screens.idle(200);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /** Presses the button of the dialog on screen. */
    private static void press(String button) {
        AlertDialog d = dialog();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (d.getButton(which) != null && button.equals(d.getButton(which).getText().toString())) {
                Screens.tap(d.getButton(which));
                Screens.idle(1500);
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    /** The seconds left on the countdown. */
    private static int seconds(Activity exam) {
        String[] mmss = ((TextView) exam.findViewById(R.id.show_exam_time)).getText().toString().split(":");
        return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
    }
}
