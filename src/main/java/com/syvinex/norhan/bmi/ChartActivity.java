/*
 * Shows a BMI-by-age chart image for boys or girls. A BMI header column and an age header row stay
 * aligned with the chart. The vertical and horizontal scroll views each move one header strip by
 * their scroll offset. One touch listener on both scroll views moves a pair of indicator bars
 * under the finger and fades them out after the finger lifts. Four buttons open DegreesActivity
 * with the age group "kid" and a key from 1 to 4.
 */
package com.syvinex.norhan.bmi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

public class ChartActivity extends BMIActivity {

    HorizontalScrollView svChH;
    LinearLayout lyAg;
    LinearLayout lyBMI;
    ScrollView svCh;
    RelativeLayout rlAg;
    RelativeLayout rlBMI;
    float margin;
    View container;
    ImageView imgCnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        setActivity();

        findViewById(R.id.imgChBMI).bringToFront();

        imgCnt = findViewById(R.id.imgChCnt);
        // The initial image follows App.gender: "male" gives the boys chart, and any other value
        // gives the girls chart.
        imgCnt.setImageResource(App.gender.equals("male") ? R.drawable.chartboys : R.drawable.chartgirls);

        final Spinner spGndr = findViewById(R.id.spChGndr);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.chart_gender_item, getResources().getStringArray(R.array.chart_gender_array));
        spGndr.setAdapter(adapter);
        // Position 0 must be the boys entry in chart_gender_array, matching the image chosen
        // above.
        spGndr.setSelection(App.gender.equals("male") ? 0 : 1);
        container = findViewById(R.id.content_chart);
        margin = (float) (container.getHeight() * .25);

        lyAg = findViewById(R.id.lyChAg);
        lyBMI = findViewById(R.id.lyChBMI);

        svCh = findViewById(R.id.svCh);
        svChH = findViewById(R.id.svChH);
        spGndr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                // Only the image changes here; App.gender is left as it is.
                imgCnt.setImageResource(pos == 0 ? R.drawable.chartboys : R.drawable.chartgirls);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        svCh.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Keeps the BMI column in step with the vertical scroll, below the header. For
                // example, with a 40 px header and a 100 px scroll, y = 40 - 100 = -60.
                lyBMI.setY(-svCh.getScrollY() + getResources().getDimension(R.dimen.chart_hdr_height));
            }
        });

        svChH.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                // In Arabic the chart_hdr_width offset is left out, so x = -scrollX. Otherwise the
                // age row is shifted right by that width.
                if (App.lang.equals("ar"))
                    lyAg.setX(-svChH.getScrollX());
                else
                    lyAg.setX(-svChH.getScrollX() + getResources().getDimension(R.dimen.chart_hdr_width));
            }
        });


        rlAg = findViewById(R.id.lyChIndAg);
        rlBMI = findViewById(R.id.lyChIndBMI);
        View.OnTouchListener lsn = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Centers the age indicator on the touch point. rlBMI starts at a quarter
                        // of the container height plus the age row's height; for example, 1000 and
                        // 80 give 330.
                        rlAg.setX(motionEvent.getRawX() - rlAg.getWidth() / 2);
                        rlBMI.setY((float) (container.getHeight() * .25 + lyAg.getHeight()));
                        // A fade still pending from the last lift is called off.
                        rlAg.animate().cancel();
                        rlBMI.animate().cancel();
                        rlAg.setAlpha(1f);
                        rlBMI.setAlpha(1f);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Keeps the age indicator at least 16 px right of the BMI column; a 120 px
                        // column gives a minimum x of 136. The BMI indicator follows the finger
                        // upward, lifted by its own height, the toolbar height and 16 px, but
                        // never above its starting position.
                        rlAg.setX(Math.max(motionEvent.getRawX() - rlAg.getWidth() / 2,
                                lyBMI.getWidth() + 16));
                        rlBMI.setY((float) Math.max(container.getHeight() * .25 + lyAg.getHeight(),
                                motionEvent.getRawY() - rlBMI.getHeight() - toolbar.getHeight() - 16));
                        break;
                    case MotionEvent.ACTION_UP:
                        // The indicators stay visible for 2 s, then fade over 400 ms. A new touch
                        // cancels this in ACTION_DOWN.
                        rlAg.animate().alpha(0f).setStartDelay(2000).setDuration(400);
                        rlBMI.animate().alpha(0f).setStartDelay(2000).setDuration(400);
                        break;
                }
                // Returning false leaves the event unconsumed, so the scroll views still scroll
                // while the indicators move.
                return false;
            }
        };

        svChH.setOnTouchListener(lsn);
        svCh.setOnTouchListener(lsn);

        Button btn1 = findViewById(R.id.btnCh1);
        Button btn2 = findViewById(R.id.btnCh2);
        Button btn3 = findViewById(R.id.btnCh3);
        Button btn4 = findViewById(R.id.btnCh4);

        View.OnClickListener btnClicked = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays 0 only for a view outside the four buttons, and only these four get this
                // listener.
                int key = 0;
                switch (view.getId()) {
                    case R.id.btnCh1:
                        key = 1;
                        break;
                    case R.id.btnCh2:
                        key = 2;
                        break;
                    case R.id.btnCh3:
                        key = 3;
                        break;
                    case R.id.btnCh4:
                        key = 4;
                        break;
                }
                Intent intent = new Intent(ChartActivity.this, DegreesActivity.class);
                // DegreesActivity receives the age group as a String and the button number as an
                // int under "key".
                intent.putExtra("age", "kid");
                intent.putExtra("key", key);

                startActivity(intent);

            }
        };

        btn1.setOnClickListener(btnClicked);
        btn2.setOnClickListener(btnClicked);
        btn3.setOnClickListener(btnClicked);
        btn4.setOnClickListener(btnClicked);

    }


}
