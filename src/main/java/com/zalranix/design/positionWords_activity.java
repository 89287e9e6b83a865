/*
 * Runs a ten-question, two-choice quiz of position words at an easy or hard level. onCreate loads
 * that level's question list, wires the views and shows the first question. Each tap on an option
 * is checked against the question's answer and plays sound and image feedback. The tap also posts
 * a three-second delay whose runnable clears the feedback and calls loadNextQuestion. The
 * answerPending flag, shared by onClick and loadNextQuestion, lets one tap count per question, and
 * after the tenth question the score and level go to summary_activity.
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

import quiz.data.PositionQuizHelper;
import quiz.data.Question;

import java.util.ArrayList;
import java.util.List;

public class positionWords_activity extends AppCompatActivity implements View.OnClickListener {

    private TextView questionText;
    private Button option1Button, option2Button;
    Question currentQuestion;
    List<Question> questions = new ArrayList<Question>();
    String level;
    PositionQuizHelper repository;
    /**
     * Counts the questions already shown. It is raised after each display, so it is also the index
     * of the next question in the list.
     */
    int questionIndex = 0;
    private TextView questionCounterText;
    private ImageView resultImage;
    /**
     * Static, so every instance of this screen shares it; onCreate sets it back to 0 on each
     * start.
     */
    private static int correctCount;
    private TextView correctText;
    MediaPlayer correctSound, wrongSound;
    // Runs the feedback delays on the UI thread. onDestroy drops the ones still pending.
    Handler handler = new Handler();
    Vibrator vibrator;
    ActionBar actionBar;

    /**
     * True from the moment a question is shown until the first option tap; taps after that are
     * ignored until the next question loads.
     */
    boolean answerPending;
    private void loadNextQuestion() {

        // Indices 0..9 are read, so the list must hold at least ten questions; once the index
        // reaches 10 the quiz ends.
        if (questionIndex < 10) {
            currentQuestion = questions.get(questionIndex);
            answerPending = true;
            questionText.setPadding(0, 20, 0, 0);
            questionText.setText(currentQuestion.getQuestion());
            option1Button.setText(currentQuestion.getOption1());
            option2Button.setText(currentQuestion.getOption2());
            questionIndex++;
            // The counter is read after the increment, so the first question shows "1/10" and the
            // tenth shows "10/10".
            questionCounterText.setText(questionIndex + "/" + 10);
        } else {
            Intent intent = new Intent(this, summary_activity.class);

            // finish() after startActivity takes the quiz off the back stack, so Back from the
            // summary does not return to it.
            intent.putExtra("attempt", correctCount);
            intent.putExtra("position", 13);
            intent.putExtra("lvl", level);

            startActivity(intent);
            finish();
        }
    }

    private void resetOptionBackgrounds() {
        option1Button.setBackgroundResource(R.drawable.defaultback);
        option2Button.setBackgroundResource(R.drawable.defaultback);
    }

    private void showCorrectFeedback() {
        correctSound.seekTo(0);
        correctSound.start();
        correctText.setVisibility(View.VISIBLE);
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setImageResource(R.drawable.correct1);
        correctText.setText("Correct");

        // Waits three seconds so the sound and the mark stay on screen, then clears both option
        // backgrounds and advances to the next question.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetOptionBackgrounds();
                resultImage.setVisibility(View.INVISIBLE);
                correctText.setVisibility(View.GONE);
                loadNextQuestion();
            }
        }, 3000);
    }

    private void showWrongFeedback() {
        wrongSound.seekTo(0);
        wrongSound.start();
        vibrator.vibrate(100);
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setImageResource(R.drawable.wrong);
        correctText.setVisibility(View.VISIBLE);
        correctText.setText("Wrong");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetOptionBackgrounds();
                resultImage.setVisibility(View.INVISIBLE);
                correctText.setVisibility(View.GONE);
                loadNextQuestion();
            }
        }, 3000);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Stops both players after the base class has handled Back; onDestroy releases them later.
        stopSounds();
    }


    protected void stopSounds()
    {
        correctSound.stop();
        wrongSound.stop();
    }
    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.position_btn_op1){
            if (!answerPending)
                return;
            // The check ignores case, so "Under" matches "under". The background is set after the
            // reset is posted, and the delayed reset still clears it later.
            if (!currentQuestion.getAnswer().equalsIgnoreCase((String) option1Button.getText())){
                showWrongFeedback();
                option1Button.setBackgroundResource(R.drawable.wrong_answer);
            }
            else{
                showCorrectFeedback();
                correctCount++;
                option1Button.setBackgroundResource(R.drawable.right_answer);
            }
        }
        else if(view.getId() == R.id.position_btn_op2){
            if (!answerPending)
                return;

            if (!currentQuestion.getAnswer().equalsIgnoreCase((String) option2Button.getText())){
                showWrongFeedback();
                option2Button.setBackgroundResource(R.drawable.wrong_answer);
            }
            else{
                showCorrectFeedback();
                correctCount++;
                option2Button.setBackgroundResource(R.drawable.right_answer);
            }
        }
        else
            return;
        // Only taps on the two option buttons get here; any other view id returns above, before
        // the flag is cleared.
        answerPending = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_words);
        Intent receivingIntent = getIntent();
        level = receivingIntent.getStringExtra("lvl");
        // Any level other than "easy" (case ignored) loads the hard set; level must not be null.
        if (level.equalsIgnoreCase("easy")){
            repository = new PositionQuizHelper(getApplicationContext());
            questions = repository.getEasyQuestions();
            setTitle("English - Position Words - EASY");
            Log.d("abc arraylist size", String.valueOf(questions.size()));
        }
        else {
            setTitle("English - Position Words - HARD");
            repository = new PositionQuizHelper(getApplicationContext());
            questions = repository.getHardQuestions();
        }
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#e74c3c")));
        Log.d("abc arraylist size", String.valueOf(questions.size()));
        currentQuestion = questions.get(questionIndex);
        questionCounterText = (TextView) findViewById(R.id.position_tv_question);
        resultImage = (ImageView) findViewById(R.id.position_img_result);
        option1Button = (Button) findViewById(R.id.position_btn_op1);
        option2Button = (Button) findViewById(R.id.position_btn_op2);
        correctSound = MediaPlayer.create(this, R.raw.kidscheer);
        wrongSound = MediaPlayer.create(this, R.raw.fail);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        correctText = (TextView) findViewById(R.id.position_tv_correct);
        questionText = (TextView) findViewById(R.id.position_question);
        loadNextQuestion();
        option1Button.setOnClickListener(this);
        option2Button.setOnClickListener(this);
        // The reset comes after the first question is shown, which works because loadNextQuestion
        // reads correctCount only when the quiz ends.
        correctCount = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed runnables, so none can start summary_activity or change views after
        // this screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        correctSound.release();
        wrongSound.release();
    }
}
