/*
 * Routes the Wi-Fi strength screen's back-button click through the activity's back-press
 * dispatcher, so registered callbacks are consulted before the default behaviour.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.WifiStrengthActivity;

public final class WifiStrengthBackListener implements View.OnClickListener {
    public final WifiStrengthActivity activity;

    public WifiStrengthBackListener(WifiStrengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
