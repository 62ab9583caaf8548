/*
 * Tools-screen tab click that opens screen 1 through the activity's openScreen, with true as the
 * second argument.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.ToolsActivity;

public final class ToolsTabOneListener implements View.OnClickListener {
    public final ToolsActivity activity;

    public ToolsTabOneListener(ToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openScreen(1, true);
    }
}
