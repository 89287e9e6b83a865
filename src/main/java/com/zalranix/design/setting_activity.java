package com.zalranix.design;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.zalranix.R;

public class setting_activity extends AppCompatActivity  {

    Switch soundSwitch;
    SeekBar seekBar;
    boolean soundOn;
    float volume;


    MediaPlayer player;

    /**
     * Maps the 0..10 slider to a 0..1 volume on a log curve: v=0 gives 0, v=5 gives 1 - log11(6) ≈
     * 0.25, and v=10 gives 1. The field is overwritten with the result, so every caller must store
     * the raw slider value in volume before calling.
     */
    public void applyVolume() { // This is the part where we are mapping the values from our settings to a logarithmic scale
        volume = (float) (1 - (Math.log(11 - volume) / Math.log(11)));

        // Any running playback is rewound, so each change restarts the track from the beginning.
        if (player.isPlaying()) {
            player.pause();
            player.seekTo(0);
        }

        if (soundOn) {
            player.setLooping(true);
            player.setVolume(volume, volume);  // set the volume using our calculated value
            player.start();
        } else {
            if (player.isPlaying()) {
                player.pause();
                player.seekTo(0);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Back always returns to standard_activity and finishes this screen.
        Intent sd=new Intent(setting_activity.this,standard_activity.class);
        startActivity(sd);
        finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);


        player = MediaPlayer.create(this, R.raw.fullapp);
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());   // this line gets the "settings file"
        Boolean soundOnSETTING = mPrefs.getBoolean("on", true);      // this line reads the boolean preference called "on" - it takes a default (fall back value) of true
        // With nothing saved yet, sound is on at the top slider value.
        int volumeSETTING = mPrefs.getInt("volume", 10);

        soundOn = soundOnSETTING;
        volume = volumeSETTING;
        applyVolume();



        seekBar = (SeekBar) findViewById(R.id.seekBar);
        soundSwitch = (Switch) findViewById(R.id.switch1);
        // Matches the 0..10 range applyVolume expects.
        seekBar.setMax(10);
        // Set before the change listener is attached below, so restoring the saved value does not
        // trigger a save.
        seekBar.setProgress(volumeSETTING); // set the progress to the last saved setting
        soundSwitch.setChecked(soundOnSETTING);




        soundSwitch.setOnClickListener(new View.OnClickListener() { // these listeners get fired whenever you use the controls

            @Override
            public void onClick(View v) {
                Boolean soundOnBUTTON = soundSwitch.isChecked();
                int volumeBUTTON = seekBar.getProgress();
                soundOn = soundOnBUTTON;
                volume = volumeBUTTON;

                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor ed = mPrefs.edit();    // here we make a new sharedpreferences editor so we can save our settings
                ed.putBoolean("on", soundOnBUTTON); // put the settings from here in.
                ed.putInt("volume", volumeBUTTON);  // we're putting them in the file, then we're saving the file
                // commit() writes synchronously on the calling thread.
                ed.commit();                        // this is the line that actually commits the save.

                applyVolume();  // call the method we made earlier
            }

        });

        seekBar.setOnSeekBarChangeListener(
            new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                int volumeSEEKBAR = seekBar.getProgress(); // this makes a new int that gets the value straight from wherever the slider is right now
                Boolean soundOnSEEKBAR = soundSwitch.isChecked();

                soundOn = soundOnSEEKBAR;
                volume = volumeSEEKBAR;        // our variables are changed again

                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor ed = mPrefs.edit();    // this lets us save stuff again, this time using the seekbar
                ed.putBoolean("on", soundOnSEEKBAR);
                ed.putInt("volume", volumeSEEKBAR);
                ed.commit();

                applyVolume();
            }
        });
    }



    @Override
    protected void onStop() {
        super.onStop();
        player.pause();
    }

    /**
     * Resumes only if sound is on, because onStop paused the player unconditionally.
     */
    protected void onRestart(){
        super.onRestart();

        if (soundOn) {
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
