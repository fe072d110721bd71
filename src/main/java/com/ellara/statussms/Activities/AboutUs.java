/*
 * Builds its screen in code, with no layout file, and reports pause and resume to
 * ApplicationLoader.
 */
package com.ellara.statussms.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellara.socialstatus.R;

/**
 * Opened from the About menu item: the app name and a short text.
 */
public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView aboutText = new TextView(this);
        // These are raw pixels, not dp, so the padding looks smaller on denser screens.
        aboutText.setPadding(48, 48, 48, 48);
        // With one argument, setTextSize reads the value as scaled pixels.
        aboutText.setTextSize(18);
        aboutText.setText(getString(R.string.app_name) + "\n\n"
                + "हिंदी स्टेटस, SMS, शायरी और फोटो एक जगह। पढ़िए, कॉपी कीजिये, शेयर कीजिये या अपना फोटो बनाइये।");
        setContentView(aboutText);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears ApplicationLoader's visibility flag while this screen is hidden, so
        // showInterstitial does nothing until a screen resumes.
        ApplicationLoader.activityPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        ApplicationLoader.activityResumed();
    }
}
