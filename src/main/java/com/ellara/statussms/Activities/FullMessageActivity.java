/*
 * Shows one status message in full and offers three actions on it: copy, share and a WhatsApp-mode
 * share. Each button gets its own listener object that holds the message and calls back into the
 * matching method here. That method hands the text to ImageShareHelper.share with a mode constant.
 * Lifecycle events are reported to ApplicationLoader.
 */
package com.ellara.statussms.Activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Support.ImageShareHelper;

public class FullMessageActivity extends AppCompatActivity {

    TextView messageText;
    Button copyButton, shareButton, whatsAppButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_message);

        messageText = (TextView) findViewById(R.id.messageTextView);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.middleContainer);

        // The message comes from the "msg" intent extra; when it is absent the text view keeps its
        // layout default, but the listeners still receive null.
        final String msg = getIntent().getStringExtra("msg");
        if(msg != null){
            messageText.setText(msg);
        }
        copyButton = (Button) findViewById(R.id.fullCopyMsg);
        whatsAppButton = (Button) findViewById(R.id.fullWhatsMsg);
        shareButton = (Button) findViewById(R.id.fullShareMsg);

        // Each listener keeps the message captured here, so a click acts on the text as it was
        // when the screen opened.
        copyButton.setOnClickListener(new CopyClickListener(this, msg));
        whatsAppButton.setOnClickListener(new WhatsAppClickListener(this,msg));
        shareButton.setOnClickListener(new ShareClickListener(this,msg));


    }

    public void copyMessage(String msg) {

        try {
            // Any exception from the helper is printed and swallowed, so a failed copy leaves the
            // screen open with no message to the user.
            ImageShareHelper.share(this, msg, ImageShareHelper.COPY);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void shareMessage(String msg) {
        try {
            ImageShareHelper.share(this, msg, ImageShareHelper.SHARE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareOnWhatsApp(String msg) {
        try {
            ImageShareHelper.share(this, msg, ImageShareHelper.WHATSAPP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
       // Unlike CategoryImageList, this back path respects ApplicationLoader.skipInterstitial
       // before it finishes.
       if(!ApplicationLoader.skipInterstitial)
       ApplicationLoader.instance.showInterstitial();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        ApplicationLoader.activityPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        ApplicationLoader.activityResumed();
    }
}
