/*
 * Robolectric tests of the navigation drawer, toolbar menu and back key on the main screen. A
 * fresh MainActivity is built for each test. navigate() fires a drawer item and returns the intent
 * it started. The tests either inspect that intent or use it to build the next screen and check
 * its title, highlighted drawer icon and help text.
 */
package com.syvinex.norhan.bmi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    {
        // This block sits above the main field, and initialisers run in source order, so the
        // language is set before MainActivity is built.
        App.lang = "en"; // chosen on an earlier start; the very first start shows Arabic
    }

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Intent navigate(int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // getNextStartedActivity returns and removes the oldest started intent not yet read. Each
        // call here follows one item, so the result is that item's intent.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreensWithTitleHighlightAndHelp() {
        int[] items = {R.id.nav_home, R.id.nav_table, R.id.nav_chart, R.id.nav_degrees,
                R.id.nav_settings, R.id.nav_about, R.id.nav_feedback};
        int[] titles = {R.string.title_activity_main, R.string.title_activity_table, R.string.title_activity_chart,
                R.string.title_activity_degrees, R.string.title_activity_settings, R.string.title_activity_about,
                R.string.title_activity_feedback};
        int[] highlights = {R.drawable.menuhome2, R.drawable.menutable2, R.drawable.menuchart2, R.drawable.menudegrees2,
                R.drawable.menusettings2, R.drawable.menuabout2, R.drawable.menufeedback2};
        int[] helps = {R.string.help_main, R.string.help_table, R.string.help_chart, R.string.help_degrees,
                R.string.help_settings, R.string.help_about, R.string.help_feedback};
        // The arrays are parallel and in drawer order: getItem(i) on the opened screen must be the
        // item just followed, showing its highlighted icon.
        for (int i = 0; i < items.length; i++) {
            Intent intent = navigate(items[i]);
            BMIActivity screen = (BMIActivity) Robolectric.buildActivity(screenClass(intent), intent).setup().get();
            assertEquals(screen.getString(titles[i]), screen.getSupportActionBar().getTitle());
            NavigationView nav = screen.findViewById(R.id.nav_view);
            assertEquals(highlights[i], shadowOf(nav.getMenu().getItem(i).getIcon()).getCreatedFromResId());
            assertEquals(screen.getString(helps[i]), screen.help);
        }
        // The Degrees item asks for the adult tables through the "age" extra.
        assertEquals("adult", navigate(R.id.nav_degrees).getStringExtra("age"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aboutShowsItsText() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("About", about.getSupportActionBar().getTitle());
        ArrayList<View> shown = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(shown, about.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may contain the about text.
        assertEquals(1, shown.size());
    }

    @Test
    public void shareAndRate() {
        Intent chooser = navigate(R.id.nav_share);
        // The share item starts a chooser whose wrapped intent carries the share label followed by
        // the app link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_lbl) + main.getString(R.string.app_link),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("market://details?id=com.syvinex.norhan.bmi", navigate(R.id.nav_rating).getDataString());

        // With activity checks on, nothing handles the market intent, so the rating item must fall
        // back to the rate_error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        navigate(R.id.nav_rating);
        assertEquals(main.getString(R.string.rate_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarMenuShowsAdviceAndHelp() {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_info));
        String advice = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The info item shows one entry of App.notifications, whichever the app picks.
        assertTrue(advice, Arrays.asList(App.notifications).contains(advice));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_help));
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.help_main), shadowOf(help).getMessage());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, so the first back press finds it already open.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Lets the closing slide run for a second on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the closing slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer; the second one finishes the screen.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
