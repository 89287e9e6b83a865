/*
 * Shows one chapter with an easy and a hard button and continues the looping background music from
 * the position passed in. onCreate reads the chapter number "po", the "standard" string and the
 * playback offset "pos" from the starting intent, then showChapter sets the chapter's background,
 * symbol and title. Either button opens the quiz activity for that chapter, from addition_activity
 * for 1 to between_activity for 7, passing "standard" on and setting "lvl" to "easy" or "hard",
 * and then finishes this screen. The music is started on resume and restart when sound is on,
 * paused on stop and released on destroy.
 */
package com.zalranix.design;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranix.R;

public class lavel_activity extends Activity {

    Button easyButton, hardButton;
    /**
     * Set from the "po" extra; 1 to 7 pick a chapter, while any other value, including the default
     * 0, matches nothing in showChapter or in the button listeners.
     */
    int chapterNumber;
    String standard;
    boolean soundOn;
    LinearLayout chapterLayout;
    ImageView symbolImage;
    TextView chapterText;
    MediaPlayer backgroundMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView; the action bar is requested and then
        // hidden at once, so the screen shows none.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getActionBar().hide();
        setContentView(R.layout.activity_lavel);


        backgroundMusic = MediaPlayer.create(lavel_activity.this, R.raw.fullapp);

        easyButton = (Button) findViewById(R.id.lavel_btn_easy);
        hardButton = (Button) findViewById(R.id.lavel_btn_hard);
        chapterLayout = (LinearLayout) findViewById(R.id.lavel_ll_chapter);
        symbolImage = (ImageView) findViewById(R.id.lavel_iv_symbol);
        chapterText = (TextView) findViewById(R.id.lavel_tv_chapter);

        Intent intent = getIntent();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        soundOn = prefs.getBoolean("on", true);
        int vol = prefs.getInt("volume", 10);
        // Same curve as the chapter menu: vol 0 gives 0, vol 5 gives about 0.25, vol 10 gives 1.0.
        float gain = (float) (1 - (Math.log(11 - vol) / Math.log(11)));

        // Playback offset in milliseconds, 0 when absent, so the music resumes where the previous
        // screen paused it.
        int pos = getIntent().getIntExtra("pos", 0);

        if (soundOn) {
            // Seeking before start makes playback begin at the handed-over point instead of the
            // beginning.
            backgroundMusic.seekTo(pos);
            backgroundMusic.setLooping(true);
            backgroundMusic.setVolume(gain, gain);
            backgroundMusic.start();
        }


        // getExtras is used without a check, so the starting intent must carry extras; a missing
        // "po" reads as 0.
        if (intent != null) {
            chapterNumber = intent.getExtras().getInt("po");
            standard = intent.getExtras().getString("standard");
        }

        // Runs after chapterNumber is set, since it chooses everything from that value.
        showChapter();

        easyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chapter numbers are distinct, so at most one of these checks matches; the
                // matching quiz gets the standard and the easy level.
                if (chapterNumber == 1) {
                    Intent intent = new Intent(lavel_activity.this, addition_activity.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "easy");
                    startActivity(intent);
                }
                if (chapterNumber == 2) {
                    Intent intent = new Intent(lavel_activity.this, subtraction_activity.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "easy");
                    startActivity(intent);
                }

                if (chapterNumber == 3) {
                    Intent intent = new Intent(lavel_activity.this, big_activity2.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "easy");
                    startActivity(intent);
                }

                if (chapterNumber == 4) {
                    Intent intent = new Intent(lavel_activity.this, small_activity2.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "easy");
                    startActivity(intent);
                }

                if (chapterNumber == 5) {
                    Intent intent = new Intent(lavel_activity.this, after_activity.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "easy");
                    startActivity(intent);
                }

                if (chapterNumber == 6) {
                    Intent intent = new Intent(lavel_activity.this, before_activity.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "easy");
                    startActivity(intent);
                }

                if (chapterNumber == 7) {
                    Intent intent = new Intent(lavel_activity.this, between_activity.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "easy");
                    startActivity(intent);
                }
                // Finishes whether or not a chapter matched, so pressing back in the quiz skips
                // this screen.
                finish();

            }
        });

        hardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same mapping as the easy button with "hard" as the level; the else-if on chapter
                // 2 and the separate ifs behave alike because only one number can match.
                if (chapterNumber == 1) {
                    Intent intent = new Intent(lavel_activity.this, addition_activity.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "hard");
                    startActivity(intent);
                }
                else if (chapterNumber == 2) {
                    Intent intent = new Intent(lavel_activity.this, subtraction_activity.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "hard");
                    startActivity(intent);

                }
                if (chapterNumber == 3) {
                    Intent intent = new Intent(lavel_activity.this, big_activity2.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "hard");
                    startActivity(intent);

                }
                if (chapterNumber == 4) {
                    Intent intent = new Intent(lavel_activity.this, small_activity2.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "hard");
                    startActivity(intent);

                }
                if (chapterNumber == 5) {
                    Intent intent = new Intent(lavel_activity.this, after_activity.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "hard");
                    startActivity(intent);

                }
                if (chapterNumber == 6) {
                    Intent intent = new Intent(lavel_activity.this, before_activity.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "hard");
                    startActivity(intent);

                }
                if (chapterNumber == 7) {
                    Intent intent = new Intent(lavel_activity.this, between_activity.class);
                    intent.putExtra("standard", standard);
                    intent.putExtra("lvl", "hard");
                    startActivity(intent);

                }
                // Finishes here too, leaving only the quiz on top of the previous screen.
                finish();
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lavel, menu);
        // Returning true lets the menu inflated from menu_lavel be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is reported as handled with no further action; other items go to
            // the default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Styles the chapter header by chapterNumber with a background drawable, a symbol and a title;
     * for example 3 gives the bigger background, the big symbol and "Bigger", and values outside 1
     * to 7 leave the layout as inflated.
     */
    public void showChapter() {

        if (chapterNumber == 1) {
            chapterLayout.setBackgroundResource(R.drawable.drawable_addition_btn);
            symbolImage.setImageResource(R.mipmap.ic_addition_symbol);
            chapterText.setText("Addition");
        }
        if (chapterNumber == 2) {
            chapterLayout.setBackgroundResource(R.drawable.drawable_subtraction_btn);
            symbolImage.setImageResource(R.mipmap.ic_minus_symbol);
            chapterText.setText("Subtraction");
        }

        if (chapterNumber == 3) {
            chapterLayout.setBackgroundResource(R.drawable.drawable_bigger_btn);
            symbolImage.setImageResource(R.mipmap.ic_big_symbol);
            chapterText.setText("Bigger");
        }
        if (chapterNumber == 4) {
            chapterLayout.setBackgroundResource(R.drawable.drawable_smaller_btn);
            symbolImage.setImageResource(R.mipmap.ic_small_symbol);
            chapterText.setText("Smaller");
        }

        if (chapterNumber == 5) {
            chapterLayout.setBackgroundResource(R.drawable.drawable_after_btn);
            symbolImage.setImageResource(R.mipmap.ic_after_symbol);
            chapterText.setText("After");
        }

        if (chapterNumber == 6) {
            chapterLayout.setBackgroundResource(R.drawable.drawable_before_btn);
            symbolImage.setImageResource(R.mipmap.ic_before_symbol);
            chapterText.setText("Before");
        }



        if (chapterNumber == 7) {
            chapterLayout.setBackgroundResource(R.drawable.drawable_between_btn);
            symbolImage.setImageResource(R.mipmap.ic_between_symbol);
            chapterText.setText("Between");
        }



    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart is followed by onStart and onResume, so a return calls start twice; a second
        // start on a playing player does not restart it.
        if (soundOn)
            backgroundMusic.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first show, right after onCreate has already started the music when sound
        // is on.
        if (soundOn)
            backgroundMusic.start();

    }

    @Override
    protected void onStop() {
        super.onStop();

            // Pauses even when sound is off, so opening a quiz stops this screen's music.
            backgroundMusic.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player; the finish calls in both button listeners lead here once the quiz is
        // opened.
        backgroundMusic.release();
    }
}
