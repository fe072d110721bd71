package com.ellara.statussms.Activities;

import android.content.DialogInterface;

/**
 * Rate in the exit dialog opens the rating page.
 */
class ExitRateListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitRateListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openRateUs();
    }
}
