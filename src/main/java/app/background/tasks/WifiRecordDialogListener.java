/*
 * Stop handler for Wi-Fi strength recording. When values were recorded, it shows them in a
 * full-screen list dialog. In every case it restores the start button, hides the stop button,
 * stops the speedometer tremble and disables recording. Last, it drops everything still queued on
 * the activity's handler.
 */
package app.background.tasks;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gardevex.speedtestaplha.ui.WifiStrengthActivity;
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R;

import java.util.ArrayList;

public final class WifiRecordDialogListener implements View.OnClickListener {
    public final WifiStrengthActivity activity;

    @Override
    public final void onClick(View view) {
        ArrayList<Integer> recorded = activity.recordedList;
        // With an empty list no dialog appears, but the buttons are still reset and sampling is
        // still stopped.
        if (!recorded.isEmpty()) {
            // Show the recorded signal values in a list dialog.
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_recorded_values);
            // ArrayAdapter shows each Integer through toString in the item layout. It is backed by
            // the same recorded list.
            ArrayAdapter<Integer> adapter = new ArrayAdapter<>(activity, R.layout.item_wifi_strength_dialog, recorded);
            ((ListView) dialog.findViewById(R.id.list_view)).setAdapter(adapter);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // A transparent window background lets the dialog layout's own background show
            // through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The current window attributes are copied first, so only size and animation are
            // changed by the overrides that follow.
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.windowAnimations = R.style.DialogAnim;
            window.setAttributes(params);
            if (!dialog.isShowing()) {
                dialog.show();
            }
            // This is set after showing; back presses can still dismiss the dialog.
            dialog.setCancelable(true);
        }
        activity.binding.startButton.setVisibility(View.VISIBLE);
        activity.binding.stopButton.setVisibility(View.GONE);
        activity.binding.speedometer.setWithTremble(false);
        // After this, taps on the record button do nothing, so no values are added once recording
        // stops.
        activity.binding.recordButton.setClickable(false);
        // Stop the periodic sampling.
        Handler handler = activity.handler;
        // When the handler was never created it is null, and there is nothing to stop.
        if (handler != null) {
            try {
                // A null token removes every pending callback and message on this handler, not
                // only the sampling Runnable.
                handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public WifiRecordDialogListener(WifiStrengthActivity activity) {
        this.activity = activity;
    }
}
