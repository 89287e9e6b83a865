package com.zalranix.design;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part under Robolectric: media info for MediaPlayer.create, and starting the screens
 * that the app itself starts.
 */
final class Host {
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return control(screen, intent).get();
    }

    // Starts the screen and keeps its controller, to take it on to destroy as Android would.
    static <T extends Activity> ActivityController<T> control(Class<T> screen, Intent intent) {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Robolectric.buildActivity(screen, intent).setup();
    }

    // The intent that from last started, or fails when it started none.
    static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    // Starts the screen that from started last, as Android would.
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent intent = next(from);
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }
}
