/*
 * Runs one round of a ten-round quiz in each instance of the screen. It shows a random operand and
 * four lettered options, and exactly one option carries a value at least as large as the operand.
 * The round number i arrives as the Intent extra "i". A tap on the right button starts a fresh
 * instance with i + 1 and finishes the current one, so i is the only state that passes between
 * rounds. Wrong taps only raise wrongCount and leave the round open, and once i reaches 10 the new
 * instance finishes straight away.
 */
package com.zalranix.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalranix.R;

public class big_activity extends AppCompatActivity {
    Button btnOption1, btnOption2, btnOption3, btnOption4;
    TextView tvOperand, tvAnswer;
    /**
     * correctOption is the button number, 1 to 4, that holds correctAnswer; each click listener
     * compares its own number against it.
     */
    int correctOption, correctAnswer, operand;
    /**
     * Only i goes into the next round's Intent, so this count starts again at 0 on every new
     * screen.
     */
    int wrongCount = 0;
    int i = 0;
    int lastAnswer = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big);
        btnOption1 = (Button)findViewById(R.id.big_btn_1);
        btnOption2 = (Button)findViewById(R.id.big_btn_2);
        btnOption3 = (Button)findViewById(R.id.big_btn_3);
        btnOption4 = (Button)findViewById(R.id.big_btn_4);

        tvOperand = (TextView)findViewById(R.id.big_tv_op1);
        tvAnswer = (TextView)findViewById(R.id.big_tv_ans);

        Intent intent = getIntent();
        if (intent !=null){
            Bundle bundle =intent.getExtras();
            // getInt returns 0 when the bundle lacks "i", which makes this round 0.
            i = bundle.getInt("i");
        }

        // Only rounds 0 to 9 fill in the operand and options. From i = 10 on, the screen closes at
        // once, ending the quiz.
        if(i<10){
            do{
                // Draws 0..79 and retries on 0, so operand is 1..79. Because operand is at least
                // 1, the lastAnswer loop always runs at least once, so correctAnswer is always
                // assigned.
                operand = (int) (80*Math.random());
            }while(operand == 0);
            // lastAnswer starts at 0 and is drawn from 0..99 until it reaches at least operand, so
            // correctAnswer >= operand. For example, operand 42 keeps drawing until lastAnswer is
            // 42..99.
            while (lastAnswer<operand){
                lastAnswer = (int) (100*Math.random());
                correctAnswer = lastAnswer;
            }
            tvOperand.setText(""+ operand);

            // This draws 0..4 and draws 0 again, so each option is correct with probability 1/4.
            correctOption = (int) (5*Math.random());

            while (correctOption == 0){
                correctOption = (int) (5*Math.random());
            }

            if (correctOption==1){
                btnOption1.setText("A."+correctAnswer);
                // Distractors are drawn from 0..operand-1, so every one is below correctAnswer.
                // For example, operand 42 gives distractors of 0..41 against an answer of 42..99.
                btnOption2.setText("B."+ (int)(Math.random()*operand));
                btnOption3.setText("C."+ (int)(Math.random()*operand));
                btnOption4.setText("D."+((int)(Math.random()*operand)));

            }else if (correctOption==2){
                btnOption2.setText("B."+correctAnswer);
                btnOption1.setText("A."+ (int)(Math.random()*operand));
                btnOption3.setText("C."+ (int)(Math.random()*operand));
                btnOption4.setText("D."+((int)(Math.random()*operand)));
            }
            else if (correctOption==3){
                btnOption3.setText("C."+correctAnswer);
                btnOption1.setText("A."+ (int)(Math.random()*operand));
                btnOption2.setText("B."+ (int)(Math.random()*operand));
                btnOption4.setText("D."+((int)(Math.random()*operand)));
            }


            else if (correctOption==4){
                btnOption4.setText("D."+correctAnswer);
                btnOption1.setText("A."+ (int)(Math.random()*operand));
                btnOption2.setText("B."+ (int)(Math.random()*operand));
                btnOption3.setText("C."+ (int)(Math.random()*operand));

            }

        }else {
            // After ten right rounds the screen closes. The listeners are still attached
            // afterwards, but the activity is already finishing.
            finish();
        }

        btnOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (correctOption==1){
                    // ++i raises the field before it is put in the extra, so round 3 starts round
                    // 4. finish() removes this round, so Back does not return to it.
                    Intent intent = new Intent(big_activity.this, big_activity.class);
                    intent.putExtra("i", ++i);
                    startActivity(intent);
                    finish();
                }else {
                    // A wrong tap changes neither correctOption nor the buttons, so the player can
                    // keep tapping on the same round.
                    wrongCount++;
                }
            }
        });

        btnOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (correctOption==2){
                    Intent intent = new Intent(big_activity.this, big_activity.class);
                    intent.putExtra("i", ++i);
                    startActivity(intent);
                    finish();
                }else {
                    wrongCount++;
                }
            }
        });

        btnOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (correctOption==3){
                    Intent intent = new Intent(big_activity.this, big_activity.class);
                    intent.putExtra("i", ++i);
                    startActivity(intent);
                    finish();
                }else {
                    wrongCount++;
                }
            }
        });

        btnOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (correctOption==4){
                    Intent intent = new Intent(big_activity.this, big_activity.class);
                    intent.putExtra("i", ++i);
                    startActivity(intent);
                    finish();
                }else {
                    wrongCount++;
                }
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_big, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no action taken; any other item goes to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
