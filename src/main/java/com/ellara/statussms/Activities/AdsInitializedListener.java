/*
 * The completion callback for Mobile Ads initialization; it holds a reference to the MainActivity
 * it was created for.
 */
package com.ellara.statussms.Activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Callback created in MainActivity.onCreate. Its onInitializationComplete() ignores the status it receives.
 */
class AdsInitializedListener implements OnInitializationCompleteListener {

    final MainActivity activity;

    AdsInitializedListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Because the body is empty, no step here waits for initialization to finish.
     */
    @Override
    public void onInitializationComplete(InitializationStatus status) {

    }
}
