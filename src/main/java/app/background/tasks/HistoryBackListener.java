/*
 * Turns the history screen's back-button click into a back press routed through the activity's
 * dispatcher, so registered callbacks are consulted first.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.HistoryActivity;

public final class HistoryBackListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryBackListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
