/*
 * Rate-us button handler that opens the app's own store listing. It tries the market scheme first
 * and falls back to the web page when no app can handle that scheme, then closes the rate-us
 * dialog.
 */
package app.background.tasks;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gardevex.speedtestaplha.ui.SettingsActivity;

public final class RateUsClickListener implements View.OnClickListener {
    public final Dialog rateUsDialog;
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
        // Runs after either attempt. If the browser fallback also throws, the exception escapes
        // and the dialog stays open.
        rateUsDialog.dismiss();
    }

    public RateUsClickListener(SettingsActivity activity, Dialog rateUsDialog) {
        this.activity = activity;
        this.rateUsDialog = rateUsDialog;
    }
}
