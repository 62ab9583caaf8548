/*
 * Runnable that starts the main activity from the splash activity when run; it does not finish the
 * splash activity itself.
 */
package app.background.tasks;

import android.content.Intent;

import com.gardevex.speedtestaplha.ui.MainActivity;
import com.gardevex.speedtestaplha.ui.SplashActivity;

public final class SplashNavigationTask implements Runnable {
    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
