/*
 * Click handler that stores the activity and the message text it was built with, and on each click
 * passes that text to FullMessageActivity.copyMessage.
 */
package com.ellara.statussms.Activities;

import android.view.View;

class CopyClickListener implements View.OnClickListener {

    final FullMessageActivity activity;
    final String message;

    CopyClickListener(FullMessageActivity messageActivity, String msg) {
        activity = messageActivity;
        message = msg;
    }

    @Override
    public void onClick(View view) {
        activity.copyMessage(message);
    }
}
