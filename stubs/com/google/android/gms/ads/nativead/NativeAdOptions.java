package com.google.android.gms.ads.nativead;

/** Stand-in for the ad SDK (not served): native ad options. */
public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
