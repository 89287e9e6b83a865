/*
 * Runs a ten-question quiz with four answer buttons, loading the easy or hard set from
 * OppositeWordsRepository according to the "lvl" extra. onClick grades the tapped button against
 * the current question's answer. It plays a sound, shows the correct or wrong image with text,
 * marks the button and locks answering. Three seconds later a runnable posted on the handler
 * clears the marks and calls showNextQuestion. questionIndex counts the questions shown,
 * answerEnabled guards taps and the static correctCount holds the score, and after the tenth
 * question the score and level go to summary_activity and this screen finishes.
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

import quiz.data.OppositeWordsRepository;
import quiz.data.Question;

import java.util.ArrayList;
import java.util.List;

public class opposite_activity extends AppCompatActivity implements View.OnClickListener {

    OppositeWordsRepository wordRepository;
    /**
     * The list set in onCreate must hold at least ten questions, since indices 0 to 9 are read.
     */
    List<Question> questions = new ArrayList<>();
    /**
     * Index of the next question. Once a question is shown it equals the count shown so far, which
     * the "n/10" label uses.
     */
    int questionIndex = 0;
    private TextView progressView;
    private Button option1Button;
    private Button option2Button;
    private Button option3Button;
    private Button option4Button;
    private ImageView resultImage;
    /**
     * Static, so the score is shared across instances. onCreate resets it, and the summary intent
     * reads it.
     */
    private static int correctCount;
    Vibrator vibrator;
    private TextView resultText;
    private TextView questionView;
    ActionBar actionBar;
    /**
     * Set true when a question appears and false after the first graded tap, so taps during the
     * three-second feedback do nothing.
     */
    boolean answerEnabled;
    MediaPlayer wrongSound;
    MediaPlayer correctSound;
    // Runs the feedback delays on the UI thread. onDestroy drops the ones still pending.
    Handler handler = new Handler();
    String level;
    Question currentQuestion;

    /**
     * For example, after seven answers questionIndex is 7, so this shows questions.get(7), raises
     * the index to 8 and prints "8/10". At index 10 it builds the summary intent instead.
     */
    private void showNextQuestion()
    {
        if(questionIndex < 10) {
            currentQuestion = questions.get(questionIndex);
            answerEnabled = true;
            questionView.setPadding(0, 20, 0, 0);
            questionView.setText(currentQuestion.getQuestion());
            option1Button.setText(currentQuestion.getOption1());
            option2Button.setText(currentQuestion.getOption2());
            option3Button.setText(currentQuestion.getOption3());
            option4Button.setText(currentQuestion.getOption4());
            questionIndex++;
            progressView.setText(questionIndex + "/10");
        }

        else {
            // The summary gets the score as "attempt", the fixed value 14 as "position" and the
            // level as "lvl".
            Intent intent=new Intent(opposite_activity.this,summary_activity.class);
            intent.putExtra("attempt",correctCount);
            intent.putExtra("position", 14);
            intent.putExtra("lvl",level);
            startActivity(intent);
            // Finishing leads to onDestroy, which removes pending runnables and releases both
            // players.
            finish();
        }
    }

    /**
     * Returns all four buttons to the default background, since only the tapped one was marked.
     */
    private void resetButtons()
    {
        option1Button.setBackgroundResource(R.drawable.defaultback);
        option2Button.setBackgroundResource(R.drawable.defaultback);
        option3Button.setBackgroundResource(R.drawable.defaultback);
        option4Button.setBackgroundResource(R.drawable.defaultback);
    }

    private void onCorrectAnswer()
    {
        // Rewinding first makes every correct answer replay the cheer from its start.
        correctSound.seekTo(0);
        correctSound.start();
        resultText.setVisibility(View.VISIBLE);
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setImageResource(R.drawable.correct1);
        resultText.setText("Correct");

        // Clears the feedback after 3000 ms and advances; the runnable in onWrongAnswer does the
        // same.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                resetButtons();
                resultImage.setVisibility(View.INVISIBLE);
                resultText.setVisibility(View.GONE);
                showNextQuestion();
            }
        }, 3000);
    }
    private void onWrongAnswer()
    {
        wrongSound.seekTo(0);
        wrongSound.start();
        // Vibrates for 100 ms, and only for wrong answers.
        vibrator.vibrate(100);
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setImageResource(R.drawable.wrong);
        resultText.setVisibility(View.VISIBLE);
        resultText.setText("Wrong");

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                resetButtons();
                resultImage.setVisibility(View.INVISIBLE);
                resultText.setVisibility(View.GONE);
                showNextQuestion();
            }
        }, 3000);

    }

    /**
     * stop halts both players; onDestroy releases them later.
     */
    protected void stopSounds()
    {
        correctSound.stop();
        wrongSound.stop();
    }
    @Override
    public void onBackPressed() {
        // Back closes the screen through the default handling, and then both sounds are stopped.
        super.onBackPressed();

        stopSounds();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opposite);

        Intent visit = getIntent();
        level = visit.getStringExtra("lvl");

        // "easy" is matched ignoring case; any other value falls through to the hard set.
        if (level.equalsIgnoreCase("easy"))
        {
            wordRepository = new OppositeWordsRepository(getApplicationContext());
            questions = wordRepository.getEasyQuestions();
            setTitle("English - Opposite Words - EASY");
            Log.d("abc arraylist size", String.valueOf(questions.size()));
        }
        else {
            setTitle("English - Opposite Words - HARD");
            wordRepository = new OppositeWordsRepository(getApplicationContext());
            questions = wordRepository.getHardQuestions();
        }

        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1f4e79")));

        Log.d("abc arraylist size", String.valueOf(questions.size()));

        // showNextQuestion below replaces this first read, showing the same question and advancing
        // the index.
        currentQuestion = questions.get(questionIndex);
        progressView = (TextView) findViewById(R.id.opposite_tv_question);
        resultImage = (ImageView) findViewById(R.id.opposite_img_result);
        option1Button = (Button) findViewById(R.id.opposite_btn_op1);
        option2Button = (Button) findViewById(R.id.opposite_btn_op2);
        option3Button = (Button) findViewById(R.id.opposite_btn_op3);
        option4Button = (Button) findViewById(R.id.opposite_btn_op4);
        correctSound = MediaPlayer.create(opposite_activity.this, R.raw.kidscheer);
        wrongSound = MediaPlayer.create(opposite_activity.this, R.raw.fail);
        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        resultText = (TextView)findViewById(R.id.opposite_tv_correct);
        questionView = (TextView)findViewById(R.id.opposite_question);

        // Shows question one and enables answering before the listeners are attached.
        showNextQuestion();

        option1Button.setOnClickListener(this);
        option2Button.setOnClickListener(this);
        option3Button.setOnClickListener(this);
        option4Button.setOnClickListener(this);

        // Resets the static score, which would otherwise carry over from an earlier quiz.
        correctCount = 0;
    }

    @Override
    public void onClick(View v)
    {
        // An else-if chain, so only one branch handles a tap, and each branch returns early when
        // answering is locked.
        if (v.getId() == R.id.opposite_btn_op1)
        {
            if (!answerEnabled)
                return;
            // The tapped button's label is compared with the answer, ignoring case. A match counts
            // a point and marks the button right; otherwise the button is marked wrong.
            if (currentQuestion.getAnswer().equalsIgnoreCase((String) option1Button.getText()))
            {
                onCorrectAnswer();
                correctCount++;
                option1Button.setBackgroundResource(R.drawable.right_answer);
            }
            else {
                onWrongAnswer();
                option1Button.setBackgroundResource(R.drawable.wrong_answer);
            }
            // Locking after grading stops a double tap from scoring twice or posting a second
            // advance.
            answerEnabled = false;
        }
        else if (v.getId() == R.id.opposite_btn_op2)
        {
            if (!answerEnabled)
                return;
            if (currentQuestion.getAnswer().equalsIgnoreCase((String) option2Button.getText()))
            {
                onCorrectAnswer();
                correctCount++;
                option2Button.setBackgroundResource(R.drawable.right_answer);
            }
            else {
                onWrongAnswer();
                option2Button.setBackgroundResource(R.drawable.wrong_answer);
            }
            answerEnabled = false;
        }
        else if (v.getId() == R.id.opposite_btn_op3)
        {
            if (!answerEnabled)
                return;
            if (currentQuestion.getAnswer().equalsIgnoreCase((String) option3Button.getText()))
            {
                onCorrectAnswer();
                correctCount++;
                option3Button.setBackgroundResource(R.drawable.right_answer);
            }
            else {
                onWrongAnswer();
                option3Button.setBackgroundResource(R.drawable.wrong_answer);
            }
            answerEnabled = false;
        }
        else if (v.getId() == R.id.opposite_btn_op4)
        {
            if (!answerEnabled)
                return;
            if (currentQuestion.getAnswer().equalsIgnoreCase((String) option4Button.getText()))
            {
                onCorrectAnswer();
                correctCount++;
                option4Button.setBackgroundResource(R.drawable.right_answer);
            }
            else {
                onWrongAnswer();
                option4Button.setBackgroundResource(R.drawable.wrong_answer);
            }
            answerEnabled = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops a queued runnable from showing a question or starting
        // the summary after destruction.
        handler.removeCallbacksAndMessages(null);
        correctSound.release();
        wrongSound.release();
    }
}
