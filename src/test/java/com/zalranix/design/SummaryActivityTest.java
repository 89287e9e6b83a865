/*
 * Opens summary_activity with the extras a quiz passes (attempt, position, standard and level) and
 * checks how it presents a score and where it leads. One test steps through scores around the
 * boundaries for stars, face, sound and button label. One maps each of the 14 positions to the
 * quiz that the retry button restarts. One checks that touching the close icon finishes the
 * screen, stops the sound and starts nothing.
 */
package com.zalranix.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zalranix.R;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {
    // The summary as a quiz opens it after its tenth question.
    private static summary_activity open(int attempt, int position) {
        return Host.start(summary_activity.class, new Intent().putExtra("attempt", attempt)
                .putExtra("position", position).putExtra("standard", "lkg").putExtra("lvl", "hard"));
    }

    private static int image(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsStarsFaceLabelAndSoundByScore() {
        // The scores sit around the thresholds: 4 and 5 for the face and sound, 7 and 8 for the
        // button label, plus both ends.
        for (int score : new int[] {0, 4, 5, 7, 8, 10}) {
            summary_activity s = open(score, 1);
            assertEquals(score + "/10", ((TextView) s.findViewById(R.id.summary_tv_score)).getText().toString());
            for (int k = 1; k <= 10; k++) {
                // Star views are looked up by the names summary_iv_star1 to summary_iv_star10, so
                // the layout has to keep that naming.
                int star = s.getResources().getIdentifier("summary_iv_star" + k, "id", s.getPackageName());
                // Star k is filled exactly when k is at most the score: for example, a score of 4
                // fills stars 1 to 4.
                assertEquals(score + " star " + k, k <= score, image(s, star) == R.mipmap.ic_star_filled);
            }
            // Below 5 the face shows the wrong drawable and the fail sound plays; from 5 up, the
            // cheer plays instead.
            assertEquals(score < 5, image(s, R.id.summary_iv_face) == R.drawable.wrong);
            assertEquals(score < 5, s.failSound.isPlaying());
            assertEquals(score >= 5, s.cheerSound.isPlaying());
            assertEquals(1f, shadowOf(s.cheerSound).getLeftVolume(), 0f);
            assertEquals(1f, shadowOf(s.failSound).getLeftVolume(), 0f);
            assertEquals(score < 8 ? "Try Again" : "Play Again",
                    ((Button) s.findViewById(R.id.summary_btn_tryagain)).getText().toString());
        }
    }

    @Test
    public void tryAgainRestartsTheQuizOfEachPosition() {
        // Entry position - 1 is the quiz expected for that position: position 1 is addition and 14
        // is opposite.
        Class<?>[] quizzes = {addition_activity.class, subtraction_activity.class, big_activity2.class,
                small_activity2.class, after_activity.class, before_activity.class, between_activity.class,
                articles_activity.class, demonstratives_activity.class, actionWords_activity.class,
                namingWords_activity.class, verb_activity.class, positionWords_activity.class, opposite_activity.class};
        for (int position = 1; position <= 14; position++) {
            // Score 9 makes the cheer sound play, so the test can check that the tap stops it.
            summary_activity s = open(9, position);
            s.findViewById(R.id.summary_btn_tryagain).performClick();
            Intent quiz = Host.next(s);
            assertEquals(quizzes[position - 1].getName(), quiz.getComponent().getClassName());
            assertEquals("hard", quiz.getStringExtra("lvl"));
            // Only positions 1 to 7 are checked for the standard extra.
            if (position <= 7) assertEquals("lkg", quiz.getStringExtra("standard"));
            assertTrue(s.isFinishing());
            assertFalse(s.cheerSound.isPlaying());
        }
    }

    @Test
    public void touchingTheCloseIconLeaves() {
        summary_activity s = open(3, 2);
        // A bare ACTION_DOWN at 0,0 is dispatched instead of performClick; that touch alone must
        // be enough to leave.
        s.findViewById(R.id.summary_iv_close).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(s.isFinishing());
        assertFalse(s.failSound.isPlaying());
        assertEquals(null, shadowOf(s).getNextStartedActivity());
    }
}
