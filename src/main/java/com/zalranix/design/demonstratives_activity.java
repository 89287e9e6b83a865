/*
 * Runs a ten-question quiz on demonstrative words at the level named by the "lvl" extra. onCreate
 * loads the easy or hard question list, binds the views and media players, and shows the first
 * question through showNextQuestion. Each tap goes to onClick, which checks the tapped option
 * against the answer, colours that button, and calls onCorrectAnswer or onWrongAnswer. Those play
 * a sound, show a result image and post a three-second delay that clears the feedback and calls
 * showNextQuestion again. The answerEnabled flag blocks taps between an answer and the next
 * question, and after the tenth question the score is handed to summary_activity.
 */
package com.zalranix.design;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalranix.R;

import quiz.data.Question;
import quiz.QuestionRepository;

import java.util.ArrayList;
import java.util.List;

public class demonstratives_activity extends AppCompatActivity implements View.OnClickListener {
    Vibrator vibrator;
    MediaPlayer cheerPlayer, failPlayer;
    // Runs the feedback delays on the UI thread. onDestroy drops the ones still pending.
    Handler handler = new Handler();
    QuestionRepository questionRepository;
    ActionBar actionBar;
    /**
     * True while a question waits for an answer; showNextQuestion sets it and onClick clears it
     * after one answer, so repeated taps during the three-second feedback are ignored.
     */
    boolean answerEnabled;
    /**
     * Static, so the count is shared by every instance of this class; onCreate sets it back to
     * zero and each correct answer adds one.
     */
    private static int correctCount;
    Question currentQuestion;
    List<Question> questions = new ArrayList<Question>();

    /**
     * Index of the next question to show, not the one on screen; showNextQuestion reads it and
     * then increments it.
     */
    int questionIndex = 0;
    String level;

    private TextView questionText, counterText, correctLabel;
    private Button option1Button, option2Button, option3Button, option4Button;
    private ImageView resultImage;

    /**
     * Shows questions[questionIndex] and advances the index, or ends the quiz once ten questions
     * are done; the list must hold at least ten entries, since indices 0 to 9 are read.
     */
    private void showNextQuestion() {
        if (questionIndex < 10) {
            currentQuestion = questions.get(questionIndex);
            answerEnabled = true;
            questionText.setPadding(0, 20, 0, 0);
            questionText.setText(currentQuestion.getQuestion());
            option1Button.setText(currentQuestion.getOption1());
            option2Button.setText(currentQuestion.getOption2());
            option3Button.setText(currentQuestion.getOption3());
            option4Button.setText(currentQuestion.getOption4());
            questionIndex = questionIndex + 1;
            // The index is already advanced, so the counter is one-based: the first call shows
            // index 0 and writes "1/10", and the eleventh call finds 10 and takes the else branch.
            counterText.setText(questionIndex + "/10");

        } else {
            // Passes the score as "attempt" and the level back as "lvl", then finishes so the back
            // button from the summary does not return to a completed quiz.
            Intent intent = new Intent(demonstratives_activity.this, summary_activity.class);
            intent.putExtra("attempt", correctCount);
            intent.putExtra("position", 9);
            intent.putExtra("lvl", level);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Puts the neutral background back on all four options, undoing the right_answer or
     * wrong_answer drawable set in onClick.
     */
    private void resetOptionColors() {
        option1Button.setBackgroundResource(R.drawable.defaultback);
        option2Button.setBackgroundResource(R.drawable.defaultback);
        option3Button.setBackgroundResource(R.drawable.defaultback);
        option4Button.setBackgroundResource(R.drawable.defaultback);
    }

    private void onCorrectAnswer() {
        // Rewinding first makes the sound play from its start even if the previous play has not
        // ended.
        cheerPlayer.seekTo(0);
        cheerPlayer.start();
        correctLabel.setVisibility(View.VISIBLE);
        resultImage.setVisibility(View.VISIBLE);
        // image resource for a right answer
        resultImage.setImageResource(R.drawable.correct1);
        correctLabel.setText("Correct");

        // For three seconds the feedback stays on screen and answerEnabled stays false; then it is
        // cleared and the next question, or the summary, is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetOptionColors();
                resultImage.setVisibility(View.INVISIBLE);
                correctLabel.setVisibility(View.GONE);
                showNextQuestion();
            }
        }, 3000);

    }


    private void onWrongAnswer() {
        failPlayer.seekTo(0);
        failPlayer.start();
        // Wrong answers also vibrate for 100 milliseconds; the rest mirrors onCorrectAnswer with a
        // different image and label.
        vibrator.vibrate(100);
        resultImage.setVisibility(View.VISIBLE);
        // image resource for a wrong answer
        resultImage.setImageResource(R.drawable.wrong);
        correctLabel.setVisibility(View.VISIBLE);
        correctLabel.setText("Wrong");


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetOptionColors();
                resultImage.setVisibility(View.INVISIBLE);
                correctLabel.setVisibility(View.GONE);
                showNextQuestion();
            }
        }, 3000);
    }

    /**
     * Stops both players so no feedback sound keeps playing when the screen is left with the back
     * button.
     */
    protected void stopSounds() {
        cheerPlayer.stop();
        failPlayer.stop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopSounds();
    }

    @Override
    public void onClick(View v) {

        // Each branch handles one option button the same way; the answer is compared with the
        // button text ignoring case, so "This" matches "this".
        if (v.getId() == R.id.demonstrative_btn_op1) {
            // Taps during the feedback delay return here without scoring.
            if (!answerEnabled)
                return;

            if (!currentQuestion.getAnswer().equalsIgnoreCase((String) option1Button.getText())) {
                onWrongAnswer();
                option1Button.setBackgroundResource(R.drawable.wrong_answer);

            } else {

                onCorrectAnswer();
                correctCount = correctCount + 1;
                option1Button.setBackgroundResource(R.drawable.right_answer);

            }

        } else if (v.getId() == R.id.demonstrative_btn_op2) {
            if (!answerEnabled)
                return;

            if (!currentQuestion.getAnswer().equalsIgnoreCase((String) option2Button.getText())) {
                onWrongAnswer();
                option2Button.setBackgroundResource(R.drawable.wrong_answer);
            } else {

                onCorrectAnswer();
                correctCount = correctCount + 1;


                option2Button.setBackgroundResource(R.drawable.right_answer);


            }

        } else if (v.getId() == R.id.demonstrative_btn_op3) {

            if (!answerEnabled)
                return;


            if (!currentQuestion.getAnswer().equalsIgnoreCase((String) option3Button.getText())) {
                onWrongAnswer();
                option3Button.setBackgroundResource(R.drawable.wrong_answer);
            } else {

                onCorrectAnswer();
                correctCount = correctCount + 1;
                option3Button.setBackgroundResource(R.drawable.right_answer);


            }
        } else if (v.getId() == R.id.demonstrative_btn_op4) {

            if (!answerEnabled)
                return;

            if (!currentQuestion.getAnswer().equalsIgnoreCase((String) option4Button.getText())) {
                onWrongAnswer();
                option4Button.setBackgroundResource(R.drawable.wrong_answer);

            } else {

                onCorrectAnswer();
                correctCount = correctCount + 1;
                option4Button.setBackgroundResource(R.drawable.right_answer);


            }
        } else {
            // Any other view returns before the lock below, so answerEnabled is left unchanged.
            return;
        }
        // Reached only after one answer was judged; the delayed runnable calls showNextQuestion,
        // which enables answers again.
        answerEnabled = false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demonstratives);

        // A "lvl" extra is needed here; "easy" in any letter case selects the easy set, and any
        // other value selects the hard set.
        level=getIntent().getStringExtra("lvl");
        if(level.equalsIgnoreCase("easy")){
            questionRepository = new QuestionRepository(getApplicationContext());
            questions = questionRepository.getEasyDemonstratives();
            setTitle("English - Demonstrative Words -EASY");
            Log.d("abc arraylist size", String.valueOf(questions.size()));

        }
        else{
            setTitle("English - Demonstrative Words - HARD");
            questionRepository = new QuestionRepository(getApplicationContext());
            questions = questionRepository.getHardDemonstratives();
        }
        actionBar=getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1dabb8")));

        Log.d("abc arraylist size", String.valueOf(questions.size()));


        currentQuestion = questions.get(questionIndex);

        counterText = (TextView) findViewById(R.id.demonstrative_tv_question);
        resultImage = (ImageView) findViewById(R.id.demonstrative_img_result);

        option1Button = (Button) findViewById(R.id.demonstrative_btn_op1);
        option2Button = (Button) findViewById(R.id.demonstrative_btn_op2);

        cheerPlayer = MediaPlayer.create(this, R.raw.kidscheer);
        failPlayer = MediaPlayer.create(this, R.raw.fail);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);


        option3Button = (Button) findViewById(R.id.demonstrative_btn_op3);
        option4Button = (Button) findViewById(R.id.demonstrative_btn_op4);
        correctLabel = (TextView) findViewById(R.id.demonstrative_tv_correct);
        questionText = (TextView) findViewById(R.id.demonstrative_question);



        // Shows question index 0 and sets the counter to "1/10"; it comes after every findViewById
        // because it writes to those views.
        showNextQuestion();

        option1Button.setOnClickListener(this);
        option2Button.setOnClickListener(this);
        option3Button.setOnClickListener(this);
        option4Button.setOnClickListener(this);

        // Zeroing the static counter here starts each quiz from no correct answers, whatever an
        // earlier instance left in it.
        correctCount = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending delays before releasing the players keeps a late runnable from
        // updating this screen or starting summary_activity after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        cheerPlayer.release();
        failPlayer.release();
    }
}
