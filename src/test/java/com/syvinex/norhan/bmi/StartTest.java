package com.syvinex.norhan.bmi;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherAsksLanguageThenShowsSavedBmi() throws Exception {
        MainActivity main = Launcher.start(AlertDialog.BUTTON_POSITIVE);
        assertEquals("en", App.lang);
        assertEquals("BMI Calculator", main.getSupportActionBar().getTitle());
        assertEquals("23.4", ((TextView) main.findViewById(R.id.txtBMI)).getText().toString());
        assertEquals("Normal weight", ((TextView) main.findViewById(R.id.txtDegree)).getText().toString());
    }
}
