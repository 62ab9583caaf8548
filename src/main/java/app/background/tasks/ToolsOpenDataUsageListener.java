/*
 * Opens the data-usage screen from the tools screen by starting DataUsageActivity with an explicit
 * intent that carries no extras.
 */
package app.background.tasks;

import android.content.Intent;
import android.view.View;

import com.gardevex.speedtestaplha.ui.DataUsageActivity;
import com.gardevex.speedtestaplha.ui.ToolsActivity;

public final class ToolsOpenDataUsageListener implements View.OnClickListener {
    public final ToolsActivity activity;

    public ToolsOpenDataUsageListener(ToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, DataUsageActivity.class));
    }
}
