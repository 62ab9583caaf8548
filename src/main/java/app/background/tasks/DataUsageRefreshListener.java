/*
 * Connects the data-usage screen's pull-to-refresh gesture to the activity's refreshUsage; this
 * listener never clears the refreshing indicator itself.
 */
package app.background.tasks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardevex.speedtestaplha.ui.DataUsageActivity;

public final class DataUsageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DataUsageActivity activity;

    public DataUsageRefreshListener(DataUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.refreshUsage();
    }
}
