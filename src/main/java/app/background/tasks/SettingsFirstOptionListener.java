/*
 * Click handler that asks the settings activity to open screen 1, with true as the second argument
 * of openScreen.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.SettingsActivity;

public final class SettingsFirstOptionListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.openScreen(1, true);
    }

    public SettingsFirstOptionListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
