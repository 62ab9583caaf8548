/*
 * Click handler that sends the tap through the activity's back-press dispatcher. Any registered
 * back callbacks therefore run before the default back action.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.SettingsActivity;

public final class SettingsActivityClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Behaves like the system back button.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public SettingsActivityClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
