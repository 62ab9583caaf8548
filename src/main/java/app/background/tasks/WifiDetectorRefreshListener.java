package app.background.tasks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardevex.speedtestaplha.ui.WifiDetectorActivity;

public final class WifiDetectorRefreshListener implements SwipeRefreshLayout.h_2 {
    public final WifiDetectorActivity activity;

    public WifiDetectorRefreshListener(WifiDetectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.scanNetwork();
    }
}
