/*
 * Holds typed references to the Wi-Fi strength screen's views: the signal text, a SpeedView gauge
 * from the speedviewlib library, and the start, stop and record buttons. The views are looked up
 * by id once, when the binding is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.anastr.speedviewlib.SpeedView;
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R;

/** View binding of layout activity_wifi_strength, written by hand in the shape that Android's build generates. */
public final class ActivityWifiStrengthBinding {
    private final LinearLayout rootView;

    public final Button backButton;
    public final TextView signalText;
    public final SpeedView speedometer;
    public final Button startButton;
    public final Button stopButton;
    public final Button recordButton;

    /**
     * The root must be a LinearLayout, or the cast throws. The speedometer field is typed
     * SpeedView, so the layout's view with that id must be one.
     */
    private ActivityWifiStrengthBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        backButton = rootView.findViewById(R.id.back_button);
        signalText = rootView.findViewById(R.id.signal_text);
        speedometer = rootView.findViewById(R.id.speedometer);
        startButton = rootView.findViewById(R.id.start_button);
        stopButton = rootView.findViewById(R.id.stop_button);
        recordButton = rootView.findViewById(R.id.record_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated detached from any parent; the caller attaches getRoot().
     */
    public static ActivityWifiStrengthBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_wifi_strength, null, false));
    }

    public static ActivityWifiStrengthBinding bind(View view) {
        return new ActivityWifiStrengthBinding(view);
    }
}
