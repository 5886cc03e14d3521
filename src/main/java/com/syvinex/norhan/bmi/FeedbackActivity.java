/*
 * Feedback form screen that also loads a banner ad. sendFeedback builds an email send intent from
 * the title and message fields and opens it through a chooser. The screen closes once the chooser
 * starts; if no app can handle the intent, a toast is shown and the form stays open.
 */
package com.syvinex.norhan.bmi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FeedbackActivity extends BMIActivity {

    EditText txtTl;
    EditText txtNm;
    EditText txtMsg;
    Spinner spTyp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setActivity();

        txtTl = findViewById(R.id.etxtFbTl);
        txtNm = findViewById(R.id.etxtFbNm);
        txtMsg = findViewById(R.id.etxtFbMsg);
        spTyp = findViewById(R.id.spFbTyp);

        AdView mAdView = findViewById(R.id.adFb);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
    }

    public void sendFeedback(View button) {

        // The recipient lists are fixed. Only the title and message fields go into the intent; the
        // name field and type spinner are not read here.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setData(Uri.parse("mailto:"));
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback1@mail.example"});
        i.putExtra(Intent.EXTRA_CC, new String[]{"feedback2@mail.example"});
        i.putExtra(Intent.EXTRA_BCC, new String[]{"feedback3@mail.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, txtTl.getText().toString());
        i.putExtra(Intent.EXTRA_TEXT, txtMsg.getText().toString());

        try {
            // finish runs only if startActivity succeeds. When no app can take the intent, the
            // exception skips it, so the typed text is kept.
            startActivity(Intent.createChooser(i, getResources().getString(R.string.feedback_choose)));
            finish();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(FeedbackActivity.this, R.string.feedback_error,
                    Toast.LENGTH_SHORT).show();
        }
    }


}
