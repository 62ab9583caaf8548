/*
 * Routes the Wi-Fi detector screen's back-button click through the activity's back-press
 * dispatcher, so registered callbacks are consulted before the default behaviour.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.WifiDetectorActivity;

public final class WifiDetectorBackListener implements View.OnClickListener {
    public final WifiDetectorActivity activity;

    public WifiDetectorBackListener(WifiDetectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
