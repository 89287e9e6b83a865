/*
 * Runs a ten-question quiz where two numbers two apart are shown and the player picks the number
 * between them from four buttons. onCreate builds the first question with nextQuestion, gives it
 * one point with resetQuestion, and wires four click handlers that lock every button and call
 * onCorrectAnswer or onWrongAnswer. A wrong pick marks that button, zeroes the question's points
 * for good, and after three seconds unlocks only the unmarked buttons. A right pick fills in the
 * middle number and, three seconds later, banks the points and loads the next question. After the
 * tenth question, nextQuestion sends score to summary_activity and finishes.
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

public class between_activity extends AppCompatActivity {

    /**
     * questionPoints holds the worth of the current question. position is sent to the summary
     * screen: 7 here, 6 in before_activity.
     */
    int questionIndex = 0, questionValue, correctValue, score = 0, questionPoints = 0, correctChoice, answerValue, extraCount = 0, position = 7, initialPoints = 1;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    String level;
    /**
     * operand1Text shows the lower number and answerText the upper one. operand2Text stays empty
     * until a right answer fills in the middle value.
     */
    TextView answerText, questionText, operand1Text, operand2Text, feedbackText;
    ImageView feedbackImage;
    MediaPlayer successSound, failSound;
    // The timer that loads the next question after a right answer; onDestroy cancels it.
    CountDownTimer nextQuestionTimer;
    ActionBar actionBar;
    Vibrator vibrator;

    /**
     * A flag turns true when its button is picked wrongly for the current question. It keeps
     * restoreClickable from unlocking that button until resetQuestion clears it.
     */
    boolean button1Wrong = false, button2Wrong = false, button3Wrong = false, button4Wrong = false;

    // actual math part and show the question
    public void nextQuestion() {
        // questionIndex holds the number of questions already shown, so 0 displays "1/10".
        // Reaching 10 means all are done, and the summary opens instead.
        if (questionIndex < 10) {
            questionText.setText((questionIndex + 1) + "/10");
        } else {
            // The summary receives the banked score as "attempt", the fixed "hkg" standard, this
            // screen's position and the level. finish closes this screen, and return skips
            // generating a question.
            Intent intent = new Intent(this, summary_activity.class);
            intent.putExtra("attempt", score);
            intent.putExtra("standard", "hkg");
            intent.putExtra("position", position);
            intent.putExtra("lvl",level);
            startActivity(intent);
            finish();
            return;
        }
        // Every level except "easy" (compared ignoring case) draws from 1 to 99. Math.random stays
        // below 1, so the casts give 0 to 9 and 0 to 99, and the loops redraw the excluded low
        // values.
        if (level.equalsIgnoreCase("easy")) {
            // first number from 2 to 9
            do {
                questionValue = (int) (Math.random()*10);
            } while (questionValue < 2);
        } else {
            // first number from 1 to 99
            do {
                questionValue = (int) (Math.random()*100);
            } while (questionValue == 0);
        }
        // The two shown numbers are questionValue and questionValue + 2, and the right pick lies
        // between them. For questionValue 5 the screen shows 5 and 7, and correctValue is 6.
        correctValue = questionValue + 1;
        operand1Text.setText(questionValue + "");
        answerValue = questionValue + 2;
        answerText.setText(answerValue + "");
        int choice = (int) (Math.random()*4 + 1);
        // choice falls in 1 to 4 because Math.random stays below 1, so default is not reached. The
        // chosen button gets correctValue, and the others take, in button order, questionValue -
        // 1, questionValue - 2 and questionValue + 3. For questionValue 5 and choice 2 the buttons
        // read 4, 6, 3, 8. The four values are always distinct.
        switch (choice) {
            case 1:
                correctChoice = 1;
                answerButton1.setText(correctValue + "");
                answerButton2.setText((correctValue - 2) + "");
                answerButton3.setText((questionValue - 2) + "");
                answerButton4.setText((questionValue + 3) + "");
                break;
            case 2:
                correctChoice = 2;
                answerButton2.setText(correctValue + "");
                answerButton1.setText((correctValue - 2) + "");
                answerButton3.setText((questionValue - 2) + "");
                answerButton4.setText((questionValue + 3) + "");
                break;
            case 3:
                correctChoice = 3;
                answerButton3.setText(correctValue + "");
                answerButton1.setText((correctValue - 2) + "");
                answerButton2.setText((questionValue - 2) + "");
                answerButton4.setText((questionValue + 3) + "");
                break;
            case 4:
                correctChoice = 4;
                answerButton4.setText(correctValue + "");
                answerButton1.setText((correctValue - 2) + "");
                answerButton2.setText((questionValue - 2) + "");
                answerButton3.setText((questionValue + 3) + "");
                break;
            default:
                return;
        }
    }

    // right answer
    public void showCorrectFeedback() {
        // Keeps the correct image and text visible for three seconds, reapplying them on every
        // tick, then hides them. It runs alongside nextQuestionTimer, which has the same length.
        new CountDownTimer(3000,1) {
            @Override
            public void onTick(long millisUntilFinished) {
                feedbackImage.setImageResource(R.drawable.correct1);
                feedbackImage.setVisibility(View.VISIBLE);
                feedbackText.setText("Correct..!");
                feedbackText.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFinish() {
                feedbackImage.setVisibility(View.INVISIBLE);
                feedbackText.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    // make clickable true
    public void restoreClickable() {
        // Runs at the end of a wrong-answer timer. A button flagged wrong keeps the unclickable
        // state set by the click handler, so retries are limited to the remaining buttons.
        if(!button1Wrong) answerButton1.setClickable(true);
        if(!button2Wrong) answerButton2.setClickable(true);
        if(!button3Wrong) answerButton3.setClickable(true);
        if(!button4Wrong) answerButton4.setClickable(true);
    }

    // stop all sounds
    protected void stopSounds() {
        // Only stops playback; the players stay allocated until onDestroy releases them.
        successSound.stop();
        failSound.stop();
    }

    // reset the current question for new one
    public void resetQuestion() {
        // Every flag is cleared and every button is enabled, unlocked and given its default
        // background, so the next question begins with all four choices open.
        button4Wrong = false;
        button3Wrong = false;
        button2Wrong = false;
        button1Wrong = false;

        answerButton1.setEnabled(true);
        answerButton2.setEnabled(true);
        answerButton3.setEnabled(true);
        answerButton4.setEnabled(true);

        answerButton1.setClickable(true);
        answerButton2.setClickable(true);
        answerButton3.setClickable(true);
        answerButton4.setClickable(true);

        answerButton1.setBackgroundResource(R.drawable.defaultback);
        answerButton2.setBackgroundResource(R.drawable.defaultback);
        answerButton3.setBackgroundResource(R.drawable.defaultback);
        answerButton4.setBackgroundResource(R.drawable.defaultback);

        // Banks the finished question's points, then gives the next question initialPoints. In
        // onCreate questionPoints is 0 here, so score starts at 0.
        score += questionPoints;
        questionPoints = initialPoints;

        feedbackImage.setVisibility(View.INVISIBLE);
        feedbackText.setVisibility(View.INVISIBLE);
    }

    // on correct answer is given
    public void onCorrectAnswer() {
        // Rewinding first lets the cheer restart from the beginning even if it played moments
        // before.
        successSound.seekTo(0);
        successSound.start();
        // The middle value appears between the two shown numbers until onFinish clears it.
        operand2Text.setText(correctValue + "");
        showCorrectFeedback();
        // Kept in a field so onDestroy can cancel it. Otherwise its onFinish would reset and
        // advance the quiz, or launch the summary, after the screen is destroyed.
        nextQuestionTimer = new CountDownTimer(3000,1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Any correctChoice other than 1 to 3 falls through to button 4.
                switch (correctChoice) {
                    case 1: answerButton1.setBackgroundResource(R.drawable.right_answer); break;
                    case 2: answerButton2.setBackgroundResource(R.drawable.right_answer); break;
                    case 3: answerButton3.setBackgroundResource(R.drawable.right_answer); break;
                    case 4:
                    default: answerButton4.setBackgroundResource(R.drawable.right_answer); break;
                }
            }
            @Override
            public void onFinish() {
                // Points are banked before nextQuestion runs, so the tenth question's point is
                // counted when the summary is launched. Raising questionIndex afterward means
                // nextQuestion sees how many questions were already shown; after the third
                // question it sees 3 and shows "4/10".
                resetQuestion();
                nextQuestion();
                questionIndex++;
                operand2Text.setText("");
            }
        }.start();
    }

    // on wrong answer is given
    public void onWrongAnswer(final int wrongChoice) {
        // The fail sound is rewound so each miss plays it in full.
        failSound.seekTo(0);
        failSound.start();
        vibrator.vibrate(100);
        // Each tick paints the picked button red and sets its flag. Since the flag is set before
        // onFinish, restoreClickable leaves that button locked.
        new CountDownTimer(3000,1) {

            @Override
            public void onTick(long millisUntilFinished) {
                feedbackText.setText("Wrong..!");
                feedbackText.setVisibility(View.VISIBLE);
                feedbackImage.setImageResource(R.drawable.wrong);
                feedbackImage.setVisibility(View.VISIBLE);
                if (wrongChoice == 1) {
                    answerButton1.setBackgroundResource(R.drawable.wrong_answer);
                    button1Wrong = true;
                } else if (wrongChoice == 2) {
                    answerButton2.setBackgroundResource(R.drawable.wrong_answer);
                    button2Wrong = true;
                } else if (wrongChoice == 3) {
                    answerButton3.setBackgroundResource(R.drawable.wrong_answer);
                    button3Wrong = true;
                } else {
                    answerButton4.setBackgroundResource(R.drawable.wrong_answer);
                    button4Wrong = true;
                }
            }

            @Override
            public void onFinish() {
                // Unlocks only unflagged buttons, then zeroes questionPoints, so a later right
                // pick on this question adds nothing to score.
                restoreClickable();
                questionPoints = 0;
                feedbackImage.setVisibility(View.INVISIBLE);
                feedbackText.setText("Correct..!");
                feedbackText.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    // on back pressed
    @Override
    public void onBackPressed() {
        // The sounds are stopped after the screen closes, so audio does not keep playing once the
        // quiz is left.
        super.onBackPressed();
        stopSounds();
    }

    // on create
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_between);

        // bundle extracting
        Intent i = getIntent();
        if (i != null) {
            // The launching intent must carry extras with a "lvl" string. getExtras is not
            // null-checked, and level is dereferenced for the title and in nextQuestion.
            level = i.getExtras().getString("lvl");
        }

        // action bar
        actionBar = getSupportActionBar();
        actionBar.setTitle("HKG - Between - " + level.toUpperCase());
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1dabb8")));
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        failSound = MediaPlayer.create(this, R.raw.fail);
        successSound = MediaPlayer.create(this, R.raw.kidscheer);

        // Views must be found before nextQuestion, which writes into the buttons and text views.
        answerButton1 = findViewById(R.id.between_btn_1);
        answerButton2 = findViewById(R.id.between_btn_2);
        answerButton3 = findViewById(R.id.between_btn_3);
        answerButton4 = findViewById(R.id.between_btn_4);

        operand1Text = findViewById(R.id.between_tv_op1);
        answerText = findViewById(R.id.between_tv_ans);
        operand2Text = findViewById(R.id.between_tv_op2);
        questionText = findViewById(R.id.between_tv_question);
        feedbackImage = findViewById(R.id.between_iv_correct);
        feedbackText = findViewById(R.id.between_tv_correct);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        nextQuestion();
        // At this first call questionPoints is still 0, so score stays 0 and the first question
        // gets initialPoints. The increment then sets questionIndex to 1 for the one question on
        // screen.
        resetQuestion();
        questionIndex++;

        // button 1
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback is started first, then every button is locked so no second pick is
                // taken during the three seconds. Only a timer's onFinish unlocks them.
                if(correctChoice == 1) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(1);
                }
                // stop clickable buttons
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
            }
        });

        // button 2
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as button 1, with button 2 as the pick.
                if(correctChoice == 2) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(2);
                }
                // stop clickable buttons
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
            }
        });

        // button 3
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(correctChoice == 3) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(3);
                }
                // stop clickable buttons
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
            }
        });

        // button 4
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(correctChoice == 4) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(4);
                }
                // stop clickable buttons
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from resetting the buttons, loading a question or
        // opening the summary after destruction. The players are released afterward and cannot be
        // restarted.
        if (nextQuestionTimer != null) {
            nextQuestionTimer.cancel();
        }
        successSound.release();
        failSound.release();
    }
}
