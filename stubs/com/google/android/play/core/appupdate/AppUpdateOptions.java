package com.google.android.play.core.appupdate;

/** Stand-in for the store's in-app update options. */
public final class AppUpdateOptions {
    private AppUpdateOptions() {
    }

    public static AppUpdateOptions defaultOptions(int updateType) {
        return new AppUpdateOptions();
    }
}
