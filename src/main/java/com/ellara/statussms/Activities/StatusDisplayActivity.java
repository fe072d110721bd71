/*
 * Builds the status list once in onCreate, from an asset file or the bundled SQLite database, and
 * shuffles it before handing it to StatusAdapter. As the user scrolls, the adapter calls
 * onPositionReached, which updates the toolbar with the position and starts a native-ad load each
 * time the position reaches the next six-item mark. StatusAdListener and
 * StatusNativeAdLoadedListener receive the native-ad callbacks, and adCounter holds the count of
 * ad slots. The banner's pause and resume follow the activity's lifecycle.
 */
package com.ellara.statussms.Activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.ellara.socialstatus.R;

import app.ui.adapters.StatusAdapter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists one category's statuses in shuffled order. They come from a bundled asset when
 * IS_NEW_CATEGORY is set, and from DatabaseHelper otherwise. The list carries a banner and
 * native ads.
 */
public class StatusDisplayActivity extends AppCompatActivity implements StatusAdapter.StatusListener {

    private static RecyclerView recyclerView;
    /**
     * Static, so the adapter reference outlives this activity instance and is replaced on each
     * onCreate.
     */
    static StatusAdapter adapter;
    ArrayList<Object> items;
    int  categoryId, mainCategory;
    String title;
    public DatabaseHelper dataSource;
    private boolean isNewCategory;

    int currentPage = 1;
    /**
     * Number of native ad slots; onPositionReached compares the scroll position with adCounter *
     * 6.
     */
    int adCounter = 0;

    AdView adView;
    private FrameLayout adContainer;

    /**
     * Returns the non-empty "Uname" values of a JSON array asset, each trimmed and followed by a
     * newline and a fixed decorative suffix.
     */
    private ArrayList<Object> loadJsonStatuses(String fileName) {
        ArrayList<Object> statuses = new ArrayList<>();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            InputStream is = getAssets().open(fileName);

            int i;
            // Copies the asset byte by byte into memory; toString then decodes it with the
            // platform default charset.
            while ((i = is.read()) != -1) {
                output.write(i);
            }
            is.close();
            String jsonString = output.toString();
            JSONArray jsonArray = new JSONArray(jsonString);

            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                // getString throws when an object has no "Uname", and the catch below then returns
                // only the statuses collected before that object.
                String uname = jsonObject.getString("Uname").trim();
                // Blank entries are skipped after trimming, so they get no suffix and no list
                // slot.
                if (uname.length() > 0) {
                    uname = uname + "\n" + "\uD83C\uDF38\uD83C\uDF3B\uD83C\uDF39\uD83C\uDFF5\uFE0F\uD83C\uDF37\uD83C\uDF31";
                    statuses.add(uname);
                }
            }

            return statuses;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, such as a missing asset or bad JSON, the partial or empty list is
            // returned instead of an error.
            return statuses;
        }
    }

    private ArrayList<Object> loadTextStatuses(String fileName) {
        ArrayList<Object> items = new ArrayList<>();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            InputStream is = getAssets().open(fileName);
            int i;
            while ((i = is.read()) != -1) {
                output.write(i);
            }
            is.close();
            String text = output.toString();
            // Statuses are separated by ";;;"; for example, "a;;;;;;b" splits into "a", "" and
            // "b", and the empty piece is dropped below, leaving two statuses.
            String[] lines = text.split(";;;");
            for (int line = 0; line < lines.length;line++){
                String status = lines[line];
                // Pieces are not trimmed, so a piece that holds only whitespace or a newline is
                // kept.
                if(status.length() > 0){
                    status = status + "\n" + "\uD83C\uDF38\uD83C\uDF3B\uD83C\uDF39\uD83C\uDFF5\uFE0F\uD83C\uDF37\uD83C\uDF31";
                    items.add(status);
                }
            }
            return items;
        } catch (Exception ex) {
            ex.printStackTrace();
            return items;
        }

    }

    private AdSize createAdSize()
    {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Screen width in density-independent pixels, for example 1080 px / 3.0 = 360, used for
        // the anchored adaptive banner.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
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

    final void loadNativeAds() {
        // Without a network the request is skipped silently; onPositionReached can try again
        // later.
        if(ApplicationLoader.isNetworkAvailable()){
            try {
                AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.advance_native_sms));
                // StatusAdListener gets load events such as failures, and
                // StatusNativeAdLoadedListener gets each loaded ad.
                builder.withAdListener(new StatusAdListener(this));
                builder.forUnifiedNativeAd(new StatusNativeAdLoadedListener(this));

                NativeAdOptions adOption = new NativeAdOptions.Builder().build();
                builder.withNativeAdOptions(adOption);

                AdLoader adLoader = builder.build();
                adLoader.loadAd(new AdRequest.Builder().build());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_status_display);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // Extras "CATEGORY_ID" and "Main_Category" default to 0, "IS_NEW_CATEGORY" to false,
            // and title stays null when absent.
            categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
            mainCategory = getIntent().getIntExtra("Main_Category", 0);
            title = getIntent().getStringExtra("title");
            isNewCategory = getIntent().getBooleanExtra("IS_NEW_CATEGORY", false);

            Log.e("e", "Category Id = " + categoryId);

            // Asset-backed categories 0 to 3 map to one plain-text file and three JSON files.
            if(isNewCategory){
                switch (categoryId){
                    case 0:
                        items = loadTextStatuses("newstatus.txt");
                        break;
                    case 1:
                        items = loadJsonStatuses("romantic.json");
                        break;
                    case 2:
                        items = loadJsonStatuses("whatsapp.json");
                        break;
                    case 3:
                        items = loadJsonStatuses("royal.json");
                        break;
                }
            }else {
                // createDatabase copies the bundled database into place only when no readable copy
                // exists, so openDatabase must come after it.
                dataSource = new DatabaseHelper(this);
                dataSource.createDatabase();
                dataSource.openDatabase();

                if (dataSource != null) {
                    // The rows are read into an in-memory list, which is why the database can be
                    // closed straight away.
                    items = dataSource.getStatuses("status_detail", categoryId);
                    dataSource.close();
                }
            }


            if (title != null) {
                getSupportActionBar().setTitle(title);
            }
            // for shuffle statuses
            if(items.size()>0)
                Collections.shuffle(items);

            recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The shuffled list is handed to the adapter, and this activity receives its position
            // callbacks.
            adapter = new StatusAdapter(items, this);
            adapter.setStatusListener(this);
            recyclerView.setAdapter(adapter);
            adContainer = (FrameLayout) findViewById(R.id.adView);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.onlineBanner));
            adContainer.addView(adView);
            loadBanner();
            // The first native ad is requested at once, as well as the banner.
            loadNativeAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen, with an interstitial unless
        // skipInterstitial is set.
        if(!ApplicationLoader.skipInterstitial)
            ApplicationLoader.instance.showInterstitial();
        finish();

        return super.onOptionsItemSelected(item);
    }
//also it is checking the scroll position
    @Override
    public void onPositionReached(int position) {
        // The toolbar shows the scroll progress, for example "Love - 7/120".
        String msg = this.title + " - " + position + "/" + items.size();
        getSupportActionBar().setTitle(msg);

        // For example, with adCounter 1, positions 6 and above start a load; each such call starts
        // a new load until adCounter goes up.
        if(position >= (adCounter * 6)){
            if(ApplicationLoader.isNetworkAvailable()){
                loadNativeAds();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key calls showInterstitial without checking skipInterstitial, unlike the menu
        // path above.
        ApplicationLoader.instance.showInterstitial();
        finish();
    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if (adView != null) {
            // Pauses the banner before the activity pauses and reports the pause to
            // ApplicationLoader afterwards.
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
            adView.resume();
        }
        // The banner resumes after super.onResume, and ApplicationLoader is then told about the
        // resume.
        ApplicationLoader.activityResumed();
    }

}
