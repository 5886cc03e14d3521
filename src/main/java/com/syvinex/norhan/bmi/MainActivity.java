/*
 * Runs the BMI screen from height, weight and age fields, unit and gender spinners and, on screens
 * that are not small, two horizontal tape lists. Every input ends up in App's shared static
 * values, and calculateBMI redraws the needle, category tint, images and weight range from them.
 * Listeners are attached only once, at the first window focus, after the tapes are measured to get
 * scrl_step and scrl_start. setHeight and setWeight take each new value from a text field (from 0)
 * or a tape (from 1), store it and move the other control, with blocked flags so the echo doesn't
 * loop.
 */
package com.syvinex.norhan.bmi;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import static com.syvinex.norhan.bmi.App.*;

public class MainActivity extends BMIActivity {
    Spinner spGndr, spHt, spWt;
    EditText txtHt, txtWt, txtAg;
    TextView txtBMI, txtDeg, txtIdl, txtMax, txtMin, lblIdl, lblMax, lblMin;
    ImageView imgBMI, imgShd, imgTnt, imgPpl;

    RecyclerView rvHt, rvWt;
    TapeAdapter adpHt, adpWt;
    LinearLayoutManager lmHt, lmWt;
    View lyIdl;

    /**
     * scrl_step is the measured pixel width of one tape item, and scrl_start is half the number of
     * items that fit across the tape, rounded up. Both are used to center the tape and as the
     * lowest accepted height or weight.
     */
    public static float scrl_start, scrl_step;
    /**
     * first stays true until the first window focus, which measures the tapes where the screen
     * has them. setHeight and setWeight do nothing before then. The Blocked flags swallow the
     * echo when one control updates the other.
     */
    boolean first = true, scrlBlockedH = false, scrlBlockedW = false, txtBlockedH = false,
            txtBlockedW = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setActivity();

        // Look up the AdView as a resource and load a request.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template")
                .build();
        adView.loadAd(adRequest);

        txtBMI = findViewById(R.id.txtBMI);
        imgBMI = findViewById(R.id.imgBMI);
        imgTnt = findViewById(R.id.imgTint);
        txtDeg = findViewById(R.id.txtDegree);
        imgPpl = findViewById(R.id.imgPeople);

        txtHt = findViewById(R.id.txtHt);
        txtWt = findViewById(R.id.txtWt);
        txtAg = findViewById(R.id.txtAg);

        lyIdl = findViewById(R.id.lyIdl);
        txtIdl = findViewById(R.id.txtIdl);
        txtMax = findViewById(R.id.txtMax);
        txtMin = findViewById(R.id.txtMin);
        lblIdl = findViewById(R.id.lblIdl);
        lblMax = findViewById(R.id.lblMax);
        lblMin = findViewById(R.id.lblMin);
        spGndr = findViewById(R.id.spGndr);
        spHt = findViewById(R.id.spHt);
        spWt = findViewById(R.id.spWt);

        imgShd = findViewById(R.id.shadeImg);
        // No TextWatcher is attached yet, since listeners come only at first window focus, so
        // these setText calls don't reach setHeight or setWeight.
        txtHt.setText(df.format(height));
        txtWt.setText(df.format(weight));
        txtAg.setText(String.valueOf(age));

        txtBMI.setText(String.valueOf(bmi));

        // The views are not laid out yet, so the needle pivot set inside comes from zero sizes;
        // the call in onWindowFocusChanged repeats it once sizes are known.
        calculateBMI();

        if (App.screen_size != Configuration.SCREENLAYOUT_SIZE_SMALL) {
            rvHt = findViewById(R.id.rvHt);
            rvWt = findViewById(R.id.rvWt);

            lmHt = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            lmWt = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

            rvHt.setLayoutManager(lmHt);
            rvWt.setLayoutManager(lmWt);

            rvHt.setHasFixedSize(true);
            rvWt.setHasFixedSize(true);

            adpHt = new TapeAdapter();
            adpWt = new TapeAdapter();

            rvHt.setAdapter(adpHt);
            rvWt.setAdapter(adpWt);

            // Rough starting positions only; onWindowFocusChanged scrolls again with the centering
            // offset once the item width is known.
            rvHt.scrollToPosition((int) height);
            rvWt.scrollToPosition((int) weight);
        }

        spHt.setSelection(units.equals("us") ? 1 : 0);
        spWt.setSelection(units.equals("us") ? 1 : 0);
        spGndr.setSelection(gender.equals("male") ? 0 : 1);
        imgTnt.setColorFilter(getResources().getColor(current.color));
        imgPpl.setImageResource(current.ppl_src);
        imgShd.setImageResource((age >= 20) ? R.drawable.shade : R.drawable.shadekids);
    }

    /**
     * Recomputes BMI and its derived values in App, then redraws the needle, labels, tint, images
     * and fab from those shared values.
     */
    private void calculateBMI() {
        App.calculateBMI();

        txtBMI.setText(df.format(bmi));

        // Pivot at the bottom center so the needle swings like a gauge hand.
        imgBMI.setPivotX(imgBMI.getWidth() / 2);
        imgBMI.setPivotY(imgBMI.getHeight());

        // Maps BMI 14..42 linearly onto -30..+30 degrees, since 2.1428 is about 30/14, and clamps
        // outside that range. For example, bmi 21 gives (28 - 21) * -2.1428 = -15 degrees, and bmi
        // 35 gives +15.
        if (bmi < 14.0) {
            imgBMI.setRotation(-30);
        } else if (bmi >= 14.0 && bmi <= 28.0)
            imgBMI.setRotation((float) ((28.0 - bmi) * -2.1428));
        else if (bmi == 28.0)
            imgBMI.setRotation(0);
        else if (bmi > 28.0 && bmi <= 42.0)
            imgBMI.setRotation((float) ((bmi - 28.0) * 2.1428));
        else if (bmi > 42.0)
            imgBMI.setRotation(30);

        // Mirrors the needle for the Arabic layout.
        if (lang.equals("ar")) imgBMI.setRotation(imgBMI.getRotation() * -1);

        txtDeg.setText(current.title);
        imgTnt.setColorFilter(getResources().getColor(current.color));
        imgPpl.setImageResource(current.ppl_src);
        txtMax.setText(df.format(maxWt));
        txtMin.setText(df.format(minWt));
        txtIdl.setText(df.format(idlWt));
        imgShd.setImageResource((age >= 20) ? R.drawable.shade : R.drawable.shadekids);

        // When degree is 0, the fab and the ideal/max/min weight panel are hidden; any other
        // degree shows both, with the fab tinted to the current category color.
        if (degree == 0) {
            // Ideal Weight
            fab.setVisibility(View.INVISIBLE);
            lyIdl.setVisibility(View.INVISIBLE);
        } else {
            fab.setBackgroundTintList(ColorStateList
                    .valueOf(getResources().getColor(current.color)));
            fab.setVisibility(View.VISIBLE);
            lyIdl.setVisibility(View.VISIBLE);
        }
    }

    private void addListeners() {
        spHt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 0 => metric, 1 => us
                if (position == 0) {
                    App.convertToMetric();
                } else if (position == 1) {
                    App.convertToUs();
                }
                // Keeps the weight spinner on the same unit system; its own listener then sees
                // matching positions and does nothing more.
                if (spWt.getSelectedItemPosition() != position) spWt.setSelection(position);

                calculateBMI();

                // Writing the converted values back fires the text watchers, which pass setHeight
                // and setWeight the value just stored; unless formatting rounds it, that matches
                // and changes nothing.
                txtHt.setText(df.format(height));
                txtWt.setText(df.format(weight));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spWt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only mirrors the choice to the height spinner, whose listener does the actual
                // unit conversion.
                if (spHt.getSelectedItemPosition() != position) spHt.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spGndr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 0 => men, 1 => women
                gender = position == 0 ? "male" : "female";
                calculateBMI();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        View.OnFocusChangeListener etxtFc = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clearing on focus lets the user type a fresh value; the resulting empty text is
                // ignored by the watchers below.
                if (hasFocus) ((EditText) v).setText("");
            }
        };
        txtHt.setOnFocusChangeListener(etxtFc);
        txtWt.setOnFocusChangeListener(etxtFc);
        txtAg.setOnFocusChangeListener(etxtFc);

        txtHt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cleared field keeps the last height; non-empty text goes in as a text-sourced
                // update (from 0).
                if (!TextUtils.isEmpty(txtHt.getText()))
                    setHeight(Double.parseDouble(txtHt.getText().toString()), 0);
            }
        });
        txtWt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(txtWt.getText()))
                    setWeight(Double.parseDouble(txtWt.getText().toString()), 0);
            }
        });
        txtAg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text and ages of 0 or 1 are ignored, so the previous age stays in place.
                if (txtAg.length() >= 1 && Integer.parseInt(txtAg.getText().toString()) > 1) {
                    age = Integer.parseInt(txtAg.getText().toString());
                    calculateBMI();
                }
            }
        });

        if (App.screen_size != Configuration.SCREENLAYOUT_SIZE_SMALL) {
            rvHt.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The item under the tape's horizontal center is the value shown under the
                    // marker; adapter position p stands for value p + 1.
                    View v = rvHt.findChildViewUnder(rvHt.getWidth() / 2, 0);
                    int value = rvHt.getChildAdapterPosition(v) + 1;
                    setHeight(value, 1);
                }
            });
            rvWt.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    View v = rvWt.findChildViewUnder(rvWt.getWidth() / 2, 0);
                    int value = rvWt.getChildAdapterPosition(v) + 1;
                    setWeight(value, 1);
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (App.screen_size != Configuration.SCREENLAYOUT_SIZE_SMALL) {
            // the height will be set at this point
            super.onWindowFocusChanged(hasFocus);

            // list width / item width = number of items displayed on screen;
            // half of it is the offset used to center the current value
            scrl_step = rvHt.getChildAt(0).getWidth();
            // Worked example: a 1080 px tape with 120 px items holds 9 items, and 9 / 2 = 4.5
            // rounds up to scrl_start 5. Scrolling position 165 to the left edge then leaves
            // position 169 in the middle, which the scroll listener reads back as 170.
            scrl_start = rvHt.getWidth() / scrl_step;
            scrl_start = (float) Math.ceil(scrl_start / 2);

            if (first) { // first is true then it's the first run - set in the very beginning
                // set rcv to center current height and weight
                rvHt.scrollToPosition((int) Math.floor(height - scrl_start));
                rvWt.scrollToPosition((int) Math.floor(weight - scrl_start));

                // Runs again now that imgBMI has its size, so the needle pivot is right. first is
                // cleared last, so later focus changes skip this block.
                calculateBMI();
                addListeners();
                first = false;
            }
        } else if (first) { // small screens have no tapes to measure
            addListeners();
            first = false;
        }
    }

    /**
     * Clamps from below at scrl_start, so a typed 3 with scrl_start 5 becomes 5 and the tape
     * target floor(height - scrl_start) is never negative. Nothing happens before first focus or
     * when the value equals the stored height.
     */
    private void setHeight(double value, int from) { // 0 => from TextView, 1 => from RecyclerView
        if (value <= scrl_start) value = (int) scrl_start;
        // An echo of the value already held ends the block as well.
        if (height == value) scrlBlockedH = txtBlockedH = false;
        if (!first && height != value) {
            // With no tape to keep in step, the value is only stored and the BMI worked out.
            if (App.screen_size == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                height = value;
                calculateBMI();
            } else {
                // block the 2 controllers from updating each other in a loop
                if ((scrlBlockedH && from == 1) || (txtBlockedH && from == 0)) {
                    scrlBlockedH = false;
                    txtBlockedH = false;
                } else {
                    height = value;
                    switch (from) {
                        case 0: // blocked Scroll, allow text to work
                            scrlBlockedH = true;
                            lmHt.scrollToPositionWithOffset((int) Math.floor(height - scrl_start), 0);
                            break;
                        case 1: // blocked Text, allow scroll to work
                            txtBlockedH = true;
                            // The tape only yields whole numbers, so the text is written as an
                            // int. Its watcher then reports the value already held, which the
                            // equality check at the top treats as an echo.
                            txtHt.setText(df.format((int) height));
                            break;
                    }
                    calculateBMI();
                }
            }
        }
    }

    /**
     * Works like setHeight, on weight, the weight tape and the weight field.
     */
    private void setWeight(double value, int from) { // 0 => from TextView, 1 => from RecyclerView
        if (value <= scrl_start) value = (int) scrl_start;
        // An echo of the value already held ends the block as well.
        if (weight == value) scrlBlockedW = txtBlockedW = false;
        if (!first && weight != value) {
            if (App.screen_size == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                weight = value;
                calculateBMI();
            } else {
                // block the 2 controllers from updating each other in a loop
                if ((scrlBlockedW && from == 1) || (txtBlockedW && from == 0)) {
                    scrlBlockedW = false;
                    txtBlockedW = false;
                } else {
                    weight = value;
                    switch (from) {
                        case 0: // blocked Scroll, allow text to work
                            scrlBlockedW = true;
                            lmWt.scrollToPositionWithOffset((int) Math.floor(weight - scrl_start), 0);
                            break;
                        case 1: // blocked Text, allow scroll to work
                            txtBlockedW = true;
                            txtWt.setText(df.format((int) weight));
                            break;
                    }
                    calculateBMI();
                }
            }
        }
    }
}
