/*
 * Runs a ten-question quiz with two answer buttons, loading the easy or hard question set from
 * NamingWordsRepository according to the "lvl" extra. Each tap is graded against the current
 * question's answer. It gives sound, image and text feedback, marks the tapped button and locks
 * further taps. Three seconds later a posted runnable clears the feedback and calls
 * showNextQuestion. questionIndex, answerEnabled and the static correctCount carry the state
 * between these steps, and after the tenth question showNextQuestion hands the score and level to
 * summary_activity and closes this screen.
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

import quiz.data.NamingWordsRepository;
import quiz.data.Question;

import java.util.ArrayList;
import java.util.List;

public class namingWords_activity extends AppCompatActivity implements View.OnClickListener {
    NamingWordsRepository wordRepository;
    /**
     * Replaced in onCreate by the repository's list, which needs at least ten entries because
     * questions 0 to 9 are read.
     */
    List<Question> questions = new ArrayList<>();
    /**
     * Index of the next question to show. After a question is shown it equals how many have been
     * shown, which is the number the progress label prints.
     */
    int questionIndex = 0;
    private TextView progressView;
    private Button option1Button;
    private Button option2Button;
    private ImageView resultImage;
    /**
     * Static, so one score is shared by all instances. onCreate resets it to 0, and
     * showNextQuestion reads it for the summary.
     */
    private static int correctCount;
    Vibrator vibrator;
    private TextView resultText;
    private TextView questionView;
    ActionBar actionBar;
    /**
     * True while a question awaits an answer and false from the first tap until the next question,
     * so taps during the three-second feedback are ignored.
     */
    boolean answerEnabled;
    MediaPlayer wrongSound;
    MediaPlayer correctSound;
    // Runs the feedback delays on the UI thread. onDestroy drops the ones still pending.
    Handler handler = new Handler();
    String level;
    Question currentQuestion;

    /**
     * With questionIndex 0 it shows questions.get(0), raises the index to 1 and prints "1/10".
     * When called with index 10, after the tenth answer, it starts the summary instead.
     */
    private void showNextQuestion()
    {
        if(questionIndex < 10)
        {
            currentQuestion = questions.get(questionIndex);
            answerEnabled = true;
            questionView.setPadding(0, 20, 0, 0);
            questionView.setText(currentQuestion.getQuestion());
            option1Button.setText(currentQuestion.getOption1());
            option2Button.setText(currentQuestion.getOption2());
            questionIndex++;
            progressView.setText(questionIndex + "/10");
        }
        else
        {
            // The summary receives the score as "attempt", the fixed value 11 as "position" and
            // the level as "lvl".
            Intent intent=new Intent(namingWords_activity.this,summary_activity.class);
            intent.putExtra("attempt",correctCount);
            intent.putExtra("position", 11);
            intent.putExtra("lvl",level);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Puts both buttons back on the default background, undoing the right or wrong marking set in
     * onClick.
     */
    private void resetButtons()
    {
        option1Button.setBackgroundResource(R.drawable.defaultback);
        option2Button.setBackgroundResource(R.drawable.defaultback);
    }

    private void onCorrectAnswer()
    {
        // Rewinding first lets the cheer play from its start on every correct answer, not just the
        // first.
        correctSound.seekTo(0);
        correctSound.start();
        resultText.setVisibility(View.VISIBLE);
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setImageResource(R.drawable.correct1);
        resultText.setText("Correct");

        // After 3000 ms this clears the feedback and advances to the next question; onWrongAnswer
        // posts the same steps.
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
        // Buzzes for 100 ms, and only on a wrong answer.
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

    protected void stopSounds()
    {
        correctSound.stop();
        wrongSound.stop();
    }
    @Override
    public void onBackPressed() {
        // The default back handling closes the screen, after which both sound players are stopped.
        super.onBackPressed();

        stopSounds();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naming_words);

        Intent visit = getIntent();
        level = visit.getStringExtra("lvl");

        // Any level other than "easy", compared case-insensitively, loads the hard set.
        if (level.equalsIgnoreCase("easy"))
        {
            wordRepository = new NamingWordsRepository(getApplicationContext());
            questions = wordRepository.getEasyQuestions();
            setTitle("English - Naming Words - EASY");
            Log.d("abc arraylist size", String.valueOf(questions.size()));
        }
        else {
            setTitle("English - Naming Words - HARD");
            wordRepository = new NamingWordsRepository(getApplicationContext());
            questions = wordRepository.getHardQuestions();
        }

        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2ecc71")));

        Log.d("abc arraylist size", String.valueOf(questions.size()));

        currentQuestion = questions.get(questionIndex);
        progressView = (TextView)findViewById(R.id.naming_tv_question);
        resultImage = (ImageView)findViewById(R.id.naming_img_result);
        option1Button = (Button)findViewById(R.id.naming_btn_op1);
        option2Button = (Button)findViewById(R.id.naming_btn_op2);
        correctSound = MediaPlayer.create(namingWords_activity.this, R.raw.kidscheer);
        wrongSound = MediaPlayer.create(namingWords_activity.this, R.raw.fail);
        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        resultText = (TextView)findViewById(R.id.naming_tv_correct);
        questionView = (TextView)findViewById(R.id.naming_question);

        // Shows the first question and sets answerEnabled before the buttons get their listeners.
        showNextQuestion();
        option1Button.setOnClickListener(this);
        option2Button.setOnClickListener(this);
        // This reset is needed because correctCount is static and would otherwise keep the
        // previous quiz's score.
        correctCount = 0;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.naming_btn_op1)
        {
            if (!answerEnabled)
                return;
            // The answer is compared with the tapped button's label, ignoring case.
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
            // Set after grading, so a second tap on either button is ignored until
            // showNextQuestion runs.
            answerEnabled = false;
        }
        if (v.getId() == R.id.naming_btn_op2)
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending feedback runnables, so no next question is shown and no summary is started
        // after this screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        correctSound.release();
        wrongSound.release();
    }
}
