package com.syvinex.norhan.bmi;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric for a person to try (README): answers the first-run language
 * question with -Dlang (en, ar or es), types -Dheight, -Dweight and -Dage, picks -Dgender and
 * -Dunits on the main screen, then prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String lang = System.getProperty("lang", "en");
        MainActivity main = Launcher.start(lang.equals("ar") ? AlertDialog.BUTTON_NEUTRAL
                : lang.equals("es") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE);
        if (System.getProperty("units") != null)
            ((Spinner) main.findViewById(R.id.spHt)).setSelection(System.getProperty("units").equals("us") ? 1 : 0);
        if (System.getProperty("gender") != null)
            ((Spinner) main.findViewById(R.id.spGndr)).setSelection(System.getProperty("gender").equals("male") ? 0 : 1);
        shadowOf(Looper.getMainLooper()).idle();
        type(main, R.id.txtHt, "height");
        type(main, R.id.txtWt, "weight");
        type(main, R.id.txtAg, "age");
        System.out.println("\n" + main.getSupportActionBar().getTitle() + " (" + App.units + ", " + App.gender + ")");
        for (int id : new int[]{R.id.txtHt, R.id.txtWt, R.id.txtAg, R.id.txtBMI, R.id.txtDegree,
                R.id.lblIdl, R.id.txtIdl, R.id.lblMin, R.id.txtMin, R.id.lblMax, R.id.txtMax})
            System.out.println(main.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) main.findViewById(id)).getText());
    }

    private static void type(MainActivity main, int id, String property) {
        if (System.getProperty(property) == null) return;
        ((TextView) main.findViewById(id)).setText(System.getProperty(property));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
