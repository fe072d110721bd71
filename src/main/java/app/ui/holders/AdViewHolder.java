/*
 * Wraps one native ad row so that an adapter can reach its UnifiedNativeAdView through getAdView
 * and fill in the assets.
 */
package app.ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ellara.socialstatus.R;

/**
 * Row over ad_unified; its asset views are registered with the ad view once, here.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {

    private UnifiedNativeAdView adView;

    public AdViewHolder(View view) {
        super(view);
        // The cast requires the row's root view to be a UnifiedNativeAdView; any other root throws
        // ClassCastException here.
        adView = (UnifiedNativeAdView) view;
        // Each call tells the ad view which child shows which asset; findViewById returns null for
        // an id that the layout lacks.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
