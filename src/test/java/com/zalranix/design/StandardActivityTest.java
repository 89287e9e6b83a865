/*
 * Checks that the app package has exactly one launcher activity, standard_activity. It also checks
 * that starting it from that launcher intent shows the three standard buttons and starts its
 * background music at volume 1.
 */
package com.zalranix.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zalranix.R;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StandardActivityTest {
    @Test
    public void appStartsToHomeWithThreeLevelButtons() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The query is limited to this app's package, so only its own manifest entries are
        // counted.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals(standard_activity.class.getName(), found.get(0).activityInfo.name);

        standard_activity home = Host.start(standard_activity.class, launcher);
        // Each cast throws ClassCastException if the view is not an ImageButton, and the null
        // check catches a missing view.
        assertNotNull((ImageButton) home.findViewById(R.id.standard_btn_lkg));
        assertNotNull((ImageButton) home.findViewById(R.id.standard_btn_hkg));
        assertNotNull((ImageButton) home.findViewById(R.id.standard_btn_grade1));
        // The player field is read straight from the activity.
        assertEquals(true, home.player.isPlaying());
        // With no volume saved yet the music plays at full volume.
        assertEquals(1f, shadowOf(home.player).getLeftVolume(), 0f);
    }
}
