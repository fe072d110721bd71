package com.ellara.statussms.Activities;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class StatusNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final StatusDisplayActivity activity;

    StatusNativeAdLoadedListener(StatusDisplayActivity statusDisplayActivity) {
        activity = statusDisplayActivity;
    }

    /**
     * Slots fall at 0, 6, 12 and so on. The next ad is requested by onPositionReached as the
     * list scrolls; an ad arriving for a slot at or past the list size is dropped.
     */
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        int adPos = activity.adCounter * 6;
        if (adPos < activity.items.size()) {
            StatusDisplayActivity.adapter.addItem(adPos, nativeAd);
            StatusDisplayActivity.adapter.notifyDataSetChanged();
            activity.adCounter++;
        }
    }
}
