/*
 * Shows a paged status feed in a RecyclerView, with a banner ad below it and native ads mixed into
 * the list. fetchTopItems sends a StatusRequest whose result arrives in onStatusesLoaded, which
 * adds the statuses to the adapter, saves them in StatusStore and counts one pending native ad per
 * six items. Native ads then load one at a time through loadNextNativeAd. The package-private
 * fields are shared state that the refresh, load-more and ad listeners read or reset directly.
 */
package app.feed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.FeedItem;
import app.network.StatusRequest;
import app.ui.adapters.MessageAdapter;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.ApplicationLoader;
import com.ellara.statussms.Support.StatusStore;

import java.util.ArrayList;

public class StatusFeedFragment extends Fragment
        implements StatusRequest.StatusListener,
        MessageAdapter.RequestListener {

	TextView loadingText;
	private RecyclerView recyclerView;
	ProgressBar progressBar;
	MessageAdapter adapter;
	Button loadMoreButton;
	private RecyclerView.LayoutManager layoutManager;
	private AdView adView;
	/**
	 * Id stored by onLastRowBound and passed by LoadMoreClickListener as the next page's starting
	 * point.
	 */
	long topMaxId;
	/**
	 * Set by FeedRefreshListener and cleared in onStatusesLoaded.
	 */
	boolean refreshing;
	SwipeRefreshLayout swipeRefresh;
	private FrameLayout adContainer;
	private ArrayList<Object> items = new ArrayList<>();
	StatusRequest topLoader;
	boolean endReached = false;
	int loaderOffset =  0;
	int startPage = 1;
	/**
	 * Multiplier for the next native ad position (nativeAdIndex * 6), starting at 1 and raised
	 * after each inserted ad.
	 */
	int nativeAdIndex =1;
	/**
	 * Native ad requests still owed: one added for every sixth status counted in itemCount, one
	 * removed by each loadNextNativeAd call.
	 */
	int pendingAds =0;
	int itemCount =0;


	/** Returns a Ad size appropriate for this device. */
	private AdSize createAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts the screen width to density-independent pixels, e.g. 1080 px at density 2.75
		// gives 392 after truncation.
		int adWidth = (int) (widthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
	}

	private void loadBannerAd() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		AdSize adSize = createAdSize();
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	private void loadNativeAd() {
		try {
			// A failed request calls loadNextNativeAd through AdFailureListener, and a loaded one
			// does so through NativeAdLoadListener only after the ad is inserted.
			AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.advance_native_sms));

			builder.forUnifiedNativeAd(new NativeAdLoadListener(this));

			builder.withAdListener(new AdFailureListener(this));

			NativeAdOptions adOptions = new NativeAdOptions.Builder()
					.build();

			builder.withNativeAdOptions(adOptions);

			AdLoader adLoader = builder.build();

			adLoader.loadAd(new AdRequest.Builder()
					.build());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Decrements before checking, so pendingAds counts the request just finished: with 2 pending,
	 * the first call leaves 1 and requests again, and the second leaves 0 and stops.
	 */
	final void loadNextNativeAd(){
		try {
			pendingAds--;
			if (pendingAds > 0)
				loadNativeAd();
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		if (adView != null)
			adView.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
						Bundle savedInstanceState) {

		View myView = inflater.inflate(R.layout.tab_0, container, false);
		try {
			recyclerView = (RecyclerView) myView
					.findViewById(R.id.homeRyclerView);
			recyclerView.setHasFixedSize(true);

			// use a linear layout manager
			layoutManager = new LinearLayoutManager(getActivity());
			recyclerView.setLayoutManager(layoutManager);

			recyclerView.setItemAnimator(new DefaultItemAnimator());

			loadingText = (TextView) myView.findViewById(R.id.loadingTextView);
			progressBar = (ProgressBar) myView.findViewById(R.id.progressBar);
			swipeRefresh=(SwipeRefreshLayout)myView.findViewById(R.id.swiperefresh);

			swipeRefresh.setOnRefreshListener(new FeedRefreshListener(this));

			loadMoreButton = (Button) myView.findViewById(R.id.loadMoreButton);
			loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
			loadMoreButton.setVisibility(View.GONE);
			// items still holds statuses when this fragment instance builds its view again, so the
			// list is reattached to a new adapter without a new request.
			if (items.size() > 0) {
				adapter = new MessageAdapter(items, getActivity(),
						1, recyclerView);
				adapter.setRequestListener(this);
				recyclerView.setAdapter(adapter);
				loadingText.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			} else {
				// The request is sent before the network check, so it is made in both branches
				// below.
				fetchTopItems(0);

				if (ApplicationLoader.isNetworkAvailable()){
					progressBar.setVisibility(View.VISIBLE);
					progressBar.getIndeterminateDrawable().setColorFilter(Color.RED,
							PorterDuff.Mode.MULTIPLY);
					StatusStore.getInstance().reset(0);
				}else{
					Toast.makeText(getActivity(), "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
					items = StatusStore.getInstance().getStatuses();
					adapter = new MessageAdapter(items, getActivity(),
							1, recyclerView);
					adapter.setRequestListener(this);
					recyclerView.setAdapter(adapter);
					loadingText.setVisibility(View.GONE);
					progressBar.setVisibility(View.GONE);
				}
			}
			/* Add ads */

			adContainer = (FrameLayout) myView.findViewById(R.id.adView);
			adView = new AdView(getActivity());
			adView.setAdUnitId(getString(R.string.onlineBanner));
			// add it to the container
			adContainer.addView(adView);
			// Initiate a generic request to load it with an ad.
			loadBannerAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myView;
	}

	@Override
	public void onLastRowBound(long maxId,boolean loadMore) {
		// Remembered for LoadMoreClickListener, which fetches the next page from this id when the
		// now-visible button is tapped.
		topMaxId=maxId;
		loadMoreButton.setVisibility(View.VISIBLE);
	}


	@Override
	public void onStatusesLoaded(ArrayList<Object> statuses) {
		Log.e("e", "Got Response in Fragmant");
		try {
			// If getActivity() returns null when the response arrives, nothing is updated.
			if (getActivity() != null) {
				if (refreshing) {
					// A new empty list makes the check below take the first-page branch, which
					// builds a fresh adapter and resets the ad counters.
					items = new ArrayList<Object>();
					swipeRefresh.setRefreshing(false);
					refreshing=false;
				}

				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
					loadingText.setVisibility(View.GONE);
				}
				loadMoreButton.setText("और लोड करे");
				loadMoreButton.setVisibility(View.GONE);
				// On a first page of 13 statuses, itemCount reaches 13 and pendingAds 2, at items
				// 6 and 12; a later page of 5 takes itemCount to 18 and adds one more.
				if (items.size() == 0 && statuses.size() != 0) {
					adapter = new MessageAdapter(items, getActivity(), 1, recyclerView);
					adapter.setRequestListener(this);
					recyclerView.setAdapter(adapter);
					nativeAdIndex =1;
					pendingAds =0;
					itemCount=0;
					for (int i = 0; i < statuses.size(); i++) {

						adapter.addMessage(1, statuses.get(i));
						itemCount++;
						if(itemCount%6==0){pendingAds++;}
					}
				} else {
					for (int i = 0; i < statuses.size(); i++) {

						adapter.addMessage(1, statuses.get(i));
						itemCount++;
						if(itemCount%6==0){pendingAds++;}
					}
				}
				if (statuses != null) {
					// An empty page marks the end of the feed; a status that is not a FeedItem
					// throws here, which skips the remaining saves and the ad request.
					if (statuses.size() == 0) {
						endReached = true;
						adapter.isFetching = true;
					} else {
						for (Object feedItem : statuses) {
							StatusStore.getInstance()
									.addStatus(
											(FeedItem) feedItem);
						}
					}
				}
				// Starts the ad chain with one request; further requests come only from
				// loadNextNativeAd.
				if(pendingAds >0)loadNativeAd();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNextPageRequested(long maxId,boolean loadMore) {
		try {
			fetchTopItems(maxId);
			adapter.isAdPending =false;
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	void fetchTopItems(long maxId) {
		try {
			Log.e("E", "Top Max Id " + maxId);
			// maxId 0 asks for the first page; the result is delivered to onStatusesLoaded.
			topLoader = new StatusRequest(getActivity(), maxId,
					loaderOffset, 0,null);
			topLoader.setListener(this);
			topLoader.sendRequest();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
