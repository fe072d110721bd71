package com.ellara.statussms.Activities;

/**
 * Callback created in MainActivity.onCreate. Its onInitializationComplete() ignores the status it receives.
 */
class UnifiedAdLoadedListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {

    final MainActivity activity;

    UnifiedAdLoadedListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {

    }
}
