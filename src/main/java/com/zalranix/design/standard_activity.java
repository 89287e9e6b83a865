/*
 * Shows the grade picker screen, with three image buttons that each open a chapter screen for one
 * grade, while a looping background track plays. onCreate reads the sound switch and the volume
 * level from the default shared preferences, maps the level to a player volume and starts the
 * track only when sound is on. The lifecycle methods pause the track in onStop, start it again in
 * onStart and onRestart when sound is on, and release it in onDestroy. The options menu opens a
 * developer screen, the settings screen or a share chooser, and the back key needs two presses
 * within one second to leave.
 */
package com.zalranix.design;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalranix.R;

import app.share.ShareConfig;

public class standard_activity extends AppCompatActivity {

    // Initialize total 3 buttons
    ImageButton lkgButton, grade1Button, hkgButton;

    // background music player and its volume
    MediaPlayer player;
    /**
     * Player volume from 0.0 to 1.0, derived once in onCreate from the stored level.
     */
    float volume;
    /**
     * Read only in onCreate, so changing the stored switch has no effect on this screen until it
     * is created again; onStart and onRestart check it before starting the track.
     */
    boolean soundEnabled;

    @Override
    public void onBackPressed() {


        // A second press while the flag is still set leaves the screen: super.onBackPressed
        // finishes the activity, and the track is then stopped if it is playing.
        if (backPressedOnce) {
            super.onBackPressed();
            if (player.isPlaying()) {
                player.stop();
            }
            return;
        }

        // A first press only arms the flag and shows a hint, so one stray press does not exit.
        backPressedOnce = true;
        Toast.makeText(this, "Please click back again to Exit", Toast.LENGTH_SHORT).show();

        // Clears the flag after 1000 ms, so the two presses must come within one second; a later
        // press counts as a first press again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;

            }
        }, 1000);
    }

    boolean backPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard);

        // linking initialized var with actual button used in layout
        lkgButton = (ImageButton) findViewById(R.id.standard_btn_lkg);
        hkgButton = (ImageButton) findViewById(R.id.standard_btn_hkg);
        grade1Button = (ImageButton) findViewById(R.id.standard_btn_grade1);

        player = MediaPlayer.create(getApplicationContext(), R.raw.fullapp);

        // sound settings are read from the default shared preferences
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Sound defaults to on when the key has never been saved.
        soundEnabled = sp.getBoolean("on", true);

        // map the stored volume level onto a logarithmic scale
        volume = sp.getInt("volume", 10);
        // Levels 0 to 10 map onto 0.0 to 1.0 for setVolume: 0 gives 1 - 1 = 0, 5 gives 1 - log11(6)
        // ≈ 0.25, 10 gives 1 - 0 = 1.
        volume = (float) (1 - (Math.log(11 - volume) / Math.log(11)));
        // With sound off the player is created but never started, either here or in onStart and
        // onRestart.
        if (soundEnabled) {
            player.setLooping(true);
            player.setVolume(volume, volume);
            player.start();
        }

        lkgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent lkgintent = new Intent(standard_activity.this, chapter_lkg_activity.class);
                // Each chapter screen gets the track's current playback position in milliseconds
                // under the key vol, not a volume level.
                lkgintent.putExtra("vol", player.getCurrentPosition());
                startActivity(lkgintent);
            }
        });

        hkgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent hkgintent = new Intent(standard_activity.this, chapter_hkg_activity.class);
                hkgintent.putExtra("vol", player.getCurrentPosition());
                startActivity(hkgintent);
            }
        });
        grade1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent grade1intent = new Intent(standard_activity.this, chapter_grade1_activity.class);
                grade1intent.putExtra("vol", player.getCurrentPosition());
                startActivity(grade1intent);
            }
        });

    }

    //  with three dots menu option on right
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_standard, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.Devloper) {
            Intent devintent = new Intent(this, DevloperActivity.class);
            startActivity(devintent);
        }

        // stop the music before leaving for the settings screen
        if (id == R.id.settings) {
            if (player.isPlaying()) {
                player.stop();
            }
            // The track was stopped just above, and finish removes this screen, so returning from
            // settings does not come back to a stopped player.
            Intent settingintent = new Intent(this, setting_activity.class);
            startActivity(settingintent);
            finish();
        }

        // share the app text with other apps
        if (id == R.id.share) {

            Intent intentSend = new Intent(Intent.ACTION_SEND);
            intentSend.setType("text/plain");
            intentSend.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
            intentSend.putExtra(Intent.EXTRA_TEXT, ShareConfig.shareText);
            startActivity(Intent.createChooser(intentSend, "share via"));


        }

        // Every item, handled or not, still goes to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (soundEnabled) {
            player.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (soundEnabled) {
            player.start();
        }
    }

    @Override
    protected void onStop() {
        // pause so the music can resume when the screen comes back
        super.onStop();
        // Pausing rather than stopping keeps the playback position, so start in onStart or
        // onRestart continues from the same point.
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native player; no player method may be called after this.
        player.release();
    }
}
