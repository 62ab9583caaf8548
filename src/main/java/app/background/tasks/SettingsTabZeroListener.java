/*
 * Settings-screen tab click that opens screen 0 through the activity's openScreen, passing true as
 * the second argument.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.SettingsActivity;

public final class SettingsTabZeroListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsTabZeroListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openScreen(0, true);
    }
}
