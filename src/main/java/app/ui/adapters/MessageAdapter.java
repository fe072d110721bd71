/*
 * Feeds a RecyclerView from a mixed list in which FeedItem objects become message cards and
 * UnifiedNativeAd objects become native ad rows. Binding also drives paging: binding the row seven
 * from the end asks the RequestListener for the next page using a FeedItem id near the end, and
 * binding the last row reports the last FeedItem's id through onLastRowBound. Card buttons get
 * per-bind listener objects that call copyMessage, sendToWhatsApp or shareText, which share
 * clickCounter. The list is held by reference, so addMessage changes the caller's list too.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.ApplicationLoader;
import com.ellara.statussms.Activities.FullMessageActivity;
import com.ellara.statussms.Support.ImageShareHelper;

import app.ui.holders.AdViewHolder;
import app.model.FeedItem;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean isFetching=false;
    Context context;

    private int viewMode;

    /**
     * Holds FeedItem and UnifiedNativeAd objects in display order; any other type fails the casts
     * in onBindViewHolder, which its catch absorbs.
     */
    private ArrayList<Object> messages;

    /**
     * Cleared by addMessage after each call that does not throw; setting it true is left to
     * callers.
     */
    public boolean isAdPending = false;

    /**
     * Used by MessageViewHolder.onClick to turn the tapped view into an adapter position.
     */
    RecyclerView recyclerView;
    /**
     * One counter for copy, WhatsApp and share clicks, starting at 1 and checked before
     * incrementing, so the 3rd, 6th, 9th click overall calls showInterstitial.
     */
    int clickCounter=1;
    /**
     * Starts at 1 and is checked before incrementing, so the 60th, 120th... bind calls
     * showInterstitial; a bind that throws earlier skips the increment.
     */
    int bindCounter=1;
    private RequestListener requestListener;

    public MessageAdapter(ArrayList<Object> messages, Context context, int viewMode, RecyclerView recyclerView) {
        this.messages = messages;
        this.context = context;
        this.viewMode = viewMode;
        this.recyclerView=recyclerView;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Index 1 appends to the end rather than inserting at position 1; any other index below the
     * current size inserts there, and a larger one adds nothing. With 10 items, index 1 appends at
     * 10, index 4 inserts at 4, index 12 is ignored. A negative index throws inside the try, so
     * isAdPending stays as it was. No notify call is made here.
     */
    public void addMessage(int index, Object item) {
        try {
            if (index == 1) {
                    messages.add(item);
            } else {
                if (index < messages.size()) {
                    messages.add(index, item);
                }
            }
            isAdPending = false;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Forwards to RequestListener.onNextPageRequested only when a listener is set; without one the
     * request is only logged.
     */
    void requestNextPage(long msgId,boolean isRefresh) {
        try {
            Log.e("e","new request id = "+msgId);
            if(requestListener!=null){
                requestListener.onNextPageRequested(msgId,isRefresh);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView userNameView;
        TextView messageView;
        ImageButton whatsAppButton;
        ImageButton copyButton;
        ImageButton shareButton;
        ImageButton editButton;

        public MessageViewHolder(View itemView) {
            super(itemView);
            userNameView = (TextView) itemView.findViewById(R.id.userNameTextView);
            messageView = (TextView) itemView.findViewById(R.id.messageTextView);
            whatsAppButton=(ImageButton) itemView.findViewById(R.id.msgWhatsButton);
            copyButton=(ImageButton) itemView.findViewById(R.id.msgCopyButton);
            shareButton=(ImageButton) itemView.findViewById(R.id.msgShareButton);
            editButton=(ImageButton) itemView.findViewById(R.id.msgEditButton);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // Position is looked up from the tapped view at click time, so it follows later
                // inserts; a view no longer in the adapter gives -1, get throws and the catch
                // turns the tap into a no-op.
                int position = recyclerView.getChildAdapterPosition(v);
                FeedItem message = (FeedItem) messages.get(position);
                Intent intent = new Intent(context, FullMessageActivity.class);
                // The receiving activity must read these extras under exactly the keys msgid,
                // position, msg and tag.
                intent.putExtra("msgid", message.getMsgId());
                intent.putExtra("position", position);
                intent.putExtra("msg", message.getMessage());
                intent.putExtra("tag",message.getTag());
                context.startActivity(intent);
            }catch(Exception e1){
                e1.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Only UnifiedNativeAd entries are type 1; every other object is type 0, and an
            // out-of-range position also falls back to 0 through the catch.
            if (messages.get(position) instanceof UnifiedNativeAd) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cards_layout, parent, false);
                return new MessageViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false);
                return new AdViewHolder(view);

            }
        }
        // Any type other than 0 or 1 gets null; onBindViewHolder returns early for a null holder.
        return null;
    }

    /**
     * Headline, body and call to action are set without null checks, while icon, price, store,
     * star rating and advertiser are each hidden with INVISIBLE, which keeps their space, when the
     * ad lacks them.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set other ad assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // Both branches set visibility because a recycled ad view may come from an ad that had or
        // lacked this asset.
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
            if(holder==null){
                return;
            }
            int type = getItemViewType(position);

            // Any type other than 1 is treated as a message card, so the entry must be a FeedItem.
            if (type != 1) {
                MessageViewHolder viewHolder=(MessageViewHolder) holder;
                TextView textViewName = viewHolder.userNameView;
                TextView textViewMessage = viewHolder.messageView;
                final FeedItem message = (FeedItem) messages.get(position);
                // The name view shows who posted the message; a picture post (null message)
                // empties the text view and keeps only the recycled holder's background.
                textViewName.setText(message.getPostedBy());
                textViewMessage.setText(message.getMessage());
                if (message.getMessage() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Only on API 21 (LOLLIPOP) and up, even positions get back_1 and odd ones
                        // back_2; for example position 4 gets back_1 and position 5 gets back_2.
                        if (position % 2 == 0) {
                            textViewMessage.setBackgroundResource(R.color.back_1);
                        } else {
                            textViewMessage.setBackgroundResource(R.color.back_2);
                        }
                    }
                }
                // New listener objects are made on every bind so each captures this position's
                // FeedItem, replacing those left from the holder's previous row.
                viewHolder.whatsAppButton.setOnClickListener(new WhatsAppClickListener(this, message));
                viewHolder.editButton.setOnClickListener(new EditClickListener(this,message));
                viewHolder.shareButton.setOnClickListener(new ShareTextClickListener(this,message));
                viewHolder.copyButton.setOnClickListener(new CopyClickListener(this,message));
            } else {
               AdViewHolder adViewHolder = ((AdViewHolder) holder);
               UnifiedNativeAdView adView=adViewHolder.getAdView();
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) messages.get(position);
                populateAdView(nativeAd,adView);
                }

            // Only an exact match fires, e.g. with 30 entries when position 23 is bound; binding
            // that row again after scrolling back requests again with the same id. The id comes
            // from the last entry, or from the one before it when the last index is a multiple of
            // 6 (31 entries gives last index 30, so entry 29 is used). The chosen entry must be a
            // FeedItem, or the cast throws and the catch skips the request.
            if(position==messages.size()-7){
                long msgId;
                int lastPosition = messages.size() - 1 ;
                if(lastPosition%6==0){
                    FeedItem message = (FeedItem) messages.get(lastPosition-1);
                    msgId = message.getMsgId();
                }else{
                    FeedItem message = (FeedItem) messages.get(lastPosition);
                    msgId = message.getMsgId();
                }

                requestNextPage(msgId,false);
            }

            // When the last row is bound its id is reported; if that row is an ad (type 1), the
            // entry just before it supplies the id, e.g. with 20 entries and an ad at 19, entry
            // 18.
            if(position==messages.size()-1){
                int lastPosition = messages.size() - 1;
                if (type == 1) {
                    lastPosition = lastPosition - 1;
                }
                FeedItem message = (FeedItem) messages.get(lastPosition);
                requestListener.onLastRowBound(message.getMsgId(),false);

            }

            if(bindCounter%60==0){
                ApplicationLoader.instance.showInterstitial();
            }
            bindCounter++;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    /**
     * onLastRowBound fires at the end of the list; onNextPageRequested fires earlier, near 7
     * rows from the end. Both receive false for isRefresh from this adapter.
     */
    public interface RequestListener{
        void onLastRowBound(long msgId,boolean isRefresh);
        void onNextPageRequested(long msgId,boolean isRefresh);
    }

    /**
     * The counter check runs before copying, so on a third click showInterstitial is called first;
     * shareText does the share before the check.
     */
    public void copyMessage(FeedItem message) {
        try {
            if (clickCounter % 3 == 0) {
                ApplicationLoader.instance.showInterstitial();
            }
            clickCounter++;
            ImageShareHelper.share(context, message.getMessage(), ImageShareHelper.COPY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares clickCounter with copyMessage and shareText, so clicks on different buttons add up
     * toward the same third click.
     */
    public void sendToWhatsApp(FeedItem message) {
        try {
            if (clickCounter % 3 == 0) {
                ApplicationLoader.instance.showInterstitial();
            }
            clickCounter++;
            ImageShareHelper.share(context, message.getMessage(), ImageShareHelper.WHATSAPP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the text rather than the FeedItem; sharing comes first, so if it throws the catch
     * skips the check and the counter is not advanced.
     */
    public void shareText(String message) {
        try {
            ImageShareHelper.share(context, message, ImageShareHelper.SHARE);
            if (clickCounter % 3 == 0) {
                ApplicationLoader.instance.showInterstitial();
            }
            clickCounter++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
