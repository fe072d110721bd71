/*
 * Click handler that stores the activity and the message text it was built with, and on each click
 * passes that text to FullMessageActivity.shareOnWhatsApp.
 */
package com.ellara.statussms.Activities;

import android.view.View;

class WhatsAppClickListener implements View.OnClickListener {

    final FullMessageActivity activity;
    final String message;

    WhatsAppClickListener(FullMessageActivity messageActivity, String msg) {
        activity = messageActivity;
        message = msg;
    }

    @Override
    public void onClick(View view) {
        activity.shareOnWhatsApp(message);
    }
}
