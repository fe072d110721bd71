package app.feed;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener{

    final StatusFeedFragment feed;
    AdFailureListener(StatusFeedFragment fragment) {
        feed = fragment;
    }

    // in case of failure, request next ad
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Each failure uses up one pending ad, so the chain ends instead of retrying forever.
        feed.loadNextNativeAd();
    }

}
