/*
 * Click handler that adds the RSSI of the current Wi-Fi connection, in dBm, to the activity's
 * recorded list, one value per tap.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.WifiStrengthActivity;

public final class RecordRssiListener implements View.OnClickListener {
    public final WifiStrengthActivity activity;

    @Override
    public final void onClick(View view) {
        activity.recordedList.add(activity.wifiManager.getConnectionInfo().getRssi());
    }

    public RecordRssiListener(WifiStrengthActivity activity) {
        this.activity = activity;
    }
}
