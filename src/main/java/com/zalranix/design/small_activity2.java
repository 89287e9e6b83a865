/*
 * Runs a ten-round quiz with two buttons; the correct button holds the smaller of two distinct
 * numbers, drawn from 1..9 on the easy level and from 1..99 otherwise. A tap makes both buttons
 * unclickable and starts a three-second CountDownTimer. After a right answer the timer calls
 * resetRound, then showNextQuestion, then advances questionNumber. After a wrong answer it marks
 * that button, zeroes roundPoints and makes only the unmarked buttons clickable again. resetRound
 * adds roundPoints to score, so a round earns its point only when the first tap is right.
 */
package com.zalranix.design;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalranix.R;

public class small_activity2 extends AppCompatActivity {
    Button optionButton1, optionButton2;
    TextView questionText,feedbackText;
    /**
     * questionNumber counts the rounds already started. roundPoints is what the current round will
     * add to score: 1 when the round starts and 0 after a wrong tap.
     */
    int number1, number2, smallerNumber, questionNumber = 0, correctOption,position = 4,largerNumber=0,score = 0,roundPoints=0;
    /**
     * Set when a button has been tapped wrongly in this round, so enableOptionButtons leaves that
     * button unclickable.
     */
    boolean option1Wrong=false,option2Wrong=false;
    ActionBar actionBar;
    MediaPlayer correctSound,wrongSound;
    // The timer that loads the next question after a right answer; onDestroy cancels it.
    CountDownTimer nextQuestionTimer;
    int mode=1;
    ImageView feedbackImage;

    String level;
    Vibrator vibrator;

    public void showNextQuestion() {

        if (questionNumber < 10 ) {
            // Shows questionNumber + 1 because callers raise questionNumber only after this call;
            // the first round shows "1/10".
            questionText.setText((questionNumber+1) + "/10");
            // Level must not be null. "easy" (case ignored) draws both numbers from 1..9 and any
            // other level from 1..99, redrawing on a zero or a repeat. With 7 and 3, smallerNumber
            // is 3 and largerNumber is 7.
            if (level.equalsIgnoreCase("easy")) {
                while ((number1 = (int) (Math.random() * 10)) == 0);
                while ((number2 = (int) (Math.random() * 10)) == number1 || number2 == 0);
                if (number2 < number1) {
                    smallerNumber = number2;
                    largerNumber = number1 ;
                } else {
                    smallerNumber = number1;
                    largerNumber = number2;
                }

                // Math.random() is below 1, so this gives 1 or 2 with equal chance, and the
                // smaller number goes on that button.
                correctOption = (int) (1 + Math.random() * 2);

                if (correctOption == 1) {
                    optionButton1.setText("" + smallerNumber);
                    optionButton2.setText("" + largerNumber);
                }
                if (correctOption == 2) {
                    optionButton2.setText("" + smallerNumber);
                    optionButton1.setText("" + largerNumber);
                }
            }
            else{
                while ((number1 = (int) (Math.random() * 100)) == 0);
                while ((number2 = (int) (Math.random() * 100)) == number1 || number2 == 0);
                if (number2 < number1) {
                    smallerNumber = number2;
                    largerNumber = number1 ;
                } else {
                    smallerNumber = number1;
                    largerNumber = number2;
                }
                correctOption = (int) (1 + Math.random() * 2);
                if (correctOption == 1) {
                    optionButton1.setText("" + smallerNumber);
                    optionButton2.setText("" + largerNumber);
                }
                if (correctOption == 2) {
                    optionButton2.setText("" + smallerNumber);
                    optionButton1.setText("" + largerNumber);

                }
            }
        } else {

            // Reached on the call made after round ten is answered right, so the score sent to the
            // summary already includes the last round.
            Intent intent = new Intent(this, summary_activity.class);

            intent.putExtra("attempt", score);
            intent.putExtra("position", position);
            intent.putExtra("standard", "hkg");
            intent.putExtra("lvl", level);

            startActivity(intent);
            finish();
        }
    }


    public void showCorrectFeedback(){

        // Ticks every millisecond and sets the same image and text on each tick, so the feedback
        // stays shown for three seconds; both are hidden when the timer ends.
        new CountDownTimer(3000, 1) {

            public void onTick(long millisUntilFinished) {

                feedbackImage.setImageResource(R.drawable.correct1);
                feedbackImage.setVisibility(View.VISIBLE);
                feedbackText.setText("Correct..!");
                feedbackText.setVisibility(View.VISIBLE);

            }

            public void onFinish() {

                feedbackImage.setVisibility(View.INVISIBLE);
                feedbackText.setVisibility(View.INVISIBLE);
            }

        }.start();
    }


    public void enableOptionButtons(){
        // Only clickability is restored here. With two buttons, after one wrong tap only the
        // correct button becomes clickable again.
        if(option1Wrong==false) {
            optionButton1.setClickable(true);
        }
        if(option2Wrong==false) {
            optionButton2.setClickable(true);
        }

    }

    protected void stopSounds()
    {
        correctSound.stop();
        wrongSound.stop();
    }

    public void resetRound(){

        option1Wrong=false;
        option2Wrong=false;
        optionButton1.setEnabled(true);
        optionButton2.setEnabled(true);
        optionButton1.setClickable(true);
        optionButton2.setClickable(true);
        optionButton1.setBackgroundResource(R.drawable.defaultback);
        optionButton2.setBackgroundResource(R.drawable.defaultback);
        // Adds the finished round's point before the next round starts. roundPoints is still 0 on
        // the first call from onCreate, so score stays 0 there.
        score=score+roundPoints;
        roundPoints=1;
        feedbackImage.setVisibility(View.INVISIBLE);
        feedbackText.setVisibility(View.INVISIBLE);
    }

    public void showRightAnswer() {

        correctSound.seekTo(0);
        correctSound.start();
        showCorrectFeedback();
        nextQuestionTimer = new CountDownTimer(3000, 1) {

            public void onTick(long millisUntilFinished) {

                if (correctOption==1)
                {
                    optionButton1.setBackgroundResource(R.drawable.right_answer);

                }
                else if (correctOption==2)
                {
                    optionButton2.setBackgroundResource(R.drawable.right_answer);
                }

            }

            public void onFinish() {
                // resetRound has to run before showNextQuestion. After round ten, questionNumber
                // is 10, so showNextQuestion builds the summary from score, and the last point
                // must already be added.
                resetRound();
                showNextQuestion();
                questionNumber++;


            }

        }.start();



    }

    public void showWrongAnswer(final int buttonNumber)
    {

        wrongSound.seekTo(0);
        wrongSound.start();
        vibrator.vibrate(100);

        new CountDownTimer(3000, 1) {

            public void onTick(long millisUntilFinished) {

                feedbackText.setText("Wrong..!");
                feedbackText.setVisibility(View.VISIBLE);
                feedbackImage.setImageResource(R.drawable.wrong);
                feedbackImage.setVisibility(View.VISIBLE);


                if(buttonNumber==1)
                {
                    optionButton1.setBackgroundResource(R.drawable.wrong_answer);
                    option1Wrong=true;
                }
                else if(buttonNumber==2) {
                    optionButton2.setBackgroundResource(R.drawable.wrong_answer);
                    option2Wrong = true;
                }
            }

            public void onFinish() {

                enableOptionButtons();
                // Zeroed only when the timer ends. Both buttons are unclickable until then, so no
                // right tap can score in between.
                roundPoints=0;
                feedbackImage.setVisibility(View.INVISIBLE);
                feedbackText.setText("Correct..!");
                feedbackText.setVisibility(View.INVISIBLE);


            }

        }.start();

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        stopSounds();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_small2);

        Intent receivingIntent = getIntent();
        if (receivingIntent != null) {
            // The intent is expected to carry extras, and level must not be null because
            // toUpperCase is called on it just below.
            level=receivingIntent.getExtras().getString("lvl");
        }

        actionBar = getSupportActionBar();
        String levelTitle=level.toUpperCase();
        actionBar.setTitle("HKG - Small - "+levelTitle);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8f6f40")));
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        optionButton1 = (Button) findViewById(R.id.small2_btn_1);
        optionButton2 = (Button) findViewById(R.id.small2_btn_2);
        questionText = (TextView) findViewById(R.id.small_tv_question);
        feedbackImage=(ImageView) findViewById(R.id.small2_iv_correct);
        feedbackText=(TextView) findViewById(R.id.small2_tv_correct);
        vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
        correctSound=MediaPlayer.create(this,R.raw.kidscheer);
        wrongSound=MediaPlayer.create(this,R.raw.fail);
        // Same order as after each round: the first question is drawn at questionNumber 0,
        // resetRound sets roundPoints to 1 and adds nothing to score, and the counter then moves
        // to 1.
        showNextQuestion();
        resetRound();
        questionNumber++;

        optionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (correctOption==1)
                {
                    showRightAnswer();
                }
                else
                {
                    showWrongAnswer(1);
                }
                // Both buttons stay unclickable while the feedback timer runs; resetRound or
                // enableOptionButtons makes them clickable again when it finishes.
                optionButton1.setClickable(false);
                optionButton2.setClickable(false);
            }
        });

        optionButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (correctOption==2)
                {
                    showRightAnswer();
                }
                else
                {
                    showWrongAnswer(2);
                }

                optionButton1.setClickable(false);
                optionButton2.setClickable(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // nextQuestionTimer stays null until the first right answer.
        if (nextQuestionTimer != null) {
            nextQuestionTimer.cancel();
        }
        correctSound.release();
        wrongSound.release();
    }
}
