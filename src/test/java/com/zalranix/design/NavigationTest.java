/*
 * Walks the app's menus under Robolectric, starting from standard_activity. Each test clicks a
 * button, row or menu item, checks the intent that Host.next returns, its target class and extras,
 * and often starts that screen with Host.start to go on from it. Music is read from the screens'
 * MediaPlayer fields, and the settings test checks values written to the default SharedPreferences
 * and read by later screens.
 */
package com.zalranix.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.zalranix.R;

import java.time.Duration;

import app.share.ShareConfig;

/**
 * Home, its menu, settings, the chapter menus and both level choosers, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * In chapter order, so index po - 1 names the quiz for chooser position po.
     */
    private static final Class<?>[] NUMBER_QUIZZES = {addition_activity.class, subtraction_activity.class,
            big_activity2.class, small_activity2.class, after_activity.class, before_activity.class, between_activity.class};
    /**
     * In the order of the English chapter rows, so row i opens ENGLISH_QUIZZES[i].
     */
    private static final Class<?>[] ENGLISH_QUIZZES = {namingWords_activity.class, positionWords_activity.class,
            opposite_activity.class, actionWords_activity.class, verb_activity.class, articles_activity.class,
            demonstratives_activity.class};

    /**
     * Home started with an empty intent, so no extras are set.
     */
    private static standard_activity home() {
        return Host.start(standard_activity.class, new Intent());
    }

    /**
     * Clicks the view and returns the intent it started; Host.next fails the test if nothing
     * started.
     */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return Host.next(screen);
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void homeButtonsOpenTheChapterMenusWithTheMusicPosition() {
        standard_activity home = home();
        int[] buttons = {R.id.standard_btn_lkg, R.id.standard_btn_hkg, R.id.standard_btn_grade1};
        Class<?>[] menus = {chapter_lkg_activity.class, chapter_hkg_activity.class, chapter_grade1_activity.class};
        for (int i = 0; i < 3; i++) {
            Intent intent = tap(home, buttons[i]);
            assertOpens(menus[i], intent);
            // vol carries the home player's current position, so the next menu can go on from
            // there.
            assertEquals(home.player.getCurrentPosition(), intent.getIntExtra("vol", -1));
        }
        // The next menu carries the music on from that position.
        chapter_hkg_activity hkg = Host.start(chapter_hkg_activity.class, new Intent().putExtra("vol", 400));
        // Host gives every media 1000 ms, so 400 lies inside it, and the music must not start
        // earlier than the position passed.
        assertTrue(hkg.bgMusic.getCurrentPosition() >= 400);
        assertTrue(hkg.bgMusic.isPlaying());
    }

    @Test
    public void backTwiceWithinASecondLeavesHome() {
        ActivityController<standard_activity> screen = Host.control(standard_activity.class, new Intent());
        standard_activity home = screen.get();
        // The first press only shows the toast and keeps home open.
        home.onBackPressed();
        assertEquals("Please click back again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // A second press after the second has passed only shows the toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // A press right after the previous one, within the second, finishes home and stops its
        // music.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertFalse(home.player.isPlaying());
        screen.pause().stop().destroy();
        // END is the player's state after release, so destroy must release it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(home.player).getState());
    }

    @Test
    public void homeMenuOpensDeveloperSettingsAndShare() {
        standard_activity home = home();
        // The Devloper menu item starts DevloperActivity, which is then started here through Host.
        shadowOf(home).clickMenuItem(R.id.Devloper);
        DevloperActivity developer = Host.start(DevloperActivity.class, Host.next(home));
        TextView email = developer.findViewById(R.id.dev_tv_email);
        assertEquals(ShareConfig.email, email.getText().toString());
        // The email tap builds a mailto: URI, the phone tap a tel: URI with the "+" put back.
        Intent mail = tap(developer, R.id.dev_tv_email);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + ShareConfig.email, mail.getDataString());
        Intent call = tap(developer, R.id.dev_tv_phone);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+" + ShareConfig.phoneNumber, call.getDataString());

        // Share goes through a chooser wrapping an ACTION_SEND intent with ShareConfig.shareText
        // as its text.
        shadowOf(home).clickMenuItem(R.id.share);
        Intent chooser = Host.next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(ShareConfig.shareText, send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(home).clickMenuItem(R.id.settings);
        assertOpens(setting_activity.class, Host.next(home));
        // Opening settings stops home's music and finishes home.
        assertFalse(home.player.isPlaying());
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsAreSavedAndReadByTheNextScreen() {
        setting_activity settings = Host.start(setting_activity.class, new Intent());
        // Nothing saved yet: sound on at the top of the bar, full volume.
        assertEquals(1f, shadowOf(settings.player).getLeftVolume(), 0f);
        Switch sound = settings.findViewById(R.id.switch1);
        SeekBar volume = settings.findViewById(R.id.seekBar);
        // The bar runs from 0 to 10, and progress 3 is saved as is under volume.
        assertEquals(10, volume.getMax());
        volume.setProgress(3);
        // The switch starts on, so one click turns sound off and saves on as false.
        sound.performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertFalse(prefs.getBoolean("on", true));
        assertEquals(3, prefs.getInt("volume", -1));
        assertFalse(settings.player.isPlaying());

        // Screens started afterwards read on from the preferences and keep their music stopped.
        assertFalse(home().player.isPlaying());
        assertFalse(Host.start(chapter_lkg_activity.class, new Intent()).bgMusic.isPlaying());

        // Back opens home afresh and finishes settings.
        settings.onBackPressed();
        assertOpens(standard_activity.class, Host.next(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void chapterMenusOpenTheLevelChooserWithTheirChapterAndStandard() {
        chapter_lkg_activity lkg = Host.start(chapter_lkg_activity.class, new Intent());
        int[] lkgRows = {R.id.lkg_lv_addition, R.id.lkg_lv_subtraction};
        for (int i = 0; i < lkgRows.length; i++) {
            Intent intent = tap(lkg, lkgRows[i]);
            assertOpens(lavel_activity.class, intent);
            // po counts the rows from 1 in list order, and standard names the menu they came from.
            assertEquals(i + 1, intent.getIntExtra("po", 0));
            assertEquals("lkg", intent.getStringExtra("standard"));
        }
        chapter_hkg_activity hkg = Host.start(chapter_hkg_activity.class, new Intent());
        int[] hkgRows = {R.id.hkg_lv_addition, R.id.hkg_lv_subtraction, R.id.hkg_lv_bigger, R.id.hkg_lv_smaller,
                R.id.hkg_lv_after, R.id.hkg_lv_before, R.id.hkg_lv_between};
        for (int i = 0; i < hkgRows.length; i++) {
            Intent intent = tap(hkg, hkgRows[i]);
            assertOpens(lavel_activity.class, intent);
            assertEquals(i + 1, intent.getIntExtra("po", 0));
            assertEquals("hkg", intent.getStringExtra("standard"));
        }
    }

    @Test
    public void numberLevelChooserShowsItsChapterAndOpensItsQuiz() throws Exception {
        String[] titles = {"Addition", "Subtraction", "Bigger", "Smaller", "After", "Before", "Between"};
        // Odd po taps easy and even po taps hard, so both buttons are used: po 2, Subtraction,
        // expects hard.
        for (int po = 1; po <= 7; po++) {
            Intent intent = new Intent().putExtra("po", po).putExtra("standard", "hkg");
            lavel_activity chooser = Host.start(lavel_activity.class, intent);
            // The chooser must have hidden the framework action bar.
            assertFalse(chooser.getActionBar().isShowing());
            assertEquals(titles[po - 1], chooser.chapterText.getText().toString());
            assertTrue(chooser.symbolImage.getDrawable() != null);
            Intent quiz = tap(chooser, po % 2 == 0 ? R.id.lavel_btn_hard : R.id.lavel_btn_easy);
            assertOpens(NUMBER_QUIZZES[po - 1], quiz);
            assertEquals("hkg", quiz.getStringExtra("standard"));
            assertEquals(po % 2 == 0 ? "hard" : "easy", quiz.getStringExtra("lvl"));
        }
        // From the LKG menu the chooser opens the one-digit addition quiz.
        chapter_lkg_activity lkg = Host.start(chapter_lkg_activity.class, new Intent());
        lkg.findViewById(R.id.lkg_lv_addition).performClick();
        ActivityController<lavel_activity> screen = Host.control(lavel_activity.class, Host.next(lkg));
        lavel_activity chooser = screen.get();
        Intent quiz = tap(chooser, R.id.lavel_btn_easy);
        assertOpens(addition_activity.class, quiz);
        assertEquals("lkg", quiz.getStringExtra("standard"));
        // The chooser finishes once it opens a quiz, and destroy then releases its
        // backgroundMusic.
        assertTrue(chooser.isFinishing());
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(chooser.backgroundMusic).getState());
    }

    @Test
    public void grade1OpensTheEnglishChaptersAndTheirQuizzes() throws Exception {
        chapter_grade1_activity grade1 = Host.start(chapter_grade1_activity.class, new Intent());
        grade1.findViewById(R.id.english_btn).performClick();
        // english_activity is reached by following the intent grade1 starts, as Android would.
        english_activity english = Host.follow(grade1);
        int[] rows = {R.id.eng_lv_namingwords, R.id.eng_lv_positionwords, R.id.eng_lv_describingwords,
                R.id.eng_lv_actionwords, R.id.eng_lv_verb, R.id.eng_lv_articles, R.id.eng_lv_demonstrative};
        String[] titles = {"Naming words", "Position words", "Describing words", "Action words", "Verbs",
                "Articles", "Demonstratives"};
        for (int i = 0; i < rows.length; i++) {
            english.findViewById(rows[i]).performClick();
            // English rows open level_activity, not lavel_activity, yet its buttons still use the
            // lavel_btn ids.
            level_activity chooser = Host.follow(english);
            assertEquals(i + 1, chooser.getIntent().getIntExtra("po", 0));
            assertEquals("English", chooser.getIntent().getStringExtra("standard"));
            assertEquals(titles[i], chooser.chapterTitle.getText().toString());
            // Even i taps easy, odd i taps hard: i 0, Naming words, expects easy.
            Intent quiz = tap(chooser, i % 2 == 0 ? R.id.lavel_btn_easy : R.id.lavel_btn_hard);
            assertOpens(ENGLISH_QUIZZES[i], quiz);
            assertEquals(i % 2 == 0 ? "easy" : "hard", quiz.getStringExtra("lvl"));
        }
    }
}
