package com.ellara.statussms.Activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.ellara.socialstatus.R;

import app.model.FeedItem;
import app.network.StatusRequest;
import app.ui.adapters.StatusAdapter;

import java.util.ArrayList;

/**
 * Lists the SMS of one topic from the server: a search by the topic's name when "isSearch" is
 * set, otherwise the sub-category "CategoryId". Rows are the plain texts, with native ads mixed
 * in by CategoryAdListener and NativeAdLoadedListener.
 */
public class CategoryActivity extends AppCompatActivity implements StatusRequest.StatusListener {

    // Read by NativeAdLoadedListener, which puts ad number adCounter at position adCounter * 6
    ArrayList<Object> items = new ArrayList<>();
    StatusAdapter adapter;
    int adCounter = 0;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_display);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        int categoryId = getIntent().getIntExtra("CategoryId", 0);
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            getSupportActionBar().setTitle(name);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StatusAdapter(items, this);
        recyclerView.setAdapter(adapter);

        if (ApplicationLoader.isNetworkAvailable()) {
            // A search topic (type 3) is looked up by its name; any other by its id (type 1).
            StatusRequest request = getIntent().getBooleanExtra("isSearch", false)
                    ? new StatusRequest(this, 0, categoryId, 3, name)
                    : new StatusRequest(this, 0, categoryId, 1, null);
            request.setListener(this);
            request.sendRequest();
        } else {
            Toast.makeText(this, "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
        }

        // Banner as wide as the screen, in dp.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.onlineBanner));
        ((FrameLayout) findViewById(R.id.adView)).addView(adView);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (metrics.widthPixels / metrics.density)));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each loaded ad asks for the next one (NativeAdLoadedListener) and each failure retries
     * (CategoryAdListener).
     */
    final void loadNativeAds() {
        if (ApplicationLoader.isNetworkAvailable()) {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.advance_native_sms));
            builder.withAdListener(new CategoryAdListener(this));
            builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            builder.build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the text of every text FeedItem. The search answer may be null when the server reports an
     * error.
     */
    @Override
    public void onStatusesLoaded(ArrayList<Object> statuses) {
        if (statuses == null) {
            return;
        }
        for (Object status : statuses) {
            // A picture post has no text to list.
            if (((FeedItem) status).getMessage() != null) {
                adapter.addItem(1, ((FeedItem) status).getMessage());
            }
        }
        adapter.notifyDataSetChanged();
        // Ads are asked for only now: one arriving for a slot past the list's end is dropped.
        loadNativeAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any toolbar item, Up included, closes the screen as Back does.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        ApplicationLoader.instance.showInterstitial();
        finish();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
        ApplicationLoader.activityPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
        ApplicationLoader.activityResumed();
    }
}
