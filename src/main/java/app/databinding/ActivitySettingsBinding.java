/*
 * Holds typed references to the settings screen's views: two switches, the buttons for rating,
 * privacy policy and language, and the tabs leading to the other screens. The views are looked up
 * by id once, when the binding is built, and are then used through the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R;

/** View binding of layout activity_settings, written by hand in the shape that Android's build generates. */
public final class ActivitySettingsBinding {
    private final LinearLayout rootView;

    public final Button backButton;
    public final SwitchCompat primarySwitch;
    public final SwitchCompat secondarySwitch;
    public final Button rateUs;
    public final Button privacyPolicy;
    public final Button language;
    public final Button mainTab;
    public final Button historyTab;
    public final Button toolsTab;

    /**
     * The cast requires a LinearLayout root. A view whose id is missing from this layout leaves
     * its field null, and the failure only shows when the field is used.
     */
    private ActivitySettingsBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        backButton = rootView.findViewById(R.id.back_button);
        primarySwitch = rootView.findViewById(R.id.primary_switch);
        secondarySwitch = rootView.findViewById(R.id.secondary_switch);
        rateUs = rootView.findViewById(R.id.rate_us);
        privacyPolicy = rootView.findViewById(R.id.privacy_policy);
        language = rootView.findViewById(R.id.language);
        mainTab = rootView.findViewById(R.id.main_tab);
        historyTab = rootView.findViewById(R.id.history_tab);
        toolsTab = rootView.findViewById(R.id.tools_tab);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated detached, with no parent; the caller puts getRoot() on screen.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_settings, null, false));
    }

    public static ActivitySettingsBinding bind(View view) {
        return new ActivitySettingsBinding(view);
    }
}
