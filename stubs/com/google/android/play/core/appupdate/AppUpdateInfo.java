package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Stand-in for the store's in-app update information: the update availability and, when there is
 * an update, the intent of its flow.
 */
public final class AppUpdateInfo {
    private final int availability;
    private final PendingIntent updateIntent;

    public AppUpdateInfo(int availability, PendingIntent updateIntent) {
        this.availability = availability;
        this.updateIntent = updateIntent;
    }

    public int updateAvailability() {
        return availability;
    }

    public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
        return updateIntent(options) != null;
    }

    /** The intent that starts the update flow of these options, or null when none is allowed. */
    PendingIntent updateIntent(AppUpdateOptions options) {
        return availability == UpdateAvailability.UPDATE_AVAILABLE ? updateIntent : null;
    }
}
