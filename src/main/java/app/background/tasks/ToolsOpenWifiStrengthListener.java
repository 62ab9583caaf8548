/*
 * Opens the Wi-Fi strength screen from the tools screen by starting WifiStrengthActivity with an
 * explicit intent that carries no extras.
 */
package app.background.tasks;

import android.content.Intent;
import android.view.View;

import com.gardevex.speedtestaplha.ui.ToolsActivity;
import com.gardevex.speedtestaplha.ui.WifiStrengthActivity;

public final class ToolsOpenWifiStrengthListener implements View.OnClickListener {
    public final ToolsActivity activity;

    public ToolsOpenWifiStrengthListener(ToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, WifiStrengthActivity.class));
    }
}
