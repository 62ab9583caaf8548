/*
 * Handles a successful update-info query by launching the Play update flow from the main activity,
 * but only when an update is available and update type 1 is allowed for it. Otherwise it does
 * nothing.
 */
package app.background.tasks;

import android.content.IntentSender;

import com.gardevex.speedtestaplha.ui.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

public final class AppUpdateListener implements OnSuccessListener<AppUpdateInfo> {

    public final MainActivity activity;

    public final AppUpdateManager appUpdateManager;

    public AppUpdateListener(AppUpdateManager appUpdateManager, MainActivity activity) {
        this.appUpdateManager = appUpdateManager;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Start the update flow when an update is available for this update type.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
            try {
                // The same type 1 checked above is requested here. The outcome returns to the
                // activity tagged with request code 1000, so the activity's result handler must
                // match that number.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity, 1000);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only printed, so the app keeps running without the update.
                e.printStackTrace();
            }
        }
    }
}
