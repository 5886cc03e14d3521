/*
 * Base activity for the app's screens: the two subclasses shown call super.onCreate, then
 * setContentView, then setActivity, which needs the layout's views to exist. setActivity sets up
 * the toolbar, the optional floating button and the navigation drawer. It then reads the runtime
 * class name to pick the action bar title, the highlighted drawer icon and the help text kept in
 * the public help field. The options menu and drawer items are handed to App's static handlers,
 * and settings are saved through App whenever a screen pauses.
 */
package com.syvinex.norhan.bmi;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class BMIActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    protected Toolbar toolbar;
    protected FloatingActionButton fab;
    protected NavigationView navigationView;
    public String help;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in the base onCreate, so in the subclasses shown it runs before their
        // setContentView inflates the layout.
        App.updateLang();
    }

    protected void setActivity(){

        // Takes the layout direction from the current locale, so a right-to-left language mirrors
        // the whole window.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Any exception in this block is caught and ignored. If a lookup fails, for example in a
        // layout without a drawer, the remaining steps are skipped and help keeps its previous
        // value.
        try {
            fab = findViewById(R.id.fab);
            // Not every layout has a floating button, so the whole button setup is skipped when it
            // is absent.
            if (fab != null) {
                // App.degree of 0 hides the button. INVISIBLE still keeps its space in the layout.
                if (App.degree == 0)
                    fab.setVisibility(View.INVISIBLE);
                else {
                    // App.current.color is passed to getColor, so it must be a color resource id.
                    fab.setBackgroundTintList(ColorStateList.valueOf
                            (this.getResources().getColor(App.current.color)));
                    fab.setVisibility(View.VISIBLE);
                }

                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        App.fabClicked(BMIActivity.this);
                    }
                });
            }

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                    drawer, toolbar, R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            navigationView.setItemIconTintList(null);

            // getLocalClassName gives the name relative to the app package, so each case must
            // match a class name exactly. A name that matches no case leaves the title and help
            // unchanged. Indices 0 to 6 assume the drawer menu lists its items in this order.
            // AdviceActivity has no drawer item, so only its title and help are set.
            switch (getLocalClassName()) {

                case "MainActivity":
                    navigationView.getMenu().getItem(0).setIcon(
                            getResources().getDrawable(R.drawable.menuhome2));
                    getSupportActionBar().setTitle(R.string.title_activity_main);
                    help = getString(R.string.help_main);
                    break;

                case "TableActivity":
                    navigationView.getMenu().getItem(1).setIcon(
                            getResources().getDrawable(R.drawable.menutable2));
                    getSupportActionBar().setTitle(R.string.title_activity_table);
                    help = getString(R.string.help_table);
                    break;

                case "ChartActivity":
                    navigationView.getMenu().getItem(2).setIcon(
                            getResources().getDrawable(R.drawable.menuchart2));
                    getSupportActionBar().setTitle(R.string.title_activity_chart);
                    help = getString(R.string.help_chart);
                    break;

                case "DegreesActivity":
                    navigationView.getMenu().getItem(3).setIcon(
                            getResources().getDrawable(R.drawable.menudegrees2));
                    getSupportActionBar().setTitle(R.string.title_activity_degrees);
                    help = getString(R.string.help_degrees);
                    break;

                case "SettingActivity":
                    navigationView.getMenu().getItem(4).setIcon(
                            getResources().getDrawable(R.drawable.menusettings2));
                    getSupportActionBar().setTitle(R.string.title_activity_settings);
                    help = getString(R.string.help_settings);
                    break;

                case "AboutActivity":
                    navigationView.getMenu().getItem(5).setIcon(
                            getResources().getDrawable(R.drawable.menuabout2));
                    getSupportActionBar().setTitle(R.string.title_activity_about);
                    help = getString(R.string.help_about);
                    break;

                case "FeedbackActivity":
                    navigationView.getMenu().getItem(6).setIcon(
                            getResources().getDrawable(R.drawable.menufeedback2));
                    getSupportActionBar().setTitle(R.string.title_activity_feedback);
                    help = getString(R.string.help_feedback);
                    break;

                case "AdviceActivity":
                    getSupportActionBar().setTitle(R.string.title_activity_advice);
                    help = getString(R.string.help_advice);
                    break;
            }
        }
        catch (Exception ignored){}
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so settings changed on any screen are saved before another screen
        // or the system takes over.
        App.saveSettings();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Info and help are consumed here. Any other item, such as the home toggle, goes to the
        // framework.
        boolean handled = true;
        int id = item.getItemId();
        if (id == R.id.action_info)
            App.infoClicked(this);
        else if (id == R.id.action_help)
            App.helpClicked(this);
        else
            handled = super.onOptionsItemSelected(item);
        return handled;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Navigation is delegated to App, then the drawer is closed so it is not left open if this
        // screen stays or comes back.
        App.navigate(this, item);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
