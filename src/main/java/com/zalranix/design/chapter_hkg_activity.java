/*
 * Shows the HKG chapter menu with seven topic rows. Each row opens lavel_activity with a topic
 * number from 1 to 7 in "po" and "standard" set to "hkg". Background music loops at a gain derived
 * from the stored volume, starting at the millisecond position in the "vol" extra. Before leaving,
 * each row pauses the music and passes its current position as "pos". The menu stays on the back
 * stack, and the lifecycle methods restart the music when it returns, if music is on.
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

public class chapter_hkg_activity extends AppCompatActivity {
    /**
     * One row per topic; each row's listener sends its own fixed po value.
     */
    LinearLayout  layoutAddition, layoutSubtraction,  layoutBigger, layoutSmaller, layoutBefore, layoutAfter, layoutBetween;
    MediaPlayer bgMusic;
    boolean musicOn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_hkg);

        bgMusic = MediaPlayer.create(this, R.raw.fullapp);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // musicOn is read only here, so a change to the "on" preference takes effect when this
        // screen is next created.
        musicOn = prefs.getBoolean("on", true);
        int volume = prefs.getInt("volume", 10);

        // Same gain mapping as the other menus. For example, volume 5 gives about 0.25 and volume
        // 10 gives 1.0.
        double log1 = Math.log(11-volume)/Math.log(11);
        float gain= (float) (1-log1);

        Intent intent = getIntent();
        // The offset in milliseconds to start the music from, or 0 when the extra is absent.
        int pos = intent.getIntExtra("vol",0);

        // When music is off, looping and volume are never set, and every start in the lifecycle
        // methods is skipped.
        if (musicOn){
            bgMusic.seekTo(pos);
            bgMusic.setLooping(true);
            bgMusic.setVolume(gain, gain);
            bgMusic.start();
        }

        getSupportActionBar().setDisplayShowHomeEnabled(false);

        layoutAddition = (LinearLayout)findViewById(R.id.hkg_lv_addition);
        layoutSubtraction = (LinearLayout)findViewById(R.id.hkg_lv_subtraction);

        layoutBigger = (LinearLayout)findViewById(R.id.hkg_lv_bigger);
        layoutSmaller = (LinearLayout)findViewById(R.id.hkg_lv_smaller);
        layoutAfter = (LinearLayout)findViewById(R.id.hkg_lv_after);
        layoutBefore = (LinearLayout) findViewById(R.id.hkg_lv_before);
        layoutBetween = (LinearLayout)findViewById(R.id.hkg_lv_between);

        layoutAddition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(chapter_hkg_activity.this, lavel_activity.class);
                // Pausing before reading the position captures exactly where playback stopped, so
                // that point can be handed to the next screen.
                bgMusic.pause();
                int currentPos = bgMusic.getCurrentPosition();
                intent.putExtra("pos", currentPos);
                // po selects the topic as the rows are wired: 1 addition, 2 subtraction, 3 bigger,
                // 4 smaller, 5 after, 6 before, 7 between.
                intent.putExtra("po",1);
                intent.putExtra("standard", "hkg");
                // There is no finish(), so Back returns here and the restart methods resume the
                // paused music.
                startActivity(intent);

            }
        });

        layoutSubtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(chapter_hkg_activity.this, lavel_activity.class);
                bgMusic.pause();
                int currentPos = bgMusic.getCurrentPosition();
                intent.putExtra("pos", currentPos);
                intent.putExtra("po",2);
                intent.putExtra("standard", "hkg");
                startActivity(intent);

            }
        });

        layoutBigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(chapter_hkg_activity.this, lavel_activity.class);
                bgMusic.pause();
                int currentPos = bgMusic.getCurrentPosition();
                intent.putExtra("pos", currentPos);
                intent.putExtra("po",3);
                intent.putExtra("standard", "hkg");
                startActivity(intent);

            }
        });
        layoutSmaller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(chapter_hkg_activity.this, lavel_activity.class);
                bgMusic.pause();
                int currentPos = bgMusic.getCurrentPosition();
                intent.putExtra("pos", currentPos);
                intent.putExtra("po",4);
                intent.putExtra("standard", "hkg");
                startActivity(intent);

            }
        });

        layoutAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(chapter_hkg_activity.this, lavel_activity.class);
                bgMusic.pause();
                int currentPos = bgMusic.getCurrentPosition();
                intent.putExtra("pos", currentPos);
                intent.putExtra("po",5);
                intent.putExtra("standard", "hkg");
                startActivity(intent);

            }
        });

        layoutBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(chapter_hkg_activity.this, lavel_activity.class);
                bgMusic.pause();
                int currentPos = bgMusic.getCurrentPosition();
                intent.putExtra("pos", currentPos);
                intent.putExtra("po",6);
                intent.putExtra("standard", "hkg");
                startActivity(intent);

            }
        });

        layoutBetween.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(chapter_hkg_activity.this, lavel_activity.class);
                bgMusic.pause();
                int currentPos = bgMusic.getCurrentPosition();
                intent.putExtra("pos", currentPos);
                intent.putExtra("po",7);
                intent.putExtra("standard", "hkg");
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (musicOn){
            // start on a player that is already playing keeps it playing, so the overlapping
            // onRestart, onStart and onResume calls leave a single playback running.
            bgMusic.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (musicOn){
            bgMusic.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (musicOn){
            bgMusic.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing rather than stopping lets a later start resume from the same position.
        bgMusic.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again, so this happens only as the screen is
        // destroyed.
        bgMusic.release();
    }
}
