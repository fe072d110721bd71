package com.ellara.statussms.TopicCategory;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.ApplicationLoader;

import app.network.StatusRequest;
import app.ui.adapters.MessageAdapter;

import java.util.ArrayList;

/**
 * Messages of the topic in the "category" extra, newest first. The next page is asked for when
 * the adapter binds the row 7 from the end.
 */
public class CategoryMessageActivity extends AppCompatActivity
        implements StatusRequest.StatusListener, MessageAdapter.RequestListener {

    private ArrayList<Object> items = new ArrayList<>();
    private MessageAdapter adapter;
    private View progressBar, loadingText;
    private AdView adView;
    private int category;
    /**
     * Id of the last page asked for. A row bound again sends nothing new, and after an empty page
     * the list's last id stays the same, so paging stops there.
     */
    private long requestedId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_image_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        category = getIntent().getIntExtra("category", 0);
        progressBar = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.loadingTextView);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter opens FullMessageActivity on a tap and wires the row buttons itself.
        adapter = new MessageAdapter(items, this, 1, recyclerView);
        adapter.setRequestListener(this);
        recyclerView.setAdapter(adapter);

        if (ApplicationLoader.isNetworkAvailable()) {
            fetch(0);
        } else {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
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

    // Asks for the messages older than msgId; 0 gives the first page
    private void fetch(long msgId) {
        if (msgId != requestedId) {
            requestedId = msgId;
            StatusRequest request = new StatusRequest(this, msgId, category, 0, null);
            request.setListener(this);
            request.sendRequest();
        }
    }

    @Override
    public void onStatusesLoaded(ArrayList<Object> statuses) {
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        for (Object status : statuses) {
            adapter.addMessage(1, status);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fired when the last row binds. Paging already started 7 rows earlier, and a list shorter
     * than 7 rows is one short page, so there is nothing more to ask for.
     */
    @Override
    public void onLastRowBound(long msgId, boolean isRefresh) {
    }

    @Override
    public void onNextPageRequested(long msgId, boolean isRefresh) {
        fetch(msgId);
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
