/*
 * Starts the app under Robolectric from its own launcher intent, then checks the started activity
 * and the app's settings: the activity title equals the app name, the application theme is the
 * Unity theme selector, the window is fullscreen, and the Play services version in the manifest
 * meta-data matches the integer resource.
 */
package com.dalsatec.tenosel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherOpensThePlayerActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The launcher intent gives the activity only as a class name, so Class.forName with
        // asSubclass turns it into a class Robolectric can build, and setup takes it through its
        // create and resume steps.
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals(R.style.UnityThemeSelector, app.getApplicationInfo().theme);
        // Masking with FLAG_FULLSCREEN gives zero only when that flag is unset, so a nonzero
        // result proves the window was made fullscreen.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // GET_META_DATA is needed for metaData to be filled in; the manifest value must equal the
        // integer resource.
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version),
                pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getInt("com.google.android.gms.version"));
    }
}
