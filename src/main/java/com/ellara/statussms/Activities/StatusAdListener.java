package com.ellara.statussms.Activities;

import com.google.android.gms.ads.AdListener;

class StatusAdListener extends AdListener {

    final StatusDisplayActivity activity;

    StatusAdListener(StatusDisplayActivity statusDisplayActivity) {
        activity = statusDisplayActivity;
    }

    /**
     * Each failed load immediately requests another native ad through StatusDisplayActivity.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.loadNativeAds();
    }
}
