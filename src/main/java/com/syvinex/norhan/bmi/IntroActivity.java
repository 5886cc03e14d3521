package com.syvinex.norhan.bmi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Splash screen. On the first run it asks for a language before the delay starts.
 */
public class IntroActivity extends AppCompatActivity {

    // Thread that keeps the splash screen shown before moving on
    private Thread thread;
    // Delay in milliseconds before switching from the splash screen to the main activity
    public static final int splashTime = 1000;

    // Waits, then opens the main activity, unless this splash was left or restarted meanwhile
    public Runnable runnable = new Runnable() {
        // Runs on a background thread, so the sleep does not block the UI.
        public void run() {
            try {
                Thread.sleep(splashTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (isFinishing()) return;
            startActivity(new Intent(IntroActivity.this, MainActivity.class));
            finish();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.updateLang();
        setContentView(R.layout.activity_intro);
        // Must run before App.first_time and App.lang are read below.
        App.getSettings();

        TextView txtTitle = findViewById(R.id.txtIntroTitle);
        txtTitle.setTypeface(App.tfBold);
        TextView txtSlog = findViewById(R.id.txtIntroSlgn);
        txtSlog.setTypeface(App.tfLight);
        // Each button restarts this activity with the same intent, then saves and applies the
        // language, but only when the choice differs from App.lang. Choosing the current language
        // skips the restart. Either way the delay thread is started; the restarted splash's own
        // thread is the one that goes on. The question can't be dismissed without a choice.
        if (App.first_time) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle(R.string.lang_title)
                    .setMessage(R.string.choose_lang)
                    .setPositiveButton(R.string.settings_lang_en, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (!App.lang.equals("en")) {
                                App.lang = "en";
                                finish();
                                startActivity(getIntent());
                                App.saveSettings();
                                App.changeLang(App.lang);
                            }
                            thread = new Thread(runnable);
                            thread.start();
                        }
                    }).setNeutralButton(R.string.settings_lang_ar, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    if (!App.lang.equals("ar")) {
                        App.lang = "ar";
                        finish();
                        startActivity(getIntent());
                        App.saveSettings();
                        App.changeLang(App.lang);
                    }
                    thread = new Thread(runnable);
                    thread.start();
                }
            }).setNegativeButton(R.string.settings_lang_es, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (!App.lang.equals("es")) {
                        App.lang = "es";
                        finish();
                        startActivity(getIntent());
                        App.saveSettings();
                        App.changeLang(App.lang);
                    }
                    thread = new Thread(runnable);
                    thread.start();
                }
            }).show();
        }

        else {
            thread = new Thread(runnable);
            thread.start();
        }
    }

}
