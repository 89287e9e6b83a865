package com.zalranix.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zalranix.R;

@RunWith(RobolectricTestRunner.class)
public class StandAloneQuizTest {
    private static Button[] options(Activity a, int... ids) {
        Button[] b = new Button[ids.length];
        for (int k = 0; k < ids.length; k++) b[k] = a.findViewById(ids[k]);
        return b;
    }

    // Plays the screen from "i" 0: each round a wrong option first (no restart), then the right one,
    // which restarts the screen with the next "i". Round ten's successor closes, taking no answer.
    private static void play(Class<? extends Activity> screen, int... ids) {
        Activity a = Host.start(screen, new Intent().putExtra("i", 0));
        for (int round = 1; round <= 10; round++) {
            Button[] b = options(a, ids);
            int right = 0; // bigger: the one larger number; smaller: the screen's own field
            if (a instanceof small_activity) right = onlyTheAnswerIsNotBigger((small_activity) a);
            else for (int k = 1; k < 4; k++)
                if (value(b[k]) > value(b[right])) right = k;
            b[(right + 1) % 4].performClick();
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.isFinishing());
            b[right].performClick();
            assertTrue(a.isFinishing());
            Intent next = Host.next(a);
            assertEquals(screen.getName(), next.getComponent().getClassName());
            assertEquals(round, next.getIntExtra("i", -1));
            a = Host.start(screen, next);
        }
        assertTrue(a.isFinishing());
        for (Button b : options(a, ids)) b.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // The smaller quiz's options: every wrong one is bigger than the number shown. Gives the right one.
    private static int onlyTheAnswerIsNotBigger(small_activity a) {
        Button[] b = options(a, R.id.small_btn_1, R.id.small_btn_2, R.id.small_btn_3, R.id.small_btn_4);
        for (int k = 0; k < 4; k++)
            assertEquals(b[k].getText().toString(), k == a.correctOption - 1, value(b[k]) <= a.operand);
        return a.correctOption - 1;
    }

    private static int value(Button b) {
        return Integer.parseInt(b.getText().toString().substring(2));
    }

    @Test
    public void bigHandsOnTheRoundAndStopsAfterTen() {
        play(big_activity.class, R.id.big_btn_1, R.id.big_btn_2, R.id.big_btn_3, R.id.big_btn_4);
    }

    @Test
    public void smallHandsOnTheRoundAndStopsAfterTen() {
        play(small_activity.class, R.id.small_btn_1, R.id.small_btn_2, R.id.small_btn_3, R.id.small_btn_4);
        for (int n = 0; n < 40; n++)
            onlyTheAnswerIsNotBigger(Host.start(small_activity.class, new Intent().putExtra("i", 0)));
    }
}
