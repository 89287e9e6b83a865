/*
 * Runs a ten-question quiz on action words, each question offering two answer buttons. onCreate
 * reads the "lvl" extra and loads the easy or hard question list from QuizDbHelper, then shows the
 * first question. A tap is compared with the stored answer, and sound plus image feedback is shown
 * for 3 s through the shared handler before the next question appears. After the tenth question,
 * the count of right answers, a fixed position of 10 and the level go to summary_activity.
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

import androidx.appcompat.app.AppCompatActivity;

import com.zalranix.R;

import quiz.data.Question;
import quiz.QuizDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles taps on both option buttons itself, as their shared OnClickListener.
 */
public class actionWords_activity extends AppCompatActivity implements View.OnClickListener {
        Question currentQuestion;
        List<Question> questions = new ArrayList<>();
        /**
         * Index of the next question to show; it is raised right after a question is displayed, so
         * while question n is on screen it holds n.
         */
        int questionIndex = 0;

        private TextView questionView;
        private TextView progressView,correctLabel;
        private Button option1Button,option2Button;
        private ImageView resultImage;
        MediaPlayer correctSound, wrongSound;
        // Runs the feedback delays on the UI thread. onDestroy drops the ones still pending.
        Handler handler = new Handler();
        /**
         * True only while a question is waiting for an answer; it blocks double taps during the 3
         * s feedback delay.
         */
        boolean answerEnabled;

        Vibrator vibrator;
        /**
         * Static, so its value outlives one activity instance; onCreate sets it back to 0 at the
         * start of each run.
         */
        private static int correctCount;

        String level;

        QuizDbHelper dbHelper;

    androidx.appcompat.app.ActionBar actionBar;

    /**
     * Shows questions at indexes 0 to 9 and opens the summary when the index reaches 10, so the
     * loaded list must hold at least ten entries.
     */
    private void showNextQuestion() {
            if (questionIndex < 10) {
                currentQuestion = questions.get(questionIndex);

                answerEnabled = true;

                questionView.setPadding(0,20,0,0);
                questionView.setText(currentQuestion.getQuestion());
                option1Button.setText(currentQuestion.getOption1());
                option2Button.setText(currentQuestion.getOption2());

                questionIndex++;
                // After showing the first question (index 0), questionIndex is 1 and the progress
                // label reads "1/10".
                progressView.setText(questionIndex + "/" + 10);
                }
            else{
                    // The score, a fixed total of 10 and the level are passed on so the summary
                    // can show and replay the same level.
                    Intent intent=new Intent(actionWords_activity.this,summary_activity.class);
                    intent.putExtra("attempt",correctCount);
                    intent.putExtra("position",10);
                    intent.putExtra("lvl",level);
                    startActivity(intent);
                    // Finishing removes this quiz from the back stack, so Back from the summary
                    // does not return to a spent quiz.
                    finish();
                 }
        }

        /* Method to reset backgrounds back to default */
        private void resetButtonBackgrounds() {
            option1Button.setBackgroundResource(R.drawable.defaultback);
            option2Button.setBackgroundResource(R.drawable.defaultback);
        }

        private void showCorrectFeedback(){
                // Rewinding first lets the cheer replay from the start on every right answer.
                correctSound.seekTo(0);
                correctSound.start();
                correctLabel.setVisibility(View.VISIBLE);
                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.correct1);
                correctLabel.setText("Correct");
                // After 3 s the feedback is hidden and the next question loads. answerEnabled stays
                // false until then, so taps in between do nothing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetButtonBackgrounds();
                        resultImage.setVisibility(View.INVISIBLE);
                        correctLabel.setVisibility(View.GONE);
                        showNextQuestion();
                    }
                }, 3000);
        }
        private void showWrongFeedback(){
                // This path also vibrates for 100 ms.
                wrongSound.seekTo(0);
                wrongSound.start();
                vibrator.vibrate(100);
                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.wrong);
                correctLabel.setVisibility(View.VISIBLE);
                correctLabel.setText("Wrong");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetButtonBackgrounds();
                        resultImage.setVisibility(View.INVISIBLE);
                        correctLabel.setVisibility(View.GONE);
                        showNextQuestion();
                    }
                }, 3000);
        }

    /**
     * Stops both feedback players; they are reused by seekTo(0), and onDestroy releases them.
     */
    protected void stopSounds() {
        correctSound.stop();
        wrongSound.stop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopSounds();
    }

    @Override
        public void onClick(View v) {
                // Both option buttons route here; each branch checks answerEnabled first, so taps
                // during feedback are ignored.
                if (v.getId() == R.id.action_btn_op1) {
                    if (!answerEnabled)
                        return;
                    // The comparison ignores case, so a label "Run" matches a stored answer "run".
                    boolean isCorrect = currentQuestion.getAnswer().equalsIgnoreCase((String) option1Button.getText());
                    if (!isCorrect) {
                        showWrongFeedback();
                        option1Button.setBackgroundResource(R.drawable.wrong_answer);

                    }
                    else {
                        option1Button.setBackgroundResource(R.drawable.right_answer);
                        showCorrectFeedback();
                        correctCount++;
                        option1Button.setBackgroundResource(R.drawable.right_answer);
                    }
                }else if (v.getId()==R.id.action_btn_op2) {
                    if (!answerEnabled)
                        return;
                    boolean isCorrect = currentQuestion.getAnswer().equalsIgnoreCase((String) option2Button.getText());
                    if (!isCorrect) {
                        showWrongFeedback();
                        option2Button.setBackgroundResource(R.drawable.wrong_answer);
                    } else {
                        showCorrectFeedback();
                        correctCount++;
                        option2Button.setBackgroundResource(R.drawable.right_answer);
                    }
                } else {
                    return;
                }
                // Reached after either answer on a known button; taps on other views returned
                // above and leave answerEnabled unchanged.
                answerEnabled = false;

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_action_words);

            level = getIntent().getStringExtra("lvl");

            // "easy" (any case) selects the easy list; any other level value loads the hard list.
            if(level.equalsIgnoreCase("easy"))
            {
                dbHelper = new QuizDbHelper(getApplicationContext());
                questions = dbHelper.loadEasyQuestions();
                setTitle(" English - Action Words - EASY");
                Log.d("abc arraylist size", String.valueOf(questions.size()));
            }else{
                setTitle("English - Action Words - HARD");
                dbHelper = new QuizDbHelper(getApplicationContext());
                questions = dbHelper.loadHardQuestions();

                }

    actionBar = getSupportActionBar();
    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8f6f40")));

                Log.d("abc arraylist size",String.valueOf(questions.size()));

                currentQuestion = questions.get(questionIndex);
                progressView = findViewById(R.id.action_tv_question);
                correctSound = MediaPlayer.create(actionWords_activity.this, R.raw.kidscheer);
                wrongSound = MediaPlayer.create(actionWords_activity.this, R.raw.fail);
                resultImage= findViewById(R.id.action_img_result);
                vibrator= (Vibrator) getSystemService(VIBRATOR_SERVICE);
                option1Button=findViewById(R.id.action_btn_op1);
                option2Button=findViewById(R.id.action_btn_op2);
                correctLabel= findViewById(R.id.action_tv_correct);
                questionView = findViewById(R.id.action_question);
                // Shows question 1, sets answerEnabled and advances questionIndex to 1 before the
                // click listeners are attached.
                showNextQuestion();
            option1Button.setOnClickListener(actionWords_activity.this);
            option2Button.setOnClickListener(actionWords_activity.this);
            // Reset after the first question is shown but before any tap can be handled, so a
            // previous run's static count does not carry over.
            correctCount=0;

        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Drops the feedback runnables still pending, so none can call showNextQuestion or
            // start the summary after the activity is gone, and only then releases the players.
            handler.removeCallbacksAndMessages(null);
            wrongSound.release();
            correctSound.release();
        }
    }
