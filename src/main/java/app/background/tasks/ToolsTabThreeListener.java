/*
 * Tools-screen tab click that opens screen 3 through the activity's openScreen, with true as the
 * second argument.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.ToolsActivity;

public final class ToolsTabThreeListener implements View.OnClickListener {
    public final ToolsActivity activity;

    public ToolsTabThreeListener(ToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openScreen(3, true);
    }
}
