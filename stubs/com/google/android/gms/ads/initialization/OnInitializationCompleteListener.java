package com.google.android.gms.ads.initialization;

/** Stand-in for the ad SDK (not served): hears that initialisation is complete. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
