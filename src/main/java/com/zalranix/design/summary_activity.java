/*
 * Shows the result screen after a ten-question quiz. onCreate reads the sound setting and volume
 * from the default SharedPreferences, creates two MediaPlayers, and takes the score, quiz position
 * code, standard and level from the launching Intent's extras. It then calls showResult to fill in
 * the score text, face, button label and stars. The try-again button maps the position code to a
 * quiz activity, sends the level back (and the standard for codes 1 to 7), and finishes this
 * screen. Both exits stop any playing sound first, and onDestroy releases the players.
 */
package com.zalranix.design;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalranix.R;

public class summary_activity extends Activity {

    /**
     * showResult fills star1 to star10 one per point, and faceIcon only changes when the score is
     * below 5.
     */
    ImageView closeIcon, star1, star2, star3, star4, star5, star6, star7, star8, star9, star10,faceIcon;
    /**
     * Holds the score from the "attempt" extra, and only values 1 to 10 fill a star. showResult
     * uses it as its loop counter, so it is 0 once the stars are drawn.
     */
    int attempt = 0;
    TextView scoreText;
    Button tryAgainButton;
    /**
     * Quiz code from the "position" extra that decides which activity try-again reopens. Codes 1
     * to 14 are handled, and any other value leaves the button doing nothing.
     */
    int position;
    Boolean soundOn;
    float volume;

    MediaPlayer cheerSound, failSound;
    /**
     * Both are forwarded unchanged to the next quiz. standard is only sent for codes 1 to 7.
     */
    String standard, lvl;


    public void showResult() {
        // Shows the count out of ten, so a score of 7 gives "7/10".
        scoreText.setText(attempt + "/10");
        // A score below 5 shows the wrong face and plays the fail sound. A score of 5 or more
        // keeps the layout's face and plays the cheer, so 4 fails and 5 cheers.
        if (attempt < 5) {
            faceIcon.setImageResource(R.drawable.wrong);
            if (soundOn) {
                failSound.start();
            }

        } else {
            if (soundOn) {
                cheerSound.start();

            }
        }
        // This threshold differs from the sound one, so scores 5 to 7 cheer but still say "Try
        // Again", while 8 and up say "Play Again".
        if (attempt<8){
            tryAgainButton.setText("Try Again");
        }else {
            tryAgainButton.setText("Play Again");
        }

        // Each pass fills the star whose number equals the current count. A score of 3 fills stars
        // 3, 2 and 1 in that order and ends with attempt at 0. A score above 10 only fills stars
        // 10 down to 1, and a score of zero or less fills none.
        for (; attempt > 0; attempt--) {
            if (attempt==1){
                star1.setImageResource(R.mipmap.ic_star_filled);
            }else if (attempt==2){
                star2.setImageResource(R.mipmap.ic_star_filled);
            }else if (attempt==3){
                star3.setImageResource(R.mipmap.ic_star_filled);
            }else if (attempt==4){
                star4.setImageResource(R.mipmap.ic_star_filled);
            }else if (attempt==5){
                star5.setImageResource(R.mipmap.ic_star_filled);
            }else if (attempt==6){
                star6.setImageResource(R.mipmap.ic_star_filled);
            }else if (attempt==7){
                star7.setImageResource(R.mipmap.ic_star_filled);
            }else if (attempt==8){
                star8.setImageResource(R.mipmap.ic_star_filled);
            }else if (attempt==9){
                star9.setImageResource(R.mipmap.ic_star_filled);
            }else if (attempt==10){
                star10.setImageResource(R.mipmap.ic_star_filled);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the view lookups below, or they would find nothing.
        setContentView(R.layout.activity_summary);

        closeIcon = (ImageView) findViewById(R.id.summary_iv_close);
        tryAgainButton = (Button) findViewById(R.id.summary_btn_tryagain);
        scoreText = (TextView) findViewById(R.id.summary_tv_score);
        star1 = (ImageView) findViewById(R.id.summary_iv_star1);
        star2 = (ImageView) findViewById(R.id.summary_iv_star2);
        star3 = (ImageView) findViewById(R.id.summary_iv_star3);
        star4 = (ImageView) findViewById(R.id.summary_iv_star4);
        star5 = (ImageView) findViewById(R.id.summary_iv_star5);
        star6 = (ImageView) findViewById(R.id.summary_iv_star6);
        star7 = (ImageView) findViewById(R.id.summary_iv_star7);
        star8 = (ImageView) findViewById(R.id.summary_iv_star8);
        star9 = (ImageView) findViewById(R.id.summary_iv_star9);
        star10 = (ImageView) findViewById(R.id.summary_iv_star10);
        faceIcon = (ImageView) findViewById(R.id.summary_iv_face);

     // If the keys are missing, sound defaults to on and the stored volume defaults to 10, which
     // gives full volume.
     SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        soundOn = pref.getBoolean("on", true);
        // Maps the stored 0..10 setting onto a logarithmic curve, 1 - log11(11 - v). For example,
        // 0 gives 0, 5 gives about 0.25 and 10 gives 1.
        volume = (float) (1 - Math.log(11 - pref.getInt("volume", 10)) / Math.log(11));


        // Both players are created even when sound is off, because the click handler, the touch
        // handler and onDestroy use them without checking soundOn.
        failSound = MediaPlayer.create(getApplicationContext(), R.raw.fail);
        cheerSound = MediaPlayer.create(getApplicationContext(), R.raw.kidscheer);
        failSound.setVolume(volume, volume);
        cheerSound.setVolume(volume, volume);


        Intent intent = getIntent();
        // getExtras is assumed to be present here. A missing "attempt" or "position" key reads as
        // 0, and a missing string reads as null.
        if (intent != null) {
            attempt = intent.getExtras().getInt("attempt");
            position = intent.getExtras().getInt("position");
            standard = intent.getExtras().getString("standard");
            lvl = intent.getExtras().getString("lvl");
        }

        // Runs only after the extras are read, so the stars and text reflect the incoming score.
        showResult();

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops whichever sound is still playing so it does not carry over into the next
                // screen.
                if (cheerSound.isPlaying()) {
                    cheerSound.stop();
                }
                if (failSound.isPlaying()) {
                    failSound.stop();
                }

                //number
                if (position==1) {
                    // Each branch starts the matching quiz and then finishes, so going back from
                    // the new quiz does not return to this summary.
                    Intent intent2 = new Intent(summary_activity.this, addition_activity.class);
                    intent2.putExtra("standard", standard);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);

                    finish();
                }
                if (position==2) {
                    Intent intent2 = new Intent(summary_activity.this, subtraction_activity.class);
                    intent2.putExtra("standard", standard);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);

                    finish();
                }
                if (position==3) {
                    Intent intent2 = new Intent(summary_activity.this, big_activity2.class);
                    intent2.putExtra("standard", standard);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);
                    finish();
                }
                if (position==4) {
                    Intent intent2 = new Intent(summary_activity.this, small_activity2.class);
                    intent2.putExtra("standard", standard);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);
                    finish();
                }
                if (position==5) {
                    Intent intent2 = new Intent(summary_activity.this, after_activity.class);
                    intent2.putExtra("standard", standard);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);
                    finish();
                }
                if (position==6) {
                    Intent intent2 = new Intent(summary_activity.this, before_activity.class);
                    intent2.putExtra("standard", standard);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);
                    finish();
                }
                if (position==7) {
                    Intent intent2 = new Intent(summary_activity.this, between_activity.class);
                    intent2.putExtra("standard", standard);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);
                    finish();
                }
                //english
                if (position==8) {
                    // English quiz codes send only the level. The checks are exclusive equality
                    // tests, so their order does not matter.
                    Intent intent2 = new Intent(summary_activity.this, articles_activity.class);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);
                    finish();
                }
                if (position==14) {

                    Intent intent2 = new Intent(summary_activity.this, opposite_activity.class);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);
                    finish();
                }
                if (position==10) {
                    Intent intent2 = new Intent(summary_activity.this, actionWords_activity.class);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);
                    finish();
                }
                if (position==9) {
                    Intent intent2 = new Intent(summary_activity.this, demonstratives_activity.class);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);
                    finish();
                }
                if (position==11) {
                    Intent intent2 = new Intent(summary_activity.this, namingWords_activity.class);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);
                    finish();
                }
                if (position==12) {
                    Intent intent2 = new Intent(summary_activity.this, verb_activity.class);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);
                    finish();
                }
                if (position==13){
                    Intent intent2 = new Intent(summary_activity.this, positionWords_activity.class);
                    intent2.putExtra("lvl", lvl);
                    startActivity(intent2);
                    finish();
                }

            } //onclick
        });

        // The listener fires on any touch event, including the first press, so the screen closes
        // as soon as the icon is touched. Returning false leaves the event unconsumed.
        closeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (cheerSound.isPlaying()) {
                    cheerSound.stop();
                }
                if (failSound.isPlaying()) {
                    failSound.stop();
                }
                finish();
                return false;
            }
        });


    }  //oncreate

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The players are released once the activity is destroyed and must not be used afterwards.
        cheerSound.release();
        failSound.release();
    }
}
