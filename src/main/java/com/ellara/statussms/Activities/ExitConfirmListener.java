package com.ellara.statussms.Activities;

import android.content.DialogInterface;

/**
 * Yes in the exit dialog closes the app.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitConfirmListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
