/*
 * Holds the app's global state in static fields, together with the BMI logic and UI helpers that
 * use it. onCreate first stores the application context, then loads saved values with getSettings,
 * applies the saved language, installs fonts, initializes ads and schedules notifications; every
 * static helper that touches resources or preferences relies on that context being set.
 * calculateBMI turns weight, height, units, age and gender into bmi, degree, a weight range and
 * the matching Degree entry, with calculateDegree choosing the level. convertToUs and
 * convertToMetric switch units in place, and saveSettings and getSettings persist this state in
 * one preferences file.
 */
package com.syvinex.norhan.bmi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class App extends Application {
    /**
     * Language chosen through changeLang; it stays null until a change is applied, and
     * onConfigurationChanged reapplies it only when it is set.
     */
    private static Locale locale = null;

    // Currents parameters
    public static String lang, gender, height_unit, weight_unit, units;
    /**
     * Weight and height are in the system named by units (kilograms and centimetres for metric,
     * pounds and inches for us); minWt, maxWt and idlWt are written by calculateBMI in the same
     * weight unit.
     */
    public static double weight, height, minWt, maxWt, idlWt;
    /**
     * degree indexes the Degree lists: 0 to 7 for adults and 0 to 4 for kids, as returned by
     * calculateDegree.
     */
    public static int age, degree;
    public static Degree current;
    /**
     * Set first in onCreate; the static helpers below read resources and preferences through it,
     * so they need it to be non-null.
     */
    public static Context context;
    public static Typeface tfBold, tfNormal, tfLight;
    public static boolean notifying;
    public static String[] notifications; // Currents advices to be shown
    public static boolean isHistory = false; // Used to show if last BMI calculation is done or not
    public static boolean first_time = true; // Used to check if is the app running first time or not
    /**
     * Last computed BMI, persisted by saveSettings and restored by getSettings.
     */
    public static double bmi;
    /**
     * Holds only the size bits of screenLayout, one of the Configuration.SCREENLAYOUT_SIZE_*
     * values.
     */
    public static int screen_size;

    // Adjustment of adult BMI degree for values between 15 and 19
    public static final int[] degree_round = {-1, 0, 0, 0, 1};

    // Age constrains for kids BMI degree
    public static final double[][] degree_boys =
            {{14.7, 16.6, 18.2, 19.3},
            {14.4, 16.0, 17.4, 18.3},
            {14.0, 15.6, 17.0, 17.8},
            {13.8, 15.4, 16.8, 18.0},
            {13.7, 15.4, 17.0, 18.4},
            {13.7, 15.6, 17.4, 19.1},
            {13.8, 15.8, 17.9, 20.0},
            {14.0, 16.2, 18.6, 21.0},
            {14.2, 16.6, 19.4, 22.1},
            {14.6, 17.2, 20.2, 23.2},
            {15.0, 17.8, 21.0, 24.2},
            {15.4, 18.4, 21.8, 25.1},
            {16.0, 19.1, 22.6, 26.0},
            {16.6, 19.8, 23.4, 26.8},
            {17.1, 20.5, 24.2, 27.5},
            {17.7, 21.2, 24.9, 28.2},
            {18.2, 21.8, 25.6, 28.9},
            {18.7, 22.5, 26.4, 29.7},
            {19.1, 23.0, 27.0, 30.6}};

    /**
     * Same layout as degree_boys: row age-2 holds four thresholds. calculateDegree compares
     * against columns 0, 2 and 3, while calculateBMI turns columns 0, 1 and 2 into the weight
     * range.
     */
    public static final double[][] degree_girls =
            {{14.4, 16.4, 18.0, 19.1},
            {14.0, 15.7, 17.2, 18.3},
            {13.7, 15.3, 16.8, 18.0},
            {13.5, 15.2, 16.8, 18.3},
            {13.4, 15.2, 17.1, 18.8},
            {13.4, 15.4, 17.6, 19.6},
            {13.6, 15.8, 18.3, 20.7},
            {13.8, 16.3, 19.1, 21.8},
            {14.0, 16.8, 20.0, 22.9},
            {14.4, 17.5, 20.8, 24.1},
            {14.8, 18.1, 21.7, 25.2},
            {15.3, 18.7, 22.5, 26.3},
            {15.8, 19.3, 23.3, 27.2},
            {16.3, 19.9, 24.0, 28.1},
            {16.8, 20.4, 24.6, 28.9},
            {17.2, 20.9, 25.2, 29.6},
            {17.6, 21.3, 25.7, 30.3},
            {17.7, 21.6, 26.1, 31.0},
            {17.8, 21.7, 26.5, 31.8}};

    // Number format with one decimal place, in the same digits and point in every locale, so the
    // number fields can read back what it writes
    public static final DecimalFormat df = new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    // Content for each degree level for adults
    public static final ArrayList<Degree> males = new ArrayList<>(Arrays.asList(
            new Degree(R.string.bmi_label, R.string.level1_description, R.color.colorGray, R.drawable.m0, R.drawable.men1, R.drawable.men1),
            new Degree(R.string.level1_label, R.string.level1_description, R.color.colorDegree1, R.drawable.m1, R.drawable.men1, R.drawable.men1),
            new Degree(R.string.level2_label, R.string.level2_description, R.color.colorDegree2, R.drawable.m2, R.drawable.men2, R.drawable.men1),
            new Degree(R.string.level3_label, R.string.level3_description, R.color.colorDegree3, R.drawable.m3, R.drawable.men3, R.drawable.men1),
            new Degree(R.string.level4_label, R.string.level4_description, R.color.colorDegree4, R.drawable.m4, R.drawable.men4, R.drawable.men1),
            new Degree(R.string.level5_label, R.string.level5_description, R.color.colorDegree5, R.drawable.m5, R.drawable.men5, R.drawable.men1),
            new Degree(R.string.level6_label, R.string.level6_description, R.color.colorDegree6, R.drawable.m6, R.drawable.men6, R.drawable.men1),
            new Degree(R.string.level7_label, R.string.level7_description, R.color.colorDegree7, R.drawable.m7, R.drawable.men7, R.drawable.men1)
    ));

    /**
     * Same eight-level layout as males, indexed by degree; entry 0 is the gray entry used when
     * degree is 0.
     */
    public static final ArrayList<Degree> females = new ArrayList<>(Arrays.asList(
            new Degree(R.string.bmi_label, R.string.level1_description, R.color.colorGray, R.drawable.fem0, R.drawable.women1, R.drawable.women1),
            new Degree(R.string.level1_label, R.string.level1_description, R.color.colorDegree1, R.drawable.fem1, R.drawable.women1, R.drawable.women1),
            new Degree(R.string.level2_label, R.string.level2_description, R.color.colorDegree2, R.drawable.fem2, R.drawable.women2, R.drawable.women1),
            new Degree(R.string.level3_label, R.string.level3_description, R.color.colorDegree3, R.drawable.fem3, R.drawable.women3, R.drawable.women1),
            new Degree(R.string.level4_label, R.string.level4_description, R.color.colorDegree4, R.drawable.fem4, R.drawable.women4, R.drawable.women1),
            new Degree(R.string.level5_label, R.string.level5_description, R.color.colorDegree5, R.drawable.fem5, R.drawable.women5, R.drawable.women1),
            new Degree(R.string.level6_label, R.string.level6_description, R.color.colorDegree6, R.drawable.fem6, R.drawable.women6, R.drawable.women1),
            new Degree(R.string.level7_label, R.string.level7_description, R.color.colorDegree7, R.drawable.fem7, R.drawable.women7, R.drawable.women1)
    ));

    // Content for each degree level for kids
    public static final ArrayList<Degree> boys = new ArrayList<>(Arrays.asList(
            new Degree(R.string.bmi_label, R.string.level1_kids_description, R.color.colorGray, R.drawable.boy0, R.drawable.boys1, R.drawable.boys1),
            new Degree(R.string.level1_kids_label, R.string.level1_kids_description, R.color.colorDegreeKids1, R.drawable.boy1, R.drawable.boys1, R.drawable.boys1),
            new Degree(R.string.level2_kids_label, R.string.level2_kids_description, R.color.colorDegreeKids2, R.drawable.boy2, R.drawable.boys2, R.drawable.boys2),
            new Degree(R.string.level3_kids_label, R.string.level3_kids_description, R.color.colorDegreeKids3, R.drawable.boy3, R.drawable.boys3, R.drawable.boys3),
            new Degree(R.string.level4_kids_label, R.string.level4_kids_description, R.color.colorDegreeKids4, R.drawable.boy4, R.drawable.boys4, R.drawable.boys4)
    ));

    /**
     * Five entries, matching the kid degrees 0 to 4 that calculateDegree returns.
     */
    public static final ArrayList<Degree> girls = new ArrayList<>(Arrays.asList(
            new Degree(R.string.bmi_label, R.string.level1_kids_description, R.color.colorGray, R.drawable.girl0, R.drawable.girls1, R.drawable.girls1),
            new Degree(R.string.level1_kids_label, R.string.level1_kids_description, R.color.colorDegreeKids1, R.drawable.girl1, R.drawable.girls1, R.drawable.girls1),
            new Degree(R.string.level2_kids_label, R.string.level2_kids_description, R.color.colorDegreeKids2, R.drawable.girl2, R.drawable.girls2, R.drawable.girls2),
            new Degree(R.string.level3_kids_label, R.string.level3_kids_description, R.color.colorDegreeKids3, R.drawable.girl3, R.drawable.girls3, R.drawable.girls3),
            new Degree(R.string.level4_kids_label, R.string.level4_kids_description, R.color.colorDegreeKids4, R.drawable.girl4, R.drawable.girls4, R.drawable.girls4)
    ));

    // Used colors array
    public static final int[] colors = { R.color.colorGray, R.color.colorDegree1, R.color.colorDegree2, R.color.colorDegree3,
                                            R.color.colorDegree4, R.color.colorDegree5, R.color.colorDegree6, R.color.colorDegree7 };

    /**
     * Kid palette with one color per kid degree, in the same order as the boys and girls lists.
     */
    public static final int[] colorsKids = { R.color.colorGray, R.color.colorDegreeKids1, R.color.colorDegreeKids2, R.color.colorDegreeKids3, R.color.colorDegreeKids4 };

    // Keep the chosen locale when the configuration changes
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // newConfig carries the system locale, so the chosen locale is copied into a new
        // Configuration and pushed back into the base context's resources.
        if (locale != null)
        {
            Locale.setDefault(locale);
            Configuration config = new Configuration(newConfig);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before getSettings and changeLang, which both read preferences and resources
        // through it.
        context = getApplicationContext();
        getSettings();
        screen_size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        // Load language from shared preference settings
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the language from the default preferences, not from the "Settings" file used by
        // getSettings. With no saved value it asks for "ar", and changeLang changes nothing if the
        // configuration already uses that language.
        String lang = prefs.getString("lang", "ar");
        changeLang(lang);

        // Create new fonts
        tfBold = Typeface.createFromAsset(context.getAssets(), "fonts/AppBold.ttf");
        tfNormal = Typeface.createFromAsset(context.getAssets(), "fonts/AppNormal.ttf");
        tfLight = Typeface.createFromAsset(context.getAssets(), "fonts/AppLt.ttf");

        // Set default fonts to application
        setDefaultFont(this, "DEFAULT", "fonts/AppNormal.ttf");
        // Each call overwrites one static Typeface field by reflection, so views that fall back to
        // those system typefaces use the bundled fonts.
        setDefaultFont(this, "MONOSPACE", "fonts/AppBold.ttf");
        setDefaultFont(this, "SERIF", "fonts/AppNormal.ttf");
        setDefaultFont(this, "SANS_SERIF", "fonts/AppBold.ttf");
        TypefaceUtil.overrideFont(context, "DEFAULT", "fonts/AppNormal.ttf");
        TypefaceUtil.overrideFont(context, "MONOSPACE", "fonts/AppBold.ttf");
        TypefaceUtil.overrideFont(context, "SERIF", "fonts/AppLt.ttf");

        // Initialize Ads
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        // Launch notifications service
        AlarmReceiver.startNotifications(context);
    }

    /**
     * Persists and applies lang only when it is non-empty and differs from the language of the
     * current resource configuration. For example, "en" on an Arabic configuration saves "en",
     * sets the default Locale, updates resources and reloads the advice strings, while "ar" there
     * does nothing.
     */
    public static void changeLang(String lang) {
        // Change current BMI Calculator language
        Configuration config = context.getResources().getConfiguration();

        if (!"".equals(lang) && !config.locale.getLanguage().equals(lang))
        {
            SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(context).edit();
            ed.putString("lang", lang);
            // commit writes synchronously, so the choice is stored before the configuration is
            // changed.
            ed.commit();
            // Kept in the static field so onConfigurationChanged can reapply it later.
            locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration conf = new Configuration(config);
            conf.locale = locale;

            // setLayoutDirection exists only from API 17, so on older versions the direction is
            // not set here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                conf.setLayoutDirection(new Locale(lang));
            }

            context.getResources().updateConfiguration(conf, context.getResources().getDisplayMetrics());
            // Reloaded after updateConfiguration so the advice texts come from the new language's
            // resources.
            notifications = context.getResources().getStringArray(R.array.notifications_text);
        }
    }

    // Set default font to application
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // The asset is loaded on every call, so each setDefaultFont call creates a new Typeface.
        final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        replaceFont(staticTypefaceFieldName, regular);
    }

    /**
     * Overwrites a static field of android.graphics.Typeface by name, such as DEFAULT or SERIF;
     * passing null as the target works because the field is static.
     */
    protected static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeface) {
        try {
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, newTypeface);
        }
        catch (NoSuchFieldException e) {
            // A missing or inaccessible field is only printed, and that typeface stays as it was.
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // Update lang if current lang is different; an empty lang (not chosen yet) changes nothing
    public static void updateLang()
    {
        // Uses the static lang loaded by getSettings and compares it with the JVM default locale,
        // not with the resource configuration that changeLang checks.
        if (!"".equals(lang) && !Locale.getDefault().getLanguage().equals(lang))
        {
            // This local Locale hides the static locale field, so onConfigurationChanged does not
            // reapply this language.
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            // Starts from a new, empty Configuration rather than a copy of the current one. Unlike
            // changeLang, it neither saves the language nor reloads notifications.
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    // BMI Calculations are here
    public static void calculateBMI() {
        // in and m let one formula serve both systems: metric multiplies centimetres by 0.01 to
        // get metres and uses factor 1, while us keeps inches and uses factor 703.
        int in = 1;
        double m = 0.01;
        if (units.equals("us")) {
            in = 703; // If Imperial system
            m = 1;
        }
        // Example: 60 kg and 160 cm give 60/(1.6*1.6) = 23.4, and 132 lb and 63 in give
        // 703*132/3969 = 23.4. A height of 0 divides by zero and yields Infinity or NaN instead of
        // throwing.
        bmi = in*weight/(height*m*(height*m));
        degree = calculateDegree(bmi);
        // The kid branch indexes the tables with age-2, so here age must lie between 2 and 19.
        if (age < 20) {
            // Kids use age based values
            if (gender.equals("male")) {
                // Each limit turns a table BMI back into a weight as bmi*h²/in. For a 10-year-old
                // boy (row 8) at 140 cm the minimum is 14.2*1.96 = 27.8 kg. maxWt uses column 2,
                // while degree 4 only starts at column 3.
                minWt = degree_boys[age-2][0]*(height*m*(height*m))/in;
                idlWt = degree_boys[age-2][1]*(height*m*(height*m))/in;
                maxWt = degree_boys[age-2][2]*(height*m*(height*m))/in;
                current = boys.get(degree);
            }
            else { // female values
                minWt = degree_girls[age-2][0]*(height*m*(height*m))/in;
                idlWt = degree_girls[age-2][1]*(height*m*(height*m))/in;
                maxWt = degree_girls[age-2][2]*(height*m*(height*m))/in;
                current = girls.get(degree);
            }
        }
        else {
            // Adults use fixed values
            minWt = 18.5*(height*m*(height*m))/in;
            // At 160 cm the adult range is 18.5*2.56 = 47.4 kg to 24.9*2.56 = 63.7 kg; in us units
            // the division by 703 gives pounds.
            maxWt = height*m*(height*m)*24.9/in;

            // (age - 20)/10 is integer division, so a man's target BMI rises by one per full
            // decade past 20: age 35 gives 24, and from age 40 it reaches the 24.9 cap.
            if (gender.equals("male")) {
                // Get male's ideal weight
                idlWt = Math.min((age - 20)/10 + 23, 24.9)*(height*m*(height*m))/in;
                current = males.get(degree);
            }
            else {
                // Get female's ideal weight
                idlWt = Math.min(21.7 + (age - 20)/10, 24.9)*(height*m*(height*m))/in;
                // For women the same whole-decade step starts at 21.7, so age 45 gives 23.7 and
                // the 24.9 cap is reached from age 60.
                current = females.get(degree);
            }
        }
    }

    /**
     * Reads the static age and gender, so they must describe the person the bmi belongs to.
     */
    public static int calculateDegree(double bmi) {
        int d;
        if (age < 20) {
            // Kids use age based values
            double[] comp;
            if (gender.equals("male")) {
                comp = degree_boys[age-2];
            }
            else {
                comp = degree_girls[age-2];
            }

            // Kid degrees are 1 below column 0, 2 below column 2, 3 below column 3 and 4
            // otherwise. A 10-year-old boy with BMI 20 lies between 19.4 and 22.1 and gets 3. The
            // final 0 is reached only for NaN, because every comparison with NaN is false.
            if (bmi < comp[0])
                d = 1;
            else if (bmi >= comp[0] && bmi < comp[2])
                d = 2;
            else if (bmi >= comp[2] && bmi < comp[3])
                d = 3;
            else if (bmi >= comp[3])
                d = 4;
            else
                d = 0;
        }
        else {
            // Adults use fixed values
            int bm = (int) Math.floor(bmi);

            // Integer division groups BMI in blocks of five: below 10 gives 0, 10–14 gives 1,
            // 15–19 gives 2, 20–24 gives 3, 25–29 gives 4, and 40 and above is capped at 7. For
            // example 23.4 gives 23/5 = 4, so degree 3. A NaN bmi casts to 0 and ends as degree 0.
            d = (int) Math.min(Math.max(Math.floor(bm/5) - 1, 0), 7);
            // Check for additional numbers and round it
            if (d == 2) {
                // d is 2 only for bm 15 to 19, so bm-15 always falls inside degree_round: 15 drops
                // to 1, 16 and 17 stay 2, and 19 moves to 3.
                if (bm == 18)
                    bm = (int) Math.round(bmi); // Values from 18.5 move to the next degree
                // For bm 18 the rounding decides: 18.6 rounds to 19 (index 4, degree 3), while
                // 18.4 rounds to 18 (index 3, degree 2).
                d += degree_round[bm-15];
            }
        }
        return d;
    }

    // Convert from Metric to Imperial system
    public static void convertToUs() {
        // Converts only from metric, so a repeated call leaves the values alone; 160 cm and 60 kg
        // become 63.0 in and 132.3 lb.
        if (units.equals("metric")) {
            height /= 2.54;
            weight *= 2.20462;
            // Math.round(x*10)/10 keeps one decimal place, the same precision that df formats.
            height = Math.round(height*10);
            height /= 10;
            weight = Math.round(weight*10);
            weight /= 10;
            height_unit = "in";
            weight_unit = "lb";
            units = "us";
        }
    }

    // Convert from Imperial to Metric system
    public static void convertToMetric() {
        // Reverse of convertToUs with the same factors: 63.0 in and 132.3 lb come back as 160.0 cm
        // and 60.0 kg, so a round trip can drift by the one-decimal rounding.
        if (units.equals("us")) {
            height *= 2.54;
            weight /= 2.20462;
            height = Math.round(height*10);
            height /= 10;
            weight = Math.round(weight*10);
            weight /= 10;
            height_unit = "cm";
            weight_unit = "kg";
            units = "metric";
        }
    }

    // Navigate between activities from the same context
    public static void navigate(Activity act, MenuItem item) {
        // Menu Navigation
        // Handle navigation view item clicks here.
        Intent intent;
        // The menu item id picks the target screen; ids not listed in the switch do nothing.
        int id = item.getItemId();

        switch (id)
        {
            case R.id.nav_home:
                intent = new Intent(act, MainActivity.class);
                act.startActivity(intent);
                break;
            case R.id.nav_table:
                intent = new Intent(act, TableActivity.class);
                act.startActivity(intent);
                break;
            case R.id.nav_chart:
                intent = new Intent(act, ChartActivity.class);
                act.startActivity(intent);
                break;
            case R.id.nav_degrees:
                intent = new Intent(act, DegreesActivity.class);
                // The degrees screen gets "adult" or "kid" and the degree raised to at least 1, so
                // degree 0 opens the first level.
                intent.putExtra("age", (age >= 20)?"adult":"kid"); // Show BMI Degree wether it is adult or kid's BMI Degrees
                intent.putExtra("key", Math.max(degree, 1));
                act.startActivity(intent);
                break;
            case R.id.nav_settings:
                intent = new Intent(act, SettingActivity.class);
                act.startActivity(intent);
                break;
            case R.id.nav_about:
                intent = new Intent(act, AboutActivity.class);
                act.startActivity(intent);
                break;
            case R.id.nav_feedback:
                intent = new Intent(act, FeedbackActivity.class);
                act.startActivity(intent);
                break;
            case R.id.nav_share:
                // Any exception while building or launching the share chooser is swallowed and
                // nothing is shown.
                try {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, act.getResources().getString(R.string.app_name));
                    String sAux = act.getResources().getString(R.string.share_lbl);
                    sAux += act.getResources().getString(R.string.app_link);
                    intent.putExtra(Intent.EXTRA_TEXT, sAux);
                    act.startActivity(Intent.createChooser(intent, act.getResources().getString(R.string.share_choose)));
                }
                catch (Exception err) {}
                break;
            case R.id.nav_rating:
                Uri uri = Uri.parse("market://details?id=" + act.getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    act.startActivity(myAppLinkToMarket);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.rate_error, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    // Float Action Button Clicked
    public static void fabClicked(Activity context) {
        // Opens the degrees screen with the same extras as the nav_degrees menu item.
        Intent intent = new Intent(context, DegreesActivity.class);
        intent.putExtra("age", (age >= 20)?"adult":"kid");
        intent.putExtra("key", Math.max(degree, 1));
        context.startActivity(intent);
    }

    // Show current advice
    public static void infoClicked(Context context) {
        // Loads the advice strings if changeLang or AdviceActivity has not filled them yet.
        if (notifications == null)
            notifications = context.getResources().getStringArray(R.array.notifications_text);
        Random r = new Random();
        // nextInt throws IllegalArgumentException if the resource array is empty.
        int result = r.nextInt(notifications.length);
        // The neutral button's listener is empty, so the button only closes the dialog.
        new AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(R.string.notifications_title)
                .setMessage(notifications[result])
                .setNeutralButton(R.string.notifications_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    // Show current help for the current activity
    public static void helpClicked(Context context) {
        // Casts the context, so callers must pass a BMIActivity; its help text becomes the dialog
        // message.
        String msg = ((BMIActivity) context).help;
        new AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(R.string.help_title)
                .setMessage(msg)
                .setNeutralButton(R.string.notifications_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    // Save BMI calculator settings into shared preference
    public static void saveSettings() {
        // Uses the private "Settings" file that getSettings reads; each key written here is read
        // back there under the same name.
        SharedPreferences settings = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("lang", lang);
        editor.putString("units", units);
        // first_time is saved as false on every save, which stops
        // AlarmReceiver.startFirstTimeNotifications once getSettings has run again.
        editor.putBoolean("first_time", false);
        editor.putBoolean("notifications", notifying);
        editor.putString("gender", gender);
        editor.putInt("age", age);
        // Doubles are stored as floats, so reloaded values keep only float precision.
        editor.putFloat("weight", (float) weight);
        editor.putFloat("height", (float) height);
        editor.putString("height_unit", height_unit);
        editor.putString("weight_unit", weight_unit);
        editor.putFloat("bmi", (float) bmi);
        editor.putInt("degree", degree);
        // isHistory is set true in memory before being written, which marks that a calculation has
        // been saved.
        isHistory = true;
        editor.putBoolean("ishistory", isHistory);
        editor.commit();
    }

    // Get BMI calculator settings from shared preferences
    public static void getSettings() {
        // The defaults describe a 21-year-old woman of 160 cm and 60 kg in metric units, with
        // degree 0 and bmi 23.4, until the first save.
        SharedPreferences settings = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // An empty lang is the value that updateLang treats as not chosen.
        lang = settings.getString("lang", "");
        units = settings.getString("units", "metric");
        gender = settings.getString("gender", "female");
        height_unit = settings.getString("height_unit", "cm");
        weight_unit = settings.getString("weight_unit", "kg");
        first_time = settings.getBoolean("first_time", true);
        notifying = settings.getBoolean("notifications", true);
        age = settings.getInt("age", 21);
        degree = settings.getInt("degree", 0);
        weight = settings.getFloat("weight", 60f);
        height = settings.getFloat("height", 160f);
        bmi = settings.getFloat("bmi", 23.4f);
        isHistory = settings.getBoolean("ishistory", false);
        // current always comes from the adult lists here, even for a saved age under 20;
        // calculateBMI picks the kid lists when it runs.
        current = (gender.equals("male"))?males.get(degree):females.get(degree);
    }
}
