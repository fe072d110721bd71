package com.ellara.statussms.Activities;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial callbacks for ApplicationLoader. onAdClosed() requests the next interstitial. The other
 * callbacks do nothing.
 */
class LoaderAdListener extends AdListener {

    final ApplicationLoader loader;

    LoaderAdListener(ApplicationLoader applicationLoader) {
        loader = applicationLoader;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        loader.loadInterstitial();
    }

    @Override
    public void onAdLoaded() {
    }

}
