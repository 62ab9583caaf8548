/*
 * Cancel handler for the settings usage-access dialog. It closes the dialog, then unchecks
 * whichever switch is marked pending, checking the primary one first, and clears that mark. The
 * switch flag is turned off first so that the unchecking is not handled as a new user change.
 */
package app.background.tasks;

import android.content.DialogInterface;

import com.gardevex.speedtestaplha.ui.SettingsActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Revert the switch that asked for access; the flag keeps the change listener from reacting.
        if (activity.primarySwitchPending) {
            activity.primarySwitchPending = false;
            activity.switchEventsEnabled = false;
            activity.binding.primarySwitch.setChecked(false);
        } else if (activity.secondarySwitchPending) {
            activity.secondarySwitchPending = false;
            activity.switchEventsEnabled = false;
            activity.binding.secondarySwitch.setChecked(false);
        }
    }

    public CancelDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
