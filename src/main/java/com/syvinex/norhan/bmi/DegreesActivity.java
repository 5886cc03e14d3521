/*
 * Shows BMI degrees as swipeable tabs, one fragment per degree, each with the degree's title,
 * description, picture and a reference table. onCreate loads the adult weight arrays and picks the
 * starting page and the age group ("kid" or "adult") from the launching intent or from App. It
 * then hands a SectionsPagerAdapter to the ViewPager, and the adapter builds one
 * PlaceholderFragment per page, giving each a 1-based degree number. The age group, the weight
 * arrays, the ranges table and the per-age strings are shared through static fields, so onCreate
 * must set them before the pager asks for its first page. A kid page fills a percentile table for
 * ages 2 to 20, while an adult page lists BMI values from ranges beside their weights, colored by
 * degree.
 */
package com.syvinex.norhan.bmi;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The static fields below are written in onCreate and in every fragment's onCreateView, and read
 * from other pages. Only the values written last are live, whichever instance or page wrote them.
 */
public class DegreesActivity extends BMIActivity {

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    /**
     * Created before age is settled, but it reads age only when the pager queries it, and that
     * happens after setAdapter, once age holds its final value.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Cells txtDegTbl1 to txtDegTbl8 of the page whose view was built last. Index 0 is the ages
     * column on kid pages and the first weight on adult pages. Each onCreateView replaces the
     * whole array.
     */
    public static TextView[] texts;
    /**
     * Pairs index by index with texts. Kid pages put percentile headers such as "5%" here, and
     * adult pages put the BMI value whose weight sits in texts at the same index.
     */
    public static TextView[] bmis;
    /**
     * Adult weight strings loaded from resources in onCreate and indexed by BMI minus 11. BMI 11
     * reads entry 0, and BMI 45, the largest value in ranges, reads entry 34, so each array needs
     * at least 35 entries.
     */
    public static String[] bmiAdultWeightsMetric , bmiAdultWeightsUs;
    /**
     * Holds "kid" or "adult" by default, or any string the intent's "age" extra carries. Only
     * "kid" is ever tested, so any other value gets the seven-page adult layout.
     */
    public static String age;
    /**
     * Row d-1 lists the BMI values shown for adult degree d, with at most eight per row to match
     * the eight table cells. Neighboring rows share two values, such as 15 and 16 between rows 0
     * and 1, so a page's first and last entries repeat the neighboring degree's edge and take that
     * degree's color.
     */
    public static final int[][] ranges={
            {11, 12, 13, 14, 15, 16},
            {15, 16, 17, 18, 19},
            {18, 19, 20, 21, 22, 23, 24, 25},
            {24, 25, 26, 27, 28, 29, 30},
            {29, 30, 31, 32, 33, 34, 35},
            {34, 35, 36, 37, 38, 39, 40},
            {39, 40, 41, 42, 43, 44, 45}
    };

    /**
     * Order matters here: the layout, the weight arrays and the age group must all be in place
     * before setAdapter, because fragments read them from static fields as soon as the pager
     * builds a page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls for the pager and tabs further
        // down, which would otherwise find no views.
        setContentView(R.layout.activity_degrees);
        // Both arrays are read by every adult page in onCreateView, so they are loaded before any
        // fragment can be created.
        bmiAdultWeightsMetric = getResources().getStringArray(R.array.degree_table_adult_bmi_weights_metric);
        bmiAdultWeightsUs = getResources().getStringArray(R.array.degree_table_adult_bmi_weights_us);
        setActivity();
        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // getExtras returns null when the intent carries no extras, and then the values taken from
        // App below are kept unchanged.
        Bundle bundle=getIntent().getExtras();
        // This is used when no extras are present, as the 1-based degree that "key" carries.
        // Example: App.degree 4 gives i = 4. Ages of 20 and above count as adult.
        int i=App.degree;
        age = App.age >= 20 ? "adult" : "kid";
        // With extras present, each extra overrides its default on its own. A missing "key" leaves
        // App.degree through getInt's default value.
        if(bundle!=null){
            try {
                i = bundle.getInt("key",App.degree);
                // Bundle.getString returns the default, the age set above, both when the key is
                // absent and when it maps to null.
                age = bundle.getString("age", age);
            }catch (Exception ex){
                // Reached if either lookup throws. age is reset to the group computed from
                // App.age, while i keeps App.degree, or the degree already read if only the age
                // lookup failed.
                if (App.age >= 20)
                    age = "adult";
                else
                    age = "kid";
            }

        }
        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        // Attaching the adapter lets the pager query getCount and page titles. Both read age, so
        // age must already hold its settled value here.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per page from the adapter's getPageTitle, so the tab
        // labels follow the same age group as the pages.
        tabLayout.setupWithViewPager(mViewPager);

        // Degrees are 1-based and pages 0-based. Degree 4 opens page 3, and a degree of 0 or below
        // opens page 0.
        mViewPager.setCurrentItem(Math.max(i-1,0));

    }

    /**
     * Maps page positions to degree fragments. The page count and titles depend on the static age
     * field, which is read afresh on every call.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Because position stays below getCount, fragments get degree numbers 1 to 4 for kids or 1
         * to 7 for adults. These match the kid switch cases and the rows of ranges.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * Kids get four degree pages and every other age value gets seven. These counts match the
         * four kid cases in onCreateView's switch and the seven rows of ranges.
         */
        @Override
        public int getCount() {

            return age.equals("kid")? 4: 7;
        }

        /**
         * Kid pages use the four kid labels and adult pages the seven level labels. The switches
         * follow the same age test as getCount.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if(age.equals("kid"))
                switch (position) {
                    case 0:
                        return getResources().getString(R.string.level1_kids_label);
                    case 1:
                        return getResources().getString(R.string.level2_kids_label);
                    case 2:
                        return getResources().getString(R.string.level3_kids_label);
                    case 3:
                        return getResources().getString(R.string.level4_kids_label);
                }
            else
                switch (position) {
                    case 0:
                        return getResources().getString(R.string.level1_label);
                    case 1:
                        return getResources().getString(R.string.level2_label);
                    case 2:
                        return getResources().getString(R.string.level3_label);
                    case 3:
                        return getResources().getString(R.string.level4_label);
                    case 4:
                        return getResources().getString(R.string.level5_label);
                    case 5:
                        return getResources().getString(R.string.level6_label);
                    case 6:
                        return getResources().getString(R.string.level7_label);
                }
            // Reached for a kid position above 3 or an adult position above 6, which getCount
            // keeps the pager from asking for.
            return null;
        }
    }

    /**
     * A fragment showing one degree with its description and table.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The framework re-creates fragments through this empty public constructor and then
         * restores the arguments set by newInstance. Any per-page state must therefore live in
         * those arguments.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number goes into the arguments Bundle so it survives re-creation, and
            // onCreateView reads it back as the degree number.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Builds one degree page. It looks up the Degree for the age group and gender and fills
         * the title, description and picture. It then fills the shared texts and bmis cells with
         * either the kid percentile table or the adult BMI range. Each call replaces the static
         * texts and bmis arrays with this page's views.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the returned view to container itself.
            View rootView = inflater.inflate(R.layout.fragment_degrees, container, false);

            // The 1-based degree stored by newInstance: 1 to 4 on kid pages and 1 to 7 on adult
            // pages.
            int deg=getArguments().getInt(ARG_SECTION_NUMBER);
            Degree d;
            // Stays empty on the adult path, which never indexes it. Kid pages replace it with the
            // five BMI columns of boys or girls.
            String[] source= {};
            if (age.equals("kid")) {
                // Any gender other than "male" takes the female data, here and in the adult branch
                // below.
                if(App.gender.equals("male")){
                    // Entries are looked up by the 1-based degree number as it stands, not by
                    // deg-1.
                    d=App.boys.get(deg);
                }else{
                    d=App.girls.get(deg);
                }
                // Indices into source match the headers set in the switch below: 0 under "<5%", 1
                // under "5%", 2 under "50%", 3 under "85%" and 4 under "95%".
                if(App.gender.equals("male")) {
                    source = boys;
                }else{
                    source = girls;
                }
            }else{
                if(App.gender.equals("male")){
                    d=App.males.get(deg);
                }else{
                    d=App.females.get(deg);
                }
            }

            TextView txtTitle = rootView.findViewById(R.id.txtTitle);
            txtTitle.setText(d.title);
            // d.color is passed to getColor, so it is a color resource id, not a packed color
            // value.
            txtTitle.setTextColor(getResources().getColor(d.color));
            TextView txtDesc = rootView.findViewById(R.id.txtDesc);
            txtDesc.setText(d.desc);
            // ScrollingMovementMethod lets a long description scroll within the TextView's own
            // bounds.
            txtDesc.setMovementMethod(new ScrollingMovementMethod());
            ((ImageView) rootView.findViewById(R.id.imgPr)).setImageResource(d.prsn_src);


            // txtHdr holds the column under the txtHdrHt header. Kid pages fill it with per-age
            // heights, and adult pages give it a string resource chosen by unit.
            TextView txtHdr = rootView.findViewById(R.id.txtDegHdr);
            TextView txtHdrWt = rootView.findViewById(R.id.txtDegHdrWt);
            TextView txtHdrHt = rootView.findViewById(R.id.txtDegHdrHt);
            TextView txtHdrBMI = rootView.findViewById(R.id.txtDegHdrBMI);
            // Rebuilt for every page and stored in the static field. After the pager has built
            // several pages, the field points at the newest page's views.
            texts = new TextView[]{
                    rootView.findViewById(R.id.txtDegTbl1),
                    rootView.findViewById(R.id.txtDegTbl2),
                    rootView.findViewById(R.id.txtDegTbl3),
                    rootView.findViewById(R.id.txtDegTbl4),
                    rootView.findViewById(R.id.txtDegTbl5),
                    rootView.findViewById(R.id.txtDegTbl6),
                    rootView.findViewById(R.id.txtDegTbl7),
                    rootView.findViewById(R.id.txtDegTbl8)
            };
            bmis = new TextView[]{
                    rootView.findViewById(R.id.txtDegHdrBMI1),
                    rootView.findViewById(R.id.txtDegHdrBMI2),
                    rootView.findViewById(R.id.txtDegHdrBMI3),
                    rootView.findViewById(R.id.txtDegHdrBMI4),
                    rootView.findViewById(R.id.txtDegHdrBMI5),
                    rootView.findViewById(R.id.txtDegHdrBMI6),
                    rootView.findViewById(R.id.txtDegHdrBMI7),
                    rootView.findViewById(R.id.txtDegHdrBMI8)
            };
            // Kid table: column 0 lists ages 2 to 20, one per line. Every per-age string below has
            // 19 lines, so the rows line up across columns.
            if(age.equals("kid")) {
                texts[0].setText("2\n" +
                        "3\n" +
                        "4\n" +
                        "5\n" +
                        "6\n" +
                        "7\n" +
                        "8\n" +
                        "9\n" +
                        "10\n" +
                        "11\n" +
                        "12\n" +
                        "13\n" +
                        "14\n" +
                        "15\n" +
                        "16\n" +
                        "17\n" +
                        "18\n" +
                        "19\n" +
                        "20");
                ((TextView)rootView.findViewById(R.id.txtDegHdrBMI0)).setText(getResources().getString(R.string.degree_table_header_avg));
                ((TextView)rootView.findViewById(R.id.txtDegHdrBMI0)).setTextColor(Color.WHITE);
                // bmis[0] carries the age header above the ages written to texts[0].
                bmis[0].setText(getResources().getString(R.string.degree_table_header_age));
                // The height header follows App.units, and any value other than "us" gets the
                // centimeter label. The data branches below match only "us" or "metric".
                txtHdrHt.setText(getResources().getString(App.units.equals("us") ? R.string.degree_table_header_ht_in : R.string.degree_table_header_ht_cm));
                txtHdrHt.setTextColor(Color.WHITE);
                bmis[0].setTextColor(Color.WHITE);
                texts[0].setTextColor(Color.WHITE);
                txtHdrWt.setText(getResources().getString(R.string.degree_table_header_bmi_weight));
                // The weight columns start empty. If units or gender match none of the four
                // branches below, the weight cells get empty text and txtHdr keeps its layout
                // text.
                String p5_less="",p5="",p50="",p85="",p95="";
                String g=App.gender;
                String u=App.units;
                // Each of the four unit and gender branches sets the height column, the percentile
                // header and five weight columns. Every p5_less row is exactly one below the
                // matching p5 row, such as 23 against 24 at age 2 in this branch.
                if(u.equals("us")&&g.equals("male")){
                    // Heights in inches for ages 2 to 20, one per row.
                    txtHdr.setText("34.0\n" +
                            "37.5\n" +
                            "40.5\n" +
                            "43.0\n" +
                            "45.5\n" +
                            "48.0\n" +
                            "50.5\n" +
                            "52.5\n" +
                            "54.5\n" +
                            "56.5\n" +
                            "58.5\n" +
                            "61.5\n" +
                            "64.5\n" +
                            "67.0\n" +
                            "68.3\n" +
                            "69.0\n" +
                            "69.5\n" +
                            "69.7\n" +
                            "70.0");
                    txtHdrBMI.setText(getResources().getString(R.string.degree_table_header_percentile_us));
                    p5_less="23\n" +
                            "28\n" +
                            "32\n" +
                            "35\n" +
                            "39\n" +
                            "44\n" +
                            "49\n" +
                            "54\n" +
                            "59\n" +
                            "65\n" +
                            "72\n" +
                            "82\n" +
                            "94\n" +
                            "105\n" +
                            "113\n" +
                            "119\n" +
                            "124\n" +
                            "128\n" +
                            "132";
                    p5="24\n" +
                            "29\n" +
                            "33\n" +
                            "36\n" +
                            "40\n" +
                            "45\n" +
                            "50\n" +
                            "55\n" +
                            "60\n" +
                            "66\n" +
                            "73\n" +
                            "83\n" +
                            "95\n" +
                            "106\n" +
                            "114\n" +
                            "120\n" +
                            "125\n" +
                            "129\n" +
                            "133";
                    p50="27\n" +
                            "32\n" +
                            "36\n" +
                            "41\n" +
                            "45\n" +
                            "51\n" +
                            "57\n" +
                            "64\n" +
                            "70\n" +
                            "78\n" +
                            "87\n" +
                            "99\n" +
                            "113\n" +
                            "126\n" +
                            "136\n" +
                            "144\n" +
                            "150\n" +
                            "156\n" +
                            "160";
                    p85="30\n" +
                            "35\n" +
                            "40\n" +
                            "44\n" +
                            "50\n" +
                            "57\n" +
                            "65\n" +
                            "73\n" +
                            "82\n" +
                            "92\n" +
                            "102\n" +
                            "117\n" +
                            "134\n" +
                            "149\n" +
                            "161\n" +
                            "169\n" +
                            "176\n" +
                            "183\n" +
                            "188";
                    p95="32\n" +
                            "37\n" +
                            "42\n" +
                            "47\n" +
                            "54\n" +
                            "63\n" +
                            "73\n" +
                            "82\n" +
                            "93\n" +
                            "105\n" +
                            "118\n" +
                            "135\n" +
                            "154\n" +
                            "171\n" +
                            "183\n" +
                            "191\n" +
                            "199\n" +
                            "206\n" +
                            "213";
                }else if(u.equals("metric")&&g.equals("male")){
                    // Heights in centimeters for ages 2 to 20, one per row.
                    txtHdr.setText("86\n" +
                            "95\n" +
                            "102\n" +
                            "109\n" +
                            "116\n" +
                            "122\n" +
                            "128\n" +
                            "133\n" +
                            "139\n" +
                            "143\n" +
                            "149\n" +
                            "156\n" +
                            "164\n" +
                            "170\n" +
                            "173\n" +
                            "175\n" +
                            "176\n" +
                            "177\n" +
                            "177");
                    txtHdrBMI.setText(getResources().getString(R.string.degree_table_header_percentile_metric));
                    // One below p5 on every row, such as 10 against 11 at age 2.
                    p5_less="10\n" +
                            "12\n" +
                            "14\n" +
                            "15\n" +
                            "17\n" +
                            "19\n" +
                            "22\n" +
                            "24\n" +
                            "26\n" +
                            "29\n" +
                            "32\n" +
                            "36\n" +
                            "42\n" +
                            "47\n" +
                            "50\n" +
                            "53\n" +
                            "55\n" +
                            "58\n" +
                            "59";
                    p5="11\n" +
                            "13\n" +
                            "15\n" +
                            "16\n" +
                            "18\n" +
                            "20\n" +
                            "23\n" +
                            "25\n" +
                            "27\n" +
                            "30\n" +
                            "33\n" +
                            "37\n" +
                            "43\n" +
                            "48\n" +
                            "51\n" +
                            "54\n" +
                            "56\n" +
                            "59\n" +
                            "60";
                    p50="12\n" +
                            "14\n" +
                            "16\n" +
                            "18\n" +
                            "21\n" +
                            "23\n" +
                            "26\n" +
                            "29\n" +
                            "32\n" +
                            "35\n" +
                            "40\n" +
                            "45\n" +
                            "51\n" +
                            "57\n" +
                            "61\n" +
                            "65\n" +
                            "68\n" +
                            "70\n" +
                            "72";
                    p85="13\n" +
                            "16\n" +
                            "18\n" +
                            "20\n" +
                            "23\n" +
                            "26\n" +
                            "29\n" +
                            "33\n" +
                            "37\n" +
                            "41\n" +
                            "47\n" +
                            "53\n" +
                            "61\n" +
                            "68\n" +
                            "72\n" +
                            "76\n" +
                            "79\n" +
                            "83\n" +
                            "85";
                    p95="14\n" +
                            "17\n" +
                            "19\n" +
                            "21\n" +
                            "25\n" +
                            "28\n" +
                            "33\n" +
                            "37\n" +
                            "43\n" +
                            "47\n" +
                            "54\n" +
                            "61\n" +
                            "70\n" +
                            "77\n" +
                            "82\n" +
                            "86\n" +
                            "90\n" +
                            "93\n" +
                            "96";
                }else if(u.equals("us")&&g.equals("female")){
                    // Female heights in inches for ages 2 to 20, one per row.
                    txtHdr.setText("33.5\n" +
                            "37.0\n" +
                            "39.7\n" +
                            "42.5\n" +
                            "45.3\n" +
                            "48.0\n" +
                            "50.5\n" +
                            "52.5\n" +
                            "54.5\n" +
                            "56.5\n" +
                            "59.5\n" +
                            "62.0\n" +
                            "63\n" +
                            "63.5\n" +
                            "64\n" +
                            "64.2\n" +
                            "64.3\n" +
                            "64.5\n" +
                            "64.5");
                    txtHdrBMI.setText(getResources().getString(R.string.degree_table_header_percentile_us));
                    // One below p5 on every row, such as 22 against 23 at age 2.
                    p5_less="22\n" +
                            "26\n" +
                            "30\n" +
                            "34\n" +
                            "38\n" +
                            "43\n" +
                            "48\n" +
                            "53\n" +
                            "58\n" +
                            "64\n" +
                            "74\n" +
                            "83\n" +
                            "88\n" +
                            "92\n" +
                            "97\n" +
                            "100\n" +
                            "102\n" +
                            "104\n" +
                            "104";
                    p5="23\n" +
                            "27\n" +
                            "31\n" +
                            "35\n" +
                            "39\n" +
                            "44\n" +
                            "49\n" +
                            "54\n" +
                            "59\n" +
                            "65\n" +
                            "75\n" +
                            "84\n" +
                            "89\n" +
                            "93\n" +
                            "98\n" +
                            "101\n" +
                            "103\n" +
                            "105\n" +
                            "105";
                    p50="26\n" +
                            "31\n" +
                            "34\n" +
                            "39\n" +
                            "44\n" +
                            "50\n" +
                            "57\n" +
                            "64\n" +
                            "71\n" +
                            "79\n" +
                            "91\n" +
                            "102\n" +
                            "109\n" +
                            "114\n" +
                            "119\n" +
                            "123\n" +
                            "125\n" +
                            "128\n" +
                            "128";
                    p85="29\n" +
                            "33\n" +
                            "38\n" +
                            "43\n" +
                            "50\n" +
                            "58\n" +
                            "66\n" +
                            "75\n" +
                            "85\n" +
                            "94\n" +
                            "109\n" +
                            "123\n" +
                            "132\n" +
                            "138\n" +
                            "143\n" +
                            "148\n" +
                            "151\n" +
                            "154\n" +
                            "157";
                    p95="30\n" +
                            "36\n" +
                            "40\n" +
                            "47\n" +
                            "55\n" +
                            "64\n" +
                            "75\n" +
                            "85\n" +
                            "97\n" +
                            "109\n" +
                            "127\n" +
                            "144\n" +
                            "154\n" +
                            "161\n" +
                            "168\n" +
                            "174\n" +
                            "178\n" +
                            "183\n" +
                            "188";
                }else if(u.equals("metric")&&g.equals("female")){
                    // Female heights in centimeters for ages 2 to 20, one per row.
                    txtHdr.setText("85\n" +
                            "94\n" +
                            "101\n" +
                            "108\n" +
                            "115\n" +
                            "121\n" +
                            "128\n" +
                            "133\n" +
                            "138\n" +
                            "144\n" +
                            "151\n" +
                            "157\n" +
                            "160\n" +
                            "162\n" +
                            "162\n" +
                            "163\n" +
                            "163\n" +
                            "164\n" +
                            "164");
                    txtHdrBMI.setText(getResources().getString(R.string.degree_table_header_percentile_metric));
                    // One below p5 on every row, such as 9 against 10 at age 2.
                    p5_less="9\n" +
                            "11\n" +
                            "13\n" +
                            "15\n" +
                            "17\n" +
                            "19\n" +
                            "21\n" +
                            "23\n" +
                            "26\n" +
                            "29\n" +
                            "33\n" +
                            "37\n" +
                            "39\n" +
                            "42\n" +
                            "43\n" +
                            "45\n" +
                            "46\n" +
                            "47\n" +
                            "47";
                    p5="10\n" +
                            "12\n" +
                            "14\n" +
                            "16\n" +
                            "18\n" +
                            "20\n" +
                            "22\n" +
                            "24\n" +
                            "27\n" +
                            "30\n" +
                            "34\n" +
                            "38\n" +
                            "40\n" +
                            "43\n" +
                            "44\n" +
                            "46\n" +
                            "47\n" +
                            "48\n" +
                            "48";
                    p50="12\n" +
                            "14\n" +
                            "16\n" +
                            "18\n" +
                            "20\n" +
                            "23\n" +
                            "26\n" +
                            "29\n" +
                            "32\n" +
                            "36\n" +
                            "41\n" +
                            "46\n" +
                            "49\n" +
                            "52\n" +
                            "54\n" +
                            "56\n" +
                            "57\n" +
                            "58\n" +
                            "58";
                    p85="13\n" +
                            "15\n" +
                            "17\n" +
                            "20\n" +
                            "23\n" +
                            "26\n" +
                            "30\n" +
                            "34\n" +
                            "38\n" +
                            "43\n" +
                            "49\n" +
                            "55\n" +
                            "60\n" +
                            "63\n" +
                            "65\n" +
                            "67\n" +
                            "68\n" +
                            "70\n" +
                            "71";
                    p95="14\n" +
                            "16\n" +
                            "18\n" +
                            "21\n" +
                            "25\n" +
                            "29\n" +
                            "34\n" +
                            "39\n" +
                            "44\n" +
                            "50\n" +
                            "57\n" +
                            "65\n" +
                            "70\n" +
                            "74\n" +
                            "76\n" +
                            "79\n" +
                            "81\n" +
                            "83\n" +
                            "86";
                }
                // Columns come in pairs. An odd index holds a BMI column from source, with its
                // percentile header in bmis at the same index, and the next even index holds the
                // weight column for that percentile. Cells a case leaves alone keep the text and
                // color of the freshly inflated layout, and a deg outside 1 to 4 matches no case.
                switch (deg){
                    // Degree 1 shows the "<5%" pair in App.colorsKids[1] and the "5%" pair in
                    // App.colorsKids[2].
                    case 1:
                        bmis[1].setText("<5%");
                        bmis[1].setBackgroundColor(getResources().getColor(App.colorsKids[1]));
                        bmis[3].setText("5%");
                        bmis[3].setBackgroundColor(getResources().getColor(App.colorsKids[2]));

                        texts[1].setText(source[0]);
                        texts[1].setBackgroundColor(getResources().getColor(App.colorsKids[1]));
                        texts[2].setText(p5_less);
                        texts[2].setBackgroundColor(getResources().getColor(App.colorsKids[1]));
                        texts[3].setText(source[1]);
                        texts[3].setBackgroundColor(getResources().getColor(App.colorsKids[2]));
                        texts[4].setText(p5);
                        texts[4].setBackgroundColor(getResources().getColor(App.colorsKids[2]));
                        break;
                    // Degree 2 shows three pairs, for 5%, 50% and 85%. The first two take
                    // colorsKids[2] and the 85% pair takes colorsKids[3], the color degree 3 uses
                    // for that same column.
                    case 2:

                        bmis[1].setText("5%");
                        bmis[3].setText("50%");
                        bmis[5].setText("85%");
                        texts[1].setText(source[1]);
                        texts[3].setText(source[2]);
                        texts[5].setText(source[3]);

                        texts[1].setBackgroundColor(getResources().getColor(App.colorsKids[2]));
                        bmis[1].setBackgroundColor(getResources().getColor(App.colorsKids[2]));

                        texts[3].setBackgroundColor(getResources().getColor(App.colorsKids[2]));
                        bmis[3].setBackgroundColor(getResources().getColor(App.colorsKids[2]));

                        texts[5].setBackgroundColor(getResources().getColor(App.colorsKids[3]));
                        bmis[5].setBackgroundColor(getResources().getColor(App.colorsKids[3]));

                        texts[2].setText(p5);
                        texts[2].setBackgroundColor(getResources().getColor(App.colorsKids[2]));
                        texts[4].setText(p50);
                        texts[4].setBackgroundColor(getResources().getColor(App.colorsKids[2]));
                        texts[6].setText(p85);
                        texts[6].setBackgroundColor(getResources().getColor(App.colorsKids[3]));
                        break;
                    // Degree 3 shows 85% in colorsKids[3] and 95% in colorsKids[4]. Cells 5 and 6
                    // keep their layout text.
                    case 3:
                        bmis[1].setText("85%");
                        bmis[3].setText("95%");
                        texts[1].setText(source[3]);
                        texts[3].setText(source[4]);

                        texts[1].setBackgroundColor(getResources().getColor(App.colorsKids[3]));
                        bmis[1].setBackgroundColor(getResources().getColor(App.colorsKids[3]));
                        texts[3].setBackgroundColor(getResources().getColor(App.colorsKids[4]));
                        bmis[3].setBackgroundColor(getResources().getColor(App.colorsKids[4]));

                        texts[2].setText(p85);
                        texts[2].setBackgroundColor(getResources().getColor(App.colorsKids[3]));
                        texts[4].setText(p95);
                        texts[4].setBackgroundColor(getResources().getColor(App.colorsKids[4]));
                        break;
                    // Degree 4 shows only the 95% pair, in colorsKids[4], the color degree 3 uses
                    // for its 95% column.
                    case 4:
                        bmis[1].setText("95%");
                        texts[1].setText(source[4]);
                        texts[1].setBackgroundColor(getResources().getColor(App.colorsKids[4]));
                        bmis[1].setBackgroundColor(getResources().getColor(App.colorsKids[4]));
                        texts[2].setText(p95);
                        texts[2].setBackgroundColor(getResources().getColor(App.colorsKids[4]));
                        break;
                }
            }
            else{
                // Adult table: row deg-1 of ranges holds this degree's BMI values. deg runs 1 to 7
                // here, one for each row.
                int[] ar=ranges[deg-1];
                // Inner entries take this degree's color. With deg 3 the row is 18 to 25, length
                // 8, so indices 1 to 6 get App.colors[3].
                for(int i=1;i<ar.length-1;i++){
                    texts[i].setBackgroundColor(getResources().getColor(App.colors[deg]));
                    bmis[i].setBackgroundColor(getResources().getColor(App.colors[deg]));
                }
                // The last entry takes the next degree's color, capped at 7. deg 3 colors index 7
                // with App.colors[4], while deg 7 keeps App.colors[7].
                texts[ar.length-1].setBackgroundColor(getResources().getColor(App.colors[Math.min(deg+1,7)]));
                bmis[ar.length-1].setBackgroundColor(getResources().getColor(App.colors[Math.min(deg+1,7)]));

                // The first entry takes the previous degree's color, floored at 1. deg 3 uses
                // App.colors[2], and deg 1 reuses App.colors[1] for every colored cell.
                texts[0].setBackgroundColor(getResources().getColor(App.colors[Math.max(deg-1,1)]));
                bmis[0].setBackgroundColor(getResources().getColor(App.colors[Math.max(deg-1,1)]));

                // Any units value other than "us" takes the metric labels and weights.
                if (App.units.equals("us")) {
                    txtHdr.setText(getResources().getString(R.string.degree_table_header_in));
                    txtHdrWt.setText(getResources().getString(R.string.degree_table_header_wt_lbl));
                    txtHdrHt.setText(getResources().getString(R.string.degree_table_header_ht_in));
                    txtHdrBMI.setText(getResources().getString(R.string.degree_table_header_bmi_us));
                    // t walks the cells left to right while i walks the BMI values. For deg 2, BMI
                    // 15 goes to cell 0 with weight entry 4 and BMI 19 to cell 4 with entry 8.
                    // Cells 5 to 7 keep their layout text and color.
                    int t=0;
                    for(int i:ar) {
                        texts[t].setText(bmiAdultWeightsUs[i-11]);
                        bmis[t++].setText(String.valueOf(i));
                    }
                }
                else {
                    txtHdr.setText(getResources().getString(R.string.degree_table_header_cm));
                    txtHdrWt.setText(getResources().getString(R.string.degree_table_header_wt_kg));
                    txtHdrHt.setText(getResources().getString(R.string.degree_table_header_ht_cm));
                    txtHdrBMI.setText(getResources().getString(R.string.degree_table_header_bmi_metric));
                    // Same walk as the us branch, reading the metric array instead. BMI 45 on
                    // degree 7 reads entry 34.
                    int t=0;
                    for(int i:ar) {
                        texts[t].setText(bmiAdultWeightsMetric[i-11]);
                        bmis[t++].setText(String.valueOf(i));
                    }
                }
            }

            return rootView;
        }
    }

    /**
     * Holds the same 19 per-age rows, ages 2 to 20 in order, as p50 in the metric male branch of
     * onCreateView.
     */
    public static final String b50_m = "12\n" +
            "14\n" +
            "16\n" +
            "18\n" +
            "21\n" +
            "23\n" +
            "26\n" +
            "29\n" +
            "32\n" +
            "35\n" +
            "40\n" +
            "45\n" +
            "51\n" +
            "57\n" +
            "61\n" +
            "65\n" +
            "68\n" +
            "70\n" +
            "72";
    /**
     * Same rows as p50 in the us male branch of onCreateView.
     */
    public static final String b50_us = "27\n" +
            "32\n" +
            "36\n" +
            "41\n" +
            "45\n" +
            "51\n" +
            "57\n" +
            "64\n" +
            "70\n" +
            "78\n" +
            "87\n" +
            "99\n" +
            "113\n" +
            "126\n" +
            "136\n" +
            "144\n" +
            "150\n" +
            "156\n" +
            "160";
    /**
     * Same rows as p5 in the metric male branch. Each row is one above the matching b5_m_less row,
     * such as 11 against 10 at age 2.
     */
    public static final String b5_m = "11\n" +
            "13\n" +
            "15\n" +
            "16\n" +
            "18\n" +
            "20\n" +
            "23\n" +
            "25\n" +
            "27\n" +
            "30\n" +
            "33\n" +
            "37\n" +
            "43\n" +
            "48\n" +
            "51\n" +
            "54\n" +
            "56\n" +
            "59\n" +
            "60";
    /**
     * Same rows as p5_less in the metric male branch.
     */
    public static final String b5_m_less = "10\n" +
            "12\n" +
            "14\n" +
            "15\n" +
            "17\n" +
            "19\n" +
            "22\n" +
            "24\n" +
            "26\n" +
            "29\n" +
            "32\n" +
            "36\n" +
            "42\n" +
            "47\n" +
            "50\n" +
            "53\n" +
            "55\n" +
            "58\n" +
            "59";
    /**
     * Same rows as p5 in the us male branch. Each row is one above b5_us_less, such as 24 against
     * 23 at age 2.
     */
    public static final String b5_us = "24\n" +
            "29\n" +
            "33\n" +
            "36\n" +
            "40\n" +
            "45\n" +
            "50\n" +
            "55\n" +
            "60\n" +
            "66\n" +
            "73\n" +
            "83\n" +
            "95\n" +
            "106\n" +
            "114\n" +
            "120\n" +
            "125\n" +
            "129\n" +
            "133";
    /**
     * Same rows as p5_less in the us male branch.
     */
    public static final String b5_us_less = "23\n" +
            "28\n" +
            "32\n" +
            "35\n" +
            "39\n" +
            "44\n" +
            "49\n" +
            "54\n" +
            "59\n" +
            "65\n" +
            "72\n" +
            "82\n" +
            "94\n" +
            "105\n" +
            "113\n" +
            "119\n" +
            "124\n" +
            "128\n" +
            "132";
    /**
     * Same rows as p85 in the metric male branch.
     */
    public static final String b85_m = "13\n" +
            "16\n" +
            "18\n" +
            "20\n" +
            "23\n" +
            "26\n" +
            "29\n" +
            "33\n" +
            "37\n" +
            "41\n" +
            "47\n" +
            "53\n" +
            "61\n" +
            "68\n" +
            "72\n" +
            "76\n" +
            "79\n" +
            "83\n" +
            "85";
    /**
     * Same rows as p85 in the us male branch.
     */
    public static final String b85_us = "30\n" +
            "35\n" +
            "40\n" +
            "44\n" +
            "50\n" +
            "57\n" +
            "65\n" +
            "73\n" +
            "82\n" +
            "92\n" +
            "102\n" +
            "117\n" +
            "134\n" +
            "149\n" +
            "161\n" +
            "169\n" +
            "176\n" +
            "183\n" +
            "188";
    /**
     * Same rows as p95 in the metric male branch.
     */
    public static final String b95_m = "14\n" +
            "17\n" +
            "19\n" +
            "21\n" +
            "25\n" +
            "28\n" +
            "33\n" +
            "37\n" +
            "43\n" +
            "47\n" +
            "54\n" +
            "61\n" +
            "70\n" +
            "77\n" +
            "82\n" +
            "86\n" +
            "90\n" +
            "93\n" +
            "96";
    /**
     * Same rows as p95 in the us male branch.
     */
    public static final String b95_us = "32\n" +
            "37\n" +
            "42\n" +
            "47\n" +
            "54\n" +
            "63\n" +
            "73\n" +
            "82\n" +
            "93\n" +
            "105\n" +
            "118\n" +
            "135\n" +
            "154\n" +
            "171\n" +
            "183\n" +
            "191\n" +
            "199\n" +
            "206\n" +
            "213";
    /**
     * Same 19 per-age rows as p50 in the metric female branch of onCreateView.
     */
    public static final String g50_m = "12\n" +
            "14\n" +
            "16\n" +
            "18\n" +
            "20\n" +
            "23\n" +
            "26\n" +
            "29\n" +
            "32\n" +
            "36\n" +
            "41\n" +
            "46\n" +
            "49\n" +
            "52\n" +
            "54\n" +
            "56\n" +
            "57\n" +
            "58\n" +
            "58";
    /**
     * Same rows as p50 in the us female branch. The last two ages both read 128, as they do there.
     */
    public static final String g50_us = "26\n" +
            "31\n" +
            "34\n" +
            "39\n" +
            "44\n" +
            "50\n" +
            "57\n" +
            "64\n" +
            "71\n" +
            "79\n" +
            "91\n" +
            "102\n" +
            "109\n" +
            "114\n" +
            "119\n" +
            "123\n" +
            "125\n" +
            "128\n" +
            "128";
    /**
     * Same rows as p5 in the metric female branch. Each row is one above g5_m_less, such as 10
     * against 9 at age 2.
     */
    public static final String g5_m = "10\n" +
            "12\n" +
            "14\n" +
            "16\n" +
            "18\n" +
            "20\n" +
            "22\n" +
            "24\n" +
            "27\n" +
            "30\n" +
            "34\n" +
            "38\n" +
            "40\n" +
            "43\n" +
            "44\n" +
            "46\n" +
            "47\n" +
            "48\n" +
            "48";
    /**
     * Same rows as p5_less in the metric female branch.
     */
    public static final String g5_m_less = "9\n" +
            "11\n" +
            "13\n" +
            "15\n" +
            "17\n" +
            "19\n" +
            "21\n" +
            "23\n" +
            "26\n" +
            "29\n" +
            "33\n" +
            "37\n" +
            "39\n" +
            "42\n" +
            "43\n" +
            "45\n" +
            "46\n" +
            "47\n" +
            "47";
    /**
     * Same rows as p5 in the us female branch. Each row is one above g5_us_less, such as 23
     * against 22 at age 2.
     */
    public static final String g5_us = "23\n" +
            "27\n" +
            "31\n" +
            "35\n" +
            "39\n" +
            "44\n" +
            "49\n" +
            "54\n" +
            "59\n" +
            "65\n" +
            "75\n" +
            "84\n" +
            "89\n" +
            "93\n" +
            "98\n" +
            "101\n" +
            "103\n" +
            "105\n" +
            "105";
    /**
     * Same rows as p5_less in the us female branch.
     */
    public static final String g5_us_less = "22\n" +
            "26\n" +
            "30\n" +
            "34\n" +
            "38\n" +
            "43\n" +
            "48\n" +
            "53\n" +
            "58\n" +
            "64\n" +
            "74\n" +
            "83\n" +
            "88\n" +
            "92\n" +
            "97\n" +
            "100\n" +
            "102\n" +
            "104\n" +
            "104";
    /**
     * Same rows as p85 in the metric female branch.
     */
    public static final String g85_m = "13\n" +
            "15\n" +
            "17\n" +
            "20\n" +
            "23\n" +
            "26\n" +
            "30\n" +
            "34\n" +
            "38\n" +
            "43\n" +
            "49\n" +
            "55\n" +
            "60\n" +
            "63\n" +
            "65\n" +
            "67\n" +
            "68\n" +
            "70\n" +
            "71";
    /**
     * Same rows as p85 in the us female branch.
     */
    public static final String g85_us = "29\n" +
            "33\n" +
            "38\n" +
            "43\n" +
            "50\n" +
            "58\n" +
            "66\n" +
            "75\n" +
            "85\n" +
            "94\n" +
            "109\n" +
            "123\n" +
            "132\n" +
            "138\n" +
            "143\n" +
            "148\n" +
            "151\n" +
            "154\n" +
            "157";
    /**
     * Same rows as p95 in the metric female branch.
     */
    public static final String g95_m = "14\n" +
            "16\n" +
            "18\n" +
            "21\n" +
            "25\n" +
            "29\n" +
            "34\n" +
            "39\n" +
            "44\n" +
            "50\n" +
            "57\n" +
            "65\n" +
            "70\n" +
            "74\n" +
            "76\n" +
            "79\n" +
            "81\n" +
            "83\n" +
            "86";
    /**
     * Same rows as p95 in the us female branch.
     */
    public static final String g95_us = "30\n" +
            "36\n" +
            "40\n" +
            "47\n" +
            "55\n" +
            "64\n" +
            "75\n" +
            "85\n" +
            "97\n" +
            "109\n" +
            "127\n" +
            "144\n" +
            "154\n" +
            "161\n" +
            "168\n" +
            "174\n" +
            "178\n" +
            "183\n" +
            "188";

    /**
     * Five BMI columns of 19 lines each, ages 2 to 20, used as source on kid pages when gender is
     * not "male". Entry 0 goes under "<5%", 1 under "5%", 2 under "50%", 3 under "85%" and 4 under
     * "95%". Entry 0 is 0.1 below entry 1 on every row, such as 14.3 against 14.4 at age 2.
     */
    public final static String[] girls={
            "14.3\n" +
            "13.9\n" +
            "13.6\n" +
            "13.4\n" +
            "13.3\n" +
            "13.3\n" +
            "13.5\n" +
            "13.7\n" +
            "13.9\n" +
            "14.3\n" +
            "14.7\n" +
            "15.2\n" +
            "15.7\n" +
            "16.2\n" +
            "16.7\n" +
            "17.1\n" +
            "17.5\n" +
            "17.6\n" +
            "17.7",
            "14.4\n" +
            "14.0\n" +
            "13.7\n" +
            "13.5\n" +
            "13.4\n" +
            "13.4\n" +
            "13.6\n" +
            "13.8\n" +
            "14.0\n" +
            "14.4\n" +
            "14.8\n" +
            "15.3\n" +
            "15.8\n" +
            "16.3\n" +
            "16.8\n" +
            "17.2\n" +
            "17.6\n" +
            "17.7\n" +
            "17.8",
            "16.4\n" +
            "15.7\n" +
            "15.3\n" +
            "15.2\n" +
            "15.2\n" +
            "15.4\n" +
            "15.8\n" +
            "16.3\n" +
            "16.8\n" +
            "17.5\n" +
            "18.1\n" +
            "18.7\n" +
            "19.3\n" +
            "19.9\n" +
            "20.4\n" +
            "20.9\n" +
            "21.3\n" +
            "21.6\n" +
            "21.7",
            "18.0\n" +
            "17.2\n" +
            "16.8\n" +
            "16.8\n" +
            "17.1\n" +
            "17.6\n" +
            "18.3\n" +
            "19.1\n" +
            "20.0\n" +
            "20.8\n" +
            "21.7\n" +
            "22.5\n" +
            "23.3\n" +
            "24.0\n" +
            "24.6\n" +
            "25.2\n" +
            "25.7\n" +
            "26.1\n" +
            "26.5",
            "19.1\n" +
            "18.3\n" +
            "18.0\n" +
            "18.3\n" +
            "18.8\n" +
            "19.6\n" +
            "20.7\n" +
            "21.8\n" +
            "22.9\n" +
            "24.1\n" +
            "25.2\n" +
            "26.3\n" +
            "27.2\n" +
            "28.1\n" +
            "28.9\n" +
            "29.6\n" +
            "30.3\n" +
            "31.0\n" +
            "31.8"
    };

    /**
     * Five BMI columns laid out like girls and used as source when gender is "male", indexed by
     * the same header order. Entry 0 is 0.1 below entry 1 on every row, such as 14.6 against 14.7
     * at age 2.
     */
    public final static String[] boys={
            "14.6\n" +
            "14.3\n" +
            "13.9\n" +
            "13.7\n" +
            "13.6\n" +
            "13.6\n" +
            "13.7\n" +
            "13.9\n" +
            "14.1\n" +
            "14.5\n" +
            "14.9\n" +
            "15.3\n" +
            "15.9\n" +
            "16.5\n" +
            "17.0\n" +
            "17.6\n" +
            "18.1\n" +
            "18.6\n" +
            "19.0",
            "14.7\n" +
            "14.4\n" +
            "14.0\n" +
            "13.8\n" +
            "13.7\n" +
            "13.7\n" +
            "13.8\n" +
            "14.0\n" +
            "14.2\n" +
            "14.6\n" +
            "15.0\n" +
            "15.4\n" +
            "16.0\n" +
            "16.6\n" +
            "17.1\n" +
            "17.7\n" +
            "18.2\n" +
            "18.7\n" +
            "19.1",
            "16.6\n" +
            "16.0\n" +
            "15.6\n" +
            "15.4\n" +
            "15.4\n" +
            "15.6\n" +
            "15.8\n" +
            "16.2\n" +
            "16.6\n" +
            "17.2\n" +
            "17.8\n" +
            "18.4\n" +
            "19.1\n" +
            "19.8\n" +
            "20.5\n" +
            "21.2\n" +
            "21.8\n" +
            "22.5\n" +
            "23.0",
            "18.2\n" +
            "17.4\n" +
            "17.0\n" +
            "16.8\n" +
            "17.0\n" +
            "17.4\n" +
            "17.9\n" +
            "18.6\n" +
            "19.4\n" +
            "20.2\n" +
            "21.0\n" +
            "21.8\n" +
            "22.6\n" +
            "23.4\n" +
            "24.2\n" +
            "24.9\n" +
            "25.6\n" +
            "26.4\n" +
            "27.0",
            "19.3\n" +
            "18.3\n" +
            "17.8\n" +
            "18.0\n" +
            "18.4\n" +
            "19.1\n" +
            "20.0\n" +
            "21.0\n" +
            "22.1\n" +
            "23.2\n" +
            "24.2\n" +
            "25.1\n" +
            "26.0\n" +
            "26.8\n" +
            "27.5\n" +
            "28.2\n" +
            "28.9\n" +
            "29.7\n" +
            "30.6"
    };
}
