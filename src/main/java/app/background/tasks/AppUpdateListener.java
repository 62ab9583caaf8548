package app.background.tasks;

import android.content.IntentSender;

import com.gardevex.speedtestaplha.ui.MainActivity;

public final class AppUpdateListener implements f.d.b.d.a.h.b {

    public final MainActivity activity;

    public final f.d.b.d.a.a.b appUpdateManager;

    public AppUpdateListener(f.d.b.d.a.a.b appUpdateManager, MainActivity activity) {
        this.appUpdateManager = appUpdateManager;
        this.activity = activity;
    }

    @Override
    public final void c(Object obj) {
        // The cast assumes only f.d.b.d.a.a.a values arrive; anything else throws
        // ClassCastException.
        f.d.b.d.a.a.a appUpdateInfo = (f.d.b.d.a.a.a) obj;
        // Start the update flow when an update is available for this update type.
        if (appUpdateInfo.o() == 2 && appUpdateInfo.j(f.d.b.d.a.a.c.c(1)) != null) {
            try {
                // A SendIntentException is only printed, so this callback never throws it.
                appUpdateManager.b(appUpdateInfo, 1, activity, 1000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
