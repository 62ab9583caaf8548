/*
 * Opens the system usage-access settings screen on click and asks for a result tagged with the
 * activity's usageAccessRequestCode, so the activity can tell that return apart from others.
 */
package app.background.tasks;

import android.content.Intent;
import android.view.View;

import com.gardevex.speedtestaplha.ui.DataUsageActivity;

public final class DataUsageSettingsListener implements View.OnClickListener {
    public final DataUsageActivity activity;

    public DataUsageSettingsListener(DataUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), activity.usageAccessRequestCode);
    }
}
