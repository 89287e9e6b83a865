/*
 * Plays each English chapter's quiz under Robolectric against the Icse.db that ships with the app.
 * Each play run reads the question and options off the screen, finds the matching row from that
 * chapter's helper, taps the right or a chosen wrong button, and then checks the summary intent's
 * attempt count, position and level. The main looper's clock is advanced by hand to pass each
 * feedback delay. check covers the tables alone, without any screen.
 */
package com.zalranix.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.zalranix.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import data.QuestionStore;
import quiz.QuestionRepository;
import quiz.QuizDbHelper;
import quiz.data.NamingWordsRepository;
import quiz.data.OppositeWordsRepository;
import quiz.data.PositionQuizHelper;
import quiz.data.Question;
import quiz.data.VerbQuizHelper;

/** The English quizzes played on the shipped Icse.db. */
@RunWith(RobolectricTestRunner.class)
public class EnglishQuizTest {
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    // The quiz as level_activity opens it.
    private static Activity open(Class<? extends Activity> screen, String lvl) {
        return Host.start(screen, new Intent(app(), screen).putExtra("standard", "English").putExtra("lvl", lvl));
    }

    /**
     * Looks an id up by name in the com.zalranix package, so one play method serves every chapter
     * by its id prefix; a name missing from the layout gives null.
     */
    private static <T extends View> T view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", "com.zalranix"));
    }

    /**
     * Answers all ten questions (each one from set, the level's rows) by tapping, twice, the
     * button showing the answer, or another one at question wrongAt; then opens the summary.
     */
    private static Activity play(Activity quiz, String id, List<Question> set, int position, String lvl, int wrongAt)
            throws Exception {
        // Exactly ten rounds; wrongAt 0 never equals a round number, so with it every answer is
        // right.
        for (int q1 = 1; q1 <= 10; q1++) {
            int n = q1;
            assertEquals(n + "/10", ((TextView) view(quiz, id + "_tv_question")).getText().toString());
            List<String> shown = new ArrayList<>();
            // shown holds the question text and then each button's label in button order, the
            // order that is matched against Op1 to Op4.
            shown.add(((TextView) view(quiz, id + "_question")).getText().toString());
            List<Button> buttons = new ArrayList<>();
            // Buttons are counted up to the first missing _btn_opN id: two in two-option chapters,
            // four otherwise, making shown 3 or 5 entries long.
            for (int i = 1; view(quiz, id + "_btn_op" + i) != null; i++) {
                buttons.add(view(quiz, id + "_btn_op" + i));
                shown.add(buttons.get(i - 1).getText().toString());
            }
            // A row matches when its question and first options equal shown; subList cuts the row
            // to shown's length, 3 for two options, so the null Op3 and Op4 are never compared.
            Question q = set.stream().filter(r -> shown.equals(Arrays.asList(r.getQuestion(), r.getOption1(),
                    r.getOption2(), r.getOption3(), r.getOption4()).subList(0, shown.size()))).findFirst().orElse(null);
            assertNotNull("not a " + lvl + " question: " + shown, q);
            // In round n == wrongAt the filter keeps the buttons whose label is not the answer,
            // otherwise only the answer's button; the first one kept is tapped.
            Button tap = buttons.stream().filter(b -> (n == wrongAt) != b.getText().toString()
                    .equals(q.getAnswer())).findFirst().get();
            // Tapped twice: the summary still expects 10 or 9, so a second tap on an answered
            // question must not add to the score.
            tap.performClick();
            tap.performClick();
            ImageView result = view(quiz, id + "_img_result");
            // Articles shows its own pair of result images.
            boolean articles = id.equals("article");
            // ic_cancel or ic_ad for articles, wrong or correct1 elsewhere, compared with the
            // resource id the shadow recorded for the drawable.
            assertEquals(n == wrongAt ? (articles ? R.drawable.ic_cancel : R.drawable.wrong)
                    : (articles ? R.drawable.ic_ad : R.drawable.correct1), shadowOf(result.getDrawable()).getCreatedFromResId());
            // Three seconds of looper time let the posted step to the next question, or to the
            // summary after the tenth, run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        Intent summary = Host.next(quiz);
        assertEquals(summary_activity.class.getName(), summary.getComponent().getClassName());
        // attempt counts the right answers: 10 with no wrong tap, 9 with one.
        assertEquals(wrongAt == 0 ? 10 : 9, summary.getIntExtra("attempt", -1));
        assertEquals(position, summary.getIntExtra("position", -1));
        assertEquals(lvl, summary.getStringExtra("lvl"));
        assertTrue(quiz.isFinishing());
        return Host.start(summary_activity.class, summary);
    }

    @Test
    public void namingWordsEasyThenTryAgainRestartsItAndAWrongTapCostsThePoint() throws Exception {
        List<Question> easy = new NamingWordsRepository(app()).getEasyQuestions();
        Activity summary = play(open(namingWords_activity.class, "easy"), "naming", easy, 11, "easy", 0);
        // Try again starts a quiz that Host.follow opens; this run answers round 4 wrong, so 9 is
        // expected.
        summary.findViewById(R.id.summary_btn_tryagain).performClick();
        // The same quiz and level again, its score counted from 0.
        play(Host.follow(summary), "naming", easy, 11, "easy", 4);
    }

    @Test
    public void positionWordsHard() throws Exception {
        play(open(positionWords_activity.class, "hard"), "position", new PositionQuizHelper(app()).getHardQuestions(), 13, "hard", 0);
    }

    // Back during the feedback of the tenth question leaves the quiz; no summary follows.
    @Test
    public void positionWordsBackDuringTheFeedbackLeavesWithoutTheSummary() {
        // Started with only the lvl extra and kept as a controller, so it can be taken through
        // pause, stop and destroy.
        ActivityController<positionWords_activity> screen = Host.control(positionWords_activity.class,
                new Intent(app(), positionWords_activity.class).putExtra("lvl", "easy"));
        positionWords_activity quiz = screen.get();
        // op1 is tapped whether or not it is the answer; the clock moves on after rounds 1 to 9
        // only, so the tenth feedback delay is still pending when back is pressed.
        for (int q = 1; q <= 10; q++) {
            quiz.findViewById(R.id.position_btn_op1).performClick();
            if (q < 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        quiz.onBackPressed();
        screen.pause().stop().destroy();
        // Three seconds after destroy let any pending step run; none of them may start an
        // activity, the summary included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void oppositeWordsHard() throws Exception {
        play(open(opposite_activity.class, "hard"), "opposite", new OppositeWordsRepository(app()).getHardQuestions(), 14, "hard", 0);
    }

    @Test
    public void actionWordsEasy() throws Exception {
        play(open(actionWords_activity.class, "easy"), "action", new QuizDbHelper(app()).loadEasyQuestions(), 10, "easy", 0);
    }

    @Test
    public void verbsHard() throws Exception {
        play(open(verb_activity.class, "hard"), "verb", new VerbQuizHelper(app()).getHardQuestions(), 12, "hard", 0);
    }

    @Test
    public void articlesEasy() throws Exception {
        play(open(articles_activity.class, "easy"), "article", new QuestionStore(app()).getEasyQuestions(), 8, "easy", 0);
    }

    @Test
    public void demonstrativesHard() throws Exception {
        play(open(demonstratives_activity.class, "hard"), "demonstrative", new QuestionRepository(app()).getHardDemonstratives(), 9, "hard", 0);
    }

    // Each level holds ten or more questions with distinct options, as many as the chapter's
    // buttons, one of them the answer; easy and hard ask different questions.
    private static void check(int options, List<Question> easy, List<Question> hard) {
        // asked collects the questions of easy, then hard; asked.add returns false for a question
        // already seen in the other level.
        HashSet<String> asked = new HashSet<>();
        for (List<Question> set : Arrays.asList(easy, hard)) {
            assertTrue(set.size() >= 10);
            HashSet<String> level = new HashSet<>();
            for (Question q : set) {
                // Null options are dropped, so a two-option row passes only if Op3 and Op4 are
                // null, not empty strings.
                List<String> ops = new ArrayList<>(Arrays.asList(q.getOption1(), q.getOption2(), q.getOption3(), q.getOption4()));
                ops.removeIf(Objects::isNull);
                // Set size and list size both equal to options means the options are distinct and
                // exactly as many as the chapter's buttons.
                assertEquals(q.getQuestion(), options, new HashSet<>(ops).size());
                assertEquals(q.getQuestion(), options, ops.size());
                assertTrue(q.getQuestion(), ops.contains(q.getAnswer()));
                level.add(q.getQuestion());
            }
            for (String question : level) assertTrue(question, asked.add(question));
        }
    }

    /**
     * Two options for naming, position and action words, four for the other chapters.
     */
    @Test
    public void everyTableGivesTenQuestionsWithTheAnswerAmongItsOptions() {
        NamingWordsRepository naming = new NamingWordsRepository(app());
        check(2, naming.getEasyQuestions(), naming.getHardQuestions());
        PositionQuizHelper position = new PositionQuizHelper(app());
        check(2, position.getEasyQuestions(), position.getHardQuestions());
        OppositeWordsRepository opposite = new OppositeWordsRepository(app());
        check(4, opposite.getEasyQuestions(), opposite.getHardQuestions());
        QuizDbHelper action = new QuizDbHelper(app());
        check(2, action.loadEasyQuestions(), action.loadHardQuestions());
        VerbQuizHelper verb = new VerbQuizHelper(app());
        check(4, verb.getEasyQuestions(), verb.getHardQuestions());
        QuestionStore articles = new QuestionStore(app());
        check(4, articles.getEasyQuestions(), articles.getHardQuestions());
        QuestionRepository demonstratives = new QuestionRepository(app());
        check(4, demonstratives.getEasyDemonstratives(), demonstratives.getHardDemonstratives());
    }
}
