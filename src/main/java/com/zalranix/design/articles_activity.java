/*
 * Runs a ten-question multiple-choice quiz over a question list that QuestionStore loads for the
 * chosen level. showNextQuestion fills the question and options and advances index. onClick checks
 * the tapped option's text against the answer and counts hits in correctCount. onCorrectAnswer and
 * onWrongAnswer then show feedback and, after a three-second delay on the handler, call
 * showNextQuestion again, which opens summary_activity once ten questions are done.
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
import data.QuestionStore;

import java.util.ArrayList;
import java.util.List;

public class articles_activity extends AppCompatActivity implements View.OnClickListener {

    private Button option1,option2,option3,option4;
    private ImageView resultImage;
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them;
     * onCreate sets it back to 0. It holds how many of the ten questions were answered right.
     */
    private static int correctCount=0;
    private TextView questionText,resultText,counterText;
    Question currentQuestion;
    QuestionStore store;
    /**
     * True from the moment a question is shown until its first tap; onClick ignores taps while it
     * is false, so only one answer counts per question.
     */
    boolean answerable;
    List<Question> questions=new ArrayList<Question>();
    /**
     * Position of the next question to show; showNextQuestion raises it after filling the views.
     */
    int index=0;
    ActionBar actionBar;
    MediaPlayer correctPlayer,wrongPlayer;
    // Runs the feedback delays on the UI thread. onDestroy drops the ones still pending.
    Handler handler = new Handler();
    Vibrator vibrator;
    String level;

    /**
     * index is raised before the counter is set, so the first question reads 1/10 and the tenth
     * 10/10. questions must hold at least ten items, or get throws.
     */
    private void showNextQuestion() {

        if(index<10)
        {
            currentQuestion = questions.get(index);
            answerable=true;
            questionText.setPadding(0,20,0,0);
            questionText.setText(currentQuestion.getQuestion());
            option1.setText(currentQuestion.getOption1());
            option2.setText(currentQuestion.getOption2());
            option3.setText(currentQuestion.getOption3());
            option4.setText(currentQuestion.getOption4());
            index++;
            counterText.setText((index)+"/10");
        }
        else
        {
            // Reached on the eleventh call, after the tenth answer's delay; position 8 is passed
            // unchanged.
            Intent intent=new Intent(this,summary_activity.class);
            intent.putExtra("attempt",correctCount);
            intent.putExtra("position",8);
            intent.putExtra("lvl", level);
            startActivity(intent);
            finish();
        }
    }

    private void resetOptionBackgrounds() {
        option1.setBackgroundResource(R.drawable.defaultback);
        option2.setBackgroundResource(R.drawable.defaultback);
        option3.setBackgroundResource(R.drawable.defaultback);
        option4.setBackgroundResource(R.drawable.defaultback);
    }

    /**
     * Plays the cheer from the start and shows the tick and Correct text. After 3000 ms on the
     * handler, it clears the backgrounds and feedback and shows the next question. The caller
     * colours the tapped button and increments correctCount.
     */
    private void onCorrectAnswer() {
        correctPlayer.seekTo(0);
        correctPlayer.start();
        resultText.setVisibility(View.VISIBLE);
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setImageResource(R.drawable.ic_ad);
        resultText.setText("Correct");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetOptionBackgrounds();
                resultImage.setVisibility(View.INVISIBLE);
                resultText.setVisibility(View.GONE);
                showNextQuestion();
            }
        },3000);
    }

    /**
     * Same flow as onCorrectAnswer, but with the fail sound, a 100 ms vibration and the cross. The
     * right option is not highlighted, and the quiz still moves on after 3000 ms, so each question
     * gets one try.
     */
    private void onWrongAnswer() {
        wrongPlayer.seekTo(0);
        wrongPlayer.start();
        vibrator.vibrate(100);
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setImageResource(R.drawable.ic_cancel);
        resultText.setVisibility(View.VISIBLE);
        resultText.setText("Wrong");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetOptionBackgrounds();
                resultImage.setVisibility(View.INVISIBLE);
                resultText.setVisibility(View.GONE);
                showNextQuestion();
            }
        },3000);
    }

    protected void stopSounds() {
        correctPlayer.stop();
        wrongPlayer.stop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopSounds();
    }
    /**
     * Matches the tapped view by id, then compares the question's answer with that button's text,
     * ignoring case; for example, answer "an" and text "An" count as correct. Setting answerable
     * to false blocks further taps until showNextQuestion sets it again after the delay.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.article_btn_op1)
        {
            if(!answerable)
            {
                return;
            }
            if(currentQuestion.getAnswer().equalsIgnoreCase((String) option1.getText()))
            {
                onCorrectAnswer();
                correctCount++;
                option1.setBackgroundResource(R.drawable.right_answer);
            }
            else
            {
                onWrongAnswer();
                option1.setBackgroundResource(R.drawable.wrong_answer);
            }
            answerable=false;
        }
        else if(v.getId()==R.id.article_btn_op2)
        {
            if(!answerable)
            {
                return;
            }
            if(!currentQuestion.getAnswer().equalsIgnoreCase((String) option2.getText()))
            {
                onWrongAnswer();
                option2.setBackgroundResource(R.drawable.wrong_answer);
            }
            else
            {
                onCorrectAnswer();
                option2.setBackgroundResource(R.drawable.right_answer);
                correctCount++;
            }
            answerable=false;
        }
        else if(v.getId()==R.id.article_btn_op3)
            {
                if(!answerable)
                {
                    return;
                }
                if(!currentQuestion.getAnswer().equalsIgnoreCase((String) option3.getText()))
                {
                    onWrongAnswer();
                    option3.setBackgroundResource(R.drawable.wrong_answer);
                }
                else
                {
                    onCorrectAnswer();
                    option3.setBackgroundResource(R.drawable.right_answer);
                    correctCount++;
                }
                answerable=false;
            }
        else if(v.getId()==R.id.article_btn_op4)
            {
                if(!answerable)
                {
                    return;
                }
                if(!currentQuestion.getAnswer().equalsIgnoreCase((String) option4.getText()))
                {
                    onWrongAnswer();
                    option4.setBackgroundResource(R.drawable.wrong_answer);
                }
                else
                {
                    onCorrectAnswer();
                    option4.setBackgroundResource(R.drawable.right_answer);
                    correctCount++;
                }
                answerable=false;
            }

    }

    /**
     * Loads the easy question list when lvl is easy, ignoring case, and the hard list for any
     * other value. It then binds the views before showNextQuestion, which writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles);

        level=getIntent().getStringExtra("lvl");
        if(level.equalsIgnoreCase("easy"))
        {
            store=new QuestionStore(getApplicationContext());
            questions=store.getEasyQuestions();
            setTitle(" English - Articles - EASY");
            Log.d("abc arraylist size",String.valueOf(questions.size()));
        }
        else
        {
            setTitle(" English - Articles - HARD");
            store=new QuestionStore(getApplicationContext());
            questions=store.getHardQuestions();
        }

        actionBar=getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#953163")));
        Log.d("abc arraylist size",String.valueOf(questions.size()));
        // index is still 0 here; showNextQuestion sets the same first question again and moves
        // index to 1.
        currentQuestion=questions.get(index);

        counterText=findViewById(R.id.article_tv_question);
        resultImage=findViewById(R.id.article_img_result);
        option1=findViewById(R.id.article_btn_op1);
        option2=findViewById(R.id.article_btn_op2);
        option3=findViewById(R.id.article_btn_op3);
        option4=findViewById(R.id.article_btn_op4);
        correctPlayer=MediaPlayer.create(this,R.raw.kidscheer);
        wrongPlayer=MediaPlayer.create(this,R.raw.fail);
        vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
        resultText=findViewById(R.id.article_tv_correct);

        questionText=findViewById(R.id.article_question);
        showNextQuestion();
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        option4.setOnClickListener(this);
        // Clears the static score left from a previous run; taps are only dispatched after
        // onCreate returns, so none is lost by resetting here.
        correctCount=0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Frees both MediaPlayer objects after the pending delays are dropped.
        correctPlayer.release();
        wrongPlayer.release();
    }
}
