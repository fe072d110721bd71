/*
 * Home screen: a toolbar, a tab strip and a ViewPager holding nine tabs of feed, photo, video and
 * trend fragments. onCreate builds the pager first and then ties the tabs to it, so tab labels
 * come from the adapter's page titles. It also starts the mobile ads SDK and runs StartupHelper's
 * init and start steps. The options menu opens an about screen, shares the app link, or opens
 * store pages. The back key asks for confirmation in a dialog that cannot be dismissed.
 */
package com.ellara.statussms.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.ellara.socialstatus.R;
import com.ellara.statussms.VideoFragment.VideoListFragment;
import app.feed.ExploreFragment;
import app.feed.HomeMenuFragment;
import app.feed.StatusFeedFragment;
import app.feed.TrendingFragment;
import app.images.PhotosFragment;
import app.util.StartupHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    /**
     * Public and static, so it can be reached without a reference to this activity; it is
     * reassigned on every onCreate.
     */
    public static ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager, because the tab layout builds its
        // tabs from the adapter's page titles.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Initializes the ads SDK; AdsInitializedListener receives the completion callback with
        // this activity.
        MobileAds.initialize(this, new AdsInitializedListener(this));
        // StartupHelper.init runs before start, and both get this activity.
        StartupHelper.init(this);
        StartupHelper.start(this);

    }

    private void setupViewPager(ViewPager viewPager) {

        // Tab order equals the order of the addFragment calls below: the first call becomes tab 0.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new StatusFeedFragment(), "Live SMS");
        adapter.addFragment(new PhotosFragment(), "Photos");
        adapter.addFragment(new HomeMenuFragment(), "DP");
        adapter.addFragment(new VideoListFragment(),"Videos");
        adapter.addFragment(new ExploreFragment(), "Status");
        adapter.addFragment(new StatusFeedFragment(),"Live Feed");
        adapter.addFragment(new StatusFeedFragment(),"Trend SMS");
        adapter.addFragment(new TrendingFragment(),"Trends");
        adapter.addFragment(new TrendingFragment(),"#Tags");

        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists, so a position indexes both, and getCount
     * follows the fragment list.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Appends to both lists together, which keeps each title at the same index as its
         * fragment.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // About and share return true to consume the event; rate-us and other-apps fall through
        // and return the superclass result.
        int it = item.getItemId();
        if (it == R.id.action_aboutus) {
            openAboutUs();
            return true;
        } else if (it == R.id.action_shareAppLink) {
            shareApp();
            return true;
        } else if (it == R.id.action_rateus) {
            openRateUs();
        } else if (it == R.id.action_otherapp) {
            openOtherApps();
        }


        return super.onOptionsItemSelected(item);
    }

    private void openAboutUs() {
        Intent intent = new Intent(this,AboutUs.class);
        startActivity(intent);
    }

    private void openOtherApps() {
        // Opens the fixed store-search address with ACTION_VIEW; this call has no try block.
        String url = "https://play.google.com/store/search?q=sampledev&c=apps&hl=en";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }


    final void openRateUs() {
        try {
            String url = "https://goo.gl/example";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareApp() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Plain-text send intent carrying a subject and a body that includes the app link.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hindi Messages");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Latest Status app for you. please download app from " +
                    "\n \n\nबेहपना मोहबतें - https://goo.gl/example");

            // Wrapped in a chooser titled "Share via" so the user picks the target app.
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Three-button exit dialog; each button delegates to a listener that holds this activity.
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
        aBuilder.setTitle("Exit Application?");
        aBuilder.setMessage("Click yes to exit!");
        // Not cancelable, so the back key or an outside tap does not close the dialog; the user
        // must press a button.
        aBuilder.setCancelable(false);
        aBuilder.setPositiveButton("Yes", new ExitConfirmListener(this));
        aBuilder.setNeutralButton("Rate", new ExitRateListener(this));
        aBuilder.setNegativeButton("No", new ExitCancelListener(this));
        AlertDialog alertDialog = aBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports each resume and pause to ApplicationLoader, as the other screens do.
        ApplicationLoader.activityResumed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicationLoader.activityPaused();
    }
}
