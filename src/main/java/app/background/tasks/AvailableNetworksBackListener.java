/*
 * Sends the back button's click on the available-networks screen through the activity's back-press
 * dispatcher, so registered back callbacks get it before the default behaviour.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.AvailableNetworksActivity;

public final class AvailableNetworksBackListener implements View.OnClickListener {
    public final AvailableNetworksActivity activity;

    public AvailableNetworksBackListener(AvailableNetworksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
