package com.google.android.gms.ads.initialization;

/** Stand-in for the ad SDK (not served): the status that initialisation hands its listener. */
public final class InitializationStatus {
}
