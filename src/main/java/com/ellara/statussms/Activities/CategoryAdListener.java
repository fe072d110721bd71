/*
 * Ad callback for CategoryActivity that asks the activity to load native ads again whenever an ad
 * fails to load.
 */
package com.ellara.statussms.Activities;

import com.google.android.gms.ads.AdListener;

class CategoryAdListener extends AdListener {

    final CategoryActivity activity;

    CategoryAdListener(CategoryActivity categoryActivity) {
        activity = categoryActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.loadNativeAds();
    }
}
