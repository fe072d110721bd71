package com.ellara.statussms.Activities;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ellara.socialstatus.R;

/**
 * The application: keeps one interstitial loaded and shows it only while one of the app's screens
 * is in front.
 */
public class ApplicationLoader extends Application {

    public static ApplicationLoader instance;
    /**
     * While set, FullMessageActivity and StatusDisplayActivity close without the interstitial.
     */
    public static boolean skipInterstitial = false;
    /**
     * Set by activityResumed and cleared by activityPaused, which every screen calls.
     */
    private static boolean activityVisible;
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    // LoaderAdListener calls this again when a shown interstitial is closed
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.setAdListener(new LoaderAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded() && activityVisible) {
            interstitialAd.show();
        }
    }
}
