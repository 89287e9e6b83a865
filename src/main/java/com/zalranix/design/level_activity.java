/*
 * Shows the heading and background for one chapter chosen by the previous screen, plays looping
 * background music according to saved settings, and starts the quiz screen for that chapter at the
 * level the user picks. onCreate reads the "po" and "standard" extras into fields, and
 * updateChapterView and both button handlers then read those fields to pick the heading, the
 * background and the target screen. The music player lives as long as this screen: onCreate
 * creates it and starts it when sound is on, onRestart restarts it under the same check, onStop
 * pauses it and onDestroy releases it. Either button finishes this screen after it starts the
 * quiz.
 */
package com.zalranix.design;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalranix.R;

public class level_activity extends AppCompatActivity {

    /**
     * Chapter from the "po" extra. Values 1 to 7 pick the heading and the quiz screen. Any other
     * value keeps the layout's own heading and makes both buttons just finish this screen.
     */
    int chapterNumber;
    /**
     * Created in onCreate whether or not sound is on; onStop and onDestroy pause and release it
     * without checking the setting.
     */
    MediaPlayer backgroundMusic;
    /**
     * Read from the "on" setting, which is true when unset. It gates starting the music in
     * onCreate and onRestart, but not pausing it.
     */
    boolean soundEnabled;
    Button easyButton;
    TextView chapterTitle;
    LinearLayout chapterLayout;
    Button hardButton;
    /**
     * Passed on unchanged as the "standard" extra to whichever quiz screen a button starts.
     */
    String standard;

    /**
     * Sets the heading text and background for chapters 1 to 7 through separate checks, of which
     * at most one can match. It needs the views found and chapterNumber read first, so onCreate
     * calls it after both.
     */
    public void updateChapterView()
    {
        if (chapterNumber==1)
        {
            chapterLayout.setBackgroundResource(R.drawable.drawable_addition_btn);
            chapterTitle.setText("Naming words");
        }
        if (chapterNumber==2)
        {
            chapterLayout.setBackgroundResource(R.drawable.drawable_subtraction_btn);
            chapterTitle.setText("Position words");
        }
        if (chapterNumber==3)
        {
            chapterLayout.setBackgroundResource(R.drawable.drawable_bigger_btn);
            chapterTitle.setText("Describing words");
        }
        if (chapterNumber==4)
        {
            chapterLayout.setBackgroundResource(R.drawable.drawable_smaller_btn);
            chapterTitle.setText("Action words");
        }
        if (chapterNumber==5)
        {
            chapterLayout.setBackgroundResource(R.drawable.drawable_after_btn);
            chapterTitle.setText("Verbs");
        }
        if (chapterNumber==6)
        {
            chapterLayout.setBackgroundResource(R.drawable.drawable_before_btn);
            chapterTitle.setText("Articles");
        }
        if (chapterNumber==7)
        {
            chapterLayout.setBackgroundResource(R.drawable.drawable_between_btn);
            chapterTitle.setText("Demonstratives");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Built before the settings are read, so the player exists even if sound turns out to be
        // off.
        backgroundMusic = MediaPlayer.create(level_activity.this, R.raw.fullapp);
        easyButton = (Button) findViewById(R.id.lavel_btn_easy);
        hardButton = (Button) findViewById(R.id.lavel_btn_hard);
        chapterLayout = (LinearLayout) findViewById(R.id.lavel_ll_chapter);
        chapterTitle = (TextView)findViewById(R.id.lavel_tv_chapter);

        //get data from intent
        Intent intent = getIntent();

        // Both settings have defaults, so on first run sound is on at volume 10, which gives full
        // gain.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        soundEnabled = settings.getBoolean("on", true);
        int volume = settings.getInt("volume", 10);
        // Turns the 0–10 volume setting into a player gain on a log scale. For example, volume 10
        // gives log11(1) = 0, so the gain is 1.0. Volume 5 gives log11(6) ≈ 0.747, so the gain is
        // ≈ 0.253. Volume 0 gives log11(11) = 1, so the gain is 0.
        double log1 = Math.log(11 - volume) / Math.log(11);
        float gain = (float)(1 - log1);

        int pos=getIntent().getIntExtra("pos",0);//with default value voll soundai na aave to 0 soundchalu karse
        // When sound is off the player is prepared but not started here, and onRestart checks the
        // same flag, so the music stays silent for this screen's whole life.
        if(soundEnabled)
        {
            // seekTo takes milliseconds, so playback resumes at the offset handed over in "pos",
            // or at the start when that extra is missing.
            backgroundMusic.seekTo(pos);
            backgroundMusic.setLooping(true);
            backgroundMusic.setVolume(gain,gain);
            backgroundMusic.start();
        }

        // These fields must be set before updateChapterView runs and before any click, since both
        // read them.
        if (intent != null) {
            // getInt gives 0 when "po" is missing, and 0 matches no chapter.
            chapterNumber = intent.getExtras().getInt("po");
            standard = intent.getExtras().getString("standard");
        }

        updateChapterView();

        // Picks the target from chapterNumber (1 namingWords_activity, 2 positionWords_activity, 3
        // opposite_activity, 4 actionWords_activity, 5 verb_activity, 6 articles_activity, 7
        // demonstratives_activity) and sends "standard" plus "lvl" set to "easy".
        easyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chapterNumber == 1)
                {
                    Intent intent = new Intent(level_activity.this, namingWords_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","easy");
                    startActivity(intent);
                }
                if (chapterNumber == 2)
                {
                    Intent intent = new Intent(level_activity.this, positionWords_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","easy");
                    startActivity(intent);
                }
                if (chapterNumber == 3)
                {
                    Intent intent = new Intent(level_activity.this, opposite_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","easy");
                    startActivity(intent);
                }
                if (chapterNumber == 4) {
                    Intent intent = new Intent(level_activity.this, actionWords_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","easy");
                    startActivity(intent);
                }
                if (chapterNumber == 5) {
                    Intent intent = new Intent(level_activity.this, verb_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","easy");
                    startActivity(intent);
                }
                if (chapterNumber == 6) {
                    Intent intent = new Intent(level_activity.this, articles_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","easy");
                    startActivity(intent);
                }
                if (chapterNumber == 7) {
                    Intent intent = new Intent(level_activity.this, demonstratives_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","easy");
                    startActivity(intent);
                }

                // Runs even when no chapter matched, so this screen closes in every case. Closing
                // leads to onStop and onDestroy, which pause and release the music.
                level_activity.this.finish();
            }
        });

        // Uses the same chapter-to-screen mapping as the easy button, with "lvl" set to "hard".
        // The quiz screens load their hard set for any level other than "easy".
        hardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chapterNumber == 1)
                {
                    Intent intent = new Intent(level_activity.this, namingWords_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","hard");
                    startActivity(intent);
                }
                if (chapterNumber == 2)
                {
                    Intent intent = new Intent(level_activity.this, positionWords_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","hard");
                    startActivity(intent);
                }
                if (chapterNumber == 3)
                {
                    Intent intent = new Intent(level_activity.this, opposite_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","hard");
                    startActivity(intent);
                }
                if (chapterNumber == 4) {
                    Intent intent = new Intent(level_activity.this, actionWords_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","hard");
                    startActivity(intent);
                }
                if (chapterNumber == 5) {
                    Intent intent = new Intent(level_activity.this, verb_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","hard");
                    startActivity(intent);
                }
                if (chapterNumber == 6) {
                    Intent intent = new Intent(level_activity.this, articles_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","hard");
                    startActivity(intent);
                }
                if (chapterNumber == 7) {
                    Intent intent = new Intent(level_activity.this, demonstratives_activity.class);
                    intent.putExtra("standard",standard);
                    intent.putExtra("lvl","hard");
                    startActivity(intent);
                }
                level_activity.this.finish();
            }
        });
    }

    /**
     * Returning true lets the inflated menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lavel, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no further action; any other item goes to
            // the default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //sound for activity
    @Override
    protected void onRestart() {
        // onRestart follows an onStop that paused the player, so start resumes from where it
        // stopped rather than from the beginning.
        super.onRestart();
        if (soundEnabled) {
            backgroundMusic.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses whatever the sound setting is, so leaving the screen silences the music.
        backgroundMusic.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again; a new one is made only by a fresh
        // onCreate.
        backgroundMusic.release();
    }
}
