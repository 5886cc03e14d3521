/*
 * Robolectric tests of the weight tables shown for each BMI degree. TableActivity and
 * ChartActivity buttons start DegreesActivity with an intent. page() builds that activity, lets
 * its pager attach fragments and returns the fragment view on screen. That view's labels and
 * newline-separated weight columns are compared with values recomputed by weights() or read from
 * DegreesActivity's static strings. Some tests switch App.units to "us" and reopen the same
 * intent, so the page must read the units when it is built.
 */
package com.syvinex.norhan.bmi;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DegreesTest {

    {
        App.lang = "en"; // chosen on an earlier start; the very first start shows Arabic
    }

    /** Opens the degree page that the intent asks for and returns the page on screen. */
    private static View page(Intent intent) {
        DegreesActivity degrees = Robolectric.buildActivity(DegreesActivity.class, intent).setup().get();
        // Runs queued main-looper work so the pager's fragments are in place before the lookup
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = degrees.findViewById(R.id.container);
        // Finds the current page by the tag FragmentPagerAdapter gives each fragment:
        // "android:switcher:", then the container id and the position.
        return degrees.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + pager.getCurrentItem()).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Builds an expected column with one rounded weight per height, joined by newlines. bmi * h *
     * h is an int divided by a double, so nothing is truncated early: weights(18, {140}, 10000)
     * gives 18 × 19600 / 10000 = 35.28, shown as 35.
     */
    private static String weights(int bmi, int[] heights, double factor) {
        StringBuilder column = new StringBuilder();
        for (int h : heights)
            column.append(column.length() > 0 ? "\n" : "").append(Math.round(bmi * h * h / factor));
        return column.toString();
    }

    @Test
    public void tableButtonOpensAdultPageWithWeightsInBothUnits() {
        TableActivity table = Robolectric.buildActivity(TableActivity.class).setup().get();
        table.findViewById(R.id.btnTb3).performClick();
        Intent intent = shadowOf(table).getNextStartedActivity();
        View page = page(intent);
        assertEquals("Normal weight", text(page, R.id.txtTitle));
        assertEquals(table.getResources().getColor(R.color.colorDegree3), ((TextView) page.findViewById(R.id.txtTitle)).getCurrentTextColor());
        assertEquals(R.drawable.women3, shadowOf(((ImageView) page.findViewById(R.id.imgPr)).getDrawable()).getCreatedFromResId());
        // Headers 1 to 8 show BMI 18 to 25, so column 1 is BMI 18 and column 8 is BMI 25.
        assertEquals("18", text(page, R.id.txtDegHdrBMI1));
        assertEquals("25", text(page, R.id.txtDegHdrBMI8));
        // Thirteen heights from 140 to 200 cm in steps of 5; the factor 10000 turns cm² into m².
        int[] cm = {140, 145, 150, 155, 160, 165, 170, 175, 180, 185, 190, 195, 200};
        assertEquals(weights(18, cm, 10000), text(page, R.id.txtDegTbl1));
        assertEquals(weights(25, cm, 10000), text(page, R.id.txtDegTbl8));

        App.units = "us";
        page = page(intent);
        assertEquals("Height (in)", text(page, R.id.txtDegHdrHt));
        // Inch heights 55 to 79 in steps of 2, used with the 703 factor of the pound–inch BMI
        // formula.
        int[] in = {55, 57, 59, 61, 63, 65, 67, 69, 71, 73, 75, 77, 79};
        assertEquals(weights(18, in, 703), text(page, R.id.txtDegTbl1));
        assertEquals(weights(25, in, 703), text(page, R.id.txtDegTbl8));
    }

    @Test
    public void withoutExtrasThePageOfTheCurrentDegreeOpens() {
        // DegreesActivity.age is static, so it is cleared here. With no extras the page then
        // follows App.age and App.degree, and adult degree 4 opens Overweight.
        DegreesActivity.age = null;
        App.age = 30;
        App.degree = 4;
        View page = page(new Intent(RuntimeEnvironment.getApplication(), DegreesActivity.class));
        assertEquals("Overweight", text(page, R.id.txtTitle));
    }

    @Test
    public void weightTablesHoldOneWeightPerHeightForBmi11To45() {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] metric = res.getStringArray(R.array.degree_table_adult_bmi_weights_metric);
        String[] us = res.getStringArray(R.array.degree_table_adult_bmi_weights_us);
        String[] cm = res.getString(R.string.degree_table_header_cm).split("\n");
        String[] in = res.getString(R.string.degree_table_header_in).split("\n");
        // 35 rows, one per whole BMI from 11 to 45. Row bmi - 11 holds that BMI's column, so row 0
        // is BMI 11 and row 34 is BMI 45.
        assertEquals(35, metric.length);
        assertEquals(35, us.length);
        assertEquals(cm.length, in.length);
        for (int bmi = 11; bmi <= 45; bmi++)
            for (int h = 0; h < cm.length; h++) {
                int height = Integer.parseInt(cm[h]);
                // Each stored weight must equal the rounded formula for its header height, so
                // changing a header or a row without the other fails here.
                assertEquals(Math.round(bmi * height * height / 10000.0), Long.parseLong(metric[bmi - 11].split("\n")[h]));
                height = Integer.parseInt(in[h]);
                assertEquals(Math.round(bmi * height * height / 703.0), Long.parseLong(us[bmi - 11].split("\n")[h]));
            }
    }

    @Test
    public void tableHeadersFollowScrollAndTouchShowsIndicators() {
        TableActivity table = Robolectric.buildActivity(TableActivity.class).setup().get();
        ScrollView grid = table.findViewById(R.id.svTbl);
        grid.scrollTo(0, 100);
        // Robolectric draws no frame, so the tree observer is told of the scroll here.
        ReflectionHelpers.callInstanceMethod(grid.getViewTreeObserver(), "dispatchOnScrollChanged");
        // After the grid scrolls 100 px down, the weight header row must sit 100 px up, in line
        // with the rows.
        assertEquals(-100, table.findViewById(R.id.lyTblWt).getY(), 0);
        long now = SystemClock.uptimeMillis();
        // A finger-down inside the grid must make the height indicator fully opaque.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 150, 0));
        assertEquals(1, table.findViewById(R.id.lyTblIndHt).getAlpha(), 0);
    }

    @Test
    public void chartButtonOpensKidPageAndSpinnerSwitchesPicture() {
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class).setup().get();
        ImageView picture = chart.findViewById(R.id.imgChCnt);
        // The chart starts on the girls' picture, and spinner position 0 switches it to the boys'
        // one.
        assertEquals(R.drawable.chartgirls, shadowOf(picture.getDrawable()).getCreatedFromResId());
        ((Spinner) chart.findViewById(R.id.spChGndr)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.chartboys, shadowOf(picture.getDrawable()).getCreatedFromResId());

        chart.findViewById(R.id.btnCh2).performClick();
        Intent intent = shadowOf(chart).getNextStartedActivity();
        View page = page(intent);
        assertEquals("Healthy weight", text(page, R.id.txtTitle));
        assertEquals("5%", text(page, R.id.txtDegHdrBMI2));
        // The expected kid tables come from DegreesActivity's static strings, so the page text is
        // compared with the activity's own data, not copied numbers.
        assertEquals(DegreesActivity.girls[1], text(page, R.id.txtDegTbl2));
        assertEquals(DegreesActivity.g5_m, text(page, R.id.txtDegTbl3));
        assertEquals(DegreesActivity.g85_m, text(page, R.id.txtDegTbl7));

        App.units = "us";
        page = page(intent);
        assertEquals("Height (in)", text(page, R.id.txtDegHdrHt));
        assertEquals(DegreesActivity.g5_us, text(page, R.id.txtDegTbl3));
    }
}
