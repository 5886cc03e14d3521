/*
 * Shows a scrollable table whose two header strips, lyWt and lyHt, are moved by hand so they
 * follow the table's vertical and horizontal scrolling. A single touch listener on both scroll
 * views moves the indicator views rlHt and rlWt to follow the finger, and fades them out after the
 * finger lifts. Seven buttons each open DegreesActivity, passing their position from 1 to 7 and
 * the age value "adult".
 */
package com.syvinex.norhan.bmi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class TableActivity extends BMIActivity {
    HorizontalScrollView svTblH;
    ScrollView svTbl;
    RelativeLayout rlWt, rlHt;
    View container;
    LinearLayout lyHt, lyWt;
    float margin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        setActivity();
        container = findViewById(R.id.content_table);
        margin = (float) (container.getHeight() * 0.3);
        lyHt = findViewById(R.id.lyTblHt);
        lyWt = findViewById(R.id.lyTblWt);
        svTbl = findViewById(R.id.svTbl);
        svTblH = findViewById(R.id.svTblH);
        svTbl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Shifts lyWt up by the vertical scroll amount so it stays lined up with the rows:
                // at scrollY 120, lyWt sits at Y -120.
                lyWt.setY(-svTbl.getScrollY());
            }
        });

        svTblH.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // For "ar", lyHt tracks the scroll offset directly. For other languages it is also
                // pushed right by table_hdr_width: at scrollX 50 and a width of 80, X is 30.
                if (App.lang.equals("ar")) {
                    lyHt.setX(-svTblH.getScrollX());
                } else {
                    lyHt.setX(-svTblH.getScrollX() + getResources().getDimension(R.dimen.table_hdr_width));
                }
            }
        });
        rlHt = findViewById(R.id.lyTblIndHt);
        rlWt = findViewById(R.id.lyTblIndWt);
        View.OnTouchListener lsn=new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // Centres rlHt on the finger's raw x position. rlWt starts at the lowest
                        // allowed position, which the move case keeps as its lower clamp.
                        rlHt.setX(event.getRawX() - rlHt.getWidth() / 2);
                        rlWt.setY((float) (container.getHeight() * 0.3 + lyHt.getHeight()));
                        // A fade still pending from the last lift is called off.
                        rlHt.animate().cancel();
                        rlWt.animate().cancel();
                        rlHt.setAlpha(1);
                        rlWt.setAlpha(1);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Keeps rlHt at least 16 pixels to the right of lyWt's width. With rawX
                        // 40, width 20 and a lyWt width of 100, the result is max(30, 116) = 116.
                        rlHt.setX(Math.max(event.getRawX() - rlHt.getWidth() / 2, lyWt.getWidth() + 16));
                        // Places rlWt above the finger by its own height, the toolbar height and
                        // 16 pixels. It never goes below 0.3 of the container height plus lyHt's
                        // height.
                        rlWt.setY((float) Math.max(container.getHeight() * 0.3 + lyHt.getHeight(), event.getRawY() - rlWt.getHeight() - toolbar.getHeight() - 16));
                        break;

                    case MotionEvent.ACTION_UP:
                        // Starts a 400 ms fade after a 2 s delay; a new ACTION_DOWN cancels it and
                        // restores full opacity.
                        rlHt.animate().alpha(0.0f).setStartDelay(2000).setDuration(400);
                        rlWt.animate().alpha(0.0f).setStartDelay(2000).setDuration(400);
                        break;
                }
                // Returning false leaves the event unconsumed, so the scroll view's own touch
                // handling still scrolls the table.
                return false;
            }
        };
        // Both scroll views share one listener, so touches on either one move the same indicators.
        svTblH.setOnTouchListener(lsn);
        svTbl.setOnTouchListener(lsn);
        Button btn1 = findViewById(R.id.btnTb1);
        Button btn2 = findViewById(R.id.btnTb2);
        Button btn3 = findViewById(R.id.btnTb3);
        Button btn4 = findViewById(R.id.btnTb4);
        Button btn5 = findViewById(R.id.btnTb5);
        Button btn6 = findViewById(R.id.btnTb6);
        Button btn7 = findViewById(R.id.btnTb7);
        View.OnClickListener btnClicked = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays 0 only for a view that is none of the seven buttons; the listener is
                // attached only to those buttons.
                int i = 0;
                switch (view.getId()) {
                    case R.id.btnTb1:
                        i = 1;
                        break;
                    case R.id.btnTb2:
                        i = 2;
                        break;
                    case R.id.btnTb3:
                        i = 3;
                        break;
                    case R.id.btnTb4:
                        i = 4;
                        break;
                    case R.id.btnTb5:
                        i = 5;
                        break;
                    case R.id.btnTb6:
                        i = 6;
                        break;
                    case R.id.btnTb7:
                        i = 7;
                        break;
                }
                Intent intent = new Intent(TableActivity.this, DegreesActivity.class);
                // DegreesActivity reads the button number under "key".
                intent.putExtra("key", i);
                intent.putExtra("age", "adult");
                startActivity(intent);
            }
        };
        btn1.setOnClickListener(btnClicked);
        btn2.setOnClickListener(btnClicked);
        btn3.setOnClickListener(btnClicked);
        btn4.setOnClickListener(btnClicked);
        btn5.setOnClickListener(btnClicked);
        btn6.setOnClickListener(btnClicked);
        btn7.setOnClickListener(btnClicked);
    }
}
