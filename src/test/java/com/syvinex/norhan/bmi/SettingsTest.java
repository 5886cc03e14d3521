/*
 * Robolectric tests that the settings screen and the main screen store their choices in the
 * "Settings" preferences, and that a later start reads them back. Settings clicks are checked
 * through the stored values, toasts, restart intent and alarm state. The last test pauses a main
 * screen, wipes App's static fields and restarts through Launcher, so every shown value must come
 * from storage.
 */
package com.syvinex.norhan.bmi;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    {
        App.lang = "en"; // chosen on an earlier start; the very first start shows Arabic
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Read directly to check what the screens wrote.
     */
    private final SharedPreferences saved = app.getSharedPreferences("Settings", Context.MODE_PRIVATE);

    @Test
    public void unitsAndLanguageAreConvertedSavedAndShown() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((RadioButton) settings.findViewById(R.id.rbStUs)).performClick();
        // Choosing US units converts the stored starting values too: 160 cm becomes 63 in and 60
        // kg becomes 132.3 lb.
        assertEquals("us", saved.getString("units", null));
        assertEquals(63.0, saved.getFloat("height", 0), 0);
        assertEquals(132.3, saved.getFloat("weight", 0), 0.01);
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());

        ((RadioButton) settings.findViewById(R.id.rbStEs)).performClick();
        // A language change finishes the screen and starts it again. It stores the language code
        // both in "Settings" and in the default preferences.
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("es", saved.getString("lang", null));
        assertEquals("es", PreferenceManager.getDefaultSharedPreferences(app).getString("lang", null));
        settings = Robolectric.buildActivity(SettingActivity.class, restart).setup().get();
        // The restarted screen is in Spanish and still shows US units, both read back from
        // storage.
        assertEquals("Ajustes", settings.getSupportActionBar().getTitle());
        assertTrue(((RadioButton) settings.findViewById(R.id.rbStEs)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.rbStUs)).isChecked());
    }

    @Test
    public void notificationSwitchIsSavedAndSchedulesWhenOn() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch notifications = settings.findViewById(R.id.swStNot);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        notifications.setChecked(false);
        assertFalse(saved.getBoolean("notifications", true));
        // An alarm is already scheduled when the screen opens. Cancelling it here means the alarm
        // found after switching on must have been newly set.
        alarms.cancel(shadowOf(alarms).getNextScheduledAlarm().operation);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        notifications.setChecked(true);
        assertTrue(saved.getBoolean("notifications", false));
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void screensSaveOnPauseAndNextStartReadsBack() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()
                .windowFocusChanged(true);
        MainActivity main = controller.get();
        ((Spinner) main.findViewById(R.id.spGndr)).setSelection(0);
        ((Spinner) main.findViewById(R.id.spHt)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) main.findViewById(R.id.txtHt)).setText("69");
        ((TextView) main.findViewById(R.id.txtWt)).setText("150");
        ((TextView) main.findViewById(R.id.txtAg)).setText("45");
        // The screen saves its values when it is paused.
        controller.pause();

        // Cleared so the checks below can pass only if the values are read back from storage.
        App.height = App.weight = App.age = 0;
        App.gender = App.units = null;
        main = Launcher.start(AlertDialog.BUTTON_POSITIVE);
        // Settings were saved, so the launch asks no language question.
        assertNull("no language question once settings are saved", ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("69", ((TextView) main.findViewById(R.id.txtHt)).getText().toString());
        assertEquals("150", ((TextView) main.findViewById(R.id.txtWt)).getText().toString());
        assertEquals("45", ((TextView) main.findViewById(R.id.txtAg)).getText().toString());
        assertEquals("male", App.gender);
        assertEquals("us", App.units);
        // 703 × 150 / 69² ≈ 22.15, shown as "22.1".
        assertEquals("22.1", ((TextView) main.findViewById(R.id.txtBMI)).getText().toString());
    }
}
