package app.feed;

class NativeAdLoadListener implements com.google.android.gms.ads.formats.j.a_2{

    final StatusFeedFragment feed;
    NativeAdLoadListener(StatusFeedFragment fragment){
        feed = fragment;
    }

    @Override
    public void a(com.google.android.gms.ads.formats.j ad) {
        try {
            // in case of success insert the Ad to recycler view
            int adPos = feed.nativeAdIndex * 6;
            if (adPos < feed.adapter.a()) {
                feed.adapter.addMessage(adPos, ad);
                feed.adapter.c();
                feed.nativeAdIndex++;
                feed.loadNextNativeAd();
            }
        }catch (Exception e){e.printStackTrace();

        }
    }

}
