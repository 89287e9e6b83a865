/*
 * Shows the grade 1 English chapter menu and plays looping background music while it is visible.
 * onCreate reads the sound switch and volume from the default shared preferences, starts the music
 * if sound is on, and gives each of the seven chapter tiles a listener. A tap pauses the music and
 * opens level_activity with the chapter number 1 to 7 as "po", "English" as "standard", and the
 * paused playback position as "pos". The lifecycle methods start the music again on return, pause
 * it when the screen stops and release the player on destroy.
 */
package com.zalranix.design;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalranix.R;

public class english_activity extends AppCompatActivity {
    /**
     * Read once in onCreate; the lifecycle methods check it before starting playback, so a changed
     * preference takes effect only when this activity is created again.
     */
    boolean soundOn;
    LinearLayout namingWordsLayout,positionWordsLayout,describingWordsLayout,actionWordsLayout,verbLayout,articlesLayout,demonstrativeLayout;
    MediaPlayer backgroundMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english);

        setTitle(" Grade 1 - English - Chapter");


        backgroundMusic = MediaPlayer.create(english_activity.this, R.raw.fullapp);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        soundOn = prefs.getBoolean("on", true);
        // Defaults to 10, which the curve below turns into full gain, when nothing is saved.
        int vol = prefs.getInt("volume", 10);
        // Logarithmic volume curve: vol 0 gives 0, vol 5 gives about 0.25, vol 10 gives 1.0.
        float gain = (float) (1 - (Math.log(11 - vol) / Math.log(11)));
        if (soundOn) {
            backgroundMusic.setLooping(true);
            backgroundMusic.setVolume(gain, gain);
            backgroundMusic.start();
        }

        getSupportActionBar().setDisplayShowHomeEnabled(false);

        namingWordsLayout = (LinearLayout)findViewById(R.id.eng_lv_namingwords);
        positionWordsLayout = (LinearLayout)findViewById(R.id.eng_lv_positionwords);
        describingWordsLayout = (LinearLayout)findViewById(R.id.eng_lv_describingwords);
        actionWordsLayout= (LinearLayout)findViewById(R.id.eng_lv_actionwords);
        verbLayout = (LinearLayout)findViewById(R.id.eng_lv_verb);
        articlesLayout = (LinearLayout)findViewById(R.id.eng_lv_articles);
        demonstrativeLayout = (LinearLayout)findViewById(R.id.eng_lv_demonstrative);

        namingWordsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(english_activity.this,level_activity.class);

                // Pausing before reading the position gives the exact point where playback
                // stopped, and the next screen receives it as "pos".
                backgroundMusic.pause();
                intent.putExtra("pos", backgroundMusic.getCurrentPosition());
                // Chapter number for the next screen: the listeners number the tiles 1 for naming
                // words through 7 for demonstratives.
                intent.putExtra("po",1);
                intent.putExtra("standard","English");


                startActivity(intent);
            }
        });

        positionWordsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(english_activity.this,level_activity.class);
                backgroundMusic.pause();
                intent.putExtra("pos", backgroundMusic.getCurrentPosition());
                intent.putExtra("po",2);
                intent.putExtra("standard","English");

                startActivity(intent);
            }
        });
        describingWordsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(english_activity.this,level_activity.class);
                backgroundMusic.pause();
                intent.putExtra("pos", backgroundMusic.getCurrentPosition());
                intent.putExtra("po",3);
                intent.putExtra("standard","English");


                startActivity(intent);
            }
        });
        actionWordsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(english_activity.this,level_activity.class);
                backgroundMusic.pause();
                intent.putExtra("pos", backgroundMusic.getCurrentPosition());
                intent.putExtra("po",4);
                intent.putExtra("standard","English");

                startActivity(intent);

            }
        });

        verbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(english_activity.this,level_activity.class);
                backgroundMusic.pause();
                intent.putExtra("pos", backgroundMusic.getCurrentPosition());
                intent.putExtra("po",5);
                intent.putExtra("standard","English");


                startActivity(intent);
            }
        });

        articlesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(english_activity.this,level_activity.class);
                backgroundMusic.pause();
                intent.putExtra("pos", backgroundMusic.getCurrentPosition());
                intent.putExtra("po",6);
                intent.putExtra("standard","English");


                startActivity(intent);
            }
        });

        demonstrativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(english_activity.this,level_activity.class);
                backgroundMusic.pause();
                intent.putExtra("pos", backgroundMusic.getCurrentPosition());
                intent.putExtra("po",7);
                intent.putExtra("standard","English");


                startActivity(intent);
            }
        });


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onStart when this screen returns, so both call start; a start on a
        // player that is already playing leaves it playing.
        if (soundOn)
            backgroundMusic.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (soundOn)
        backgroundMusic.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
            // Pauses whether or not sound is on, so the music stops while another screen, such as
            // level_activity, covers this one.
            backgroundMusic.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player; it is not used after this.
        backgroundMusic.release();
    }
}
