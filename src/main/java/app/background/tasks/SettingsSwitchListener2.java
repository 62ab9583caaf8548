/*
 * Checked-change handler that marks the primary switch as pending. It clears the secondary mark
 * and asks the activity for usage access with the new checked state. CancelDialogListener reads
 * these marks to decide which switch to uncheck.
 */
package app.background.tasks;

import android.widget.CompoundButton;

import com.gardevex.speedtestaplha.ui.SettingsActivity;

public final class SettingsSwitchListener2 implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A change made by the app itself is skipped once and re-enables the listener.
        if (activity.switchEventsEnabled) {
            activity.primarySwitchPending = true;
            activity.secondarySwitchPending = false;
            activity.requestUsageAccess(isChecked);
        } else {
            // This turns the flag back on, so the next change, such as the user's next toggle, is
            // handled normally.
            activity.switchEventsEnabled = true;
        }
    }

    public SettingsSwitchListener2(SettingsActivity activity) {
        this.activity = activity;
    }
}
