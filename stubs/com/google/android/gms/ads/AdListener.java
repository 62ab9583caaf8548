package com.google.android.gms.ads;

/** Stand-in for the ad SDK (not served): hears how an ad load ended. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
