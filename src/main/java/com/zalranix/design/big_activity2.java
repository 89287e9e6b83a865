/*
 * Runs a ten-question quiz in which each question shows two distinct numbers and the player taps
 * the larger. The numbers are 1–9 when the "lvl" extra is "easy" (in any case) and 1–99 otherwise.
 * A right tap plays a cheer and shows feedback, and three seconds later resetOptions scores the
 * question and loadQuestion draws the next one. A wrong tap plays a fail sound, vibrates and marks
 * and locks that button, and three seconds later only unlocked buttons are re-enabled.
 * loadQuestion reads questionNumber before it is increased, so the calls must run as resetOptions,
 * loadQuestion, then the increment; after the tenth right answer loadQuestion opens
 * summary_activity and finishes this screen.
 */
package com.zalranix.design;

import android.content.Context;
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

public class big_activity2 extends AppCompatActivity {
    Button btnOption1, btnOption2;
    TextView tvQuestion, tvFeedback;
    /**
     * correctChoice is 1 or 2, the button that shows largerOperand; the click listeners and the
     * right-answer timer both read it.
     */
    int operandA, operandB, correctChoice, largerOperand;
    String level;
    MediaPlayer correctSound, wrongSound;
    // The timer that loads the next question after a right answer; onDestroy cancels it.
    CountDownTimer nextQuestionTimer;
    ImageView ivFeedback;
    int questionNumber = 0;
    /**
     * Set when a button was tapped wrongly on the current question. enableOptions skips locked
     * buttons, and resetOptions clears both flags for the next question.
     */
    boolean optionOneLocked = false;
    boolean optionTwoLocked = false;
    Vibrator vibrator;
    int smallerOperand = 0;
    int position = 3;
    int totalAttempts = 0;
    int attemptsThisQuestion = 0;
    int increment = 1;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_big2);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // level must be present, because it is upper-cased for the title and compared in
            // loadQuestion.
            level = bundle.getString("lvl");
        }
        actionBar = getSupportActionBar();
        String levelTitle = level.toUpperCase();

        // For example, level "easy" gives the title "HKG - Big Number - EASY".
        actionBar.setTitle("HKG - Big Number - "+levelTitle);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1f4e79")));
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        btnOption1 = (Button) findViewById(R.id.big2_btn_1);
        btnOption2 = (Button) findViewById(R.id.big2_btn_2);

        tvQuestion = (TextView) findViewById(R.id.big_tv_question);

        ivFeedback = (ImageView) findViewById(R.id.big2_iv_correct);
        tvFeedback = (TextView) findViewById(R.id.big2_tv_correct);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        correctSound = MediaPlayer.create(this, R.raw.kidscheer);
        wrongSound = MediaPlayer.create(this, R.raw.fail);


        // For the first question, loadQuestion sees questionNumber 0 and shows "1/10".
        // resetOptions then adds the initial attemptsThisQuestion of 0 and sets the count to 1 for
        // this question.
        loadQuestion();

        resetOptions();
        questionNumber++;

        btnOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (correctChoice == 1) {

                    onRightAnswer();

                } else {
                    showWrongAnswer(1);
                }

                // Both buttons stop taking taps while the three-second timer runs. After a wrong
                // tap, the timer's onFinish turns on only unlocked buttons; after a right tap,
                // resetOptions turns both back on.
                btnOption1.setClickable(false);
                btnOption2.setClickable(false);
            }
        });


        btnOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (correctChoice == 2) {
                    onRightAnswer();
                } else {
                    showWrongAnswer(2);
                }
                btnOption1.setClickable(false);
                btnOption2.setClickable(false);
            }
        });
    }

    public void loadQuestion() {
        // Trace: after the ninth right answer questionNumber is 9, which shows "10/10". After the
        // tenth it is 10, and the else branch opens the summary.
        if (questionNumber < 10) {
            tvQuestion.setText("" + (questionNumber + 1) + "" + "/10");

            if (level.equalsIgnoreCase("easy")) {
                do {
                    // Draws 0..9 and retries on 0, so operandA is 1..9. operandB also retries on
                    // operandA, so the two always differ and largerOperand is strictly bigger.
                    operandA = (int) (10 * Math.random());
                } while (operandA == 0);

                do {
                    operandB = (int) (10 * Math.random());
                } while (operandB == operandA || operandB == 0);

                if (operandB > operandA) {
                    largerOperand = operandB;
                    smallerOperand = operandA;
                } else {
                    largerOperand = operandA;
                    smallerOperand = operandB;
                }
                // 1 + random*2 truncates to 1 or 2 with equal chance.
                correctChoice = (int) (1 + (Math.random() * 2));

                if (correctChoice == 1) {
                    btnOption1.setText(largerOperand + "");
                    btnOption2.setText(smallerOperand + "");
                }

                if (correctChoice == 2) {
                    btnOption2.setText(largerOperand + "");
                    btnOption1.setText(smallerOperand + "" + "");
                }
            } else {
                do {
                    // Same scheme as the easy branch, drawing from 1..99.
                    operandA = (int) (100 * Math.random());
                } while (operandA == 0);
                do {
                    operandB = (int) (100 * Math.random());
                } while (operandB == operandA || operandB == 0);
                if (operandB > operandA) {
                    largerOperand = operandB;
                    smallerOperand = operandA;
                } else {
                    largerOperand = operandA;
                    smallerOperand = operandB;
                }
                correctChoice = (int) (1 + (Math.random() * 2));

                if (correctChoice == 1) {
                    btnOption1.setText(largerOperand + "");
                    btnOption2.setText(smallerOperand + "");
                }

                if (correctChoice == 2) {
                    btnOption2.setText(largerOperand + "");
                    btnOption1.setText(smallerOperand + "" + "");
                }
            }
        } else {

            Intent intent = new Intent(big_activity2.this, summary_activity.class);
            // totalAttempts is the sum added at each resetOptions. position is always 3 here.
            intent.putExtra("attempt", totalAttempts);
            intent.putExtra("position", position);
            intent.putExtra("standard", "hkg");
            intent.putExtra("lvl", level);
            startActivity(intent);
            finish();
        }
    }

    public void showCorrectFeedback() {                                   //Show CORRECT Feedback
        // Ticks every millisecond for 3000 ms, re-applying the green image and the "Correct..!"
        // text on each tick; onFinish hides both.
        new CountDownTimer(3000, 1) {

            @Override
            public void onTick(long millisUntilFinished) {
                ivFeedback.setImageResource(R.drawable.green_correctxml);
                ivFeedback.setVisibility(View.VISIBLE);
                tvFeedback.setText("Correct..!");
                tvFeedback.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFinish() {
                ivFeedback.setVisibility(View.INVISIBLE);
                tvFeedback.setVisibility(View.INVISIBLE);
            }
        }.start();

    }

    public void enableOptions() {                                                               //Enable BUTTON
        // Only buttons not locked by a wrong tap on this question come back. With two options, a
        // wrong tap therefore leaves only the right button live.
        if (optionOneLocked == false) {
            btnOption1.setClickable(true);
        }
        if (optionTwoLocked == false) {
            btnOption2.setClickable(true);
        }
    }

    protected void stopSounds() {                                //Stop Sound on back press
        // Stops both players; onDestroy releases them later.
        correctSound.stop();
        wrongSound.stop();

    }

    public void resetOptions() {                                   //Reset Button and Flags
        optionOneLocked = false;
        optionTwoLocked = false;
        btnOption1.setEnabled(true);
        btnOption2.setEnabled(true);
        btnOption1.setClickable(true);
        btnOption2.setClickable(true);
        btnOption1.setBackgroundResource(R.drawable.defaultback);
        btnOption2.setBackgroundResource(R.drawable.defaultback);
        // attemptsThisQuestion is 1 from the last reset, unless a wrong tap's timer has set it to
        // 0. So a question answered right on the first tap adds 1 and any other question adds 0,
        // while the call in onCreate adds the field's initial 0. Ten questions give a total of 0
        // to 10; for example, three questions with a wrong tap first give 7.
        totalAttempts = totalAttempts + attemptsThisQuestion;
        attemptsThisQuestion = 1;
        ivFeedback.setVisibility(View.INVISIBLE);
        tvFeedback.setVisibility(View.INVISIBLE);

    }

    public void onRightAnswer() {
        // Rewinding before start replays the cheer from the beginning, whether an earlier play has
        // finished or is still sounding.
        correctSound.seekTo(0);
        correctSound.start();
        showCorrectFeedback();
        // Kept in a field so that onDestroy can cancel it before it loads another question.
        nextQuestionTimer = new CountDownTimer(3000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (correctChoice == 1) {
                    btnOption1.setBackgroundResource(R.drawable.right_answer);
                }
                if (correctChoice == 2) {
                    btnOption2.setBackgroundResource(R.drawable.right_answer);
                }
            }

            @Override
            public void onFinish() {
                // resetOptions runs before loadQuestion so that this question is added to
                // totalAttempts before loadQuestion can send the total to the summary.
                resetOptions();
                loadQuestion();
                questionNumber++;
            }
        }.start();
    }

    public void showWrongAnswer(final int choice) {
        wrongSound.seekTo(0);                                       //Start Wronganswer sound
        wrongSound.start();

        // Vibrates for 100 ms.
        vibrator.vibrate(100);
        new CountDownTimer(3000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
//                Show Wrong Feedback
                tvFeedback.setText("Wrong..!");
                tvFeedback.setVisibility(View.VISIBLE);
                ivFeedback.setImageResource(R.drawable.red_cross);
                ivFeedback.setVisibility(View.VISIBLE);
                // Locking the tapped button makes enableOptions leave it unclickable until
                // resetOptions.
                if (choice == 1) {
                    btnOption1.setBackgroundResource(R.drawable.wrong_answer);
                    optionOneLocked = true;
                }
                if (choice == 2) {
                    btnOption2.setBackgroundResource(R.drawable.wrong_answer);
                    optionTwoLocked = true;
                }

            }

            @Override
            public void onFinish() {
                enableOptions();
                // Zeroing here means this question adds nothing to totalAttempts when it is later
                // answered right.
                attemptsThisQuestion = 0;
                ivFeedback.setVisibility(View.INVISIBLE);
                tvFeedback.setText("Correct..!");
                tvFeedback.setVisibility(View.INVISIBLE);
            }
        }.start();

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; both sounds are then stopped so they do not keep
        // playing after leaving.
        super.onBackPressed();
        stopSounds();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending timer from running resetOptions and loadQuestion on a
        // destroyed screen.
        if (nextQuestionTimer != null) {
            nextQuestionTimer.cancel();
        }
        // The players are released only after the timer is cancelled, because its callbacks would
        // otherwise still run.
        correctSound.release();
        wrongSound.release();
    }
}
