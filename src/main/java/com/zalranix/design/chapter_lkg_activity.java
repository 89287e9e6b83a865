/*
 * Shows the LKG chapter menu with two topic rows. Each row opens lavel_activity with "po" set to 1
 * (addition) or 2 (subtraction) and "standard" set to "lkg". Before leaving, the row pauses the
 * background music and passes its position as "pos". The music loops at a gain mapped from the
 * stored volume and starts at the "vol" position. Lifecycle methods resume it when music is on and
 * pause it or release it on stop or destroy.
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

public class chapter_lkg_activity extends AppCompatActivity {
    LinearLayout  layoutAddition, layoutSubtraction;
    MediaPlayer bgMusic;
    boolean musicOn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_lkg);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        Intent intent = getIntent();
        int pos = intent.getIntExtra("vol",0);

        layoutAddition = (LinearLayout)findViewById(R.id.lkg_lv_addition);
        layoutSubtraction = (LinearLayout)findViewById(R.id.lkg_lv_subtraction);

        // The player is created on the application context, but this activity still releases it in
        // onDestroy.
        bgMusic = MediaPlayer.create(getApplicationContext(), R.raw.fullapp);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        musicOn = prefs.getBoolean("on", true);
        int volume = prefs.getInt("volume", 10);
        // Gain is 1 - log11(11 - volume): volume 10 gives 1.0, 8 about 0.54, 5 about 0.25, and 0
        // gives 0.
        double log1 = Math.log(11-volume)/Math.log(11);
        float gain= (float) (1-log1);

        // The seek, looping and volume are applied even when music is off. Looping and gain are
        // set after start and still take effect on the player that is already running.
        bgMusic.seekTo(pos);
        if (musicOn){
            bgMusic.start();
        }
        bgMusic.setLooping(true);
        bgMusic.setVolume(gain, gain);

        layoutAddition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(chapter_lkg_activity.this, lavel_activity.class);
                // Pausing first makes "pos" the point where playback stopped. This screen stays
                // open beneath lavel_activity.
                bgMusic.pause();
                int currentPos = bgMusic.getCurrentPosition();
                intent.putExtra("pos", currentPos);
                intent.putExtra("po",1);
                intent.putExtra("standard", "lkg");
                startActivity(intent);

            }
        });

        layoutSubtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(chapter_lkg_activity.this, lavel_activity.class);
                bgMusic.pause();
                int currentPos = bgMusic.getCurrentPosition();
                intent.putExtra("pos", currentPos);
                intent.putExtra("po",2);
                intent.putExtra("standard", "lkg");
                startActivity(intent);

            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart, onResume and onStart each start the player when music is on; starting one
        // that is already playing keeps it playing.
        if (musicOn){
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
        // Pausing keeps the position, so the next start resumes from there.
        bgMusic.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only here, once the screen is destroyed and no lifecycle start
        // can follow.
        bgMusic.release();
    }
}
