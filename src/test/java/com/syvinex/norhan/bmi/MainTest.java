/*
 * Robolectric tests of the main screen and the static BMI state in App. A focused MainActivity is
 * built for each test. type() and select() change a field or spinner and run the main looper so
 * the screen recomputes. The shown texts, picture, dial rotation and tape positions are then
 * compared with expected values. The last three tests call App's static methods directly to pin
 * degree edges and unit conversion.
 */
package com.syvinex.norhan.bmi;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    {
        // This block sits above the main field, so English is set before the screen is built.
        App.lang = "en"; // chosen on an earlier start; the very first start shows Arabic
    }

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup()
            .windowFocusChanged(true).get();

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((TextView) main.findViewById(id)).setText(value);
        // Runs the updates queued by the change before the caller reads the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int id, int position) {
        ((Spinner) main.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String tapeCentre(int id) {
        RecyclerView tape = main.findViewById(id);
        // The tape item under the horizontal middle at the top edge is the value the tape is
        // centred on.
        return ((TextView) tape.findChildViewUnder(tape.getWidth() / 2, 0)).getText().toString();
    }

    @Test
    public void typedValuesGiveBmiDegreeAndWeights() {
        type(R.id.txtHt, "180");
        type(R.id.txtWt, "81");
        type(R.id.txtAg, "30");
        select(R.id.spGndr, 0);
        // 81 / 1.8² = 25.0, shown as "25" and placed in the Overweight degree.
        assertEquals("25", text(R.id.txtBMI));
        assertEquals("Overweight", text(R.id.txtDegree));
        assertEquals("77.8", text(R.id.txtIdl));
        assertEquals("59.9", text(R.id.txtMin));
        assertEquals("80.7", text(R.id.txtMax));
        assertEquals(R.drawable.m4, shadowOf(((ImageView) main.findViewById(R.id.imgPeople)).getDrawable()).getCreatedFromResId());
        assertEquals(-6.43, main.findViewById(R.id.imgBMI).getRotation(), 0.01);
        assertEquals("180", tapeCentre(R.id.rvHt));
        assertEquals("81", tapeCentre(R.id.rvWt));

        main.findViewById(R.id.fab).performClick();
        Intent degrees = shadowOf(main).getNextStartedActivity();
        assertEquals(DegreesActivity.class.getName(), degrees.getComponent().getClassName());
        // The button passes degree 4 as "key", along with the adult tables.
        assertEquals(4, degrees.getIntExtra("key", 0));
        assertEquals("adult", degrees.getStringExtra("age"));
    }

    @Test
    @Config(qualifiers = "small")
    public void smallScreenWithoutTapesStillWorksOutBmi() {
        type(R.id.txtHt, "180");
        type(R.id.txtWt, "81");
        assertEquals("25", text(R.id.txtBMI));
        select(R.id.spHt, 1);
        assertEquals("178.6", text(R.id.txtWt));
    }

    @Test
    public void tapeSetsValueOfItsCentre() {
        RecyclerView tape = main.findViewById(R.id.rvWt);
        // Moving ten item widths from the starting 60 kg gives 70. With the starting 160 cm, 70 /
        // 1.6² ≈ 27.3.
        tape.scrollBy(tape.getChildAt(0).getWidth() * 10, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(70.0, App.weight, 0);
        assertEquals("70", text(R.id.txtWt));
        assertEquals("27.3", text(R.id.txtBMI));
    }

    @Test
    public void unitSpinnersConvertOnceAndBack() {
        // Changing the height unit also changes the weight spinner. 160 cm / 2.54 ≈ 63 in, 60 kg
        // becomes 132.3 lb, and 703 × 132.3 / 63² ≈ 23.4.
        select(R.id.spHt, 1);
        assertEquals(1, ((Spinner) main.findViewById(R.id.spWt)).getSelectedItemPosition());
        assertEquals("us", App.units);
        assertEquals("63", text(R.id.txtHt));
        assertEquals("132.3", text(R.id.txtWt));
        assertEquals("23.4", text(R.id.txtBMI));
        assertEquals("104.4", text(R.id.txtMin));
        // Switching back must give exactly 160 and 60 again.
        select(R.id.spWt, 0);
        assertEquals(0, ((Spinner) main.findViewById(R.id.spHt)).getSelectedItemPosition());
        assertEquals("160", text(R.id.txtHt));
        assertEquals("60", text(R.id.txtWt));
        assertEquals("metric", App.units);
    }

    @Test
    public void kidsUseAgeTablesAndDegreeZeroHidesFab() {
        type(R.id.txtAg, "10");
        type(R.id.txtHt, "140");
        type(R.id.txtWt, "40");
        // At age 10, 40 / 1.4² ≈ 20.4 is Overweight under the kid tables. By the adult edges
        // below, the same value would be degree 3.
        assertEquals("20.4", text(R.id.txtBMI));
        assertEquals("Overweight", text(R.id.txtDegree));
        assertEquals("27.4", text(R.id.txtMin));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab).getVisibility());

        type(R.id.txtAg, "30");
        type(R.id.txtHt, "200");
        type(R.id.txtWt, "30");
        // 200 cm and 30 kg give 7.5, below the lowest edge of 10, so the degree is 0. The title
        // then falls back to "BMI", and the FAB and the lyIdl row are hidden.
        assertEquals("BMI", text(R.id.txtDegree));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.fab).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.lyIdl).getVisibility());
    }

    @Test
    public void adultDegreesChangeAtTheirEdges() {
        App.age = 30;
        // Each pair straddles an edge: 10, 16, 18.5, 25, 30, 35 and 40. Below 10 is degree 0, and
        // 60 still gives degree 7.
        double[] bmi = {9.99, 10, 15.99, 16, 18.49, 18.5, 24.99, 25, 29.99, 30, 35, 40, 60};
        int[] degree = {0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 6, 7, 7};
        for (int i = 0; i < bmi.length; i++)
            assertEquals("BMI " + bmi[i], degree[i], App.calculateDegree(bmi[i]));
    }

    @Test
    public void kidDegreesFollowAgeAndGender() {
        App.age = 10;
        App.gender = "male";
        double[] bmi = {14.19, 14.2, 19.39, 19.4, 22.09, 22.1};
        // Boys of 10 change degree at 14.2, 19.4 and 22.1. For girls 19.4 is still degree 2, so
        // their edge lies higher.
        int[] degree = {1, 2, 2, 3, 3, 4};
        for (int i = 0; i < bmi.length; i++)
            assertEquals("BMI " + bmi[i], degree[i], App.calculateDegree(bmi[i]));
        App.gender = "female";
        assertEquals(2, App.calculateDegree(19.4));
        assertEquals(3, App.calculateDegree(20.0));
    }

    @Test
    public void usUnitsUseFactor703AndConvertThereAndBack() {
        App.age = 30;
        App.gender = "female";
        App.units = "us";
        App.height = 65;
        App.weight = 150;
        App.calculateBMI();
        // 703 × 150 / 65² ≈ 24.96, which is degree 3 for an adult.
        assertEquals(24.96, App.bmi, 0.005);
        assertEquals(3, App.degree);
        assertEquals(111.18, App.minWt, 0.005);

        App.units = "metric";
        App.height = 160;
        App.weight = 60;
        App.convertToUs();
        // A second call must leave 63 and 132.3 as they are.
        App.convertToUs();
        assertEquals(63.0, App.height, 0);
        assertEquals(132.3, App.weight, 0);
        assertEquals("in", App.height_unit);
        App.convertToMetric();
        assertEquals(160.0, App.height, 0);
        assertEquals(60.0, App.weight, 0);
        assertEquals("kg", App.weight_unit);
    }
}
