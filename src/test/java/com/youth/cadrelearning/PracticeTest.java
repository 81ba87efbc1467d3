/*
 * Robolectric tests of the exam practice screen, each starting with Screens.start() and reaching
 * ExerciseActivity through login, the mine tab and my exams in openPractice. The helpers press
 * views found by their shown text and then idle, so each step sees the screen the app left after
 * the last tap. The tests check the question order and toasts as answers are confirmed, the answer
 * card's count, marks and jumps, the score in the submit dialog, the countdown, and the exit
 * question on both the back button and the back key.
 */
package com.youth.cadrelearning;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.youth.cadrelearning.activity.ExerciseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Practice before an exam: 我的 -> 我的考试 -> 考前练习 on the first exam (seed exam 1, answers A, B, ABCD, ABD, A,
 * 20 points each), answered on the device and scored there.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Before
    public void server() throws Exception {
        Screens.start();
    }

    /** Logs in as zhangwei and opens the practice of the first exam in 我的考试, as a person would. */
    private static ExerciseActivity openPractice() {
        // Each call logs in again, so every test starts from its own fresh home screen.
        Activity index = Screens.loginAs("zhangwei", "123456");
        index.findViewById(R.id.rb_four).performClick();
        Screens.idle(500);
        index.findViewById(R.id.ll_my_exam).performClick();
        Activity myExam = Screens.awaitNext(3000);
        Screens.tap(Screens.findText(myExam, "考前练习"));
        ExerciseActivity ex = (ExerciseActivity) Screens.awaitNext(3000);
        // The pause lets the first question and the clock show before tests read them.
        Screens.idle(500);
        return ex;
    }

    /** Ticks the options with the given texts and presses 确定 (clicks: the page may reach below the screen). */
    private static void answer(Activity ex, String... options) {
        // Options are clicked in the order given; for a single choice only the last click counts,
        // which the first test relies on.
        for (String o : options) Screens.findText(ex, o).performClick();
        ok(ex);
    }

    private static void ok(Activity ex) {
        // The 500 ms pause lets the toast and the next question appear before tests read them.
        Screens.findText(ex, "确定").performClick();
        Screens.idle(500);
    }

    private static void press(Dialog d, int button) {
        ((AlertDialog) d).getButton(button).performClick();
        Screens.idle(100);
    }

    /** Opens the answer card from the foot bar; returns the card's content. */
    private static View openCard(Activity ex) {
        Screens.tap(Screens.findText(ex, "答题卡"));
        // The card is the application's latest popup window, taken right after the tap, and it
        // must be showing.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        return pw.getContentView();
    }

    private static String submit(Activity ex) {
        // The submit dialog's message holds the score and the count of unanswered questions; the
        // dialog stays open for the caller to press a button.
        Screens.tap(Screens.findText(ex, "提交"));
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static int seconds(Activity ex) {
        // Reads the clock text as minutes:seconds, so 29:58 gives 29 * 60 + 58 = 1798.
        String[] t = ((TextView) ex.findViewById(R.id.show_exam_time)).getText().toString().split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    @Test
    public void rightAnswersMoveThroughTheQuestionsToFullScore() {
        ExerciseActivity ex = openPractice();
        List<String> first = Screens.texts(ex);
        assertTrue(first.contains("1.[单选题]"));
        assertTrue(first.contains("公文的标题一般由哪几部分组成？"));
        assertEquals("0/5", ((TextView) ex.findViewById(R.id.dati_num)).getText().toString());

        answer(ex, "发文机关和日期", "发文机关、事由和文种");   // a single choice keeps only the last tick
        assertEquals("恭喜您,答对了！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(ex).contains("2.[单选题]"));
        assertFalse(Screens.texts(ex).contains("1.[单选题]"));
        answer(ex, "规范行政权力");
        assertTrue(Screens.texts(ex).contains("3.[多选题]"));
        answer(ex, "基层党组织", "基层政府", "社会组织", "居民群众");
        answer(ex, "通知", "报告", "请示");
        assertTrue(Screens.texts(ex).contains("5.[判断题]"));
        answer(ex, "正确");
        assertEquals("恭喜您,答对了！最后一道题了！", ShadowToast.getTextOfLatestToast());
        ok(ex);                                               // pressed again: stays on the last question
        assertTrue(Screens.texts(ex).contains("5.[判断题]"));
        assertEquals("5/5", ((TextView) ex.findViewById(R.id.dati_num)).getText().toString());

        // Five right answers at 20 points each make 100, with none left unanswered.
        assertEquals("您获得的分数为 100\n您已答完全部题目", submit(ex));
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);   // 确定
        assertTrue(ex.isFinishing());
    }

    @Test
    public void answerCardJumpsAndScoreCountsOnlyExactAnswers() {
        ExerciseActivity ex = openPractice();
        // Confirming with nothing ticked only shows a toast and stays on question 1.
        ok(ex);
        assertEquals("请选择答案！", ShadowToast.getTextOfLatestToast());
        answer(ex, "发文机关、事由和文种");                    // right: 20
        // Question 2 is marked before it is answered, so the card shows its mark icon and not
        // question 1's.
        Screens.findText(ex, "标记").performClick();
        answer(ex, "提高效率");                                // wrong: stays on question 2
        assertEquals("你答错了，正确答案是B", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(ex).contains("2.[单选题]"));

        View card = openCard(ex);
        // Two questions answered so far, right or wrong, out of five.
        assertEquals("2/5", ((TextView) card.findViewById(R.id.cardCount)).getText().toString());
        GridView grid = (GridView) card.findViewById(R.id.numList_gridView);
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.card_biaoji_Image).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.card_biaoji_Image).getVisibility());
        // Grid children follow the question order, so index 3 is question 4.
        Screens.tap(grid.getChildAt(3));                      // question 4
        List<String> fourth = Screens.texts(ex);
        assertTrue(fourth.contains("4.[多选题]"));
        assertTrue(fourth.contains("下列属于法定公文文种的有？"));
        TextView count = (TextView) ex.findViewById(R.id.dati_num);
        assertEquals(View.VISIBLE, count.getVisibility());
        // Jumping from the card leaves the answered count as it was.
        assertEquals("2/5", count.getText().toString());

        answer(ex, "通知", "报告");                             // part of ABD earns nothing here
        // Only question 1 scores, for 20; questions 3 and 5 were never answered, which makes 2.
        assertEquals("您获得的分数为 20\n您还有2道题没答", submit(ex));
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);   // 取消
        assertFalse(ex.isFinishing());
    }

    @Test
    public void countdownRunsAndExitAsksFirst() {
        ExerciseActivity ex = openPractice();
        int t = seconds(ex);
        // The clock starts at 1800 s at most, and opening the practice must not have used 100 s of
        // it.
        assertTrue(t <= 1800 && t > 1700);
        Screens.idle(2000);
        assertTrue(seconds(ex) < t);
        // away and back within a second, the clock still runs a second a second
        Screens.pauseAndResume(ex);
        t = seconds(ex);
        Screens.idle(3000);
        // A drop of more than 3 over 3 idle seconds would mean the clock runs faster after the
        // resume.
        assertTrue(t - seconds(ex) <= 3);

        Screens.tap(Screens.findText(ex, "返回"));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出练习么?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        press(d, AlertDialog.BUTTON_NEGATIVE);   // 取消
        assertFalse(ex.isFinishing());

        // onKeyDown must report the back key as handled and only show the dialog; the screen
        // finishes only once the confirming button is pressed.
        assertTrue(ex.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(ex.isFinishing());
        press(d, AlertDialog.BUTTON_POSITIVE);   // 确定
        assertTrue(ex.isFinishing());
    }
}
