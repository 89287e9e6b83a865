/*
 * Runs a ten-question subtraction quiz with four answer buttons, then hands the score to a summary
 * screen. showQuestion draws two operands from a range set by the standard and lvl extras, puts
 * the larger first, and places the difference and three distinct wrong values on random buttons. A
 * correct tap plays a cheer and marks the button, then after three seconds resets the buttons,
 * banks the question's point and shows the next question. A wrong tap plays a fail sound, vibrates
 * and marks the button, which stays unclickable while the others are re-enabled after three
 * seconds. A question earns its point only if no wrong tap came first.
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

public class subtraction_activity extends AppCompatActivity {

    // Initialize option buttons and operand,question variables
    Button answerButton1, answerButton2, answerButton3, answerButton4;
    TextView operand1View, operand2View, questionView, correctTextView;

    ImageView correctImageView;

    ActionBar actionBar;

    // question counter and the numbers of the current question
    int questionIndex = 0, j = 1;
    /**
     * correctOption is the button, 1 to 4, that holds the answer; position is passed unchanged to
     * the summary screen.
     */
    int firstNumber, secondNumber, answer, correctOption, position = 2;
    Vibrator vibrator;

    //defing score
    int score = 0, partialScore = 0;
    // flags for options that were answered wrongly
    boolean option1Wrong = false, option2Wrong = false, option3Wrong = false, option4Wrong = false;

    /**
     * Read from the standard and lvl extras. lkg gives single-digit operands and any other
     * standard two-digit ones, while easy narrows the range of the second operand.
     */
    String standard, level;

    /**
     * Short effect players created in onCreate. They are rewound with seekTo(0) before each start
     * so a repeated tap plays from the beginning, and they are released in onDestroy.
     */
    MediaPlayer successSound, failSound;
    // The timer that loads the next question after a right answer; onDestroy cancels it.
    CountDownTimer nextQuestionTimer;

    /**
     * Draws a new question while questionIndex is below 10; otherwise it starts the summary screen
     * and finishes this one.
     */
    public void showQuestion() {
        // The display is one-based: questionIndex = 0 shows "1/10".
        if (questionIndex < 10) {
            questionView.setText(questionIndex + 1 + "/10");

            if (standard.equalsIgnoreCase("lkg")) {
                // operands must not be zero
                do {
                                    // Math.random() * 10 cast to int gives 0 to 9, and zero is
                                    // redrawn, so the result is 1 to 9.
                                    firstNumber = (int) (Math.random() * 10);

                } while (firstNumber == 0);

                // On easy with a first number of 6 or more, the second number is 1 to 4, so the
                // difference is at least 2; otherwise the second number is 1 to 9.
                if (firstNumber > 5 && level.equalsIgnoreCase("easy")) {
                    do {
                        secondNumber = ((int) (Math.random() * 5));

                    } while (secondNumber == 0);
                } else {
                    do {
                        secondNumber = (int) (Math.random() * 10);

                    } while (secondNumber == 0);

                }
                // Swaps the two so firstNumber is the larger and the difference is never negative;
                // equal numbers stay as drawn and give an answer of 0.
                int n1 = secondNumber;
                int n2 = firstNumber;
                if (n1 > n2) {
                    firstNumber = n1;
                    secondNumber = n2;
                }

                // The raise to 5 comes after the swap and before the answer is computed, so a draw
                // of 2 and 1 becomes 5 - 1 = 4.
                if (firstNumber < 5) {
                    firstNumber = 5;
                }
            } else {

                do {
                    // Two-digit range of 1 to 99; on easy with a first number above 50, the second
                    // number is drawn from 1 to 49.
                    firstNumber = ((int) (Math.random() * 100));

                } while (firstNumber == 0);

                if (firstNumber > 50 && level.equalsIgnoreCase("easy")) {
                    do {
                        secondNumber = (int) (Math.random() * 50);
                    } while (secondNumber == 0);
                } else {
                    do {
                        secondNumber = (int) (Math.random() * 100);
                    } while (secondNumber == 0);
                }
                int n1 = secondNumber;
                int n2 = firstNumber;
                if (n1 > n2) {
                    firstNumber = n1;
                    secondNumber = n2;
                }

                // enough room is needed for three distinct wrong options
                if (firstNumber < 5) {
                    firstNumber = 5;
                }
            }

            operand1View.setText(firstNumber + "");
            operand2View.setText(secondNumber + "");

            // Ranges from 0, for equal operands, to firstNumber - 1, since the second operand is
            // at least 1 and never larger than the first.
            answer = firstNumber - secondNumber;
            // three distinct wrong options between 1 and firstNumber, none equal to the answer
            int wrongOption1 = 0, wrongOption2 = 0, wrongOption3 = 0;

            // Each draw of Math.random() * firstNumber gives 0 to firstNumber - 1, and zero is
            // rejected, so wrong options are 1 to firstNumber - 1. With firstNumber at least 5
            // that is at least four values, for example 1 to 4, which leaves three after removing
            // the answer, so these loops can always finish.
            while (wrongOption1 == 0 || wrongOption1 > firstNumber || wrongOption1 == answer) {
                wrongOption1 = (int) (Math.random() * firstNumber);
            }

            while (wrongOption2 == 0 || wrongOption2> firstNumber || wrongOption2 == answer || wrongOption1 == wrongOption2 ) {
                wrongOption2 = (int) (Math.random() * firstNumber);
            }
            while (wrongOption3 == 0 || wrongOption3 > firstNumber || wrongOption3 == answer || wrongOption1 == wrongOption3 || wrongOption2 == wrongOption3 ) {
                wrongOption3 = (int) (Math.random() * firstNumber );
            }
            // place the answer on a random button, the wrong options on the rest
            for (int k = 0; k < 1; k++) {
                // Math.random() * 4 + 1 cast to int gives 1 to 4; the loop body runs once and each
                // branch breaks, so one layout is applied.
                correctOption = (int) (Math.random() * 4 + 1);
                if (correctOption == 1) {
                    answerButton1.setText(answer + "");
                    answerButton2.setText(wrongOption1 + "");
                    answerButton3.setText(wrongOption2 + "");
                    answerButton4.setText(wrongOption3 + "");
                    break;
                } else if (correctOption == 2) {
                    answerButton2.setText(answer + "");
                    answerButton1.setText(wrongOption1 + "");
                    answerButton3.setText(wrongOption2 + "");
                    answerButton4.setText(wrongOption3 + "");

                    break;

                } else if (correctOption == 3) {

                    answerButton3.setText(answer + "");
                    answerButton1.setText(wrongOption1 + "");
                    answerButton2.setText(wrongOption2 + "");
                    answerButton4.setText(wrongOption3 + "");

                    break;


                } else if (correctOption == 4) {
                    answerButton4.setText(answer + "");
                    answerButton1.setText(wrongOption1 + "");
                    answerButton2.setText(wrongOption2 + "");
                    answerButton3.setText(wrongOption3 + "");

                    break;
                }
            }


        } else {
            // Reached when showQuestion is called with questionIndex == 10; resetState has already
            // added the last question's point, so "attempt" holds the final score.
            Intent summaryIntent = new Intent(subtraction_activity.this, summary_activity.class);
            summaryIntent.putExtra("attempt", score);
            summaryIntent.putExtra("position", position);
            summaryIntent.putExtra("standard", standard);
            summaryIntent.putExtra("lvl", level);
            startActivity(summaryIntent);

            // finish removes the quiz screen, so it is not resumed behind the summary.
            finish();

        }
    }

    public void showCorrectFeedback() {
        // A 3000 ms timer with a 1 ms interval reapplies the image and text on every tick and
        // hides both when it ends, so the feedback shows for about three seconds.
        new CountDownTimer(3000, 1) {
            @Override
            public void onTick(long l) {
                correctImageView.setImageResource(R.drawable.correct1);
                correctImageView.setVisibility(View.VISIBLE);
                correctTextView.setText("Correct..!");
                correctTextView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFinish() {
                correctImageView.setVisibility(View.INVISIBLE);
                correctTextView.setVisibility(View.INVISIBLE);

            }
        }.start();
    }

    /**
     * Called when a wrong answer's feedback ends. A button whose flag is set stays unclickable, so
     * only untried options can be tapped again; only resetState clears the flags.
     */
    public void enableOptions() {
        if (option1Wrong == false) {
            answerButton1.setClickable(true);
        }
        if (option2Wrong == false) {
            answerButton2.setClickable(true);
        }
        if (option3Wrong == false) {
            answerButton3.setClickable(true);
        }
        if (option4Wrong == false) {
            answerButton4.setClickable(true);
        }
    }

    protected void stopSounds() {
        // Stops both effect players when leaving by back; onDestroy releases them later.
        successSound.stop();
        failSound.stop();
    }

    /**
     * Prepares the buttons for a new question by clearing the wrong flags, enabling the buttons
     * and restoring their default background.
     */
    public void resetState() {
        option4Wrong = false;
        option3Wrong = false;
        option2Wrong = false;
        option1Wrong = false;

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

        // Banks the finished question's point before arming the next one. partialScore is 1 unless
        // a wrong tap set it to 0, so a question answered right the first time adds 1 and one
        // answered after a mistake adds 0. The first call in onCreate adds the initial 0.
        score += partialScore;
        partialScore = 1;

        correctImageView.setVisibility(View.INVISIBLE);
        correctTextView.setVisibility(View.INVISIBLE);
    }

    public void onCorrectAnswer() {
        successSound.seekTo(0);
        successSound.start();
        showCorrectFeedback();

        // The timer is kept in a field so onDestroy can cancel it. Cancelling stops a pending
        // onFinish from resetting the buttons or opening the summary after the screen is gone.
        nextQuestionTimer = new CountDownTimer(3000, 1) {
            @Override
            public void onTick(long l) {
                // On every tick, highlights the button that holds the answer, which is the one
                // just tapped.
                if (correctOption == 1) {
                    answerButton1.setBackgroundResource(R.drawable.right_answer);
                } else if (correctOption == 2) {
                    answerButton2.setBackgroundResource(R.drawable.right_answer);
                } else if (correctOption == 3) {
                    answerButton3.setBackgroundResource(R.drawable.right_answer);

                } else {
                    answerButton4.setBackgroundResource(R.drawable.right_answer);
                }
            }

            @Override
            public void onFinish() {
                // resetState runs before showQuestion so the point is counted before a possible
                // summary, and questionIndex is incremented after, so showQuestion sees the number
                // of questions answered so far.
                resetState();

                // move on to the next question after the feedback
                showQuestion();
                // For example, after the first correct answer questionIndex is 1 during
                // showQuestion, so it shows 2/10. After the tenth correct answer it is 10, so
                // showQuestion opens the summary.
                questionIndex++;

            }

        }.start();

    }

    /**
     * opt is the tapped button, 1 to 4; any value other than 1, 2 or 3 marks button 4.
     */
    public void onWrongAnswer(final int opt) {
        failSound.seekTo(0);
        failSound.start();
        // Vibrates for 100 ms.
        vibrator.vibrate(100);
        new CountDownTimer(3000, 1) {
            @Override
            public void onTick(long l) {
                correctTextView.setText("Wrong..!");
                correctTextView.setVisibility(View.VISIBLE);
                correctImageView.setImageResource(R.drawable.wrong);
                correctImageView.setVisibility(View.VISIBLE);

                // The flag is set during the ticks, so it is in place by the time onFinish calls
                // enableOptions.
                if (opt == 1) {
                    answerButton1.setBackgroundResource(R.drawable.wrong_answer);
                    option1Wrong = true;
                } else if (opt == 2) {
                    answerButton2.setBackgroundResource(R.drawable.wrong_answer);
                    option2Wrong = true;
                } else if (opt == 3) {
                    answerButton3.setBackgroundResource(R.drawable.wrong_answer);
                    option3Wrong = true;
                } else {
                    answerButton4.setBackgroundResource(R.drawable.wrong_answer);
                    option4Wrong = true;
                }
            }

            @Override
            public void onFinish() {
                enableOptions();

                // Zeroing the point here means this question adds nothing to score even if it is
                // answered right later.
                partialScore = 0;
                correctImageView.setVisibility(View.INVISIBLE);
                // Puts the text back while it is hidden; showCorrectFeedback sets it again in any
                // case.
                correctTextView.setText("Correct..!");
                correctTextView.setVisibility(View.INVISIBLE);

            }

        }.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopSounds();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent classIntent = getIntent();
        if (classIntent != null) {

            // standard falls back to default when the extra is missing, and any value other than
            // lkg takes the two-digit branch of showQuestion.
            standard = classIntent.getExtras().getString("standard", "default");
            level = classIntent.getExtras().getString("lvl");
        }

        setContentView(R.layout.activity_subtraction);
        actionBar = getSupportActionBar();
        // Both values are upper-cased for the action bar title, for example LKG - Subtraction -
        // EASY.
        String standardTitle = standard.toUpperCase();
        String levelTitle = level.toUpperCase();

        actionBar.setTitle((standardTitle + " - Subtraction - " + levelTitle));
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#e74c3c")));

        answerButton1 = (Button) findViewById(R.id.sub_btn_1);

        answerButton2 = (Button) findViewById(R.id.sub_btn_2);

        answerButton3 = (Button) findViewById(R.id.sub_btn_3);

        answerButton4 = (Button) findViewById(R.id.sub_btn_4);

        operand1View = (TextView) findViewById(R.id.sub_tv_op1);
        operand2View = (TextView) findViewById(R.id.sub_tv_op2);
        questionView = (TextView) findViewById(R.id.sub_tv_question);
        correctImageView = (ImageView) findViewById(R.id.sub_iv_correct);
        correctTextView = (TextView) findViewById(R.id.sub_tv_correct);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        successSound = MediaPlayer.create(this, R.raw.kidscheer);
        failSound = MediaPlayer.create(this, R.raw.fail);

        // showQuestion picks the first question, resetState then arms partialScore to 1, and
        // questionIndex++ records that one question was shown.
        showQuestion();
        resetState();
        questionIndex++;

        // Each listener compares its own button number with correctOption, then makes all four
        // buttons unclickable so no second tap counts during the three-second feedback. The timers
        // make them clickable again.
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (correctOption == 1) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(1);
                }

                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
            }
        });
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (correctOption == 2) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(2);
                }
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
            }
        });
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (correctOption == 3) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(3);
                }
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
            }
        });
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (correctOption == 4) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(4);
                }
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
        if (nextQuestionTimer != null) {
            nextQuestionTimer.cancel();
        }
        // The effect players are released last, after the pending timer is cancelled.
        successSound.release();
        failSound.release();
    }
}
