package com.ellara.statussms.Activities;

/**
 * Callback created in MainActivity.onCreate. Its a() ignores the status it receives.
 */
class UnifiedAdLoadedListener implements com.google.android.gms.ads.d.c_2 {

    final MainActivity activity;

    UnifiedAdLoadedListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void a(com.google.android.gms.ads.d.b_2 status) {

    }
}
