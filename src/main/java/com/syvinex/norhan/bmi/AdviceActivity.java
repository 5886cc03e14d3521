package com.syvinex.norhan.bmi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class AdviceActivity extends BMIActivity {

    TextView txt_advice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookups return null.
        setContentView(R.layout.activity_advice);

        setActivity();

        txt_advice = findViewById(R.id.txt_adv);
        AdView mAdView = findViewById(R.id.adAv);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        // Retrieve extra bundle containing data sent from calling activity
        Bundle extras = getIntent().getExtras();

        // Fetch notifications if they are null
        if (App.notifications == null)
            App.notifications = getResources().getStringArray(R.array.notifications_text);

        // Choose random advice to be shown
        Random r = new Random();
        Log.e("bmi_app", String.valueOf(r == null) + " - " + String.valueOf(App.notifications == null));
        // nextInt throws if the advice array is empty, so notifications_text must hold at least
        // one entry.
        int result = r.nextInt(App.notifications.length);

        // Without extras no text is set here, so the view keeps the text from its layout.
        if (extras != null) {
            try {
                // Try to show current advice as a default value, otherwise show a random advice
                txt_advice.setText(extras.getString("msg", App.notifications[result]));
            }
            catch (Exception e) {
                txt_advice.setText(App.notifications[result]);
            }
        }
    }

    public void shareAdvice(View v) {
        // Share current advice in a message
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String sAux = getResources().getString(R.string.title_activity_advice);
            // Shares whatever the text view shows now, including an advice picked by
            // refreshAdvice.
            sAux += " : " + txt_advice.getText();
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, getResources().getString(R.string.share_choose)));
        }
        catch (Exception err) {}
    }

    public void refreshAdvice(View v) {
        // Refresh advice to show a new kind of advices
        Random r = new Random();
        // Relies on onCreate having filled App.notifications; a new draw can repeat the advice
        // already shown.
        int result = r.nextInt(App.notifications.length);
        txt_advice.setText(App.notifications[result]);
    }
}
