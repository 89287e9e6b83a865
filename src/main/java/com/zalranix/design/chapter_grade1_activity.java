/*
 * Shows the Grade 1 chapter screen with looping background music and a single button that opens
 * english_activity. The music's on flag and volume come from the default shared preferences, and
 * its start position comes from the "vol" extra. onStart and onRestart resume the music, onStop
 * pauses it and onDestroy releases the player.
 */
package com.zalranix.design;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.zalranix.R;

public class chapter_grade1_activity extends AppCompatActivity {
    ImageButton btnEnglish;
    MediaPlayer bgMusic;
    boolean musicOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_grade1);
        setTitle(" Grade 1 - English");
        bgMusic = MediaPlayer.create(this, R.raw.fullapp);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        musicOn = prefs.getBoolean("on", true);
        // The volume defaults to 10, which is full gain; stored values of 0 to 10 give a gain of 0
        // to 1.
        int volume = prefs.getInt("volume", 10);

        // Maps the stored volume to gain as 1 - log11(11 - volume). For example, 0 gives 0, 5
        // gives about 0.25, and 10 gives 1.0.
        double log1 = Math.log(11-volume)/Math.log(11);
        float gain= (float) (1-log1);

        Intent intent = getIntent();
        // The start position in milliseconds for seekTo, or 0 when the extra is absent.
        int pos = intent.getIntExtra("vol",0);

        // When music is off, seek, looping and volume are never applied, and the onStart and
        // onRestart starts are skipped as well.
        if (musicOn){
            bgMusic.seekTo(pos);
            bgMusic.setLooping(true);
            bgMusic.setVolume(gain, gain);
            bgMusic.start();
        }

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        btnEnglish = (ImageButton)findViewById(R.id.english_btn);

        btnEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(chapter_grade1_activity.this, english_activity.class);
                startActivity(intent);
                // Finishing leaves the chapter screen, which pauses the music through onStop and
                // then releases it in onDestroy.
                finish();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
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
        bgMusic.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bgMusic.release();
    }
}
