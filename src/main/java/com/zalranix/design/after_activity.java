/*
 * Runs a ten-question drill that shows a number and asks which of four buttons holds the number
 * one greater than it. nextQuestion draws the number and puts the answer on a random button. Each
 * button listener hands the tap to onCorrectAnswer or onWrongAnswer, and each of these starts a
 * three-second CountDownTimer. After a wrong tap the timer's finish re-enables the untouched
 * buttons; after a right tap it calls resetState and then nextQuestion. The fields questionIndex,
 * points, attempt and the four wrong flags are shared across these steps, and after ten questions
 * summary_activity receives the score in attempt.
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

public class after_activity extends AppCompatActivity {
    Button btn1, btn2, btn3, btn4;
    MediaPlayer kidsCheer, failSound;
    // The timer that loads the next question after a right answer; onDestroy cancels it.
    CountDownTimer nextQuestionTimer;
    TextView blankText, answerText, questionText, correctText;
    /**
     * number is the value shown, answer is number + 1, and correctButton is 1 to 4, the button
     * that holds answer.
     */
    int number, answer, correctButton;
    /**
     * Each flag is set while its button's wrong-answer feedback runs; a set flag keeps that button
     * unclickable in restoreClickable until resetState clears all four for the next question.
     */
    boolean wrong1 = false;
    boolean wrong2 = false;
    boolean wrong3 = false;
    boolean wrong4 = false;
    /**
     * Counts questions shown so far; it is raised after each nextQuestion call, so nextQuestion
     * sees the number already shown and labels the new one questionIndex + 1.
     */
    int questionIndex = 0;
    ImageView resultImage;
    /**
     * Sent unchanged to summary_activity as the position extra.
     */
    int position = 5;
    int shownCount = 0;
    ActionBar actionBar;
    /**
     * Questions answered right on the first try, sent to summary_activity as the attempt extra.
     */
    int attempt = 0;
    /**
     * 1 while the current question has had no wrong try and 0 after one; resetState adds it to
     * attempt and sets it back to 1.
     */
    int points = 0;
    int step = 1;
    Vibrator vibrator;
    /**
     * Level string from the lvl extra; easy picks the small number range, and any other value
     * picks the large one.
     */
    String level;

    /**
     * Shows the next question or, once questionIndex reaches 10, opens the summary. The other
     * three buttons show answer + 1, number - 1 and number - 2, so all four labels differ. For
     * example, number 5 with correctButton 3 gives btn1 7, btn2 4, btn3 6 and btn4 3.
     */
    public void nextQuestion() {
        if (questionIndex < 10) {
            questionText.setText(""+(questionIndex+1)+"/10");
            if (level.equalsIgnoreCase("easy")) {
                // The cast truncates to 0 to 9, and draws below 2 are rejected, so number is 2 to
                // 9 and the number - 2 label is never below 0.
                while (true) {
                    number = (int) (Math.random() * 10);
                    if (number >= 2) {
                        break;
                    }
                }
                answer = number+1;
                answerText.setText("" + number);
                // Math.random() is below 1, so the cast gives 1 to 4 with equal chance and one of
                // the four cases always runs.
                correctButton = (int) (Math.random() * 4+1);
                switch (correctButton) {
                    case 1:
                        btn1.setText("" + answer);
                        btn2.setText("" + (answer + 1));
                        btn3.setText("" + (number-1));
                        btn4.setText("" + (number-2));
                        break;
                    case 2:
                        btn2.setText("" + answer);
                        btn1.setText("" + (answer + 1));
                        btn3.setText("" + (number-1));
                        btn4.setText("" + (number-2));
                        break;
                    case 3:
                        btn3.setText("" + answer);
                        btn1.setText("" + (answer + 1));
                        btn2.setText("" + (number-1));
                        btn4.setText("" + (number-2));
                        break;
                    case 4:
                        btn4.setText("" + answer);
                        btn1.setText("" + (answer + 1));
                        btn2.setText("" + (number-1));
                        btn3.setText("" + (number-2));
                        break;
                }
            } else {
                // The cast gives 0 to 99 with 0 rejected, leaving number at 1 to 99.
                while (true) {
                    number = (int) (Math.random() * 100);
                    if (number != 0) {
                        break;
                    }
                }
                answer = number+1;
                answerText.setText("" + number);
                correctButton = (int) (Math.random() * 4+1);
                switch (correctButton) {
                    case 1:
                        btn1.setText("" + answer);
                        btn2.setText("" + (answer + 1));
                        btn3.setText("" + (number-1));
                        btn4.setText("" + (number-2));
                        break;
                    case 2:
                        btn2.setText("" + answer);
                        btn1.setText("" + (answer + 1));
                        btn3.setText("" + (number-1));
                        btn4.setText("" + (number-2));
                        break;
                    case 3:
                        btn3.setText("" + answer);
                        btn1.setText("" + (answer + 1));
                        btn2.setText("" + (number-1));
                        btn4.setText("" + (number-2));
                        break;
                    case 4:
                        btn4.setText("" + answer);
                        btn1.setText("" + (answer + 1));
                        btn2.setText("" + (number-1));
                        btn3.setText("" + (number-2));
                        break;
                }
            }
        } else {
            // Reached on the eleventh call, after resetState has already added the tenth
            // question's point to attempt, so the summary gets the full score.
            Intent intent = new Intent(this, summary_activity.class);
            intent.putExtra("attempt", attempt);
            intent.putExtra("position", position);
            intent.putExtra("standard", "hkg");
            intent.putExtra("lvl",level);
            startActivity(intent);
            // finish closes this activity, so going back from the summary does not return to the
            // finished drill.
            finish();
        }
    }

    /**
     * Shows the tick image and Correct text for three seconds. With a 1 ms interval, onTick fires
     * repeatedly and reapplies the same views each time; onFinish hides them.
     */
    public void showCorrectMessage() {
        CountDownTimer msgTimer = new CountDownTimer(3000, 1) {
            @Override
            public void onTick(long l) {
                resultImage.setImageResource(R.drawable.ic_ad);
                resultImage.setVisibility(View.VISIBLE);
                correctText.setText("Correct..!");
                correctText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                resultImage.setVisibility(View.INVISIBLE);
                correctText.setVisibility(View.INVISIBLE);

            }

        };
        msgTimer.start();
    }

    /**
     * Called when wrong-answer feedback ends: it re-enables every button not marked wrong, so a
     * wrongly tapped button stays unclickable until resetState.
     */
    public void restoreClickable() {
        if (!wrong1) {
            btn1.setClickable(true);
        }
        if (!wrong2) {
            btn2.setClickable(true);
        }
        if (!wrong3) {
            btn3.setClickable(true);
        }
        if (!wrong4) {
            btn4.setClickable(true);
        }
    }
    /**
     * Halts both sounds when the activity is left by back.
     */
    protected void stopSounds() {
        kidsCheer.stop();
        failSound.stop();
    }

    /**
     * Prepares the buttons for a new question and banks the last question's score. For example, a
     * first-try right answer leaves points at 1, so attempt grows by 1, while one wrong try first
     * drops points to 0 and attempt stays the same. On the first call from onCreate, points is
     * still 0, so nothing is added.
     */
    public void resetState() {
        wrong1 = wrong2 = wrong3 = wrong4 = false;
        btn1.setEnabled(true);
        btn2.setEnabled(true);
        btn3.setEnabled(true);
        btn4.setEnabled(true);
        btn1.setClickable(true);
        btn2.setClickable(true);
        btn3.setClickable(true);
        btn4.setClickable(true);
        btn1.setBackgroundResource(R.drawable.defaultback);
        btn2.setBackgroundResource(R.drawable.defaultback);
        btn3.setBackgroundResource(R.drawable.defaultback);
        btn4.setBackgroundResource(R.drawable.defaultback);
        // a question only counts when it was answered without a wrong try
        attempt += points;
        // Starts the new question at full value; onWrongAnswer's onFinish drops it to 0.
        points = 1;
        resultImage.setVisibility(View.INVISIBLE);
        correctText.setVisibility(View.INVISIBLE);

    }

    /**
     * Handles a right tap: it plays the cheer from the start and fills the blank with the answer.
     * For three seconds it shows the message and keeps the right button green. The listener has
     * already made every button unclickable, so no second tap lands before onFinish moves on.
     */
    public void onCorrectAnswer() {
        kidsCheer.seekTo(0);
        kidsCheer.start();
        blankText.setText("" + answer);
        showCorrectMessage();
        CountDownTimer colorTimer = new CountDownTimer(3000, 1) {
            @Override
            public void onTick(long l) {
                // correctButton is always 1 to 4 here, so the last branch means btn4.
                Button button = correctButton == 1 ? btn1 : (correctButton == 2 ? btn2 : (correctButton == 3 ? btn3 : btn4));
                button.setBackgroundResource(R.drawable.right_answer);
            }

            @Override
            public void onFinish() {
                blankText.setText("");
                // resetState must run before nextQuestion: it adds this question's point to
                // attempt, and on the last question nextQuestion sends attempt to the summary.
                resetState();
                nextQuestion();

                // Raised after nextQuestion so that call still saw the old count, for example 1
                // when it labelled the second question 2/10.
                questionIndex++;
            }
        };
        nextQuestionTimer = colorTimer.start();
    }
    /**
     * Handles a wrong tap on button currentButton, where any value other than 1 to 3 is treated as
     * 4. It plays the fail sound and vibrates for 100 ms. For three seconds it shows the cross and
     * marks that button red and wrong.
     */
    public void onWrongAnswer(final int currentButton) {
        failSound.seekTo(0);
        failSound.start();
        vibrator.vibrate(100);
        CountDownTimer colorTimer = new CountDownTimer(3000, 1) {
            @Override
            public void onTick(long l) {
                correctText.setText("Wrong..!");
                correctText.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.ic_cancel);
                resultImage.setVisibility(View.VISIBLE);
                switch (currentButton) {
                    case 1:
                        btn1.setBackgroundResource(R.drawable.wrong_answer);
                        wrong1 = true;
                        break;
                    case 2:
                        btn2.setBackgroundResource(R.drawable.wrong_answer);
                        wrong2 = true;
                        break;
                    case 3:
                        btn3.setBackgroundResource(R.drawable.wrong_answer);
                        wrong3 = true;
                        break;
                    default:
                        btn4.setBackgroundResource(R.drawable.wrong_answer);
                        wrong4 = true;
                        break;
                }
            }

            @Override
            public void onFinish() {
                // All buttons stay unclickable until restoreClickable below, so points is already
                // 0 before any later right tap on this question reaches resetState.
                points = 0;
                resultImage.setVisibility(View.INVISIBLE);
                correctText.setText("Correct..!");
                correctText.setVisibility(View.INVISIBLE);
                restoreClickable();
            }

        };
        colorTimer.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopSounds();
    }
    /**
     * Reads the level, styles the action bar, loads both sounds and the views, shows the first
     * question and wires the four buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after);

        Intent intent=getIntent();
        if(intent!=null)
        {
            // level comes from the lvl extra and is used just below with toUpperCase, so the
            // starting intent must carry it.
            level=intent.getExtras().getString("lvl");
        }

        actionBar=getSupportActionBar();
        String lvl1=level.toUpperCase();
        actionBar.setTitle("HKG - After - "+lvl1);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#008e82")));
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);

        kidsCheer = MediaPlayer.create(this, R.raw.kidscheer);
        failSound = MediaPlayer.create(this, R.raw.fail);
        btn1 = (Button) findViewById(R.id.after_btn_1);
        btn2 = (Button) findViewById(R.id.after_btn_2);
        btn3 = (Button) findViewById(R.id.after_btn_3);
        btn4 = (Button) findViewById(R.id.after_btn_4);
        blankText = (TextView) findViewById(R.id.after_tv_blank);
        answerText = (TextView) findViewById(R.id.after_tv_ans);
        questionText = (TextView) findViewById(R.id.after_tv_question);
        resultImage = (ImageView) findViewById(R.id.after_iv_correct);
        correctText = (TextView) findViewById(R.id.after_tv_correct);
        vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);

        // For the first question, nextQuestion sees questionIndex 0 and labels it 1/10. resetState
        // then adds the still-0 points to attempt and sets points to 1, and questionIndex becomes
        // 1.
        nextQuestion();
        resetState();
        questionIndex++;
        // Each listener compares its own number with correctButton to pick the handler, then makes
        // all four buttons unclickable so only one tap is handled per feedback period; resetState
        // or restoreClickable turns them back on.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (correctButton == 1) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(1);
                }

                btn1.setClickable(false);
                btn2.setClickable(false);
                btn3.setClickable(false);
                btn4.setClickable(false);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (correctButton == 2) {

                    onCorrectAnswer();
                } else {
                    onWrongAnswer(2);
                }

                btn1.setClickable(false);
                btn2.setClickable(false);
                btn3.setClickable(false);
                btn4.setClickable(false);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (correctButton == 3) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(3);
                }

                btn1.setClickable(false);
                btn2.setClickable(false);
                btn3.setClickable(false);
                btn4.setClickable(false);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (correctButton == 4) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer(4);
                }

                btn1.setClickable(false);
                btn2.setClickable(false);
                btn3.setClickable(false);
                btn4.setClickable(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nextQuestionTimer != null) {
            nextQuestionTimer.cancel();
        }
        // Frees both MediaPlayer objects, which cannot be used after release.
        kidsCheer.release();
        failSound.release();
    }
}
