/*
 * Click handler that asks the settings activity to open screen 2, with true as the second argument
 * of openScreen, like the first-option handler.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.SettingsActivity;

public final class SettingsSecondOptionListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.openScreen(2, true);
    }

    public SettingsSecondOptionListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
