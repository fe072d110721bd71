// Stand-in for Google's ads SDK (not served here): only what the app calls; no ad ever loads.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
