/*
 * Shows the About screen by loading its layout, then calling the inherited setActivity.
 */
package com.syvinex.norhan.bmi;

import android.os.Bundle;

public class AboutActivity extends BMIActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setActivity();
    }
}
