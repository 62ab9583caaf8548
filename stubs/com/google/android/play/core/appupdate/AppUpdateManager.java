package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for the store's in-app update service (not served, and it needs the store app). It
 * answers "no update available"; only a test's own call may set {@link #updateInfo} to something
 * else.
 */
public class AppUpdateManager {
    public static AppUpdateInfo updateInfo = new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, null);

    AppUpdateManager() {
    }

    /** The current update information. */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(updateInfo);
    }

    /** Starts the update flow for this information; false when it offers none. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        PendingIntent flow = info.updateIntent(AppUpdateOptions.defaultOptions(updateType));
        if (flow == null) {
            return false;
        }
        activity.startIntentSenderForResult(flow.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }
}
