/*
 * Checks the launch path: the splash reads the app metadata from the backend, starts MainActivity
 * and finishes, and the home map then shows a marker for a registered provider.
 */
package com.app.nasmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.nasmaps.repository.local.LocalModule;
import com.app.nasmaps.ui.activities.MainActivity;
import com.app.nasmaps.ui.activities.SpslashActivity;
import com.app.nasmaps.ui.fragments.Home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J1: the splash loads the metadata and opens the home screen, whose map shows the users. */
public class SplashTest extends BackendTestBase {

    @Test
    public void splashLoadsMetadataAndOpensHomeWithUsersAsMarkers() {
        // The provider is registered before the splash starts, so the home map has at least one
        // user to mark; the location is a "lat,lng" string.
        registerProvider("Sami Driver", "sami.j1@example.com", 3, "24.71,46.67", "SA");
        ActivityController<SpslashActivity> splash = Robolectric.buildActivity(SpslashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The intent is stored inside the lambda because getNextStartedActivity removes it from
        // the recorded list, so a second call would return a different one.
        await(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The metadata has reached LocalModule's LiveData before the test looks at the skills.
        assertTrue(LocalModule.metaData.getValue().getSkills().size() > 0);

        // Robolectric records started intents but does not launch them, so MainActivity is built
        // here.
        Robolectric.buildActivity(MainActivity.class).setup();
        // HomeFragment.targets is static and filled asynchronously; it holds the map markers.
        await(() -> HomeFragment.targets != null && !HomeFragment.targets.isEmpty());
        assertTrue(HomeFragment.targets.stream().anyMatch(m -> "Sami Driver".equals(m.getTitle())));
    }
}
