/*
 * Runs a ten-question quiz where one number is shown and the player picks the number just before
 * it from four buttons. onCreate loads the first question through nextQuestion and resetQuestion.
 * Each button's click handler locks all four buttons and hands off to onCorrectAnswer or
 * onWrongAnswer. A wrong pick starts a three-second timer that marks the button, zeroes the
 * question's points and then unlocks only the buttons not yet marked wrong, so the player can
 * retry. A right pick starts a three-second timer whose end banks the points with resetQuestion
 * and calls nextQuestion, which after the tenth question sends score to summary_activity and
 * finishes.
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

public class before_activity extends AppCompatActivity {
    String level;
    Vibrator vibrator;

    /**
     * Each flag is set when its button has been picked wrongly for the current question.
     * restoreClickable reads the flags to keep those buttons locked, and resetQuestion clears them
     * for the next question.
     */
    boolean button1Wrong = false, button2Wrong = false, button3Wrong = false, button4Wrong = false;
    /**
     * questionIndex counts the questions already shown: onCreate leaves it at 1, and each right
     * answer's timer raises it after calling nextQuestion. questionPoints is what the current
     * question adds to score: initialPoints (1) until a wrong pick sets it to 0. So score ends as
     * the number of questions answered right on the first try. correctChoice is the 1-based button
     * that holds beforeValue. position is passed to the summary screen.
     */
    int questionIndex = 0, questionValue, beforeValue, extraCount = 0, score, questionPoints, correctChoice, position = 6, initialPoints = 1;
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    TextView blankText, answerText, questionText, feedbackText;
    ImageView feedbackImage;
    MediaPlayer successSound, failSound;
    // The timer that loads the next question after a right answer; onDestroy cancels it.
    CountDownTimer nextQuestionTimer;
    ActionBar actionBar;

    // actual math part - question show
    public void nextQuestion() {
        // questionIndex is the number of questions already shown, so 0 displays "1/10". At 10 all
        // questions are done and the summary opens instead.
        if (questionIndex < 10) {
            questionText.setText((questionIndex + 1) + "/10");
        } else {
            // The extras carry the banked score as "attempt", this screen's position, the fixed
            // "hkg" standard and the level. finish closes this screen, and return skips building
            // another question.
            Intent intent = new Intent(this, summary_activity.class);
            intent.putExtra("attempt", score);
            intent.putExtra("position", position);
            intent.putExtra("standard", "hkg");
            intent.putExtra("lvl",level);
            startActivity(intent);
            finish();
            return;
        }

        // Any level other than "easy", in any letter case, takes the wider range. Math.random
        // stays below 1, so the casts give 0 to 9 and 0 to 99, and the loops redraw the values
        // that are excluded.
        if (level.equalsIgnoreCase("easy")) {
            // number from 2 to 9
            do {
                questionValue = (int) (Math.random()*10);
            } while(questionValue < 2);
        } else {
            // number from 1 to 99
            do {
                questionValue = (int) (Math.random()*100);
            } while(questionValue == 0);
        }

        // The right answer is one less than the shown number; questionValue 5 gives beforeValue 4.
        beforeValue = questionValue - 1;
        answerText.setText(questionValue + "");

        // handle the position of answers
        int choice = (int) (Math.random()*4 + 1);
        // choice is 1 to 4 because Math.random stays below 1, so the default branch is not
        // reached. Each case puts beforeValue on the chosen button and fills the others, in button
        // order, with questionValue - 2, questionValue + 1 and questionValue + 2. For
        // questionValue 5 and choice 3 the buttons read 3, 6, 4, 7. The four values always differ,
        // being q - 2, q - 1, q + 1 and q + 2.
        switch (choice) {
            case 1:
                correctChoice = 1;
                answerButton1.setText(beforeValue + "");
                answerButton2.setText((beforeValue - 1) + "");
                answerButton3.setText((questionValue + 1) + "");
                answerButton4.setText((questionValue + 2) + "");
                break;
            case 2:
                correctChoice = 2;
                answerButton2.setText(beforeValue + "");
                answerButton1.setText((beforeValue - 1) + "");
                answerButton3.setText((questionValue + 1) + "");
                answerButton4.setText((questionValue + 2) + "");
                break;
            case 3:
                correctChoice = 3;
                answerButton3.setText(beforeValue + "");
                answerButton1.setText((beforeValue - 1) + "");
                answerButton2.setText((questionValue + 1) + "");
                answerButton4.setText((questionValue + 2) + "");
                break;
            case 4:
                correctChoice = 4;
                answerButton4.setText(beforeValue + "");
                answerButton1.setText((beforeValue - 1) + "");
                answerButton2.setText((questionValue + 1) + "");
                answerButton3.setText((questionValue + 2) + "");
                break;
            default:
                return;
        }
    }

    // right answer
    public void showCorrectFeedback() {
        // Shows the correct image and text for three seconds; every tick reapplies the same
        // settings and onFinish hides both. It runs alongside nextQuestionTimer, which has the
        // same length.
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
    // restore clickability on buttons
    public void restoreClickable() {
        // Called when a wrong-answer timer ends. Buttons flagged wrong stay unclickable from the
        // click handler, so the player can only retry among the rest.
        if(!button1Wrong) answerButton1.setClickable(true);
        if(!button2Wrong) answerButton2.setClickable(true);
        if(!button3Wrong) answerButton3.setClickable(true);
        if(!button4Wrong) answerButton4.setClickable(true);
    }

    // stop sounds
    protected void stopSounds() {
        // Stops both players but does not release them; onDestroy does the release.
        successSound.stop();
        failSound.stop();
    }

    public void resetQuestion() {
        // Clears the wrong flags, then enables, unlocks and restores the default background of all
        // four buttons, so the new question starts with every choice open.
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

        // Banks the finished question's points before giving the next question initialPoints. The
        // first call, from onCreate, adds 0 because questionPoints starts at 0. After a right
        // answer with no misses it adds 1; after any miss it adds 0.
        score += questionPoints;
        questionPoints = initialPoints;
        feedbackImage.setVisibility(View.INVISIBLE);
        feedbackText.setVisibility(View.INVISIBLE);
    }

    // correct answer
    public void onCorrectAnswer() {
        // seekTo(0) rewinds the player so the cheer plays from the start on every right answer.
        successSound.seekTo(0);
        successSound.start();
        // blankText shows the right answer until this question's timer ends.
        blankText.setText(beforeValue + "");
        showCorrectFeedback();
        // Stored so onDestroy can cancel it. Otherwise its onFinish would reset the buttons and
        // load the next question, or open the summary, after the screen is gone.
        nextQuestionTimer = new CountDownTimer(3000,1) {

            @Override
            public void onTick(long millisUntilFinished) {
                // correctChoice 4, and any other value, falls through to button 4.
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
                blankText.setText("");
                // resetQuestion must run before nextQuestion so the tenth question's points are
                // already in score when nextQuestion sends it to the summary. questionIndex is
                // raised after the call, so nextQuestion sees the count already shown. After the
                // first question it is 1, and the label reads "2/10".
                resetQuestion();
                nextQuestion();
                questionIndex++;
            }
        }.start();
    }

    // wrong answer
    public void onWrongAnswer(final int wrongChoice) {
        // Rewinds the fail sound so it replays from the start on every miss.
        failSound.seekTo(0);
        failSound.start();
        vibrator.vibrate(100);
        // Each tick marks the picked button red and sets its wrong flag. Because the flag is set
        // before onFinish, restoreClickable leaves that button locked.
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
                // Any miss makes this question worth nothing, even if the player then finds the
                // right button.
                questionPoints = 0;
                feedbackImage.setVisibility(View.INVISIBLE);
                feedbackText.setText("Correct..!");
                feedbackText.setVisibility(View.INVISIBLE);
                restoreClickable();
            }
        }.start();
    }

    // back pressed
    @Override
    public void onBackPressed() {
        // The sounds are stopped after the screen is closed, so a cheer or fail sound does not
        // keep playing.
        super.onBackPressed();
        stopSounds();
    }

    // on create function
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before);

        // get the bundle
        Intent i = getIntent();
        if (i != null) {
            // The intent must carry extras, including "lvl". getExtras is used without a null
            // check, and level is dereferenced for the title below and in nextQuestion.
            level = i.getExtras().getString("lvl");
        }

        // actionbar setup
        actionBar = getSupportActionBar();
        actionBar.setTitle("HKG - Before Number - " + level.toUpperCase());
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#953163")));
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        // sound setup
        successSound = MediaPlayer.create(this, R.raw.kidscheer);
        failSound = MediaPlayer.create(this, R.raw.fail);

        // Views are looked up before nextQuestion, which writes into the buttons, answerText and
        // questionText.
        answerButton1 = findViewById(R.id.before_btn_1);
        answerButton2 = findViewById(R.id.before_btn_2);
        answerButton3 = findViewById(R.id.before_btn_3);
        answerButton4 = findViewById(R.id.before_btn_4);

        answerText = findViewById(R.id.before_tv_ans);
        blankText = findViewById(R.id.before_tv_blank);
        questionText = findViewById(R.id.before_tv_question);
        feedbackImage = findViewById(R.id.before_iv_correct);
        feedbackText = findViewById(R.id.before_tv_correct);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // reset question answer
        nextQuestion();
        // Calling resetQuestion after the first nextQuestion sets questionPoints to 1 and adds
        // nothing to score. The increment then makes questionIndex 1, matching the one question
        // shown.
        resetQuestion();
        questionIndex++;

        // button 1 pressed
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler first starts the right or wrong feedback, then locks all four
                // buttons so no second pick can land during the three-second feedback. Only the
                // timers' onFinish unlocks them.
                if(correctChoice == 1) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(1);
                }
                // stop all buttons from clicking
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
            }
        });

        // button 2 pressed
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as button 1, with button 2 as the pick.
                if(correctChoice == 2) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(2);
                }
                // stop all buttons from clicking
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
            }
        });

        // button 3 pressed
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(correctChoice == 3) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(3);
                }
                // stop all buttons from clicking
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
            }
        });

        // button 4 pressed
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(correctChoice == 4) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(4);
                }
                // stop all buttons from clicking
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
        // Cancelling keeps a pending onFinish from running resetQuestion and nextQuestion after
        // the screen is destroyed. The players are then released and cannot be started again.
        if (nextQuestionTimer != null) {
            nextQuestionTimer.cancel();
        }
        successSound.release();
        failSound.release();
    }
}
