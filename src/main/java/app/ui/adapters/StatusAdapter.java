/*
 * Feeds a RecyclerView from a list that mixes status strings and UnifiedNativeAd objects, showing
 * strings with copy, share and WhatsApp buttons and ads in the unified ad layout. Each button gets
 * a listener object that calls copyStatus, shareStatus or whatsAppStatus, and all three share
 * actionCounter. Binding any position that is a nonzero multiple of 6 notifies the StatusListener
 * with that position.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.ApplicationLoader;
import com.ellara.statussms.Support.ImageShareHelper;

import app.ui.holders.AdViewHolder;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible because ShareStatusClickListener reads it for its Toast.
     */
    Context context;

    /**
     * Entries must be String or UnifiedNativeAd; anything else fails the String cast during
     * binding, which the catch absorbs.
     */
    private ArrayList<Object> statuses;

    private StatusListener statusListener;

    public StatusAdapter(ArrayList<Object> statuses, Context context) {
        this.statuses = statuses;
        this.context = context;
    }

    private int adCounter=0;
    /**
     * Shared by all three actions and incremented before the check, so the 2nd, 4th, 6th... action
     * overall calls showInterstitial.
     */
    private int actionCounter=0;

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    /**
     * Index 1 appends; another index below the size inserts there; anything else is ignored. With
     * 12 items, index 6 inserts at 6, index 1 appends at 12, index 20 does nothing. There is no
     * try here, so a negative index throws to the caller, and no notify call is made.
     */
    public void addItem(int index, Object item) {
        if (index == 1) {
            statuses.add(item);
        } else if (index < statuses.size()) {
            statuses.add(index, item);
        }
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * onPositionReached receives the bound position, which is always a nonzero multiple of 6 such
     * as 6, 12 or 18.
     */
    public interface StatusListener {
        void onPositionReached(int pos);
    }

    /**
     * Static, so it holds no reference to the adapter; click listeners are attached at bind time
     * instead.
     */
    public static class StatusViewHolder extends RecyclerView.ViewHolder {

        TextView messageView;
        Button copyButton, whatsAppButton, shareButton;

        public StatusViewHolder(View itemView) {
            super(itemView);
            messageView = (TextView) itemView.findViewById(R.id.messageTextview);
            copyButton = (Button) itemView.findViewById(R.id.copyButton);
            whatsAppButton = (Button) itemView.findViewById(R.id.whatsAppButton);
            shareButton = (Button) itemView.findViewById(R.id.shareButton);
        }
    }


    @Override
    public int getItemViewType(int position) {
        try {
            // Ads are type 2 and everything else type 1; a failed lookup falls back to 1.
            if (statuses.get(position) instanceof UnifiedNativeAd) {
                return 2;
            } else {
                return 1;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false);
                return new AdViewHolder(view);
            }
            // Every type except 2 uses status_layout, so an unexpected type still gets a status
            // row.
            default: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.status_layout, parent, false);
                return new StatusViewHolder(view);
            }

        }
    }

    /**
     * Same rules as in MessageAdapter: required text assets are set directly, optional ones are
     * hidden with INVISIBLE when absent and made visible otherwise, since the view may be recycled
     * from another ad.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set other ad assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            // Types other than 2 are treated as status rows, so the entry must be a String.
            if ((getItemViewType(position) != 2)) {
                StatusViewHolder viewHolder = (StatusViewHolder) holder;
                TextView tv = viewHolder.messageView;
                final String status = (String) statuses.get(position);

                tv.setText(status);

                // Fresh listener objects on each bind capture this row's text, replacing any left
                // from the holder's previous row.
                viewHolder.copyButton.setOnClickListener(new CopyStatusClickListener(this, status));
                viewHolder.shareButton.setOnClickListener(new ShareStatusClickListener(this, status));
                viewHolder.whatsAppButton.setOnClickListener(new WhatsAppStatusClickListener(this, status));
            } else {
                AdViewHolder adViewHolder = ((AdViewHolder) holder);
                UnifiedNativeAdView adView = adViewHolder.getAdView();
                populateAdView((UnifiedNativeAd) statuses.get(position), adView);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Runs outside the try, so the listener is notified even when binding failed. Position 0
        // is excluded and only multiples of 6 pass: binding 5 does nothing, binding 6 or 12 calls
        // onPositionReached, and rebinding such a row after scrolling back notifies again.
        if (statusListener != null && position != 0) {
            if (position % 6 == 0) {
                statusListener.onPositionReached(position);
            }
        }
    }


    /**
     * Shares first, then counts; if share throws, the catch skips the increment, so a failed
     * action does not count toward the interstitial.
     */
    public void shareStatus(String status) {
        try {

            ImageShareHelper.share(context, status, ImageShareHelper.SHARE);

            actionCounter++;
            if(actionCounter%2==0){
                ApplicationLoader.instance.showInterstitial();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same order as shareStatus, with ImageShareHelper.COPY.
     */
    public void copyStatus(String status) {
        try {

            ImageShareHelper.share(context, status, ImageShareHelper.COPY);

            actionCounter++;
            if(actionCounter%2==0){
                ApplicationLoader.instance.showInterstitial();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern with the WHATSAPP mode; all three actions advance the one actionCounter.
     */
    public void whatsAppStatus(String status) {
        try {
            ImageShareHelper.share(context, status, ImageShareHelper.WHATSAPP);

            actionCounter++;
            if(actionCounter%2==0){
                ApplicationLoader.instance.showInterstitial();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
