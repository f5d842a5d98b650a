/*
 * Checks the launch flow across two splash starts in one test, using AppRunner directly rather
 * than the shared login helpers. The first splash records versionCode 1 in shared preferences and
 * starts the guide; the guide's button starts the main screen. The second splash, built after that
 * stored value exists, must start the main screen and nothing more.
 */
package com.telrerio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrerio.activity.GuidePages.GuideActivity;
import com.telrerio.activity.SplashActivity;
import com.telrerio.test.AppRunner;
import com.telrerio.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Start and first-run guide. */
@RunWith(AppRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsGuideThenSecondGoesToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // getLongValue returns the default 0 when the key is absent, so reading 1 proves the first
        // splash wrote the value.
        assertEquals(1L, SharedPreferencesUtils.getLongValue(splash, "versionCode", 0));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.guide_btn).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A second queued intent would mean the splash started the guide or another screen as well
        // as the main one.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
