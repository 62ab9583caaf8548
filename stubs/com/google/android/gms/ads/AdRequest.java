package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (not served): an ad request. There is no ad server here; see AdLoader.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
