/*
 * Answers a click on this settings entry with a short toast saying more languages will come;
 * nothing is changed.
 */
package app.background.tasks;

import android.view.View;
import android.widget.Toast;

import com.gardevex.speedtestaplha.ui.SettingsActivity;

public final class SettingsLanguageToastListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsLanguageToastListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity, "We will add more languages soon.", Toast.LENGTH_SHORT).show();
    }
}
