/*
 * Back button on the tools screen that calls the activity's onBackPressed directly, not through
 * the back-press dispatcher.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.ToolsActivity;

public final class ToolsBackListener implements View.OnClickListener {
    public final ToolsActivity activity;

    public ToolsBackListener(ToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
