/*
 * Runs a ten-question multiple-choice verb quiz. onCreate loads the easy or hard question list
 * through VerbQuizHelper, chosen by the "lvl" extra, looks up the views and sounds, and calls
 * showNextQuestion. onClick takes one answer per question, guarded by answerEnabled, and compares
 * the tapped button's text with the answer ignoring case. onCorrectAnswer or onWrongAnswer gives
 * feedback and, after three seconds, resets the buttons and calls showNextQuestion again. After
 * the tenth question it opens summary_activity with the score, position 12 and the level, then
 * finishes.
 */
package com.zalranix.design;

import android.content.Context;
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

import quiz.data.VerbQuizHelper;
import quiz.data.Question;

import java.util.ArrayList;
import java.util.List;

public class verb_activity extends AppCompatActivity implements View.OnClickListener {

    private TextView questionText, progressText;
    private Button option1, option2, option3, option4;
    private TextView resultText;
    private ImageView resultImage;
    ActionBar actionBar;

    String level;
    MediaPlayer correctSound, wrongSound;
    // Runs the feedback delays on the UI thread. onDestroy drops the ones still pending.
    Handler handler = new Handler();
    Vibrator vibrator;
    Question currentQuestion;
    /**
     * Replaced in onCreate by the list for the chosen level. It needs at least ten entries, since
     * indexes 0 to 9 are read.
     */
    List<Question> questions = new ArrayList<>();
    /**
     * Index of the next question to show. It is incremented after each display, so it equals the
     * number of questions shown so far.
     */
    int questionIndex = 0;
    VerbQuizHelper dbHelper;
    /**
     * True while a question waits for an answer. The first tap clears it, so later taps are
     * ignored until the next question appears.
     */
    boolean answerEnabled;
    /**
     * Static, so all instances of this class share it. onCreate resets it to 0.
     */
    private static int correctCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verb);

        level = getIntent().getStringExtra("lvl");
        // Any level other than "easy", ignoring case, selects the hard list. The extra must be
        // present, because a null level throws here.
        if (level.equalsIgnoreCase("easy")){
            dbHelper=new VerbQuizHelper(getApplicationContext());
            questions = dbHelper.getEasyQuestions();
            setTitle("English - Verb Words - EASY");
            Log.d("abc arraylist size", String.valueOf(questions.size()));
        }
        else {
            setTitle("English - Verb Words - HARD");
            dbHelper=new VerbQuizHelper(getApplicationContext());
            questions = dbHelper.getHardQuestions();
        }


        actionBar = getSupportActionBar();
        // Set BackgroundDrawable
       actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#008e82")));
        Log.d("abc arraylist size", String.valueOf(questions.size()));
        // Reads the first question early, and showNextQuestion reads the same index again.
        currentQuestion = questions.get(questionIndex);

        progressText = (TextView) findViewById(R.id.verb_tv_question);
        resultImage = (ImageView) findViewById(R.id.verb_img_result);
        option1 = (Button) findViewById(R.id.verb_btn_op1);
        option2 = (Button) findViewById(R.id.verb_btn_op2);
        option3 = (Button) findViewById(R.id.verb_btn_op3);
        option4 = (Button) findViewById(R.id.verb_btn_op4);

        correctSound = MediaPlayer.create(verb_activity.this, R.raw.kidscheer);
        wrongSound = MediaPlayer.create(verb_activity.this, R.raw.fail);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        resultText = (TextView) findViewById(R.id.verb_tv_correct);
        questionText = (TextView) findViewById(R.id.verb_question);

        // Must run after every view is looked up, because it writes to the question, option and
        // progress views.
        showNextQuestion();

        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        option4.setOnClickListener(this);

        correctCount = 0;

    }

    private void showNextQuestion() {
        // Always stops after ten questions, whatever the list size.
        if (questionIndex < 10) {
            currentQuestion = questions.get(questionIndex);
            answerEnabled = true;
            questionText.setPadding(0,20,0,0);
            questionText.setText(currentQuestion.getQuestion());
            option1.setText(currentQuestion.getOption1());
            option2.setText(currentQuestion.getOption2());
            option3.setText(currentQuestion.getOption3());
            option4.setText(currentQuestion.getOption4());
            // Incremented after display so the progress reads one-based, with the first question
            // showing "1/10".
            questionIndex++;
            progressText.setText(questionIndex + "/10");
        } else {
            // Finish
            Intent intent = new Intent(verb_activity.this, summary_activity.class);
            intent.putExtra("attempt", correctCount);
            // 12 is the code that summary_activity maps back to this activity for another try.
            intent.putExtra("position", 12);
            intent.putExtra("lvl", level);
            startActivity(intent);
            finish();
        }
    }

    private void resetOptionColors() {
        option1.setBackgroundResource(R.drawable.defaultback);
        option2.setBackgroundResource(R.drawable.defaultback);
        option3.setBackgroundResource(R.drawable.defaultback);
        option4.setBackgroundResource(R.drawable.defaultback);

    }

    private void onCorrectAnswer() {
        // Rewinds before each start so a repeat answer plays the sound from the beginning.
        correctSound.seekTo(0);
        correctSound.start();
        resultText.setVisibility(View.VISIBLE);
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setImageResource(R.drawable.correct1);
        resultText.setText("Correct");
        // The three-second delay keeps the feedback visible. answerEnabled stays false throughout,
        // so taps in that window do nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetOptionColors();
                resultImage.setVisibility(View.INVISIBLE);
                resultText.setVisibility(View.GONE);
                showNextQuestion();
            }
        }, 3000);

    }

    private void onWrongAnswer() {
        wrongSound.seekTo(0);
        wrongSound.start();
        // Vibrates for 100 milliseconds on a wrong answer only.
        vibrator.vibrate(100);
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setImageResource(R.drawable.wrong);
        resultText.setVisibility(View.VISIBLE);
        resultText.setText("Wrong");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetOptionColors();
                resultImage.setVisibility(View.INVISIBLE);
                resultText.setVisibility(View.GONE);
                showNextQuestion();
            }
        }, 3000);
    }

    protected void stopSounds() {
        correctSound.stop();
        wrongSound.stop();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and onDestroy later cancels any pending advance.
        super.onBackPressed();
        //Stop playing
        stopSounds();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.verb_btn_op1 && answerEnabled == true) {
            // The cast assumes the button text is a plain String.
            if (!currentQuestion.getAnswer().equalsIgnoreCase((String) option1.getText())) {
                onWrongAnswer();
                option1.setBackgroundResource(R.drawable.wrong_answer);
            } else {
                onCorrectAnswer();
                // Counted as soon as the tap is handled, well before the delayed advance can open
                // the summary that reads the score.
                correctCount++;
                option1.setBackgroundResource(R.drawable.right_answer);
            }
            answerEnabled = false;

        } else if (v.getId() == R.id.verb_btn_op2 && answerEnabled == true) {
            if (!currentQuestion.getAnswer().equalsIgnoreCase((String) option2.getText())) {
                onWrongAnswer();
                option2.setBackgroundResource(R.drawable.wrong_answer);
            } else {
                onCorrectAnswer();
                correctCount++;
                option2.setBackgroundResource(R.drawable.right_answer);
            }
            answerEnabled = false;

        } else if (v.getId() == R.id.verb_btn_op3 && answerEnabled == true) {
            if (!currentQuestion.getAnswer().equalsIgnoreCase((String) option3.getText())) {
                onWrongAnswer();
                option3.setBackgroundResource(R.drawable.wrong_answer);
            } else {
                onCorrectAnswer();
                correctCount++;
                option3.setBackgroundResource(R.drawable.right_answer);
            }
            answerEnabled = false;

        } else if (v.getId() == R.id.verb_btn_op4 && answerEnabled == true) {
            if (!currentQuestion.getAnswer().equalsIgnoreCase((String) option4.getText())) {
                onWrongAnswer();
                option4.setBackgroundResource(R.drawable.wrong_answer);
            } else {
                onCorrectAnswer();
                correctCount++;
                option4.setBackgroundResource(R.drawable.right_answer);
            }
            answerEnabled = false;

        }

    } //onclick

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the pending delays stops showNextQuestion from running after destruction and
        // from opening a second summary.
        handler.removeCallbacksAndMessages(null);
        correctSound.release();
        wrongSound.release();
    }
}
