/*
 * Passes the settings switch's checked changes to the activity. The one callback that arrives
 * while switchReady is false is skipped and sets that flag. Each later change is marked as
 * user-made before applySwitchState runs.
 */
package app.background.tasks;

import android.widget.CompoundButton;

import com.gardevex.speedtestaplha.ui.SettingsActivity;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        if (activity.switchReady) {
            // Both flags are set first, so they already describe this change while
            // applySwitchState runs.
            activity.userToggled = true;
            activity.systemToggled = false;
            activity.applySwitchState(isChecked);
        } else {
            // The first callback is skipped.
            activity.switchReady = true;
        }
    }
}
