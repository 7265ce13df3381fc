/*
 * Checks that the manifest wires up the app: the application object is App, and the launcher
 * intent opens SplashNav, which stays open after setup.
 */
package galranix.navitech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationAndLauncherActivityStartFromTheManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // The launcher intent comes from the manifest, so the test follows whatever activity the
        // manifest declares rather than naming one.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(SplashNav.class, activity.getClass());
        // The splash screen is not finishing right after setup, so it does not close itself at
        // once.
        assertFalse(activity.isFinishing());
    }
}
