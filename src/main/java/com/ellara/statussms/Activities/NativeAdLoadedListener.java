/*
 * Places each loaded native ad into CategoryActivity's list at the next six-item slot, then
 * requests another ad while that slot lies inside the list.
 */
package com.ellara.statussms.Activities;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final CategoryActivity activity;

    NativeAdLoadedListener(CategoryActivity categoryActivity) {
        activity = categoryActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Insert the ad after every six items
        int adPos = activity.adCounter * 6;
        // For example, adCounter 2 gives position 12; with only 10 items the ad is not added and
        // no further load is started.
        if (adPos < activity.items.size()) {
            activity.adapter.addItem(adPos, nativeAd);
            activity.adapter.notifyDataSetChanged();
            activity.adCounter++;
            activity.loadNativeAds();
        }
    }
}
