/*
 * Tab click on the history screen that asks the activity to open screen 2, passing true as
 * openScreen's second argument.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.HistoryActivity;

public final class HistoryTabTwoListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryTabTwoListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openScreen(2, true);
    }
}
