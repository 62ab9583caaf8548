/*
 * Builds and shows a new rate-us dialog from the settings screen on each click. The close button
 * dismisses it, and the rate button also receives the activity. The dialog's window is stretched
 * to full width.
 */
package app.background.tasks;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gardevex.speedtestaplha.ui.SettingsActivity;
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R;

public final class RateUsDialogListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public RateUsDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(activity, R.style.ExitDialogTheme);
        dialog.setContentView(R.layout.dialog_rateus);
        dialog.findViewById(R.id.btn_close).setOnClickListener(new DismissDialogListener(dialog));
        dialog.findViewById(R.id.btn_rate_us).setOnClickListener(new RateUsClickListener(activity, dialog));
        // Copying the current window attributes and then overriding only the size keeps the
        // theme's other window settings. The dialog matches the parent's width and wraps its
        // content's height.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window == null ? null : window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Cancelable, so the back key also closes it.
        dialog.setCancelable(true);
        dialog.show();
    }
}
