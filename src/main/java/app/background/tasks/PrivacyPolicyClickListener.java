/*
 * Click handler that opens the PrivacyPolicy screen from the settings activity with an explicit
 * intent. The new screen goes on top of settings, so going back returns there.
 */
package app.background.tasks;

import android.content.Intent;
import android.view.View;

import com.gardevex.speedtestaplha.ui.PrivacyPolicy;
import com.gardevex.speedtestaplha.ui.SettingsActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PrivacyPolicy.class));
    }

    public PrivacyPolicyClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
