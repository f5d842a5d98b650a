/*
 * Walks the app's start-up screens under Robolectric. It builds SplashActivity, then takes the
 * intent the current activity last started and builds that activity class from it, so control
 * follows the app's own chain of activity starts until one starts nothing. Between steps the main
 * looper's clock is advanced so that delayed work runs. Each screen is written to standard output
 * with its visible fragments and shown texts. A screen holding a guide button gets that button
 * clicked, so the chain can move past it.
 */
package com.telrerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerio.test.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The program's start under Robolectric (README: tools/start.sh): launches SplashActivity, follows
 * the activities it starts and prints each screen shown. Not a test of the suite.
 */
@RunWith(AppRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Runs before any activity is built, so retrofit2.Platform is loaded under the Dalvik VM
        // name before app code can load it; a class loads once, so a call after the first Retrofit
        // use would change nothing.
        AppTest.hostIsAPhone();
        Activity activity = Robolectric.buildActivity(com.telrerio.activity.SplashActivity.class).setup().get();
        print(activity);
        Intent next;
        // getNextStartedActivity removes the intent it returns, and only the newest activity is
        // asked; the loop ends at the first activity that started nothing during its setup, its
        // settle or its guide click.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // The class is taken from the intent's component name, so each followed intent must be
            // explicit; an intent without a component would throw here.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Advances the main looper two seconds before printing, so work the new activity
            // posted with a delay of up to that long has run.
            settle(2000);
            print(activity);
            // Only a screen holding guide_btn gets a click; whatever that click starts is picked
            // up by the next loop test.
            View go = activity.findViewById(com.telrerio.driver.R.id.guide_btn);
            if (go != null) {
                System.out.println("(tap \"" + ((TextView) go).getText() + "\")");
                go.performClick();
            }
        }
        // the welcome page counts down, then the login or home page shows
        settle(7000);
        print(activity);
    }

    /**
     * Advances the main looper in 250 ms steps and sleeps 50 ms of real time after each, so
     * results posted from other threads such as network calls arrive between steps; for 7000 this
     * is 28 steps and about 1.4 s of wall time.
     */
    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    /**
     * Prints the activity class, then the class of each visible support fragment (for
     * FragmentActivity subclasses only), then all gathered texts on a single line.
     */
    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    System.out.println("   fragment: " + f.getClass().getName());
                }
            }
        }
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("   texts:" + texts);
    }

    /**
     * Depth-first over the view tree in child order: a view that is not shown is skipped with all
     * its children, and an empty TextView (Buttons and EditTexts included) adds nothing, so each
     * text appears once as [text].
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
