/*
 * Treats a click on the data-usage back button as a system back press, dispatched through the
 * activity so registered callbacks run first.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.DataUsageActivity;

public final class DataUsageBackListener implements View.OnClickListener {
    public final DataUsageActivity activity;

    public DataUsageBackListener(DataUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
