/*
 * Runs a ten-question addition quiz. Each question places the true sum on one of four buttons
 * chosen at random and fills the other three with distinct wrong values. The operand ranges depend
 * on the "standard" extra ("lkg" uses single digits, any other value uses numbers up to 99) and on
 * the "lvl" extra. A tap disables every button and starts a 3 s CountDownTimer. A right answer
 * moves on to the next question after the timer. A wrong answer locks the chosen button, keeps the
 * question and re-enables the other buttons. score counts only questions answered right at the
 * first tap, and openSummary sends it to summary_activity once ten questions are done.
 */
package com.zalranix.design;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalranix.R;

public class addition_activity extends AppCompatActivity {

    /**
     * The two operand labels and the "n/10" progress label.
     */
    TextView operand1View, operand2View,questionView;
    int operand1; int operand2;
    Button answerButton1,answerButton2,answerButton3,answerButton4;
    ImageView feedbackImage;
    TextView feedbackView;
    MediaPlayer correctSound,wrongSound,fullAppSound;
    // The timer that loads the next question after a right answer; onDestroy cancels it.
    CountDownTimer nextQuestionTimer;
    /**
     * Set when a button was answered wrong for the current question; enableAnswerButtons skips
     * locked buttons, and resetRound clears all four flags.
     */
    boolean button1Locked = false;
    boolean button2Locked = false;
    boolean button3Locked = false;
    boolean button4Locked = false;

    int sum;
    androidx.appcompat.app.ActionBar actionBar;
    /**
     * Which button (1 to 4) shows the true sum; each click handler compares its own number against
     * it.
     */
    int correctAnswerIndex;
    /**
     * Questions answered right at the first tap, as sent to the summary.
     */
    int score = 0;
    /**
     * Point the current question will add to score: resetRound sets it to 1, and a wrong answer
     * drops it to 0 once the wrong-answer timer finishes.
     */
    int pointsForQuestion = 0;
    /**
     * Count of questions shown so far; it is raised after each loadQuestion, so it reads 1 while
     * the first question is on screen.
     */
    int questionNumber = 0;
    /**
     * Never changed here, so the summary always receives a position of 1.
     */
    int position = 1;
    int lastPosition = 1;
    int maxValue;
    Vibrator vibrator;

    String standard,level;
    /**
     * Builds one question while questionNumber is below 10, and opens the summary when it reaches
     * 10.
     */
    public void loadQuestion() {
        if(questionNumber<10)
        {
             // Called with questionNumber before it is raised, so the first question shows "1/10".
             questionView.setText(questionNumber+1 + "/10");

            if(standard.equalsIgnoreCase("lkg")) {
                double x;
                // Redraws until nonzero, giving operand1 a value from 1 to 9.
                do {
                    x = Math.random();
                    operand1 = (int) (x * 10);
                } while (operand1 == 0);

                // On easy, a first operand of 6 to 9 is paired with a second operand of 1 to 4;
                // otherwise the second operand ranges from 1 to 9.
                if (operand1 > 5 && level.equalsIgnoreCase("easy")) {
                    do {
                        x = Math.random();
                        operand2 = (int) (x * 5);
                    } while (operand2 == 0);
                } else {
                    do {
                        x = Math.random();
                        operand2 = (int) (x * 10);
                    } while (operand2 == 0);
                }

                if (operand2 > operand1) {
                    maxValue = operand2;
                } else {
                    maxValue = operand1;
                }

                // On easy, the larger operand is always displayed first. The sum is the same
                // either way.
                if (level.equalsIgnoreCase("easy")) {
                    if (operand2 > operand1) {
                        operand1View.setText("" + operand2);
                        operand2View.setText("" + operand1);
                    } else {
                        operand1View.setText("" + operand1);
                        operand2View.setText("" + operand2);
                    }
                } else {
                    operand1View.setText("" + operand1);
                    operand2View.setText("" + operand2);
                }
                sum = operand1 + operand2;

                // Wrong choices are drawn from 0 to 19, must be at least maxValue and must differ
                // from the sum. For 7 + 3, maxValue is 7 and the sum is 10, so the choices come
                // from 7 to 19 except 10.
                int random1 = 0;
                while (random1 < maxValue || random1 == sum) {
                    x = Math.random();
                    random1 = (int) (x * 20);
                }

                int random2 = 0;
                // Each later draw also rejects values already taken, so the four buttons always
                // show four different numbers.
                while (random2 < maxValue || random2 == sum || random1 == random2) {
                    x = Math.random();
                    random2 = (int) (x * 20);
                }

                int random3 = 0;
                while (random3 < maxValue || random3 == sum || random1 == random3 || random2 == random3) {
                    x = Math.random();
                    random3 = (int) (x * 20);
                }

                // Math.random() lies in [0, 1), so this gives 1 to 4, each about equally likely.
                correctAnswerIndex = (int)(Math.random() * 4 +1 );

                switch (correctAnswerIndex){
                    case 1:
                        answerButton1.setText(""+sum);
                        answerButton2.setText(""+random1);
                        answerButton3.setText(""+random2);
                        answerButton4.setText(""+random3);
                        break;

                    case 2:
                        answerButton2.setText(""+sum);
                        answerButton1.setText(""+random1);
                        answerButton3.setText(""+random2);
                        answerButton4.setText(""+random3);
                        break;

                    case 3:
                        answerButton3.setText(""+sum);
                        answerButton1.setText(""+random1);
                        answerButton2.setText(""+random2);
                        answerButton4.setText(""+random3);
                        break;

                    case 4:
                        answerButton4.setText(""+sum);
                        answerButton1.setText(""+random1);
                        answerButton2.setText(""+random2);
                        answerButton3.setText(""+random3);

                }
            }else{
                // Any standard other than "lkg" uses operands from 1 to 99; on easy, a first
                // operand above 50 is paired with a second operand of 1 to 49.
                double x;
                do {
                    x = Math.random();
                    operand1= (int) (x*100);
                } while (operand1 == 0);

                    if(operand1>50 && level.equalsIgnoreCase("easy"))
                    {
                        do {
                            x= Math.random();
                            operand2= (int) (x*50);
                        }while (operand2 == 0);
                    }else{
                        do {
                            x= Math.random();
                            operand2= (int) (x*100);
                        }while (operand2 == 0);
                    }

                    if(operand2>operand1)
                    {
                        maxValue = operand2;
                    }else{
                        maxValue = operand1;
                    }

                    // No larger-first swap happens here, on either level.
                    operand1View.setText(""+operand1);
                    operand2View.setText(""+operand2);

                sum = operand1 +operand2;

                // Wrong choices here are drawn from 0 to 199 and must be strictly above maxValue
                // and not equal to the sum. For 60 + 30, they come from 61 to 199 except 90.
                int random1 = 0;
                while (random1 <= maxValue || random1 == sum) {
                    x = Math.random();
                    random1 = (int) (x*200);
                }

                int random2 = 0;
                while (random2 <= maxValue || random2 == sum || random1 == random2) {
                    x = Math.random();
                    random2 = (int) (x*200);
                }

                int random3 = 0;
                while (random3 <= maxValue || random3 == sum || random1 == random3 || random2 == random3) {
                    x = Math.random();
                    random3 = (int) (x*200);
                }

                correctAnswerIndex = (int)(Math.random() * 4 +1 );
                switch (correctAnswerIndex){
                    case 1:
                        answerButton1.setText(""+sum);
                        answerButton2.setText(""+random1);
                        answerButton3.setText(""+random2);
                        answerButton4.setText(""+random3);
                        break;

                    case 2:
                        answerButton2.setText(""+sum);
                        answerButton1.setText(""+random1);
                        answerButton3.setText(""+random2);
                        answerButton4.setText(""+random3);
                        break;

                    case 3:
                        answerButton3.setText(""+sum);
                        answerButton1.setText(""+random1);
                        answerButton2.setText(""+random2);
                        answerButton4.setText(""+random3);
                        break;

                    case 4:
                        answerButton4.setText(""+sum);
                        answerButton1.setText(""+random1);
                        answerButton2.setText(""+random2);
                        answerButton3.setText(""+random3);

                }

            }
        }
        else{
            openSummary();
        }
    }


    // function to make animations
    public void showCorrectFeedback(){

        // A 1 ms tick reapplies the feedback image and text throughout the 3 s, and onFinish hides
        // them again.
        CountDownTimer correctAnswerTimer = new CountDownTimer(3000,1) {
            @Override
            public void onTick(long millisUntilFinished) {

                feedbackImage.setImageResource(R.drawable.correct1);
                feedbackImage.setVisibility(View.VISIBLE);

                feedbackView.setText("Correct..!");
                feedbackView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                feedbackImage.setVisibility(View.INVISIBLE);
                feedbackView.setVisibility(View.INVISIBLE);
            }
        };

        correctAnswerTimer.start();

    }
    /**
     * Called when the wrong-answer timer ends; it restores clicks only on buttons not yet answered
     * wrong, so the pupil retries with the rest.
     */
    public void enableAnswerButtons()
    {
        if(!button1Locked) {
            answerButton1.setClickable(true);
        }
        if(!button2Locked) {
            answerButton2.setClickable(true);
        }
        if(!button3Locked) {
            answerButton3.setClickable(true);
        }
        if(!button4Locked) {
            answerButton4.setClickable(true);
        }
    }
    /**
     * Sends the score, the fixed position, the standard and the level; finishing removes the quiz
     * from the back stack.
     */
    public void openSummary()
    {
        Intent intent = new Intent(this,summary_activity.class);
        intent.putExtra("attempt",score);
        intent.putExtra("position",position);
        intent.putExtra("standard",standard);
        intent.putExtra("lvl",level);
        startActivity(intent);
        finish();
    }

    /**
     * Starts the background track while stopping both feedback players; onStart stops that track
     * when this screen is shown again.
     */
    protected void stopSounds() {
        fullAppSound.start();
        correctSound.stop();
        wrongSound.stop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopSounds();
    }

    /**
     * Prepares a fresh question: clears locks, re-enables every button and restores default
     * backgrounds.
     */
    public void resetRound()
    {

        button1Locked = false;
        button2Locked = false;
        button3Locked = false;
        button4Locked = false;

        answerButton1.setEnabled(true);
        answerButton2.setEnabled(true);
        answerButton4.setEnabled(true);
        answerButton3.setEnabled(true);

        answerButton1.setClickable(true);
        answerButton2.setClickable(true);
        answerButton3.setClickable(true);
        answerButton4.setClickable(true);

        answerButton1.setBackgroundResource(R.drawable.defaultback);
        answerButton2.setBackgroundResource(R.drawable.defaultback);
        answerButton3.setBackgroundResource(R.drawable.defaultback);
        answerButton4.setBackgroundResource(R.drawable.defaultback);
        // Banks the previous question's point before the next one is loaded. During onCreate it
        // adds 0 and arms 1 for the first question.
        score += pointsForQuestion;
        pointsForQuestion = 1;
        feedbackImage.setVisibility(View.INVISIBLE);
        feedbackView.setVisibility(View.INVISIBLE);
    }

    /**
     * The click handler disables all buttons right after this returns, so no second tap is
     * possible during the 3 s.
     */
    public void onCorrectAnswer()
    {
        correctSound.seekTo(0);
        correctSound.start();
        showCorrectFeedback();

        CountDownTimer correctAnswerTimer = new CountDownTimer(3000,1) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Repaints the correct button green on every tick, which keeps it marked for the
                // whole 3 s.
                if(correctAnswerIndex==1)
                    answerButton1.setBackgroundResource(R.drawable.right_answer);
                else if(correctAnswerIndex==2)
                    answerButton2.setBackgroundResource(R.drawable.right_answer);
                else if(correctAnswerIndex==3)
                    answerButton3.setBackgroundResource(R.drawable.right_answer);
                else
                    answerButton4.setBackgroundResource(R.drawable.right_answer);
            }

            @Override
            public void onFinish() {
                // The order matters here: resetRound adds the point first, and loadQuestion then
                // sees the old questionNumber. After the tenth right answer, the point is added
                // before loadQuestion finds 10 and opens the summary.
                resetRound();
                loadQuestion();
                questionNumber++;
            }
        };
        // Kept so onDestroy can cancel it; otherwise it could load a question or open the summary
        // after the activity is gone.
        nextQuestionTimer = correctAnswerTimer.start();
    }

    /**
     * answerIndex is the tapped button, 1 to 4; any value other than 1 to 3 falls to button 4.
     */
    public void onWrongAnswer(final int answerIndex)
    {
        wrongSound.seekTo(0);
        wrongSound.start();
        vibrator.vibrate(100);
        CountDownTimer wrongAnswerTimer = new CountDownTimer(3000,1) {
            @Override
            public void onTick(long millisUntilFinished) {
                feedbackView.setText("Wrong..!");
                feedbackView.setVisibility(View.VISIBLE);
                feedbackImage.setImageResource(R.drawable.wrong);
                feedbackImage.setVisibility(View.VISIBLE);

                if(answerIndex==1) {
                    answerButton1.setBackgroundResource(R.drawable.wrong_answer);
                    button1Locked=true;
                }else if(answerIndex==2)
                {
                    answerButton2.setBackgroundResource(R.drawable.wrong_answer);
                    button2Locked=true;
                }else if(answerIndex==3)
                {
                    answerButton3.setBackgroundResource(R.drawable.wrong_answer);
                    button3Locked=true;
                }else{
                    answerButton4.setBackgroundResource(R.drawable.wrong_answer);
                    button4Locked=true;
                }
            }

            @Override
            public void onFinish() {
                // Forfeits the point for this question, so a later right answer advances without
                // scoring.
                pointsForQuestion = 0;
                feedbackImage.setVisibility(View.INVISIBLE);
                // The text is reset while hidden; it is overwritten again on the next feedback
                // tick.
                feedbackView.setText("Correct..!");
                feedbackView.setVisibility(View.INVISIBLE);

                enableAnswerButtons();
            }
        };
        wrongAnswerTimer.start();

    }

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_addition);

            fullAppSound = MediaPlayer.create(addition_activity.this,R.raw.fullapp);

            Intent intent = getIntent();
            if(intent!=null)
            {
                // A missing standard becomes "default", which takes the non-"lkg" range; level has
                // no default value.
                standard= intent.getExtras().getString("standard", "default");
                level= intent.getExtras().getString("lvl");
            }

//            Acton Bar title and Color
            actionBar= getSupportActionBar();
            String std = standard.toUpperCase();
            String lvl=level.toUpperCase();
            actionBar.setTitle(std+" - Addition - " +lvl);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2ecc71")));

//          Initializing sounds
            correctSound=MediaPlayer.create(addition_activity.this,R.raw.kidscheer);
            wrongSound=MediaPlayer.create(addition_activity.this,R.raw.fail);

            answerButton1 = (Button) findViewById(R.id.addition_btn_ans1);
            answerButton2 = (Button) findViewById(R.id.addition_btn_ans2);
            answerButton3 = (Button) findViewById(R.id.addition_btn_ans3);
            answerButton4 = (Button) findViewById(R.id.addition_btn_ans4);

            operand1View = (TextView) findViewById(R.id.additon_tv_op1);
            operand2View = (TextView) findViewById(R.id.additon_tv_op2);
            questionView = (TextView) findViewById(R.id.addition_tv_question);
            feedbackImage = (ImageView) findViewById(R.id.addition_iv_correct);
            feedbackView = (TextView) findViewById(R.id.addition_tv_correct);
            vibrator= (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Shows the first question, then resetRound arms one point for it and questionNumber
            // becomes 1.
            loadQuestion();
            resetRound();
            questionNumber++;

            //Button 1
            answerButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(correctAnswerIndex ==1){
                        onCorrectAnswer();
                    }else{
                        onWrongAnswer(1);
                    }

                    // Runs after onCorrectAnswer or onWrongAnswer has only scheduled its timer, so
                    // every button stops taking clicks before any timer callback runs.
                    answerButton1.setClickable(false);
                    answerButton2.setClickable(false);
                    answerButton3.setClickable(false);
                    answerButton4.setClickable(false);
                }
            });

            //Button 2
            answerButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(correctAnswerIndex==2){
                        onCorrectAnswer();
                    }else{
                        onWrongAnswer(2);
                    }

                    answerButton1.setClickable(false);
                    answerButton2.setClickable(false);
                    answerButton3.setClickable(false);
                    answerButton4.setClickable(false);

                }
            });

            //Button 3
            answerButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(correctAnswerIndex==3){
                        onCorrectAnswer();
                    }else{
                        onWrongAnswer(3);
                    }

                    answerButton1.setClickable(false);
                    answerButton2.setClickable(false);
                    answerButton3.setClickable(false);
                    answerButton4.setClickable(false);
                }
            });

            //Button 4
            answerButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(correctAnswerIndex==4){
                        onCorrectAnswer();
                    }else{
                        onWrongAnswer(4);
                    }

                    answerButton1.setClickable(false);
                    answerButton2.setClickable(false);
                    answerButton3.setClickable(false);
                    answerButton4.setClickable(false);
                }
            });

        }

//        Cancels current quiz
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow stops sounds and goes back like the Back button; returning false leaves
        // other menu items to the default handling.
        if(item.getItemId()==android.R.id.home)
        {
            stopSounds();
            onBackPressed();
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stops the background track whenever this quiz becomes visible, including when the user
        // returns to it.
        fullAppSound.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a first right answer; only that timer is cancelled before the three players
        // are released.
        if (nextQuestionTimer != null) {
            nextQuestionTimer.cancel();
        }
        correctSound.release();
        wrongSound.release();
        fullAppSound.release();
    }
}
