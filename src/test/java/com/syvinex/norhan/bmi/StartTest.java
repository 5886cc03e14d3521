/*
 * Robolectric tests of the app's start: one answers the language question with its neutral button
 * and checks the saved language, title, right-to-left layout and shown BMI on the main screen; the
 * other checks that back does not dismiss that question.
 */
package com.syvinex.norhan.bmi;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherAsksLanguageThenShowsSavedBmiInIt() throws Exception {
        // The neutral button should store "ar" under "lang" in the "Settings" preferences, as
        // checked next.
        MainActivity main = Launcher.start(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("ar", main.getSharedPreferences("Settings", 0).getString("lang", null));
        assertEquals("حاسبة مؤشر كتلة الجسم", main.getSupportActionBar().getTitle());
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());
        assertEquals("23.4", ((TextView) main.findViewById(R.id.txtBMI)).getText().toString());
        assertEquals("وزن طبيعي", ((TextView) main.findViewById(R.id.txtDegree)).getText().toString());
        // Waiting past the splash delay plus 500 ms lets any delayed start fire, so a second
        // launch of the main screen would appear here.
        Thread.sleep(IntroActivity.splashTime + 500);
        assertNull("the main screen opens once", shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void languageQuestionStaysUntilALanguageIsChosen() {
        Robolectric.buildActivity(IntroActivity.class).setup();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        // The back press goes straight to the dialog, which must keep showing.
        question.onBackPressed();
        assertTrue(question.isShowing());
    }
}
