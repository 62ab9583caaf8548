/*
 * Positive-button handler of the usage-access dialog. It stores whether enabling was requested and
 * opens the system usage-access settings for a result.
 */
package app.background.tasks;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.gardevex.speedtestaplha.ui.SettingsActivity;

public final class UsageAccessClickListener implements DialogInterface.OnClickListener {
    public final boolean enableUsage;
    public final SettingsActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This is stored on the activity before the settings screen opens, so it is available when
        // the result for usageAccessRequestCode comes back.
        activity.pendingEnableUsage = enableUsage;
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), activity.usageAccessRequestCode);
    }

    public UsageAccessClickListener(SettingsActivity activity, boolean enableUsage) {
        this.activity = activity;
        this.enableUsage = enableUsage;
    }
}
