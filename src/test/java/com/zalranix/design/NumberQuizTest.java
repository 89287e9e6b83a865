/*
 * Drives each number quiz through Robolectric, from the level screen to the summary intent. open
 * starts lavel_activity with a chapter position and standard, taps Easy or Hard, and returns the
 * quiz that tap started. play then answers ten questions, working out each answer from the screen
 * with a per-quiz function, and checks the feedback image, message and vibration. Between steps,
 * after moves the fake clock and drains the main looper. Each test ends by checking that the
 * summary intent carries the chapter's position, standard and level.
 */
package com.zalranix.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import com.zalranix.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

@RunWith(RobolectricTestRunner.class)
public class NumberQuizTest {
    /**
     * These are the feedback images most quizzes use; the bigger and after quizzes pass their own
     * drawables to play instead.
     */
    private static final int RIGHT = R.drawable.correct1, WRONG = R.drawable.wrong;

    // The chapter's quiz as lavel_activity opens it from its Easy or Hard button.
    private static Activity open(int po, String standard, String lvl) throws Exception {
        lavel_activity lavel = Host.start(lavel_activity.class,
                new Intent().putExtra("po", po).putExtra("standard", standard));
        // Any level other than "easy" taps the Hard button.
        lavel.findViewById(lvl.equals("easy") ? R.id.lavel_btn_easy : R.id.lavel_btn_hard).performClick();
        return Host.follow(lavel);
    }

    // Frames take no time here, so a tap's feedback can be seen at its first 1 ms tick.
    @Before
    public void frames() {
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
    }

    // Runs what is due ms from now, as after a busy main thread: a timer ticks once, or finishes.
    private static void after(long ms) {
        // Advancing the clock runs nothing by itself; idling the main looper then runs each
        // message whose time has come. So after(0) runs only what is already due, and after(3000)
        // lets a 3 s feedback timer fire.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int num(Activity a, int id) {
        // A view text that is not a plain integer throws NumberFormatException and fails the test.
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    /**
     * Walks the tree depth-first in layout order, starting with v itself, adding each view of the
     * given type to found and returning that same list.
     */
    private static <T extends View> List<T> all(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) all(((ViewGroup) v).getChildAt(k), type, found);
        return found;
    }

    /**
     * Buttons are left out, so checks such as contains("Wrong..!") look only at labels and
     * messages, never at option text. Each text ends with '|', so "1/10|" matches only a whole
     * progress label.
     */
    private static String shown(Activity a) {
        StringBuilder s = new StringBuilder();
        for (TextView t : all(a.findViewById(android.R.id.content), TextView.class, new ArrayList<>()))
            if (t.getVisibility() == View.VISIBLE && !(t instanceof Button)) s.append(t.getText()).append('|');
        return s.toString();
    }

    // The feedback image's resource while shown, or 0 while hidden.
    private static int feedback(Activity a) {
        // The first ImageView in layout order is taken to be the feedback image.
        ImageView iv = all(a.findViewById(android.R.id.content), ImageView.class, new ArrayList<>()).get(0);
        // Reads back the drawable resource the image was created from, so it can be compared with
        // the expected feedback drawable.
        return iv.getVisibility() == View.VISIBLE ? shadowOf(iv.getDrawable()).getCreatedFromResId() : 0;
    }

    /**
     * Plays ten questions as a child would, finding the one option that holds the answer from what
     * the screen shows. In the first question a wrong option goes first: wrong feedback, a
     * vibration, and afterwards that option stays locked while the others take taps again. So the
     * summary gets 9. Returns the intent the quiz started at the end.
     */
    private static Intent play(Activity a, ToIntFunction<Activity> answer, int right, int wrong) {
        // The options are collected once and reused for all ten questions, so the quiz has to
        // relabel the same buttons for each question.
        List<Button> options = all(a.findViewById(android.R.id.content), Button.class, new ArrayList<>());
        for (int q = 1; q <= 10; q++) {
            // If the progress label for question q is missing, the failure message shows
            // everything on screen.
            assertTrue(shown(a), shown(a).contains(q + "/10|"));
            Button hit = null, miss = null;
            for (Button b : options) {
                // Exactly one option may hold the answer; a second match trips the assertion. miss
                // ends up as the last option that does not match.
                if (b.getText().toString().equals("" + answer.applyAsInt(a))) {
                    assertEquals(null, hit);
                    hit = b;
                } else miss = b;
            }
            if (q == 1) {
                miss.performClick();
                after(0);
                assertEquals(wrong, feedback(a));
                assertTrue(shown(a).contains("Wrong..!"));
                // The vibrator shadow records the duration of the last vibration, which is
                // expected to be 100 ms.
                assertEquals(100, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
                // Once 3000 ms pass, the feedback is hidden, the wrong option stays unclickable
                // and the right one takes taps again.
                after(3000);
                assertEquals(0, feedback(a));
                assertFalse(miss.isClickable());
                assertTrue(hit.isClickable());
            }
            hit.performClick();
            after(0);
            assertEquals(right, feedback(a));
            assertTrue(shown(a).contains("Correct..!"));
            after(3000);
        }
        // After the tenth right answer the quiz finishes itself, having started the summary.
        assertTrue(a.isFinishing());
        Intent summary = Host.next(a);
        assertEquals(summary_activity.class.getName(), summary.getComponent().getClassName());
        // Ten questions with one wrong tap in the first give an attempt extra of 9.
        assertEquals(9, summary.getIntExtra("attempt", -1));
        return summary;
    }

    private static void summary(Intent s, int position, String standard, String lvl) {
        assertEquals(position, s.getIntExtra("position", -1));
        assertEquals(standard, s.getStringExtra("standard"));
        assertEquals(lvl, s.getStringExtra("lvl"));
    }

    @Test
    public void additionLkgEasy() throws Exception {
        Activity a = open(1, "lkg", "easy");
        // The answer is the sum of the two operands: for example, 3 and 4 make the option "7" the
        // right one.
        summary(play(a, x -> num(x, R.id.additon_tv_op1) + num(x, R.id.additon_tv_op2), RIGHT, WRONG), 1, "lkg", "easy");
    }

    @Test
    public void subtractionHkgHard() throws Exception {
        Activity a = open(2, "hkg", "hard");
        summary(play(a, x -> num(x, R.id.sub_tv_op1) - num(x, R.id.sub_tv_op2), RIGHT, WRONG), 2, "hkg", "hard");
    }

    @Test
    public void biggerPicksTheLargerOption() throws Exception {
        Activity a = open(3, "hkg", "hard");
        // The answer is the larger of the two option numbers: for example, 12 and 5 give 12. This
        // quiz uses its own feedback drawables.
        summary(play(a, x -> Math.max(num(x, R.id.big2_btn_1), num(x, R.id.big2_btn_2)),
                R.drawable.green_correctxml, R.drawable.red_cross), 3, "hkg", "hard");
    }

    @Test
    public void smallerPicksTheSmallerOption() throws Exception {
        Activity a = open(4, "hkg", "easy");
        summary(play(a, x -> Math.min(num(x, R.id.small2_btn_1), num(x, R.id.small2_btn_2)), RIGHT, WRONG), 4, "hkg", "easy");
    }

    @Test
    public void afterPicksTheNextNumber() throws Exception {
        Activity a = open(5, "hkg", "hard");
        // The answer is one past the number shown: for example, 7 gives 8.
        summary(play(a, x -> num(x, R.id.after_tv_ans) + 1, R.drawable.ic_ad, R.drawable.ic_cancel), 5, "hkg", "hard");
    }

    @Test
    public void beforePicksThePreviousNumber() throws Exception {
        Activity a = open(6, "hkg", "easy");
        summary(play(a, x -> num(x, R.id.before_tv_ans) - 1, RIGHT, WRONG), 6, "hkg", "easy");
    }

    @Test
    public void betweenPicksTheMiddleNumber() throws Exception {
        Activity a = open(7, "hkg", "hard");
        // The answer is one above the first operand: for example, 4 gives 5.
        summary(play(a, x -> num(x, R.id.between_tv_op1) + 1, RIGHT, WRONG), 7, "hkg", "hard");
    }

    @Test
    public void additionIsOneDigitForLkgAndTwoDigitOtherwise() throws Exception {
        for (String standard : new String[] {"lkg", "hkg"}) {
            // loadQuestion is called directly to draw fresh operands without answering.
            addition_activity a = (addition_activity) open(1, standard, "hard");
            int max = 0;
            // With 300 draws per standard, the largest possible operand is very likely to appear.
            for (int k = 0; k < 300; k++) {
                a.loadQuestion();
                max = Math.max(max, Math.max(num(a, R.id.additon_tv_op1), num(a, R.id.additon_tv_op2)));
            }
            // For lkg the largest operand seen must be exactly 9, so one digit; for hkg some
            // operand must exceed 9. The standard names the failing case.
            assertEquals(standard, true, standard.equals("lkg") ? max == 9 : max > 9);
        }
    }
}
