package com.ellara.statussms.Activities;

class NativeAdLoadedListener implements com.google.android.gms.ads.formats.j.a_2 {

    final CategoryActivity activity;

    NativeAdLoadedListener(CategoryActivity categoryActivity) {
        activity = categoryActivity;
    }

    /**
     * Slots fall at 0, 6, 12 and so on. Each placed ad requests the next one, so the chain stops
     * once a slot reaches the list size. An ad arriving for such a slot is dropped.
     */
    @Override
    public void a(com.google.android.gms.ads.formats.j nativeAd) {
        // Insert the ad after every six items
        int adPos = activity.adCounter * 6;
        if (adPos < activity.items.size()) {
            activity.adapter.addItem(adPos, nativeAd);
            activity.adapter.c();
            activity.adCounter++;
            activity.loadNativeAds();
        }
    }
}
