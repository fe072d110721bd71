package com.ellara.statussms.Activities;

import android.content.DialogInterface;

/**
 * No in the exit dialog only closes the dialog.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitCancelListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
