/*
 * Shows one round per instance: a number from 80 to 99 and four lettered options, of which only
 * the answer is not larger than that number. A right tap starts a fresh instance with the round
 * counter i raised by one and finishes this one, so state passes between rounds only through the
 * "i" extra. A wrong tap is counted and leaves the round open. An instance that receives an i of
 * 10 or more finishes without drawing a round.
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

public class small_activity extends AppCompatActivity {

    Button buttonA, buttonB, buttonC,buttonD;
    TextView operandText;
    TextView resultText;
    /**
     * i is the round number read from the intent. lastAnswer starts at 100, which is above any
     * operand, so the answer loop below runs at least once.
     */
    int operand, answer, wrongCount = 0, correctOption,i=0,lastAnswer=100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small);
        buttonA = (Button) findViewById(R.id.small_btn_1);
        buttonB = (Button) findViewById(R.id.small_btn_2);
        buttonC = (Button) findViewById(R.id.small_btn_3);
        buttonD = (Button) findViewById(R.id.small_btn_4);
        operandText=(TextView) findViewById(R.id.small_tv_op1);
        resultText=(TextView)findViewById(R.id.small_tv_ans);

        Intent receivingIntent = getIntent();
        // The intent is expected to carry extras. getInt gives 0 when "i" is absent, so a launch
        // without it starts at round 0.
        if (receivingIntent != null) {
            i=receivingIntent.getExtras().getInt("i");
        }

        // After the tenth right answer the next instance closes at once, ending the quiz.
        if(i<10)
        {

            while ((operand=(int) (80+(Math.random())*20))==0);
            // The operand draw above yields 80..99, so its zero check never repeats. This loop
            // redraws answer from 0..99 until it is no larger than the operand; with operand 85, a
            // draw of 92 is rejected and a draw of 40 is kept.
            while(lastAnswer>operand){
                answer=(int)(Math.random()*100);
                lastAnswer=answer;}
            operandText.setText(""+operand);
            // Yields 0..4, and 0 is drawn again. So each of A, B, C and D is correct with
            // probability 1/4.
            correctOption = (int)(Math.random()*5);
            while(correctOption==0)
                correctOption = (int)(Math.random()*5);


            // Each branch puts the answer on the chosen letter's button and a distractor on each
            // of the other three; every label keeps its "A." to "D." prefix.
            if (correctOption == 1) {
                buttonA.setText("A." + answer);
                // Distractors are operand + 1 + random * operand; with operand 90 they fall in
                // 91..180, above the operand, so only the answer is not bigger than it.
                buttonB.setText("B." +(int)(operand+1+(Math.random())*operand));
                buttonC.setText("C." +(int)(operand+1+(Math.random())*operand));
                buttonD.setText("D." +(int)(operand+1+(Math.random())*operand));
            }


            else if (correctOption == 2) {
                buttonB.setText("B." + answer);
                buttonA.setText("A." +(int)(operand+1+(Math.random())*operand));
                buttonC.setText("C." +(int)(operand+1+(Math.random())*operand));
                buttonD.setText("D." +(int)(operand+1+(Math.random())*operand));

            }


            else if (correctOption == 3) {
                buttonC.setText("C." + answer);
                buttonA.setText("A." +(int)(operand+1+(Math.random())*operand));
                buttonB.setText("B." +(int)(operand+1+(Math.random())*operand));
                buttonD.setText("D." +(int)(operand+1+(Math.random())*operand));

            }


            else if (correctOption == 4) {
                buttonD.setText("D." + answer);
                buttonA.setText("A." +(int)(operand+1+(Math.random())*operand));
                buttonB.setText("B." +(int)(operand+1+(Math.random())*operand));
                buttonC.setText("C." +(int)(operand+1+(Math.random())*operand));
            }

        }
        else
            finish();

            // The listeners are set in both branches, including after finish(). Each one compares
            // its own letter number (A=1 through D=4) with correctOption.
            buttonA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (correctOption == 1) {
                        // The next round is a new instance of this screen. finish() drops the
                        // current one, so the back stack does not grow by one screen per round.
                        Intent intent = new Intent(small_activity.this, small_activity.class);
                        // Prefix ++ hands the next round number on in the extra.
                        intent.putExtra("i",++i);
                        startActivity(intent);
                        finish();

                    } else
                        wrongCount++;
                }
            });

            buttonB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (correctOption == 2) {
                        Intent intent = new Intent(small_activity.this, small_activity.class);
                        intent.putExtra("i",++i);
                        startActivity(intent);
                        finish();
                    } else {
                        wrongCount++;
                    }
                }
            });

            buttonC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (correctOption == 3) {
                        Intent intent = new Intent(small_activity.this, small_activity.class);
                        intent.putExtra("i",++i);
                        startActivity(intent);
                        finish();
                    } else {
                        wrongCount++;
                    }
                }
            });

            buttonD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (correctOption == 4) {
                        Intent intent = new Intent(small_activity.this, small_activity.class);
                        intent.putExtra("i",++i);
                        startActivity(intent);
                        finish();
                    } else {
                        wrongCount++;
                    }
                }
            });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_small, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumes the settings item without taking any further action.
            return true;
        }

        // Every other item, including Up, is passed to the base class.
        return super.onOptionsItemSelected(item);
    }

}
