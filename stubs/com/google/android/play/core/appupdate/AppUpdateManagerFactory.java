package com.google.android.play.core.appupdate;

import android.content.Context;

/** Stand-in for the store's in-app update service: makes its manager (see AppUpdateManager). */
public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
