package app.background.tasks;

import android.net.wifi.WifiManager;
import android.view.View;

import com.gardevex.speedtestaplha.ui.WifiStrengthActivity;

import java.util.ArrayList;

public final class RecordRssiListener implements View.OnClickListener {
    public final WifiStrengthActivity activity;

    @Override
    public final void onClick(View view) {
        ArrayList<Integer> recordedList = activity.recordedList;
        WifiManager wifiManager = activity.wifiManager;
        // Each click appends one RSSI sample from the current connection; the list keeps growing
        // until a new recording clears it.
        recordedList.add(Integer.valueOf(wifiManager.getConnectionInfo().getRssi()));
    }

    public RecordRssiListener(WifiStrengthActivity activity) {
        this.activity = activity;
    }
}
