/*
 * Shows App's current language, unit system and notification flag, then writes each change back to
 * App's static fields and saves it with App.saveSettings. One listener serves both radio groups by
 * switching on the checked id. A language choice also restarts this activity through finish and
 * startActivity(getIntent()), and App.changeLang runs after every radio change, unit changes
 * included. The switch saves its flag and starts notifications through AlarmReceiver only when
 * turned on.
 */
package com.syvinex.norhan.bmi;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends BMIActivity {
    RadioGroup rgLang, rgUnt;
    Switch swNot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setActivity();

        rgLang = findViewById(R.id.rgStLng);
        rgUnt = findViewById(R.id.rgStUnt);
        swNot = findViewById(R.id.swStNot);

        // Any other language value leaves the group unchecked.
        switch (App.lang) {
            case "en":
                rgLang.check(R.id.rbStEn);
                break;
            case "ar":
                rgLang.check(R.id.rbStAr);
                break;
            case "es":
                rgLang.check(R.id.rbStEs);
                break;
        }
        // Any units value other than "metric" shows the US option.
        rgUnt.check(App.units.equals("metric") ? R.id.rbStMt : R.id.rbStUs);
        swNot.setChecked(App.notifying);

        // Look up the AdView as a resource and load a request.
        AdView adView = findViewById(R.id.adSt);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template")
                .build();
        adView.loadAd(adRequest);

        RadioGroup.OnCheckedChangeListener rgLsn = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbStEn:
                        App.lang = "en";
                        finish();
                        startActivity(getIntent());
                        break;
                    case R.id.rbStAr:
                        App.lang = "ar";
                        finish();
                        startActivity(getIntent());
                        break;
                    case R.id.rbStEs:
                        App.lang = "es";
                        finish();
                        startActivity(getIntent());
                        break;
                    // Unit choices go through App's conversion calls and don't restart the screen.
                    case R.id.rbStMt:
                        App.convertToMetric();
                        break;
                    case R.id.rbStUs:
                        App.convertToUs();
                        break;
                    default:
                        break;
                }
                App.saveSettings();
                App.changeLang(App.lang);
                Toast.makeText(App.context, R.string.settings_saved, Toast.LENGTH_LONG).show();
            }
        };
        // Listeners are attached only after the initial check and setChecked calls, so showing the
        // saved settings triggers no save, toast or restart.
        rgLang.setOnCheckedChangeListener(rgLsn);
        rgUnt.setOnCheckedChangeListener(rgLsn);

        swNot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                App.notifying = isChecked;
                App.saveSettings();
                Toast.makeText(App.context, R.string.settings_saved, Toast.LENGTH_LONG).show();
                // Turning notifications off only saves the flag; MessageNotification.notify does
                // nothing while App.notifying is false.
                if (App.notifying) AlarmReceiver.startNotifications(getApplicationContext());
            }
        });
    }
}
