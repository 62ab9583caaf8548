/*
 * Connects the Wi-Fi detector screen's pull-to-refresh gesture to a new scanNetwork call on the
 * activity; the refreshing indicator is not cleared here.
 */
package app.background.tasks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardevex.speedtestaplha.ui.WifiDetectorActivity;

public final class WifiDetectorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WifiDetectorActivity activity;

    public WifiDetectorRefreshListener(WifiDetectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.scanNetwork();
    }
}
