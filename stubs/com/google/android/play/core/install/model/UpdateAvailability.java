package com.google.android.play.core.install.model;

/** Stand-in for the store's in-app update service: whether an update is available. */
public final class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private UpdateAvailability() {
    }
}
