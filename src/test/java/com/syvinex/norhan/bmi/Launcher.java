package com.syvinex.norhan.bmi;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does: the manifest's launcher intent opens IntroActivity, whose
 * language question (first run only) is answered with the given dialog button, and the splash
 * then opens MainActivity.
 */
public class Launcher {

    public static MainActivity start(int languageButton) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(IntroActivity.class, launch).setup();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        if (question != null && question.isShowing()) {
            question.getButton(languageButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = null;
        for (int wait = 0; wait < 50 && next == null; wait++) {
            Thread.sleep(100);
            next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(IntroActivity.class.getName()))
                Robolectric.buildActivity(IntroActivity.class, next).setup(); // restarted in the chosen language
            if (next != null && !next.getComponent().getClassName().equals(MainActivity.class.getName()))
                next = null;
        }
        if (next == null) throw new AssertionError("MainActivity was not started");
        return Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true).get();
    }
}
