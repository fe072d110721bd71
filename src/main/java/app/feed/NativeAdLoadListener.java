/*
 * Places each loaded native ad into the feed at the next sixth position and then asks for the next
 * ad.
 */
package app.feed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener{

    final StatusFeedFragment feed;
    NativeAdLoadListener(StatusFeedFragment fragment){
        feed = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        try {
            // in case of success insert the Ad to recycler view
            int adPos = feed.nativeAdIndex * 6;
            if (adPos < feed.adapter.getItemCount()) {
                feed.adapter.addMessage(adPos, ad);
                feed.adapter.notifyDataSetChanged();
                feed.nativeAdIndex++;
                feed.loadNextNativeAd();
            }
        }catch (Exception e){e.printStackTrace();

        }
    }

}
