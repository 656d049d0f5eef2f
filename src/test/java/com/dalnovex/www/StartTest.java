/*
 * Starts the app the way the launcher does and checks that the first screen is the splash with its
 * service agreement dialog. The launcher activity is looked up through the package manager from
 * the manifest, not named in the test, so a change to the launcher entry shows up here.
 */
package com.dalnovex.www;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dalnovex.www.shop.BaseApplication;
import com.dalnovex.www.shop.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Starts the app as the launcher does and prints the first screen (the README's start command). */
public class StartTest extends AppTest {

    @Test
    public void launcherStartsSplashWithAgreement() throws Exception {
        // Confirms that Robolectric built the app's own application class, so its setup has run
        // before launch.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // The resolved activity name is turned into a class so the inherited launch can start
        // exactly what the manifest declares.
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = launch(cls, main);
        waitUntil(() -> true);
        String screen = screen(activity);
        // The screen dump is printed so a run of this test shows the first screen as text.
        System.out.println(screen);
        assertEquals(SplashActivity.class, activity.getClass());
        // The dump names shown dialogs in brackets, so this checks that the agreement dialog
        // fragment opened on the splash.
        assertTrue(screen, screen.contains("[dialog ServiceBtnDialogFragment]"));
    }
}
