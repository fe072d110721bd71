/*
 * Screen that shows one category's image statuses in a two-column staggered grid. Items are
 * fetched page by page through StatusRequest: onCreate sends the first request, the adapter's
 * onLoadMore callback sends each later one, and onStatusesLoaded adds every returned batch to the
 * adapter. An empty batch sets noMoreItems, which stops further requests. An adaptive banner sits
 * in a frame below the list, and its pause, resume and destroy follow the activity's lifecycle.
 */
package com.ellara.statussms.Activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.images.ImageListAdapter;
import app.network.StatusRequest;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ellara.socialstatus.R;

import java.util.ArrayList;

/**
 * Acts as the request listener, so batches come back to onStatusesLoaded, and as the adapter's
 * load-more listener, so scrolling reaches onLoadMore.
 */
public class CategoryImageList extends AppCompatActivity implements StatusRequest.StatusListener, ImageListAdapter.LoadMoreListener {

    RecyclerView recyclerView;
    ImageListAdapter adapter;
    private ArrayList<Object> items = new ArrayList<>();
    private AdView adView;
    private FrameLayout adContainer;
    ProgressBar progressBar;
    TextView loadingText;
    StatusRequest statusRequest;
    /**
     * Set once a follow-up request returns an empty batch, and never cleared, so paging stops for
     * the rest of this activity's life.
     */
    boolean noMoreItems = false;
    int page = 1;
    int categoryId = 1;
    private int pageNumber =   1;

    private AdSize createAdSize()
    {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to density-independent pixels for the adaptive banner; for
        // example, 1080 px at density 3.0 gives a width of 360.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_image_list);
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        // Two columns in a vertical grid, so cells of different heights pack in a staggered
        // layout.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
       loadingText = (TextView) findViewById(R.id.loadingTextView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Falls back to category 1 when the launching intent carries no "CategoryId" extra.
        categoryId = getIntent().getIntExtra("CategoryId", 1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //header
        String header = getIntent().getStringExtra("title");
        if (header != null) {
            getSupportActionBar().setTitle(header);
        } else {
            getSupportActionBar().setTitle(R.string.app_name);
        }
        toolbar.setTitleTextColor(Color.WHITE);

        adapter = new ImageListAdapter(this, items);
        adapter.setListener(this);

        recyclerView.setAdapter(adapter);

        // With no network no request is sent, so the progress bar and loading text are hidden at
        // once and a long toast is shown instead.
        if (ApplicationLoader.isNetworkAvailable()) {
            // The first request passes 0 in the slot where onLoadMore later passes the adapter's
            // item count.
            statusRequest = new StatusRequest(this, 0, categoryId, 4, null);
            statusRequest.setListener(this);
            statusRequest.sendRequest();

            progressBar.setVisibility(View.VISIBLE);
            // MULTIPLY with red tints the spinner's indeterminate drawable.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        }else {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            Toast.makeText(this,"आपका इन्टरनेट कनेक्शन चेक कीजिये",Toast.LENGTH_LONG).show();
        }
        recyclerView.setAdapter(adapter);
        adContainer = (FrameLayout) findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.onlineBanner));
        adContainer.addView(adView);
        // The banner is set up after the list, whatever the network state, so an offline screen
        // still creates and requests the ad view.
        loadBanner();
    }

    private void loadBanner() {

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = createAdSize();

        // Dynamically set the ad size.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, shows an interstitial and closes the
        // screen.
        ApplicationLoader.instance.showInterstitial();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        ApplicationLoader.instance.showInterstitial();
        finish();
    }

    @Override
    public void onStatusesLoaded(ArrayList<Object> statuses) {
        Log.e("e","Got Response in Fragmant");
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }
            // The branch is chosen by the size of items, the list handed to the adapter in
            // onCreate.
            if (items.size() == 0) {
                pageNumber = 1;
                for (int i = 0; i < statuses.size(); i++) {
                    // Every status in the batch is passed to adapter.addItem with a position
                    // argument of 1.
                    adapter.addItem(1, statuses.get(i));
                }
            } else {
                for (int i = 0; i < statuses.size(); i++) {
                    adapter.addItem(1, statuses.get(i));
                }
                // An empty batch counts as the end of the data only when the list already has
                // items, so an empty first response does not stop later load-more calls.
                if (statuses != null && statuses.size() == 0) {
                    noMoreItems = true;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    //loading more items....
    public void onLoadMore(long itemCount) {
        // Each call replaces statusRequest and attaches this activity as its listener, so the new
        // batch returns to onStatusesLoaded.
        if (!noMoreItems) {
            statusRequest = new StatusRequest(this, itemCount, categoryId, 4, null);
            statusRequest.setListener(this);
            statusRequest.sendRequest();
        }
    }

    @Override
    public void onItemStateChanged(long sat_order, boolean status) {

    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // The ad view is destroyed before super.onDestroy so its resources are released while
            // the activity is still valid.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if (adView != null) {
            // The banner is paused before the activity pauses, and ApplicationLoader is told about
            // the pause afterwards.
            adView.pause();
        }
        super.onPause();
        ApplicationLoader.activityPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume the AdView.
        if (adView != null) {
            // The banner resumes only after super.onResume, which mirrors the order used in
            // onPause.
            adView.resume();
        }
        ApplicationLoader.activityResumed();
    }
}
